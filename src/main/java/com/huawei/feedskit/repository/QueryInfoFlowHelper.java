/*
 * Static helpers for building the ordered card list of an info-flow channel from server documents
 * and saved database rows. They merge saved and updated records, decide whether a briefing section
 * leads the list and which section headers show, and group consecutive carousel and
 * vertical-picture cards that share an acUuid into sets trimmed to configured bounds. getFinalList
 * then fixes carousel card counts, removes invalid cards and numbers positions. The ad filter
 * drops PPS ads that lack a native ad id and queues serve reports. The remaining helpers read
 * order bounds and old records from NewsFeedDatabase, keyed by channel and an optional city.
 */
package com.huawei.feedskit.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.ChannelResponse;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SectionInfo;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.HorizontalSlideUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class QueryInfoFlowHelper {

    public static final String HORIZONTAL_SLIDE_TYPE = "7";

    private static final String TAG = "QueryInfoFlowHelper";

    /**
     * Appends the update records to the saved list as recommended, deleted records
     *
     * @param savedList      saved records
     * @param updateList     update records
     * @param isHaveBlockRec returns the saved list unchanged when set
     * @param refreshType    refresh mode; "001" returns the saved list unchanged
     * @return the saved list
     */
    static List<InfoFlowRecord> combineSavedAndUpdateRecords(@NonNull List<InfoFlowRecord> savedList,
        @NonNull List<InfoFlowRecord> updateList, boolean isHaveBlockRec, @NonNull String refreshType) {
        // Each guard returns savedList as it is, so update records are appended only when there is
        // no block record, refreshType is not "001" and updateList has entries.
        if (isHaveBlockRec) {
            return savedList;
        }
        if (StringUtils.equals("001", refreshType)) {
            return savedList;
        }
        if (ListUtil.isEmpty(updateList)) {
            return savedList;
        }

        // The list and each update record are changed in place: every non-null update record is
        // flagged with recommend "1" and del 1 before being appended to the caller's savedList,
        // and null entries are skipped.
        for (InfoFlowRecord updateRecord : updateList) {
            if (updateRecord == null) {
                continue;
            }
            updateRecord.setRecommend("1");
            updateRecord.setDel(1);
            savedList.add(updateRecord);
        }

        return savedList;
    }

    /**
     * Checks whether the first non-recommend doc belongs to a briefing section
     *
     * @param infoList infoList
     * @return boolean
     */
    static boolean containsBriefing(@NonNull List<InfoFlowDoc> infoList) {
        // Only the first doc that is non-null and not recommend news decides the result. For
        // example, [recommend, sectionType 1] gives true, while [sectionType 2, sectionType 1]
        // gives false because the loop stops at the first. An empty list, or one holding only
        // recommend news, gives false.
        for (InfoFlowDoc info : infoList) {
            if (info == null) {
                continue;
            }

            if (InfoFlowRecordUtils.isRecommendNews(info)) {
                continue;
            }

            final SectionInfo sectionInfo = info.getSectionInfo();
            if (sectionInfo == null) {
                // first non-recommend infoFlowDoc not have section
                return false;
            }

            if (sectionInfo.getSectionType() == 1) {
                Logger.i(TAG, "contains briefing.");
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * 获取所有需要清除的已存在的资讯流流式盒子卡片的UD
     *
     * @param blockRecordMap blockRecordMap
     * @param isBeautySticky returns an empty set when not set
     * @return Set<String>
     */
    @NonNull
    static Set<String> getBudToBeDel(@NonNull final Map<String, BaseBlockRecord<?, ?>> blockRecordMap,
        boolean isBeautySticky) {
        if (!isBeautySticky) {
            return new HashSet<>();
        }

        final Set<String> delBudSet = new HashSet<>();

        // Map keys are ignored; every non-null block whose type is not 0 contributes its blockUd,
        // and the set collapses repeated ids.
        blockRecordMap.values().forEach(block -> {
            if (block == null) {
                return;
            }

            if (block.getBlockType() != 0) {
                delBudSet.add(block.getBlockUd());
            }
        });

        return delBudSet;
    }

    /**
     * Collects the carousel card sets of the saved list
     *
     * @param savedList savedList
     * @param docList docList
     * @return List<InfoFlowCarouselRecord>
     */
    static List<InfoFlowCarouselRecord> getCarouselRecordList(@NonNull List<InfoFlowRecord> savedList,
        @NonNull List<InfoFlowDoc> docList) {
        List<InfoFlowCarouselRecord> finalList = new ArrayList<>();

        // i is also moved from inside the inner loop, so a carousel set is scanned once and the
        // outer loop resumes at the card that ended it.
        for (int i = 0; i < savedList.size(); i++) {
            InfoFlowRecord save = savedList.get(i);
            if (!CarouselUtils.isFirstCard(save)) {
                continue;
            }

            String preAcUuid = save.getAcUuid();
            if (preAcUuid == null || StringUtils.isEmpty(preAcUuid)) {
                continue;
            }
            String curDisType = save.getDisplayType();
            if (curDisType == null || StringUtils.isEmpty(curDisType)) {
                continue;
            }

            // The head card starts the set and is also marked with record type 3 on the savedList
            // record itself, so the caller's list reflects the grouping.
            List<InfoFlowCarouselRecord> carouselCardList = new ArrayList<>();
            carouselCardList.add(new InfoFlowCarouselRecord(save, 3));
            save.setRecordType(3);

            boolean isStyleDifferent = false;
            // Followers are absorbed while isFollowCard matches. Once one follower has a different
            // style, isStyleDifferent stays true, so that card and every later follower are left
            // out of the set. They are still marked with count -99999 and type 3.
            for (int j = i + 1; j < savedList.size(); j++) {
                InfoFlowRecord next = savedList.get(j);
                if (next == null) {
                    // A null entry ends the set the same way a non-follow card does, with the
                    // outer i++ landing on j.
                    i = j - 1;
                    break;
                }

                if (CarouselUtils.isFollowCard(preAcUuid, next)) {
                    next.setCarouselCardCount(-99999);
                    next.setRecordType(3);
                    if (CarouselUtils.isSameStyleCard(curDisType, next) && !isStyleDifferent) {
                        carouselCardList.add(new InfoFlowCarouselRecord(next, 3));
                    } else {
                        Logger.i(TAG, "follow carousel card is not same style");
                        isStyleDifferent = true;
                    }
                } else {
                    Logger.i(TAG, "not follow card");
                    // offset value for the next card is also a carousel card
                    i = j - 1;
                    break;
                }
            }
            // The set is cut to the configured bound. With min 3 and max 5, a set of 7 keeps its
            // first 5 cards, while a set of 2 adds nothing to finalList even though its records
            // were already marked above.
            List<InfoFlowCarouselRecord> subRecords = getSubCarouselRecords(carouselCardList);
            finalList.addAll(subRecords);
        }
        // This runs after every set is trimmed, so only records kept in finalList are rewritten.
        // If several docs share a docId, findAny picks one. opTags are rebuilt after the style is
        // set because getOpTagList is given the updated record.
        finalList.forEach(carouselRecord -> docList.stream()
            // 根据docId查找原始数据
            .filter(item -> StringUtils.equals(item.getDocId(), carouselRecord.getDocId()))
            // 过滤掉OPTagStyle===VideoStyle的数据
            .filter(item -> !StringUtils.equals(item.getVideoStyles(), carouselRecord.getOpTagStyle()))
            .findAny()
            .ifPresent(item -> {
                Logger.i(TAG, String.format(Locale.ENGLISH, "Replace opTagStyle %s with videoTagStyle %s for docId %s.",
                    carouselRecord.getOpTagStyle(),
                    item.getVideoStyles(),
                    carouselRecord.getDocId()));
                // 替换成VideoStyle
                carouselRecord.setOpTagStyle(item.getVideoStyles());
                carouselRecord.setOpTags(InfoFlowRecordUtils.getOpTagList(carouselRecord));
            }));
        return finalList;
    }

    /**
     * Drops PPS ads that have no entry in ppsNativeAdIds and reports the served records
     *
     * @param infoSrcList infoSrcList
     * @param ppsNativeAdIds ppsNativeAdIds
     * @param requestSavedList requestSavedList
     * @return the kept records
     */
    public static List<InfoFlowRecord> getFilteringInvalidationAdsAfterCombineList(@NonNull List<InfoFlowRecord> infoSrcList,
        @Nullable Map<String, String> ppsNativeAdIds, List<InfoFlowRecord> requestSavedList) {

        // Output keeps the input order, and PPS ads are the only records that can be dropped.
        List<InfoFlowRecord> result = new ArrayList<>(infoSrcList.size());

        for (InfoFlowRecord newsFeedInfo : infoSrcList) {
            // isRequestItem is true when any non-null record in requestSavedList has the same
            // serveTs; requestSavedList is scanned once per input record.
            final boolean isRequestItem = requestSavedList.stream()
                    .filter(Objects::nonNull)
                    .anyMatch(requestItem -> isSameTime(newsFeedInfo, requestItem));

            AdMaterial adMaterial = NewsAdUtils.getAdMaterial(newsFeedInfo);
            // A PPS ad is kept only if its uuid is a key in ppsNativeAdIds, and the mapped value
            // becomes its ppsUniqueId. When the map is null, every PPS ad is dropped, and a
            // dropped ad is never reported.
            if (adMaterial != null && "PPS".equals(adMaterial.getTpSdkMode())) {
                if (ppsNativeAdIds == null || !ppsNativeAdIds.containsKey(newsFeedInfo.getUuid())) {
                    Logger.i(TAG, "unmatched ad, title = " + adMaterial.getTitle());
                    continue;
                }
                newsFeedInfo.setPpsUniqueId(ppsNativeAdIds.get(newsFeedInfo.getUuid()));
                result.add(newsFeedInfo);
                reportAdServe(newsFeedInfo, isRequestItem);
            } else {
                // Records whose ad material is absent or not PPS are kept unchanged.
                result.add(newsFeedInfo);
                reportAdServe(newsFeedInfo, isRequestItem);
            }
        }

        return result;
    }

    private static boolean isSameTime(InfoFlowRecord item, InfoFlowRecord requestItem) {
        // Both records must be non-null; their serveTs strings are then compared with
        // StringUtils.equals.
        return item != null && requestItem != null && StringUtils.equals(item.getServeTs(), requestItem.getServeTs());
    }

    private static void reportAdServe(InfoFlowRecord item, boolean isRequestItem) {
        // A report is queued when the card type is "cpad" or the record matched a request item. It
        // runs on the report executor, so the caller returns before reporting happens.
        if (StringUtils.equals(item.getCardType(), "cpad") || isRequestItem) {
            FeedsKitExecutors.instance().report().execute(() -> NewsAdUtils.reportAdServe(item));
        }
    }

    /**
     * set carousel record type and show position
     *
     * @param infoFlowRecords infoFlowRecords
     * @return records combine carousel, vertical and horizontal records
     */
    static List<InfoFlowRecord> getFinalList(@NonNull List<InfoFlowRecord> infoFlowRecords) {

        // The first pass only sets counts and removes nothing, so the fixed length and the indexes
        // stay valid; removal happens only in the second pass.
        final int length = infoFlowRecords.size();

        for (int i = 0; i < length; i++) {
            InfoFlowRecord save = infoFlowRecords.get(i);
            if (save == null) {
                continue;
            }

            int count = 0;
            // Only a head card with a non-empty acUuid and display type gets a count. A head
            // missing either is skipped by continue and keeps whatever carousel count it already
            // had.
            if (CarouselUtils.isFirstCard(save)) {
                String preAcUuid = save.getAcUuid();
                if (preAcUuid == null || StringUtils.isEmpty(preAcUuid)) {
                    continue;
                }
                String curDisType = save.getDisplayType();
                if (curDisType == null || StringUtils.isEmpty(curDisType)) {
                    continue;
                }

                count = 1;
                boolean isStyleDifferent = false;
                // count starts at 1 for the head and grows for each same-style follower until the
                // first style change; later followers are passed over without counting, matching
                // the set that getCarouselRecordList builds.
                for (int j = i + 1; j < length; j++) {
                    InfoFlowRecord next = infoFlowRecords.get(j);
                    if (next == null) {
                        // A null record or a non-follow card ends the set, and i = j - 1 makes the
                        // outer loop resume at that card.
                        count = getLimitedCount(count);
                        i = j - 1;
                        break;
                    }

                    if (CarouselUtils.isFollowCard(preAcUuid, next)) {
                        if (CarouselUtils.isSameStyleCard(curDisType, next) && !isStyleDifferent) {
                            count++;
                        } else {
                            isStyleDifferent = true;
                        }
                        continue;
                    }
                    Logger.i(TAG, "not follow card, curCount = " + count);
                    count = getLimitedCount(count);

                    // offset value for the next card is also a carousel card
                    i = j - 1;
                    break;
                }
                // This also limits sets that end by running out of records, or a head at the last
                // index. A second call leaves an already limited value unchanged when the
                // configured minimum is positive. For example, with min 3 and max 5, a head plus 6
                // same-style followers gives 7, then 5.
                count = getLimitedCount(count);
            }

            // Heads with a positive limited count get it; any other carousel card, including a
            // head whose set fell below the minimum, gets -99999.
            if (count > 0) {
                save.setCarouselCardCount(count);
            } else if (CarouselUtils.isCarouselCard(save)) {
                save.setCarouselCardCount(-99999);
            }
        }

        // Positions start at 1. Every card other than a horizontal slide card takes its own
        // number, while a run of horizontal slide cards shares one. For example, H, H, N, H, N get
        // 1, 1, 2, 3, 4.
        int position = 1;
        boolean isLastHorizontal = false;
        Iterator<InfoFlowRecord> finalRecords = infoFlowRecords.iterator();
        while (finalRecords.hasNext()) {
            InfoFlowRecord current = finalRecords.next();

            // Invalid carousel and vertical picture cards are removed through the iterator, so
            // infoFlowRecords must support removal; removed cards take no position.
            if (CarouselUtils.isInvalidCard(current) || VerticalPicUtils.isInvalidCard(current)) {
                finalRecords.remove();
                continue;
            }

            if (HorizontalSlideUtils.isHorizontalSlidCard(current)) {
                current.setPosition(position);
                isLastHorizontal = true;
            } else {
                // The number used by a horizontal run is consumed only when the next other card
                // arrives.
                if (isLastHorizontal) {
                    position = position + 1;
                    isLastHorizontal = false;
                }

                current.setPosition(position);
                position = position + 1;
            }
        }
        return infoFlowRecords;
    }

    /**
     * get exact amount of cards according to the remote configuration
     *
     * @param curCount curCount
     * @return CarouselCardCount
     */
    private static int getLimitedCount(int curCount) {
        int minCount = CarouselCardConfigManager.instance().getContentCountMin();
        int maxCount = CarouselCardConfigManager.instance().getContentCountMax();
        // Both bounds are read from CarouselCardConfigManager on every call. With min 3 and max 5,
        // a count of 2 gives 0, 4 gives 4 and 8 gives 5. A minimum above the maximum turns every
        // set off.
        if (minCount > maxCount) {
            return 0;
        }
        if (curCount < minCount) {
            return 0;
        }

        return Math.min(curCount, maxCount);
    }

    /**
     * get exact amount of cards according to the remote configuration
     *
     * @param curList curList
     * @return List<InfoFlowCarouselRecord>
     */
    @NonNull
    private static List<InfoFlowCarouselRecord> getSubCarouselRecords(@NonNull List<InfoFlowCarouselRecord> curList) {
        int curCount = curList.size();
        Logger.i(TAG, "current carousel card set has " + curCount + " cards");
        // The result is a subList view from index 0. Math.max keeps the end index from going below
        // 0, and the end never exceeds the size because getLimitedCount returns at most curCount.
        return curList.subList(0, Math.max(getLimitedCount(curCount), 0));
    }

    /**
     * Get the data source of the vertical picture cards,
     * the returned list may change the 'acinfo' in the original data
     *
     * @param savedList savedList
     * @return List<InfoFlowCarouselRecord>
     */
    static List<InfoFlowCarouselRecord> getVerticalRecordList(@NonNull List<InfoFlowRecord> savedList) {
        List<InfoFlowCarouselRecord> finalList = new ArrayList<>();

        // Same scan shape as getCarouselRecordList, but followers are not checked for style. Each
        // finished set is handed with finalList to VerticalPicUtils.subVerticalPicRecords, and
        // when that returns false the head's acInfo is cleared.
        for (int i = 0; i < savedList.size(); i++) {
            InfoFlowRecord save = savedList.get(i);

            if (!VerticalPicUtils.isFirstVideoVerticalPicCard(save)) {
                continue;
            }

            String preAcUuid = save.getAcUuid();
            if (preAcUuid == null || StringUtils.isEmpty(preAcUuid)) {
                continue;
            }

            String preDisplayType = save.getDisplayType();
            if (StringUtils.isEmpty(preDisplayType)) {
                continue;
            }

            List<InfoFlowCarouselRecord> carouselCardList = new ArrayList<>();
            // The head is marked type 1 in savedList before its set is closed.
            carouselCardList.add(new InfoFlowCarouselRecord(save, 1));
            save.setRecordType(1);
            // A head at the last index cannot have followers, so its one-card set is closed here.
            if (i == savedList.size() - 1 && !VerticalPicUtils.subVerticalPicRecords(finalList, carouselCardList)) {
                save.setAcInfo(null);
            }

            for (int j = i + 1; j < savedList.size(); j++) {
                InfoFlowRecord next = savedList.get(j);
                if (next == null) {
                    // A set ends in one of four ways: a head at the last index, a null record, a
                    // follower at the last index, or a non-follow card. Each closes it with the
                    // same call, so each set is submitted exactly once.
                    if (!VerticalPicUtils.subVerticalPicRecords(finalList, carouselCardList)) {
                        save.setAcInfo(null);
                    }
                    i = j - 1;
                    break;
                }

                if (VerticalPicUtils.isFollowCard(preAcUuid, next)) {
                    // Followers get count -99999 and type 1, the same marking
                    // getCarouselRecordList gives carousel followers.
                    next.setCarouselCardCount(-99999);
                    next.setRecordType(1);
                    carouselCardList.add(new InfoFlowCarouselRecord(next, 1));
                    if (j == savedList.size() - 1) {
                        if (!VerticalPicUtils.subVerticalPicRecords(finalList, carouselCardList)) {
                            save.setAcInfo(null);
                        }
                    }
                    continue;
                }

                Logger.i(TAG, "not follow vertical picture card");
                if (!VerticalPicUtils.subVerticalPicRecords(finalList, carouselCardList)) {
                    save.setAcInfo(null);
                }
                // offset value for the next card is also a carousel card
                i = j - 1;
                break;
            }
        }

        return finalList;
    }

    /**
     * Sets whether the card shows the section title and color;
     * neither is shown if the list contains no briefing
     *
     * @param record             current card
     * @param isContainsBriefing isContainsBriefing
     */
    static void setSectionShowingType(@NonNull InfoFlowDoc info, @NonNull InfoFlowRecord record,
                                      boolean isContainsBriefing,
                                      boolean isFirstCard, int lastSectionType, boolean isShowSectionTitleColor) {
        if (!isContainsBriefing) {
            record.setShowSectionTitle(0);
            record.setShowSectionColor(0);
            return;
        }

        // After the briefing check, the first matching rule wins, in this order. The first card
        // shows only the title, and a card of section type 1 shows nothing. A card repeating
        // lastSectionType, or arriving when isShowSectionTitleColor is already set, also shows
        // nothing. Otherwise both title and color show, as for a non-first card of type 2 after
        // type 1 with the flag unset.
        if (isFirstCard) {
            record.setShowSectionTitle(1);
            record.setShowSectionColor(0);
            Logger.i(TAG, "show section title on first briefing card.");
            return;
        }

        if (info.getSectionType() == 1) {
            record.setShowSectionTitle(0);
            record.setShowSectionColor(0);

            return;
        }

        if (lastSectionType == info.getSectionType()) {
            record.setShowSectionTitle(0);
            record.setShowSectionColor(0);

            return;
        }

        if (isShowSectionTitleColor) {
            record.setShowSectionTitle(0);
            record.setShowSectionColor(0);

            return;
        }

        record.setShowSectionTitle(1);
        record.setShowSectionColor(1);
        Logger.i(TAG, "show section title and color on first normal card.");
    }

    /**
     * update show status of card(that its section type equals to the given one)
     *
     * @param resultRecord localRecord
     * @param sectionType  sectionType
     */
    static boolean updateSectionShowing(@NonNull InfoFlowRecord resultRecord, int sectionType) {
        // Both flags are cleared and true returned only when the record's section type equals
        // sectionType; otherwise the record is left as it is.
        if (resultRecord.getSectionType() != sectionType) {
            return false;
        }

        resultRecord.setShowSectionTitle(0);
        resultRecord.setShowSectionColor(0);

        return true;
    }

    /**
     * getNewsRowCount get the number of news line
     *
     * @param result searched data
     * @return news line count
     */
    public static int getNewsRowCount(List<BlockIndexRecord> result) {
        // Each BlockIndexRecord counts as one row, and a null list throws.
        return result.size();
    }

    static int getMaxBlockSeq(@NonNull final List<BlockInstance> blockInstanceList) {
        // Starting at 0 means an empty list, an all-null list or one with only negative seqs gives
        // 0; seqs -2, 5, 3 give 5.
        int maxBlockSeq = 0;

        for (final BlockInstance blockInstance : blockInstanceList) {
            if (blockInstance == null) {
                continue;
            }

            maxBlockSeq = Math.max(maxBlockSeq, blockInstance.getSeq());
        }

        return maxBlockSeq;
    }

    static int getMinOrderSeq(final String channelId, @Nullable final String localCity) {
        // A null or empty city selects the channel-wide query, and any other value narrows the
        // lookup to that city.
        if (localCity == null || StringUtils.isEmpty(localCity)) {
            return NewsFeedDatabase.instance().blockIndexDao().getMinOrderSeq(channelId);
        } else {
            return NewsFeedDatabase.instance().blockIndexDao().getMinOrderSeqWithCity(channelId, localCity);
        }
    }

    static int getMaxOrderSeq(final String channelId, @Nullable final String localCity) {
        // Same city rule as getMinOrderSeq: no city means the channel-wide query.
        if (localCity == null || StringUtils.isEmpty(localCity)) {
            return NewsFeedDatabase.instance().blockIndexDao().getMaxOrderSeq(channelId);
        } else {
            return NewsFeedDatabase.instance().blockIndexDao().getMaxOrderSeqWithCity(channelId, localCity);
        }
    }

    @NonNull
    static List<InfoFlowRecord> getOldInfoFlowRecords(@NonNull final String channelId, @Nullable final String localCity) {
        final List<InfoFlowRecord> oldInfoFlowRecordList;

        if (localCity == null || StringUtils.isEmpty(localCity)) {
            oldInfoFlowRecordList = NewsFeedDatabase.instance().infoFlowDao().findRecordsByChannelId(channelId);
        } else {
            oldInfoFlowRecordList = NewsFeedDatabase.instance().infoFlowDao().findRecordsByChannelIdWithCity(channelId,
                    localCity);
        }

        // A null DAO result is replaced by an empty list, so callers never receive null.
        if (oldInfoFlowRecordList == null) {
            return new ArrayList<>();
        } else {
            return oldInfoFlowRecordList;
        }
    }

    static int getRefreshResultSize(@NonNull final BasicConfigServer.Response<ChannelResponse> resp) {
        final ChannelResponse channelResponse = resp.getObj();

        // Zero covers a missing body, a null doc list and an empty one alike.
        if (channelResponse == null) {
            return 0;
        }

        final List<InfoFlowDoc> infoFlowDocList = channelResponse.getInfoFlowDocList();

        if (infoFlowDocList == null || ListUtil.isEmpty(infoFlowDocList)) {
            return 0;
        } else {
            return infoFlowDocList.size();
        }
    }

    static void setSourceRecord(@NonNull InfoFlowRecord item, @NonNull Map<String, SourceRecord> sourceRecordMap) {
        final String sourceId = item.getSourceId();
        // The record qualifies only when bit 2L of equityFunctionKey is set and sourceId is
        // non-empty; key 6 passes (6 & 2 = 2) while key 5 fails. A mapped null value leaves the
        // current source record in place.
        boolean flag = ((item.getEquityFunctionKey() & 2L) == 2L)
                && (StringUtils.isNotEmpty(sourceId));

        if (flag && sourceRecordMap.containsKey(sourceId)) {
            SourceRecord sourceRecord = sourceRecordMap.get(sourceId);
            if (sourceRecord != null) {
                item.setSourceRecord(sourceRecord);
            }
        }
    }
}
