/*
 * Static helpers that classify feed cards and maintain the local feed database. Predicate methods
 * decide a card's kind from its card type, display type, tag codes, ad inventory data and bit
 * flags. The dedup and expiry methods compare stored InfoFlowRecord rows with a new fetch, mark
 * rows or uuids for deletion, write changes through the NewsFeedDatabase DAOs and clear ad data.
 * getInfoFlowCardData reads the block index into an ordered map of placeholder blocks and records,
 * for each block, the rows in two data cursors that belong to it. parseBlockIndexData,
 * parseInfoFlowDataRecord and parseInfoFlowRecord later fill those blocks by moving the cursors to
 * the recorded positions, so they must run on the cursors held by the returned NewsBlockRecord.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.config.CarouselConfig;
import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.block.config.HorizontalSlideConfig;
import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.config.TopicCarouselBlockConfig;
import com.huawei.feedskit.block.config.WeatherConfig;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.block.record.FinancialBlockRecord;
import com.huawei.feedskit.block.record.HorizontalSlideBlockRecord;
import com.huawei.feedskit.block.record.HotListBlockRecord;
import com.huawei.feedskit.block.record.InfoFlowBlockRecord;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.block.record.NewsBlockRecord;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.block.record.TopicCarouselBlockRecord;
import com.huawei.feedskit.block.record.WeatherBlockRecord;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.feedscomplementconfig.FeedsComplementConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.OpTagStick;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.NavigationData;
import com.huawei.feedskit.data.model.block.StockIndexData;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.model.block.TopicCarouselContent;
import com.huawei.feedskit.data.model.block.Weather;
import com.huawei.feedskit.data.model.config.FeedsCardTimeDisplayRule;
import com.huawei.feedskit.data.model.hotlist.TpZalneLix;
import com.huawei.feedskit.data.model.imageblurconfig.ImageBlurConfig;
import com.huawei.feedskit.data.model.novel.HwBookReaderData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.BlockIndexRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowDataRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.InfoFlowVerticalVideoCardHelper;
import com.huawei.feedskit.feedlist.NewsDividerItemDecoration;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.utils.VerticalPicUtils;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.utils.FormatUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class InfoFlowUtils {
    public static final int MAX_COUNT_DB_PROCESS = 100;
    /**
     * Display types that isAdCardDType treats as ad cards. Only membership is checked, so the
     * order of the add calls has no effect; the double-brace initializer builds this set in an
     * anonymous HashSet subclass.
     */
    private static final HashSet<Integer> AD_CARD_SET = new HashSet<Integer>() {
        {
            add(50);
            add(2);
            add(3);
            add(0);
            add(9);
            add(21);
            add(34);
            add(8);
            add(32);
        }
    };
    private static final String TAG = "InfoFlowUtils";
    /**
     * Used only by isVideoLiveCardDType, which accepts 39 only when the card is also a carousel
     * card and accepts the other listed values unconditionally.
     */
    private static final List<Integer> VIDEO_LIVE_CARD_D_TYPE_LIST =
            Arrays.asList(21, 32, 22, 23, 24, 25, 35, 39);

    /**
     * Exact, case-sensitive match; calling equals on the literal makes a null cardType return
     * false instead of throwing.
     */
    public static boolean isEbookCard(@Nullable String cardType) {
        return "ebook".equals(cardType);
    }

    /**
     * Same exact-match rule as isEbookCard, so null or any other spelling gives false.
     */
    public static boolean isQuestionAnswerCard(@Nullable String cardType) {
        return "question_answer".equals(cardType);
    }

    /**
     * Treats both "topic" and "focus" as topic cards; the display-type check isTopicCardDType uses
     * numeric codes instead.
     */
    @Deprecated
    public static boolean isTopicCardType(@Nullable String cardType) {
        return "topic".equals(cardType) || "focus".equals(cardType);
    }

    /**
     * A doc counts as pinned when InfoFlowRecordUtils.transTags maps its stick code and tag name
     * to "0". The record overload reads the same "0" convention from the stored recommend column,
     * so both overloads agree on one record stored from one doc.
     */
    public static boolean isTop(@Nullable InfoFlowDoc doc) {
        if (doc == null) {
            Logger.e(TAG, "infoFlowDoc is null");
            return false;
        }
        return TextUtils.equals("0", InfoFlowRecordUtils.transTags(doc.getOpTagStickCode(), doc.getTagName()));
    }

    /**
     * Reads the already-translated recommend column directly. updateTags writes "1" into this
     * column, which makes this return false afterwards, and isMeetSkylight also refuses to reserve
     * rows whose value is "0".
     */
    public static boolean isTop(@Nullable InfoFlowRecord record) {
        if (record == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return false;
        }
        return TextUtils.equals("0", record.getRecommend());
    }

    /**
     * Passes a null tag name to transTags, so only the op tag code decides the result; a null code
     * is logged and gives false without calling transTags.
     */
    public static boolean isTop(@Nullable String opTagCode) {
        if (opTagCode == null) {
            Logger.e(TAG, "tagCode is null");
            return false;
        }
        return TextUtils.equals("0", InfoFlowRecordUtils.transTags(opTagCode, null));
    }

    /**
     * Parses functionId as a long and tests bit 0x10 (decimal 16). For example, "48" gives 48 & 16
     * = 16 and returns true, "32" gives 0 and returns false, and text that does not parse falls
     * back to 0 and returns false.
     */
    public static boolean isForcedDisplay(@Nullable String functionId) {
        if (StringUtils.isEmpty(functionId)) {
            return false;
        }
        long function = StringUtils.parseLong(functionId, 0L);
        // The mask is compared with itself rather than with non-zero, which gives the same result
        // for a single-bit mask.
        return (function & 0x10L) == 0x10L;
    }

    /**
     * The record stores its landing-page configuration as a JSON string, so each call deserializes
     * a new object. A null record or a null stored string leaves the Optional empty and gives
     * null.
     */
    @Nullable
    public static LpPageConfiguration getLpPageConfiguration(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getLpPageConfiguration)
                .map(config -> GsonUtils.instance().fromJson(config,
                        LpPageConfiguration.class))
                .orElse(null);
    }

    /**
     * Returns true only when every step yields a value: the JSON parses, the configuration marks a
     * navigation card, a jump destination is present, that channel is not an H5 channel in the
     * cloud config, and ChannelManage knows the channel. Any null step collapses to false.
     */
    public static boolean isNavigationCard(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(record -> GsonUtils.instance().fromJson(record.getLpPageConfiguration(),
                        LpPageConfiguration.class))
                .filter(LpPageConfiguration::isNavigationCard)
                .map(LpPageConfiguration::getNavigationJumpDestination)
                .map(channelId -> {
                    Logger.i(TAG, "navigation channelId is " + channelId);
                    boolean isH5Channel = ChannelUtils.isH5ChannelFromCloudConfig(channelId);
                    boolean containsChannel = ChannelManage.containsChannel(channelId);
                    return !isH5Channel && containsChannel;
                })
                .orElse(false);
    }

    /**
     * Parses the record's configuration JSON on every call; a null record, a failed parse or a
     * missing option all give null.
     */
    @Nullable
    public static String getJumpOption(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(record -> GsonUtils.instance().fromJson(record.getLpPageConfiguration(),
                        LpPageConfiguration.class))
                .map(LpPageConfiguration::getJumpOption)
                .orElse(null);
    }

    /**
     * Reads from the doc's already-parsed configuration object instead of from JSON. The result is
     * never null: an empty string stands for "no destination".
     */
    @NonNull
    public static String getJumpDestination(@Nullable InfoFlowDoc infoFlowDoc) {
        return Optional.ofNullable(infoFlowDoc)
                .map(InfoFlowDoc::getLpPageConfiguration)
                .map(LpPageConfiguration::getNavigationToVideoDestination)
                .orElse("");
    }

    /**
     * Record counterpart of getJumpDestination. It parses the stored JSON each time and also falls
     * back to an empty string.
     */
    public static String getNavigationToVideoDestination(InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(record ->
                        GsonUtils.instance().fromJson(record.getLpPageConfiguration(), LpPageConfiguration.class))
                .map(LpPageConfiguration::getNavigationToVideoDestination).orElse("");
    }

    /**
     * A null record, a failed parse or a missing configuration gives false.
     */
    public static boolean isNavigationToVideo(InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(record ->
                        GsonUtils.instance().fromJson(record.getLpPageConfiguration(), LpPageConfiguration.class))
                .map(LpPageConfiguration::isNavigationToVideo).orElse(false);
    }


    /**
     * Compares the block's integer type with 9 only; the block must be non-null.
     */
    public static boolean isAcCard(@NonNull BaseBlockRecord<?, ?> block) {
        return block.getBlockType() == 9;
    }

    /**
     * Block types 1, 2, 3, 4 and 8 count as special. getInfoFlowCardData keeps blocks of types 1
     * and 3 even when no data rows match them.
     */
    public static boolean isSpecialBlockType(@NonNull BaseBlockRecord<?, ?> blockRecord) {
        int blockType = blockRecord.getBlockType();
        return blockType == 1 || blockType == 4 || blockType == 3 || blockType == 2 || blockType == 8;
    }

    /**
     * An aggregated card is the last item of its source group when the next item does not come
     * from that source, or when the next item starts a new group of that source. Both neighbour
     * checks come from NewsDividerItemDecoration.
     */
    public static boolean isAcSourceLastItem(@NonNull InfoFlowView infoFlowView) {
        boolean isAggregatedCard = infoFlowView.isAggregatedCard();
        boolean isNextSourceAc = NewsDividerItemDecoration.isNextSourceAc(infoFlowView);
        boolean isNextSourceAcHead = NewsDividerItemDecoration.isNextSourceAcHead(infoFlowView);
        return isAggregatedCard && (!isNextSourceAc || isNextSourceAcHead);
    }

    /**
     * Any exception from the cursor, for example one caused by the -1 index of a missing column,
     * is turned into null. The parse loops treat null as a missing value and skip the row.
     */
    @Nullable
    public static String getStringByColumnIndex(Cursor cursor, int index) {
        try {
            return cursor.getString(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failed read returns 0, which callers cannot tell apart from a stored 0.
     */
    public static long getLongByColumnIndex(Cursor cursor, int index) {
        long value = 0L;
        try {
            value = cursor.getLong(index);
        } catch (Exception e) {
            return value;
        }
        return value;
    }

    /**
     * 是否满足天刊支持关注条件. 返回true需要同时满足
     * 关注开关开启,
     * 权益配置满足,
     * acDType为82
     *
     * @param record InfoFlowRecord
     * @return boolean
     */
    public static boolean isSupportFollow(@Nullable InfoFlowRecord record) {
        // A null record is rejected before the global follow switch is read, so a null record
        // never touches the config cache.
        if (record == null) {
            return false;
        }

        if (!InfoFlowSelfCfgCache.instance().isEnableFollow()) {
            return false;
        }

        // Bit 2 of the equity key must be set and the ac display type must be "82". For example,
        // key 3 gives 3 & 2 = 2 and passes when the type matches, while key 4 gives 0 and fails.
        if ((record.getEquityFunctionKey() & 2L) == 2L
                && StringUtils.equals(record.getAcDType(), "82")) {
            return true;
        }
        return false;
    }

    /**
     * Three-state result: "" for a null record, otherwise "1" or "0" from isSupportFollow.
     */
    public static String getAllowFollow(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return "";
        }
        boolean isSupportFollow = isSupportFollow(infoFlowRecord);
        return isSupportFollow ? "1" : "0";
    }

    /**
     * Returns null unless the record carries a SourceRecord; parseInfoFlowRecord attaches one only
     * when equity bit 2 is set and the source id is non-empty. The fields are copied one by one
     * into a new SourceInfo. allowFollow is computed from the record, and the logo status comes
     * from the caller.
     */
    @Nullable
    public static SourceInfo buildSourceInfo(@Nullable InfoFlowRecord infoFlowRecord,
                                             @Nullable String logoShowStatus) {
        if (infoFlowRecord == null || infoFlowRecord.getSourceRecord() == null) {
            return null;
        }
        SourceRecord sourceRecord = infoFlowRecord.getSourceRecord();
        SourceInfo source = new SourceInfo();
        source.setSourceId(sourceRecord.getSourceId());
        source.setSourceName(sourceRecord.getSourceName());
        source.setLogoA(sourceRecord.getLogoA());
        source.setFollowStatus(sourceRecord.getFollowStatus());
        source.setUrl(sourceRecord.getUrl());
        source.setBackgroundImage(sourceRecord.getBackgroundImage());
        source.setDesc(sourceRecord.getDesc());
        source.setSourceHpTabConfig(sourceRecord.getSourceHpTabConfig());
        source.setShowTab(sourceRecord.getShowTab());
        source.setSourceStatistics(sourceRecord.getSourceStatisticsObj());
        source.setCertificationInfos(sourceRecord.getCertificationInfoList());
        source.setPageInfo(sourceRecord.getPageInfoObj());
        source.setSourceType(sourceRecord.getSourceType());
        source.setAllowFollow(getAllowFollow(infoFlowRecord));
        source.setLogoShowStatus(logoShowStatus);
        return source;
    }

    /**
     * Walks stored records and skips nulls and "cpad" ad cards. Pinned or forced-display records
     * go into the returned list unchanged, without a uuid entry. Other records whose title hash or
     * docId+cpId key is in the given lists get del=1 and their uuid is added to the caller's set.
     * Everything collected is written back in one batch update, and the returned list mixes both
     * groups.
     */
    @NonNull
    public static List<InfoFlowRecord> deleteDuplicateOldData(@NonNull List<String> titleSet,
                                                              @NonNull List<String> docIdCpIdSet,
                                                              @NonNull List<InfoFlowRecord> data,
                                                              @NonNull Set<String> uuidToBeDel) {
        List<InfoFlowRecord> toBeDeletedList = new ArrayList<>();
        for (InfoFlowRecord oldRecord : data) {
            if (oldRecord == null) {
                continue;
            }
            // 过滤广告卡片
            if (StringUtils.equals(oldRecord.getCardType(), "cpad")) {
                continue;
            }
            // These records skip the duplicate test entirely; they are only rewritten as they are
            // by the batch update below.
            if (isTop(oldRecord) || isForcedDisplay(oldRecord.getFunctionId())) {
                toBeDeletedList.add(oldRecord);
                continue;
            }
            // 过滤重复数据
            if (checkDuplicateData(
                    oldRecord.getTitleHash(), oldRecord.getDocId(), oldRecord.getCpId(), titleSet,
                    docIdCpIdSet)) {
                // The record object is added to the list before setDel(1) is called, but both
                // refer to the same object, so the batch update still writes del=1.
                toBeDelete(toBeDeletedList, uuidToBeDel, oldRecord);
                oldRecord.setDel(1);
                Logger.d(TAG, "deleteDuplicateOldData uuid: " + oldRecord.getUuid() + " , " + oldRecord.getTitle());
            }
        }
        // uuidToBeDel belongs to the caller and may already hold entries, so this count can exceed
        // the number found in this call.
        Logger.i(TAG, "deleteDuplicateOldData size is : " + uuidToBeDel.size());
        if (!ListUtil.isEmpty(toBeDeletedList)) {
            NewsFeedDatabase.instance().infoFlowDao().updateRecord(toBeDeletedList);
        }
        return toBeDeletedList;
    }

    /**
     * Keeps the update list and the uuid set in step for one duplicate record.
     */
    private static void toBeDelete(List<InfoFlowRecord> toBeDeletedList,
                                   Set<String> uuidToBeDel, InfoFlowRecord oldRecord) {
        toBeDeletedList.add(oldRecord);
        uuidToBeDel.add(oldRecord.getUuid());
    }

    /**
     * 删除重复数据 检查hash和列表内容是否重复
     *
     * @param hash   待检测重复的hash列表
     * @param docId  待检测重复docId
     * @param cpId   待检测重复cpId
     * @param data   带检测重复的内容
     * @param docCps 重复列表
     * @return true 重复需要删除
     */
    private static boolean checkDuplicateData(@Nullable String hash, @Nullable String docId, @Nullable String cpId,
                                              @NonNull List<String> data,
                                              @NonNull List<String> docCps) {
        // Either test alone marks a duplicate. A null hash disables the title test, and an empty
        // docId or cpId disables the id test. The id key is docId and cpId joined with no
        // separator, so docId "ab" and cpId "cd" are looked up as "abcd"; the caller's list must
        // be built the same way.
        return (hash != null && data.contains(hash))
                || (StringUtils.isNotEmpty(docId) && StringUtils.isNotEmpty(cpId) && docCps.contains(docId + cpId));
    }

    /**
     * 删除重复数据.
     * 检查hash和列表内容是否重复, 返回需要删除记录的uuid
     *
     * @param newList   待检测重复的列表
     * @param titleSet  重复列表
     * @param docIdCpId 重复列表
     * @return List<InfoFlowDoc> 被删除的重复数据
     */
    @NonNull
    public static List<InfoFlowDoc> deleteDuplicate(@NonNull List<String> titleSet,
                                                    @NonNull List<String> docIdCpId,
                                                    @NonNull List<InfoFlowDoc> newList,
                                                    @NonNull Set<String> uuidToBeDel) {
        // Despite its name, this list only collects the docs removed from newList; it is returned
        // so the caller knows which new docs were dropped.
        List<InfoFlowDoc> videoDataList = new ArrayList<>();
        Iterator<InfoFlowDoc> iterator = newList.iterator();
        // 过滤云端填充数据重复item
        while (iterator.hasNext()) {
            // newList is pruned in place, so it must be a modifiable list. Null docs, "cpad" ad
            // cards and pinned or forced-display docs always stay in it.
            InfoFlowDoc doc = iterator.next();
            if (doc == null) {
                continue;
            }
            // 过滤广告卡片
            if (StringUtils.equals(doc.getCardType(), "cpad")) {
                continue;
            }

            if (isTop(doc) || isForcedDisplay(doc.getFunctionId())) {
                // 置顶
                continue;
            }
            if (checkDuplicateData(doc.getTitleHash(), doc.getDocId(), doc.getCpId(), titleSet, docIdCpId)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list directly during this loop would throw.
                iterator.remove();
                uuidToBeDel.add(doc.getUuid());
                videoDataList.add(doc);
                Logger.d(TAG, "deleteDuplicate uuid: " + doc.getUuid() + " , " + doc.getTitle());
            }
        }
        // As in deleteDuplicateOldData, this logs the size of the caller's whole set, which may
        // include earlier entries.
        Logger.i(TAG, "deleteDuplicate size is : " + uuidToBeDel.size());
        return videoDataList;
    }

    /**
     * 根据获取消息更新db广告和非广告数据是否已读确定是否删除记录.
     *
     * @param channelId          频道id
     * @param newApiFetchRow     当前接口返回docid总数
     * @param oldInfoFlowRecords 旧的db数据记录
     */
    public static boolean deleteExpireRecordAndKeepMinSize(String channelId, int newApiFetchRow,
                                                           List<InfoFlowRecord> oldInfoFlowRecords,
                                                           @NonNull Set<String> uuidToBeDel) {
        // Returns true when no old record was reserved, including when the old list is empty or
        // null, in which case nothing else runs.
        Logger.i(TAG, "deleteExpireRecordAndKeepMinSize: channelId = " + channelId
                + " newFetchedRow = " + newApiFetchRow);
        if (ListUtil.isEmpty(oldInfoFlowRecords)) {
            Logger.w(TAG, "deleteExpireRecord: channel has no data");
            return true;
        }
        Logger.i(TAG, " oldInfoFlowRecords size = " + oldInfoFlowRecords.size());
        // 此处需要反转循环
        final int minShowRows = FeedsComplementConfigManager.instance().getMinShowRows();
        // 最多保留的记录数量
        int maxForbidDelRecordCount = minShowRows - newApiFetchRow;
        List<InfoFlowRecord> toBeDeletedList = new ArrayList<>();
        List<String> sourceIdList = new ArrayList<>();
        // Reversing a copy leaves the caller's list order intact, so the last stored records are
        // offered the reserve budget first. removeAll later still works on the original list.
        List<InfoFlowRecord> reversedInfoFlowRecord = new ArrayList<>(oldInfoFlowRecords);
        Collections.reverse(reversedInfoFlowRecord);
        int count = 0;
        boolean isReserved = false;
        for (InfoFlowRecord infoFlowRecord : reversedInfoFlowRecord) {
            // 保留数量未满 && 满足天窗条件的记录保留
            if (maxForbidDelRecordCount > 0 && isMeetSkylight(infoFlowRecord)
                    && !CarouselUtils.isFirstCard(infoFlowRecord)) {
                Logger.i(TAG, "Due to lack of records new fetched, reserve record: " + infoFlowRecord.getUuid());
                maxForbidDelRecordCount--;
                infoFlowRecord.setShowSectionTitle(0);
                infoFlowRecord.setShowSectionColor(0);
                NewsFeedDatabase.instance().infoFlowDao().updateRecord(infoFlowRecord);
                String sourceId = infoFlowRecord.getSourceId();
                // Distinct source ids of the kept rows; deleteExpireSourceRecord keeps these and
                // removes the channel's other source rows.
                if (!StringUtils.isEmpty(sourceId) && !sourceIdList.contains(sourceId)) {
                    sourceIdList.add(sourceId);
                }
                isReserved = true;
            } else {
                // 否则删除
                toBeDeletedList.add(infoFlowRecord);
                uuidToBeDel.add(infoFlowRecord.getUuid());
                count++;
            }
        }
        Logger.i(TAG, "deleteExpireRecord: total = " + count + " isReserved = " + isReserved);
        List<String> ppsUniqueIds = FuncUtil.map(toBeDeletedList, InfoFlowRecord::getPpsUniqueId);
        // Ad data is cleared for every dropped row by its ppsUniqueId, in one call.
        AdService.instance().clearAdData(ppsUniqueIds, true);
        // After this the caller's list holds only the reserved rows.
        oldInfoFlowRecords.removeAll(toBeDeletedList);
        // When nothing was reserved the source id list is empty, and deleteExpireSourceRecord
        // returns without deleting source rows.
        deleteExpireSourceRecord(sourceIdList, channelId);
        deleteExpireCardSetsRecord(toBeDeletedList, channelId);
        // 统一更新一次区域信息
        updateSectionInfo();
        return !isReserved;
    }

    /**
     * Loads the carousel rows whose record type is 1, clears their section title and colour flags,
     * and saves them in one batch. Nothing is written when there are none.
     */
    private static void updateSectionInfo() {
        List<InfoFlowCarouselRecord> records =
                NewsFeedDatabase.instance().infoFlowCarouselDao().findByRecordType(1);
        if (ArrayUtils.isEmpty(records)) {
            Logger.i(TAG, "records is null");
            return;
        }
        List<InfoFlowCarouselRecord> toBeSaved = new ArrayList<>();
        for (InfoFlowCarouselRecord record : records) {
            record.setShowSectionTitle(0);
            record.setShowSectionColor(0);
            toBeSaved.add(record);
        }
        Logger.i(TAG, "toBeSaved size: " + toBeSaved.size());
        NewsFeedDatabase.instance().infoFlowCarouselDao().updateRecord(toBeSaved);
    }

    /**
     * The channel's carousel rows of type 3 are deleted first, even when the dropped list is
     * empty. For each dropped record that heads a carousel, the carousel helper state for its
     * acUuid is removed. A vertical-video head also has its helper state and carousel rows for
     * that acUuid removed.
     */
    private static void deleteExpireCardSetsRecord(List<InfoFlowRecord> toBeDeletedList, String channelId) {
        NewsFeedDatabase.instance().infoFlowCarouselDao().deleteDataByType(channelId, 3);
        for (InfoFlowRecord record : toBeDeletedList) {
            if (CarouselUtils.isFirstCard(record)) {
                InfoFlowCarouselCardHelper.instance().delete(record.getAcUuid());
            }
            if (VerticalPicUtils.isFirstVideoVerticalPicCard(record)) {
                InfoFlowVerticalVideoCardHelper.instance().delete(record.getAcUuid());
                NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByAcUuid(record.getAcUuid());
            }
        }
    }

    /**
     * 检测是否满足天窗.
     *
     * @param infoFlowRecord 旧数据
     * @return true 广告未读和未删除
     */
    private static boolean isMeetSkylight(final InfoFlowRecord infoFlowRecord) {
        // A row qualifies only when its recommend value is neither "0" (pinned, as in isTop) nor
        // "2", it is unread, it is not marked deleted, and it is not an ad stub card.
        return !TextUtils.equals(infoFlowRecord.getRecommend(), "0")
                && !TextUtils.equals(infoFlowRecord.getRecommend(), "2")
                && infoFlowRecord.getRead() != 1
                && infoFlowRecord.getDel() != 1
                && !isAdStubCard(infoFlowRecord);
    }

    /**
     * 逆向过滤出删除的资源id.
     *
     * @param sourceIdList 需要保留的来源id
     * @param channelId    频道id
     */
    private static void deleteExpireSourceRecord(@Nullable List<String> sourceIdList, @Nullable String channelId) {
        // An empty channel id or an empty keep-list returns early without deleting anything. A DAO
        // delete-exclude is therefore only issued when at least one source is to be kept.
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.e(TAG, "channelId is null when deleting expire source");
            return;
        }
        if (sourceIdList == null || ArrayUtils.isEmpty(sourceIdList)) {
            Logger.e(TAG, "sourceIdList is null when deleting expire source");
            return;
        }
        NewsFeedDatabase.instance().sourceDao().deleteBySourceIdExclude(channelId, sourceIdList);
    }

    /**
     * 清空频道数据.
     *
     * @param channelId 频道id
     * @param cityId    城市id
     */
    public static void clearChannelDataByCityId(@Nullable String channelId, @Nullable String cityId) {
        // Both ids must be non-empty. Only info-flow rows and block-index rows are removed for
        // that channel and city; their deleted counts are logged.
        if (channelId == null || StringUtils.isEmpty(channelId) || cityId == null
                || StringUtils.isEmpty(cityId)) {
            return;
        }
        int infoFlowSize = NewsFeedDatabase.instance().infoFlowDao().deleteCityData(channelId, cityId);
        int indexSize = NewsFeedDatabase.instance().blockIndexDao().deleteCityData(channelId, cityId);
        Logger.i(TAG, "Clear data: " + channelId + ":" + cityId + " infoFlowSize:" + infoFlowSize + " indexSize:"
                + indexSize);
    }

    /**
     * 清空下线频道数据.
     *
     * @param channelId 频道id
     */
    public static void clearOfflineChannelData(@Nullable String channelId) {
        // A null channel id selects the no-argument DAO deletes instead of the per-channel ones.
        // Only the block-index count is kept in size and logged.
        Logger.i(TAG, "clearOfflineChannelData: " + channelId);
        int size;
        if (channelId == null) {
            NewsFeedDatabase.instance().infoFlowDao().deleteChannelData();
            size = NewsFeedDatabase.instance().blockIndexDao().deleteChannelData();
        } else {
            NewsFeedDatabase.instance().infoFlowDao().deleteChannelData(channelId);
            size = NewsFeedDatabase.instance().blockIndexDao().deleteChannelRecord(channelId);
        }
        Logger.i(TAG, "Clear offline channel data: " + channelId + " size:" + size);
    }

    /**
     * 更新标签.
     *
     * @param channelId 频道id
     * @param data      新数据
     */
    public static List<InfoFlowRecord> updateTags(String channelId, List<InfoFlowDoc> data) {
        // Every record returned by findUpdateTags has its recommend set to "1", so isTop no longer
        // reports it as pinned. Each record is then compared with every new doc, which takes
        // records × docs steps. Only the docs are changed by markEverStick; the records are saved
        // in one batch.
        Logger.i(TAG, "updateTags: " + channelId);
        List<InfoFlowRecord> needUpdateRecommendList = NewsFeedDatabase.instance()
                .infoFlowDao().findUpdateTags(channelId);

        if (ListUtil.isEmpty(needUpdateRecommendList)) {
            Logger.i(TAG, "No data need to update recommend.");
            return new ArrayList<>();
        }
        for (InfoFlowRecord record : needUpdateRecommendList) {
            // 表示更新tag请求下来的记录是非推荐流记录
            record.setRecommend("1");
            for (InfoFlowDoc doc : data) {
                markEverStick(doc, record);
            }
        }
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(needUpdateRecommendList);
        return needUpdateRecommendList;
    }

    /**
     * 置顶标识.
     *
     * @param doc    doc 当前信息流中的doc
     * @param record record 数据库当前置顶条目
     */
    private static void markEverStick(final InfoFlowDoc doc, final InfoFlowRecord record) {
        // A doc matches a record only when both docId and cpId are equal. A matched doc that is
        // still "sticky" is left alone; otherwise its stick tag is set to "everTop", and a new
        // OpTagStick is created when it had none.
        if (doc == null || record == null) {
            Logger.e(TAG, "infoFlowDoc or record is null");
            return;
        }
        if (!TextUtils.equals(doc.getDocId(), record.getDocId())) {
            return;
        }
        if (!TextUtils.equals(doc.getCpId(), record.getCpId())) {
            return;
        }
        OpTagStick opTagStick = doc.getOpTagStick();
        if (opTagStick != null && TextUtils.equals(opTagStick.getCode(), "sticky")) {
            // 当前内容正在置顶
            return;
        }
        if (opTagStick == null) {
            opTagStick = new OpTagStick();
        }
        opTagStick.setCode("everTop");
        doc.setOpTagStick(opTagStick);
    }

    /**
     * 删除频道中超出保留数量的记录.
     *
     * @param channelId   频道id
     * @param deleteCount 保留数量
     */
    public static void deleteByChannelId(String channelId, int deleteCount) {
        // Keeps the first deleteCount rows in the DAO's query order and deletes the rest. For
        // example, 30 rows with deleteCount 20 delete rows 20 to 29. Zero deletes every row;
        // deleteCount must not be negative, or subList throws.
        Logger.d(TAG, "deleteByChannelId: " + channelId + " / " + deleteCount);
        List<InfoFlowRecord> list = NewsFeedDatabase.instance().infoFlowDao().queryByChannelId(channelId);
        if (list == null || list.isEmpty()) {
            Logger.i(TAG, "ChannelList maybe null or empty");
            return;
        }

        Logger.i(TAG, "ChannelList size = " + list.size());
        if (list.size() > deleteCount) {
            List<InfoFlowRecord> query = list.subList(deleteCount, list.size());
            Logger.i(TAG, "deleteList size = " + query.size());
            NewsFeedDatabase.instance().infoFlowDao().deleteRecord(query);
        }
    }

    /**
     * 清空无效数据.
     *
     * @param channelId 频道id
     */
    public static void clearInfoFlowByChannelIdExclude(String channelId) {
        // The four deletes are queued on the database executor, so this method returns before they
        // run. They then run in order on the info-flow, carousel, source and block-index tables
        // with the same channel id.
        FeedsKitExecutors.instance().db().promise(() -> {
            NewsFeedDatabase.instance().infoFlowDao().deleteByChannelIdExclude(channelId);
            NewsFeedDatabase.instance().infoFlowCarouselDao().deleteByChannelIdExclude(channelId);
            NewsFeedDatabase.instance().sourceDao().deleteByChannelIdExclude(channelId);
            NewsFeedDatabase.instance().blockIndexDao().deleteByChannelIdExclude(channelId);
        });
    }

    @Nullable
    public static List<InfoFlowRecord> findByDocIdAndCpId(String channelId, String docId, String cpId,
                                                          String cityId) {
        // Any empty key id returns null before a query is made. The city filter is only applied
        // when cityId is non-empty.
        if (StringUtils.isEmpty(channelId) || StringUtils.isEmpty(docId) || StringUtils.isEmpty(cpId)) {
            Logger.e(TAG, "query condition is null");
            return null;
        }
        if (StringUtils.isEmpty(cityId)) {
            return NewsFeedDatabase.instance().infoFlowDao().findByDocIdAndCpId(channelId, docId, cpId);
        }
        return NewsFeedDatabase.instance().infoFlowDao().findByDocIdAndCpIdCityId(channelId, docId, cpId, cityId);
    }

    /**
     * 根据infoFlowRecord组装FeedInfo.
     *
     * @param record InfoFlowRecord
     * @return FeedInfo
     */
    @Nullable
    public static FeedInfo buildFeedInfo(@Nullable InfoFlowRecord record) {
        // Copies the record's fields into a new FeedInfo. Numeric fields such as cooperation mode,
        // refresh number and position become strings, the landing-page configuration is parsed
        // again from JSON, and the ext info is stored in both extInfo and docExtInfo.
        if (record == null) {
            return null;
        }
        FeedInfo item = new FeedInfo();
        item.setCpId(record.getCpId()); // cpid: 媒体标签的来源，统计使用
        item.setCpChannelId(record.getCpChannelId()); // cpChannelId: 媒体标签的频道id，区别不同的频道
        item.setDocId(record.getDocId()); // docId: 新闻id
        item.setCType(record.getCardType()); // cType: 卡片类型
        item.setDType(record.getDisplayType());
        item.setUrl(record.getUrl()); // url: 详情页url
        item.setSource(record.getSource());
        item.setRealCpId(record.getRealCpId()); // 聚合的cpId
        item.setUuid(record.getUuid());
        item.setExtInfo(record.getDocExtInfo());
        item.setLogInfo(record.getLogInfo());
        item.setChannelTraceInfo(record.getChannelTraceInfo());
        item.setPipelineTraceInfo(record.getPipelineTraceInfo());
        item.setUserTagInfo(record.getUserTagInfo());
        item.setDocTagInfo(record.getDocTagInfo());
        item.setCpCooperationMode(String.valueOf(record.getCpCooperationMode()));
        item.setRefreshN(String.valueOf(record.getRefreshNum()));
        item.setPos(String.valueOf(record.getPosition()));
        item.setOpTagCode(record.getOpTagCode());
        item.setOpTagStickCode(record.getOpTagStickCode());
        item.setAdMaterial(NewsAdUtils.getAdMaterial(record));
        item.setCa(record.getCa());
        item.setIndependentSum(record.getIndependentSum());
        item.setPageNumber(record.getPageNumber());
        item.setSectionType(record.getSectionType());
        item.setLpPageConfiguration(getLpPageConfiguration(record));
        item.setCommentCount(record.getCommentCount());
        item.setDocExtInfo(record.getDocExtInfo());
        item.setSourceId(record.getSourceId());
        item.setPageType(record.getPageType());
        item.setHwChannelId(record.getChannelId());
        item.setMonitors(record.getMonitorsObj());
        item.setAgreementTraceInfo(record.getAgreementTraceInfo());
        item.setTrafficTraceInfo(record.getTrafficTraceInfo());
        item.setCpTrafficTraceInfo(record.getCpTrafficTraceInfo());
        item.setEquityFunctionKey(record.getEquityFunctionKey());
        item.setUp(record.getUp());
        item.setUpStatus(record.getUpStatus());
        item.setDisableShare(record.getDisableShare());
        item.setMediaType(record.getMediaType());
        item.setSummaryEmoticonsIconMap(record.getSummaryEmoticonsIconMap());
        item.setOrigDocid(record.getOriDoc());
        return item;
    }

    /**
     * Returns null when the record or its book reader data is absent.
     */
    @Nullable
    public static String getHwBookId(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getHwBookReaderData)
                .map(HwBookReaderData::getHwBookId)
                .orElse(null);
    }

    /**
     * 数据库不存在记录，填充数据对象.
     *
     * @param baseBlockRecord  填充目标对象
     * @param blockId          填充blockId
     * @param originBlockConfig 填充原始config
     */
    private static <BlockConfig extends NewBlockBaseConfig, BlockContent,
            BlockRecord extends BaseBlockRecord<BlockContent, BlockConfig>> void bindBlockData(
            @NonNull BaseBlockRecord<?, ?> baseBlockRecord, @Nullable String blockId,
            @Nullable String originBlockConfig, Class<BlockConfig> blockClass, Class<BlockRecord> blockRecordClass) {
        // Deserializes the block's config and casts the placeholder to the expected record class.
        // If the config fails to parse, the blockId is empty or the record is of another class,
        // the record is left unchanged. Otherwise it gets the config, the id and a new empty data
        // list, which replaces any earlier data, so this must run before the block's data rows are
        // parsed.
        BlockConfig blockConfig = GsonUtils.instance().fromJson(originBlockConfig, blockClass);
        BlockRecord blockRecord = ClassCastUtils.cast(baseBlockRecord, blockRecordClass);
        if (blockConfig == null || TextUtils.isEmpty(blockId) || blockRecord == null) {
            return;
        }
        List<BlockContent> stockIndexDataList = new ArrayList<>();
        blockRecord.setConfig(blockConfig);
        blockRecord.setBlockId(blockId);
        blockRecord.setData(stockIndexDataList);
    }

    /**
     * 获取文章列表卡片数据.
     *
     * @return NewsBlockRecord
     */
    public static NewsBlockRecord getInfoFlowCardData(String channelId, @Nullable String curCityId) {
        // The block index is read first; its cursor is filtered by city only when curCityId is
        // non-empty. None of the cursors opened here are closed in this method: all of them are
        // handed to the returned NewsBlockRecord.
        LinkedHashMap<String, BaseBlockRecord<?, ?>> blockRecordMap = new LinkedHashMap<>();
        Cursor cursor;
        long startTime = System.currentTimeMillis();
        if (curCityId == null || TextUtils.isEmpty(curCityId)) {
            cursor = NewsFeedDatabase.instance().blockIndexDao().getBlockIndexCursorBySeq(channelId);
        } else {
            cursor = NewsFeedDatabase.instance().blockIndexDao()
                    .getBlockIndexCursorBySeqWithCity(channelId, curCityId);
        }
        Logger.i(TAG, "getBlockRecord cost time : " + (System.currentTimeMillis() - startTime));

        startTime = System.currentTimeMillis();
        // Maps each horizontal-slide content id and further-doc uuid to its slide block, so that
        // rows keyed by those uuids attach to the slide block instead of to a block of their own.
        LinkedHashMap<String, BaseBlockRecord<?, ?>> map = new LinkedHashMap<>();
        parseBlockIndexRecordList(blockRecordMap, cursor, map);
        Logger.i(TAG, "ParseBlockRecord cost time : " + (System.currentTimeMillis() - startTime));

        if (blockRecordMap.size() <= 0) {
            Logger.e(TAG, "blockIndex has no data");
            // With no blocks, the data and record cursors are never opened and are passed as null.
            return new NewsBlockRecord(blockRecordMap, cursor, null, null);
        }

        Cursor infoFlowDataCursor;
        Cursor infoFlowRecordCursor;
        if (curCityId == null || TextUtils.isEmpty(curCityId)) {
            infoFlowDataCursor = NewsFeedDatabase.instance().infoFlowDataDao()
                    .getCursorByChannelIdAndBlockUUid(channelId);
            infoFlowRecordCursor = NewsFeedDatabase.instance().infoFlowDao()
                    .getInfoFlowRecordCursorByChannelId(channelId);
        } else {
            infoFlowDataCursor = NewsFeedDatabase.instance().infoFlowDataDao()
                    .getCursorByChannelIdAndBlockUUidWithCityId(channelId, curCityId);
            infoFlowRecordCursor = NewsFeedDatabase.instance().infoFlowDao()
                    .getInfoFlowRecordCursorByChannelIdAndCityId(channelId, curCityId);
        }
        // Clearing first makes each position list hold only positions from the two cursors bound
        // below.
        blockRecordMap.values().forEach(value -> value.getCursorPositionList().clear());
        // Data rows are matched on block_uuid and record rows on uuid. Because of this order, each
        // position list holds data-cursor positions before record-cursor positions.
        bindCardPositionWithCursor(blockRecordMap, infoFlowDataCursor, true, map);
        bindCardPositionWithCursor(blockRecordMap, infoFlowRecordCursor, false, map);

        // Drops null entries and blocks that no cursor row matched. Blocks of types 1 and 3 are
        // kept even when empty; for example, a financial block with no data rows is removed.
        blockRecordMap.entrySet().removeIf(item -> {
            BaseBlockRecord<?, ?> record = item.getValue();
            if (record == null) {
                Logger.w(TAG, "remove error data, blockRecord is null.");
                return true;
            }
            int blockType = record.getBlockType();
            if (blockType == 1 || blockType == 3) {
                Logger.d(TAG, "skip remove data, bType: " + blockType + " ,bud: " + record.getBlockUd());
                return false;
            }
            boolean needRemove = record.getCursorPositionList().isEmpty();
            if (needRemove) {
                Logger.w(TAG, "remove error data, bud: " + record.getBlockUd());
            }
            return needRemove;
        });
        return new NewsBlockRecord(blockRecordMap, cursor, infoFlowDataCursor, infoFlowRecordCursor);
    }

    /**
     * 移动游标匹配对应卡片的position,为了后续失败匹配检索可暂略该条目.
     */
    private static void bindCardPositionWithCursor(
            @NonNull LinkedHashMap<String, BaseBlockRecord<?, ?>> blockRecordMap,
            @NonNull Cursor cursor, boolean isBlock,
            Map<String, BaseBlockRecord<?, ?>> furtherRecordMap) {
        // Iterates with moveToNext from the cursor's current position, so the cursor is expected
        // to be freshly opened. A missing uuid column makes every read return null, so every row
        // is skipped.
        if (cursor.getCount() <= 0) {
            Logger.e(TAG, "infoFlowData has no data :" + isBlock);
            return;
        }
        long startTime = System.currentTimeMillis();
        int uuidIndex = isBlock ? cursor.getColumnIndex("block_uuid") : cursor.getColumnIndex("uuid");
        while (cursor.moveToNext()) {
            String uuid = getStringByColumnIndex(cursor, uuidIndex);
            if (TextUtils.isEmpty(uuid)) {
                Logger.e(TAG, "uuid is null");
                continue;
            }
            // The slide-card map is checked first, so a uuid present in both maps is credited to
            // the slide block. Uuids found in neither map are logged and skipped.
            BaseBlockRecord<?, ?> blockRecord = furtherRecordMap.get(uuid);
            if (blockRecord != null) {
                blockRecord.getCursorPositionList().add(cursor.getPosition());
            } else {
                blockRecord = blockRecordMap.get(uuid);
                if (blockRecord == null) {
                    Logger.e(TAG, "baseBlockRecord is not found uuid :" + uuid);
                    continue;
                }
                blockRecord.getCursorPositionList().add(cursor.getPosition());
            }
        }
        Logger.i(TAG, "parseInfoRecord cost time : " + (System.currentTimeMillis() - startTime) + " isNewData :"
                + isBlock);
    }

    /**
     * 获取单个卡片数据.
     *
     * @return BaseBlockRecord
     */
    @Nullable
    public static BaseBlockRecord<?, ?> getInfoFlowCardItem(int type, String uuid) {
        // Type 0 looks the index up by card id; any other value looks it up by block ud. The
        // result is null when no index row exists, the row does not parse, or a type-0 card has no
        // record row.
        BlockIndexRecord blockIndex;
        if (type == 0) {
            blockIndex = NewsFeedDatabase.instance().blockIndexDao().getRecordByCid(uuid);
        } else {
            blockIndex = NewsFeedDatabase.instance().blockIndexDao().getRecordByBud(uuid);
        }
        if (blockIndex == null) {
            return null;
        }

        BaseBlockRecord<?, ?> curBaseBlockRecord = parseBlockIndexRecord(blockIndex);
        if (curBaseBlockRecord == null) {
            return null;
        }

        Cursor cursor;
        // Block type 0 reads exactly one info-flow record by the block ud. Other types read every
        // data row for that ud and append them in cursor order.
        if (curBaseBlockRecord.getBlockType() == 0) {
            cursor = NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordCursorByUuid(curBaseBlockRecord
                    .getBlockUd());
            if (cursor == null) {
                Logger.e(TAG, "cursor is null");
                return null;
            }

            try {
                if (cursor.moveToNext()) {
                    parseInfoFlowRecord(cursor, curBaseBlockRecord);
                } else {
                    Logger.e(TAG, "cursor moveToNext fails.");
                    return null;
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor = NewsFeedDatabase.instance().infoFlowDataDao().getDataByBud(curBaseBlockRecord.getBlockUd());
            try {
                while (cursor.moveToNext()) {
                    parseInfoFlowDataRecord(cursor, curBaseBlockRecord);
                }
            } catch (Throwable th) {
                // The cursor is closed if parsing throws, any failure from close is attached as a
                // suppressed exception, and the original error is rethrown; on success the cursor
                // is closed after the loop.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            cursor.close();
        }
        return curBaseBlockRecord;
    }

    /**
     * 解析索引.
     */
    private static void parseBlockIndexRecordList(@NonNull LinkedHashMap<String, BaseBlockRecord<?, ?>> blockMap,
                                                  @NonNull Cursor cursor,
                                                  Map<String, BaseBlockRecord<?, ?>> recordMap) {
        // One pass over the index cursor creates placeholder records with null config and data.
        // Special types are keyed by block ud and the rest by card id. Each keeps its cursor
        // position so parseBlockIndexData can fill it later. The LinkedHashMap keeps cursor order;
        // a repeated key replaces the value but keeps the first insertion slot.
        if (cursor.getCount() <= 0) {
            Logger.e(TAG, "blockIndexRecord has no data");
            return;
        }

        int typeIndex = cursor.getColumnIndex("block_type");
        int bIdIndex = cursor.getColumnIndex("block_ud");
        int cIdIndex = cursor.getColumnIndex("card_id");
        int configIndex = cursor.getColumnIndex("block_config");
        cursor.getColumnIndex("layout_group");
        int updateTimeIndex = cursor.getColumnIndex("update_time");

        while (cursor.moveToNext()) {
            // type取库中值,不校验合法性
            String type = getStringByColumnIndex(cursor, typeIndex);
            if (type == null) {
                Logger.e(TAG, "blockType is empty");
                continue;
            }
            String bId;
            switch (type) {
                case "108":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                    } else {
                        BaseBlockRecord<StockIndexData, FinancialConfig> record =
                                new FinancialBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "109":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                    } else {
                        BaseBlockRecord<NavigationData, NewBlockBaseConfig> record =
                                new NavigationBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "110":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                        continue;
                    }
                    // Unlike the other typed blocks, a telegram block is only created when its
                    // stored config is non-empty. Both continue and break move on to the next row
                    // here.
                    String config = getStringByColumnIndex(cursor, configIndex);
                    if (TextUtils.isEmpty(config)) {
                        Logger.e(TAG, "config is empty");
                    } else {
                        BaseBlockRecord<TelegramData, TelegramConfig> record =
                                new TelegramBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "111":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                    } else {
                        BaseBlockRecord<TpZalneLix, HotListConfig> record =
                                new HotListBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "116":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                    } else {
                        BaseBlockRecord<TopicCarouselContent, TopicCarouselBlockConfig> record =
                                new TopicCarouselBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "125":
                    bId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(bId)) {
                        Logger.e(TAG, "blockUd is empty");
                    } else {
                        BaseBlockRecord<Weather, WeatherConfig> record = new WeatherBlockRecord(bId, null, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        blockMap.put(bId, record);
                    }
                    break;
                case "131":
                    String blockId = getStringByColumnIndex(cursor, bIdIndex);
                    if (TextUtils.isEmpty(blockId)) {
                        Logger.e(TAG, "blockUd is empty");
                        continue;
                    }
                    String blockConfig = getStringByColumnIndex(cursor, configIndex);
                    if (TextUtils.isEmpty(blockConfig)) {
                        Logger.e(TAG, "config is empty");
                        continue;
                    }
                    // The config must be parsed here because its card list is needed now to fill
                    // recordMap. A slide block whose config fails to parse or lists no cards is
                    // skipped entirely.
                    HorizontalSlideConfig horizontalSlideConfig =
                            GsonUtils.instance().fromJson(blockConfig, HorizontalSlideConfig.class);
                    List<CardInstance> cardInstanceList =
                            horizontalSlideConfig == null ? null : horizontalSlideConfig.getCards();
                    if (cardInstanceList == null || ListUtil.isEmpty(cardInstanceList)) {
                        continue;
                    }
                    HorizontalSlideBlockRecord horizontalSlideBlockRecord = new HorizontalSlideBlockRecord(blockId,
                            null, new ArrayList<>(), null);
                    horizontalSlideBlockRecord.setIndexPosition(cursor.getPosition());
                    horizontalSlideBlockRecord.setFurtherUuid(horizontalSlideConfig.getFurtherDocUd());
                    blockMap.put(blockId, horizontalSlideBlockRecord);
                    // Every card content id, plus the further-doc uuid, points to the same slide
                    // block, so bindCardPositionWithCursor credits rows for all of them to this
                    // block.
                    for (CardInstance infoFlowRecord : cardInstanceList) {
                        recordMap.put(infoFlowRecord.getContentId(), horizontalSlideBlockRecord);
                    }
                    recordMap.put(horizontalSlideConfig.getFurtherDocUd(), horizontalSlideBlockRecord);
                    break;
                default:
                    // Generic cards are keyed by card id and carry the raw type string. Only type
                    // "106" also reads the update time, which is 0 when the column cannot be read.
                    String cardId = getStringByColumnIndex(cursor, cIdIndex);
                    if (TextUtils.isEmpty(cardId)) {
                        Logger.e(TAG, "cardId is empty");
                    } else {
                        BaseBlockRecord<InfoFlowRecord, BaseConfig> record = new InfoFlowBlockRecord(cardId,
                                null, type, null, null);
                        record.setIndexPosition(cursor.getPosition());
                        if (StringUtils.equal("106", type)) {
                            record.setUpdateTime(getLongByColumnIndex(cursor, updateTimeIndex));
                        }
                        blockMap.put(cardId, record);
                    }
                    break;
            }
        }
    }

    /**
     * 数据库记录转化为Block对象.
     *
     * @param blockIndex 源数据库记录对象
     * @return InfoFlowCardItem对象
     */
    @Nullable
    private static BaseBlockRecord<?, ?> parseBlockIndexRecord(@NonNull BlockIndexRecord blockIndex) {
        // Builds a full record from an index entity. Each typed block needs a parsed config plus a
        // non-empty block ud and block id, or null is returned. Types "102" and the default case
        // only need a card id, and their config may be null. The weather block starts with null
        // data, while the others start with empty lists.
        BaseConfig baseConfig;
        CarouselConfig carouselConfig;
        FinancialConfig financialConfig;
        NewBlockBaseConfig navigationConfig;
        TelegramConfig telegramConfig;
        HotListConfig hotListConfig;
        TopicCarouselBlockConfig topicCarouselBlockConfig;
        String blockId = blockIndex.getBlockId();
        String blockUd = blockIndex.getBlockUd();
        String blockType = blockIndex.getBlockType();
        String blockConfig = blockIndex.getBlockConfig();
        //type应该为以下值,校验数据合法性
        if (blockType == null) {
            Logger.e(TAG, "parseBlockIndexRecord, blockType is null");
            return null;
        }
        switch (blockType) {
            case "102":
                carouselConfig = GsonUtils.instance().fromJson(blockConfig, CarouselConfig.class);
                String carouselCardId = blockIndex.getCardId();
                if (carouselCardId != null) {
                    return new InfoFlowBlockRecord(carouselCardId, null, blockType, new ArrayList<>(),
                            carouselConfig);
                } else {
                    Logger.e(TAG, "carouselCardId is null");
                    return null;
                }
            case "110":
                telegramConfig = GsonUtils.instance().fromJson(blockConfig, TelegramConfig.class);
                if (telegramConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "telegramConfig or blockUd or blockId is null");
                    return null;
                }
                List<TelegramData> telegramDataList = new ArrayList<>();
                return new TelegramBlockRecord(blockUd, blockId, telegramDataList, telegramConfig);
            case "109":
                navigationConfig = GsonUtils.instance().fromJson(blockConfig, NewBlockBaseConfig.class);
                if (navigationConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "navigationConfig or blockUd or blockId is null");
                    return null;
                }
                List<NavigationData> navigationDataList = new ArrayList<>();
                return new NavigationBlockRecord(blockUd, blockId, navigationDataList, navigationConfig);
            case "108":
                financialConfig = GsonUtils.instance().fromJson(blockConfig, FinancialConfig.class);
                if (financialConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "financialConfig or blockUd or blockId is null");
                    return null;
                }
                List<StockIndexData> stockIndexDataList = new ArrayList<>();
                return new FinancialBlockRecord(blockUd, blockId, stockIndexDataList, financialConfig);
            case "111":
                hotListConfig = GsonUtils.instance().fromJson(blockConfig, HotListConfig.class);
                if (hotListConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "hotListConfig or blockUd or blockId is null");
                    return null;
                }
                List<TpZalneLix> tpHotEvents = new ArrayList<>();
                return new HotListBlockRecord(blockUd, blockId, tpHotEvents, hotListConfig);
            case "116":
                topicCarouselBlockConfig = GsonUtils.instance().fromJson(blockConfig, TopicCarouselBlockConfig.class);
                if (topicCarouselBlockConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "hotListConfig or blockUd or blockId is null");
                    return null;
                }
                List<TopicCarouselContent> topicCarouselContentList = new ArrayList<>();
                return new TopicCarouselBlockRecord(blockUd, blockId, topicCarouselContentList,
                        topicCarouselBlockConfig);
            case "125":
                WeatherConfig weatherConfig = GsonUtils.instance().fromJson(blockConfig, WeatherConfig.class);
                if (weatherConfig == null || TextUtils.isEmpty(blockUd) || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "weather or blockUd or blockId is null");
                    return null;
                }
                return new WeatherBlockRecord(blockUd, blockId, null, weatherConfig);
            case "131":
                HorizontalSlideConfig horizontalSlideConfig =
                        GsonUtils.instance().fromJson(blockConfig, HorizontalSlideConfig.class);
                if (horizontalSlideConfig == null
                        || TextUtils.isEmpty(blockUd)
                        || TextUtils.isEmpty(blockId)) {
                    Logger.e(TAG, "horizontalSlideConfig or blockUd or blockId is null");
                    return null;
                }
                return new HorizontalSlideBlockRecord(blockUd, blockId, new ArrayList<>(),
                        horizontalSlideConfig);
            default:
                baseConfig = GsonUtils.instance().fromJson(blockConfig, BaseConfig.class);
                String cardId = blockIndex.getCardId();
                if (cardId != null) {
                    List<InfoFlowRecord> infoFlowRecordList = new ArrayList<>();
                    return new InfoFlowBlockRecord(cardId, null, blockType, infoFlowRecordList, baseConfig);
                } else {
                    Logger.e(TAG, "cardId is null");
                    return null;
                }
        }
    }

    /**
     * 根据索引游标中的记录填充卡片配置.
     *
     * @param blockIndexCursor 索引游标
     * @param baseBlockRecord  当前操作对象
     */
    public static void parseBlockIndexData(@NonNull Cursor blockIndexCursor,
                                           @NonNull BaseBlockRecord<?, ?> baseBlockRecord) {
        // A negative stored position means the placeholder was not created from a cursor row, so
        // nothing is filled.
        if (baseBlockRecord.getIndexPosition() < 0) {
            Logger.i(TAG, "parseBlockIndexData: invalid position.");
            return;
        }
        // The cursor must be the same block-index cursor whose positions parseBlockIndexRecordList
        // stored, which is the one held by NewsBlockRecord.
        blockIndexCursor.moveToPosition(baseBlockRecord.getIndexPosition());
        BlockIndexRecord blockIndex = new BlockIndexRecord();
        blockIndex.inflateEntity(blockIndexCursor);
        String blockId = blockIndex.getBlockId();
        String blockConfig = blockIndex.getBlockConfig();
        String blockType = blockIndex.getBlockType();
        if (blockType == null) {
            Logger.i(TAG, "parseBlockIndexData type is null");
            return;
        }
        switch (blockType) {
            case "102":
                parseInfoFlowBlockData(baseBlockRecord, blockIndex,
                        GsonUtils.instance().fromJson(blockConfig, CarouselConfig.class));
                break;
            case "108":
                bindBlockData(baseBlockRecord, blockId, blockConfig, FinancialConfig.class,
                        FinancialBlockRecord.class);
                break;
            case "109":
                bindBlockData(baseBlockRecord, blockId, blockConfig, NewBlockBaseConfig.class,
                        NavigationBlockRecord.class);
                break;
            case "110":
                bindBlockData(baseBlockRecord, blockId, blockConfig, TelegramConfig.class,
                        TelegramBlockRecord.class);
                break;
            case "111":
                bindBlockData(baseBlockRecord, blockId, blockConfig, HotListConfig.class,
                        HotListBlockRecord.class);
                break;
            case "116":
                bindBlockData(baseBlockRecord, blockId, blockConfig, TopicCarouselBlockConfig.class,
                        TopicCarouselBlockRecord.class);
                break;
            // The weather case sets the id and config without replacing the data list, unlike the
            // other typed blocks that go through bindBlockData.
            case "125":
                WeatherConfig weatherConfig = GsonUtils.instance().fromJson(blockConfig, WeatherConfig.class);
                WeatherBlockRecord weatherBlockRecord = ClassCastUtils.cast(baseBlockRecord,
                        WeatherBlockRecord.class);
                if (weatherConfig != null && !TextUtils.isEmpty(blockId) && weatherBlockRecord != null) {
                    weatherBlockRecord.setBlockId(blockId);
                    weatherBlockRecord.setConfig(weatherConfig);
                }
                break;
            default:
                parseInfoFlowBlockData(baseBlockRecord, blockIndex,
                        GsonUtils.instance().fromJson(blockConfig, BaseConfig.class));
                break;
        }
    }

    /**
     * Info-flow blocks get a null block id and a new empty record list. The config is set even
     * when it failed to parse. A block that is not an InfoFlowBlockRecord, or that has an empty
     * card id, is left unchanged.
     */
    private static void parseInfoFlowBlockData(@NonNull BaseBlockRecord<?, ?> baseBlockRecord,
                                               BlockIndexRecord blockIndex, BaseConfig baseConfig) {
        InfoFlowBlockRecord infoFlowBlockRecord = ClassCastUtils.cast(baseBlockRecord, InfoFlowBlockRecord.class);
        if (TextUtils.isEmpty(blockIndex.getCardId()) || infoFlowBlockRecord == null) {
            return;
        }
        List<InfoFlowRecord> infoFlowRecordList = new ArrayList<>();
        infoFlowBlockRecord.setConfig(baseConfig);
        infoFlowBlockRecord.setBlockId(null);
        infoFlowBlockRecord.setData(infoFlowRecordList);
    }

    /**
     * 处理InfoFlowDataDb的数据库记录并填充对象.
     *
     * @param infoFlowDataCursor 数据库游标
     * @param curBaseBlockRecord 当前操作对象
     */
    public static void parseInfoFlowDataRecord(@NonNull Cursor infoFlowDataCursor,
                                               BaseBlockRecord<?, ?> curBaseBlockRecord) {
        // Reads the row the cursor is on now; the caller positions it. Each row adds one data item
        // to the block. A block of a different class than the row's type fails the cast and is
        // left unchanged, and types without a case here add nothing.
        InfoFlowDataRecord infoFlowDataRecord = new InfoFlowDataRecord(infoFlowDataCursor);

        String cardData = infoFlowDataRecord.getCardData();
        String blockType = infoFlowDataRecord.getBlockType();
        if (TextUtils.isEmpty(cardData) || TextUtils.isEmpty(blockType) || curBaseBlockRecord == null) {
            Logger.e(TAG, "infoFlowDataCursor blockId or cardData or blockType is null");
            return;
        }

        switch (blockType) {
            case "108":
                StockIndexData stockIndexData = GsonUtils.instance().fromJson(cardData, StockIndexData.class);
                FinancialBlockRecord financialBlockRecord = ClassCastUtils.cast(curBaseBlockRecord,
                        FinancialBlockRecord.class);

                if (financialBlockRecord != null) {
                    financialBlockRecord.addData(stockIndexData);
                }
                break;
            case "109":
                NavigationData navigationData = GsonUtils.instance().fromJson(cardData, NavigationData.class);
                NavigationBlockRecord navigationBlockRecord = ClassCastUtils.cast(curBaseBlockRecord,
                        NavigationBlockRecord.class);
                if (navigationBlockRecord != null) {
                    navigationBlockRecord.addData(navigationData);
                }
                break;
            case "110":
                TelegramData telegramData = GsonUtils.instance().fromJson(cardData, TelegramData.class);
                TelegramBlockRecord telegramBlockRecord = ClassCastUtils.cast(curBaseBlockRecord,
                        TelegramBlockRecord.class);

                if (telegramBlockRecord != null) {
                    telegramBlockRecord.addData(telegramData);
                }
                break;
            case "111":
                TpZalneLix tpZalneLix = GsonUtils.instance().fromJson(cardData, TpZalneLix.class);
                HotListBlockRecord hotListBlockRecord = ClassCastUtils.cast(curBaseBlockRecord,
                        HotListBlockRecord.class);

                if (hotListBlockRecord != null) {
                    hotListBlockRecord.addData(tpZalneLix);
                }
                break;
            case "116":
                TopicCarouselContent topicCarouselContent =
                        GsonUtils.instance().fromJson(cardData, TopicCarouselContent.class);
                TopicCarouselBlockRecord topicCarouselBlockRecord = ClassCastUtils.cast(curBaseBlockRecord,
                        TopicCarouselBlockRecord.class);

                if (topicCarouselBlockRecord != null) {
                    topicCarouselBlockRecord.addData(topicCarouselContent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理InfoFlowRecord的数据库记录并填充对象.
     *
     * @param infoFlowRecordCursor 数据库游标
     * @param curBaseBlockRecord   当前操作对象
     */
    public static void parseInfoFlowRecord(@NonNull Cursor infoFlowRecordCursor,
                                           BaseBlockRecord<?, ?> curBaseBlockRecord) {
        // Reads the current row into a new record. The same row also fills a SourceRecord when
        // equity bit 2 is set and the source id is non-empty, and an ext-link record when extLink
        // is non-empty.
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord();
        infoFlowRecord.inflateEntity(infoFlowRecordCursor);
        // 聚合字段填充
        if ((infoFlowRecord.getEquityFunctionKey() & 2L) == 2L
                && !StringUtils.isEmpty(infoFlowRecord.getSourceId())) {
            SourceRecord sourceRecord = new SourceRecord();
            sourceRecord.inflateEntity(infoFlowRecordCursor);
            infoFlowRecord.setSourceRecord(sourceRecord);
        }
        // 聚合跳转信息填充
        if (StringUtils.isNotEmpty(infoFlowRecord.getExtLink())) {
            InfoFlowExtLinkRecord infoFlowExtLinkRecord = new InfoFlowExtLinkRecord();
            infoFlowExtLinkRecord.inflateEntity(infoFlowRecordCursor);
            infoFlowRecord.setExtLinkRecord(new InfoFlowRecord(infoFlowExtLinkRecord));
        }

        InfoFlowBlockRecord infoFlowBlockRecord = ClassCastUtils.cast(curBaseBlockRecord, InfoFlowBlockRecord.class);
        if (infoFlowBlockRecord != null) {
            infoFlowBlockRecord.addData(infoFlowRecord);
        }
        // Ad recovery runs even when the block is not an InfoFlowBlockRecord and the record was
        // not added to it.
        recoverAdDataRecordFromDB(infoFlowRecord);
    }

    /**
     * Recovery is requested only when the record has a non-empty ppsUniqueId and its ad material
     * is of the SDK-download kind.
     */
    private static void recoverAdDataRecordFromDB(@NonNull InfoFlowRecord infoFlowRecord) {
        String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        if (ppsUniqueId == null || StringUtils.isEmpty(ppsUniqueId)) {
            Logger.e(TAG, "ppsUniqueId is null");
            return;
        }
        if (!NewsAdUtils.isPpsSdkDownload(NewsAdUtils.getAdMaterial(infoFlowRecord.getAdMaterial()))) {
            return;
        }
        AdService.instance().recoverAdData(ppsUniqueId);
    }

    /**
     * 更新列表新闻是否已读状态.
     *
     * @param cardID  卡片id
     * @param itemPos 列表中的位置
     */
    public static void updateColumnReadStatus(String cardID, int itemPos) {
        // Only the first record with this card id is used. Its documents JSON is decoded, the doc
        // at itemPos is marked read, and the list is saved back. Positions at or beyond the list
        // size are ignored; itemPos must not be negative.
        List<InfoFlowRecord> findCardId = NewsFeedDatabase.instance().infoFlowDao().findByID(cardID);
        if (findCardId == null || findCardId.size() == 0) {
            return;
        }

        InfoFlowRecord record = findCardId.get(0);
        List<InfoFlowDoc> infoFlowList = InfoFlowRecordUtils.decode(record.getDocuments());
        if (infoFlowList.size() == 0 || itemPos >= infoFlowList.size()) {
            return;
        }

        infoFlowList.get(itemPos).setRead(1);
        record.setDocumentList(infoFlowList);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(record);
    }

    /**
     * 根据docId更新记录已读状态.
     *
     * @param channelId 频道id
     * @param docId     当前id
     */
    public static void updateRecordReadStatusByDocId(String channelId, String docId) {
        // Only the first matching record in the channel is marked read, even when several share
        // the doc id.
        List<InfoFlowRecord> list = NewsFeedDatabase.instance().infoFlowDao().findByDocId(channelId, docId);
        if (list == null || list.isEmpty()) {
            return;
        }
        InfoFlowRecord oldRecord = list.get(0);
        oldRecord.setRead(1);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(oldRecord);
    }

    /**
     * 更新卡片已读状态.
     * 新闻点击更新已读
     *
     * @param uuid 卡片id
     */
    public static void updateRecordReadStatus(@Nullable String uuid) {
        Logger.d(TAG, "updateRecordReadStatus: " + uuid);
        // As with the doc-id variant, only the first match is updated; an empty result changes
        // nothing.
        List<InfoFlowRecord> findList = NewsFeedDatabase.instance().infoFlowDao().findByUuid(uuid);
        if (findList == null || findList.isEmpty()) {
            return;
        }
        InfoFlowRecord record = findList.get(0);
        record.setRead(1);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(record);
    }

    /**
     * Display types 81, 82 and 83 always qualify; 86 qualifies only for a carousel card.
     */
    public static boolean isEbookCardDType(int docType, @Nullable AcInfo acInfo) {
        return docType == 81 || docType == 82
                || docType == 83
                || (docType == 86 && isCarouselCard(acInfo));
    }

    /**
     * 3000, 3001, 3002, 3004 and 3005 always qualify; 3009 qualifies only inside a carousel card.
     */
    public static boolean isQuestionAnswerDType(int docType, @Nullable AcInfo acInfo) {
        return docType == 3000 || docType == 3001
                || docType == 3005
                || docType == 3004 || docType == 3002
                || (docType == 3009 && isCarouselCard(acInfo));
    }

    public static boolean isNewsCardDType(int docType, int docSubType, @Nullable AcInfo acInfo) {
        // Because && binds tighter than ||, 5 qualifies only when the subtype is 1 or the card is
        // a carousel, and 1011 only for a carousel. For example, type 5 with subtype 2 outside a
        // carousel gives false, while 0, 1, 2, 3, 8 and 1006 always give true.
        return 1 == docType || 2 == docType || 3 == docType || docType == 0 || 5 == docType && (1
                == docSubType || isCarouselCard(acInfo)) || 8
                == docType || docType == 1006
                || (docType == 1011 && isCarouselCard(acInfo));
    }

    public static boolean isJokeCardDType(int docType) {
        return true;
    }

    public static boolean isPictureCardDType(int docType) {
        return 6 == docType;
    }

    public static boolean isLiveStreamCardDType(int docType, @Nullable AcInfo acInfo) {
        // 72 to 76 always qualify; 7000 qualifies only for a carousel card.
        return 72 == docType || 73 == docType || 74 == docType || 75 == docType
                || (docType == 7000 && isCarouselCard(acInfo))
                || 76 == docType;
    }

    /**
     * A card counts as a carousel when its ac display type string is exactly "90"; a null AcInfo
     * gives false.
     */
    private static boolean isCarouselCard(@Nullable AcInfo acInfo) {
        return acInfo != null && "90".equals(acInfo.getAcDType());
    }

    public static boolean isVideoLiveCardDType(int docType, @Nullable AcInfo acInfo) {
        // 39 is in the list but is rejected outside a carousel first. For example, 39 without a
        // carousel gives false, while 21 gives true either way.
        if (docType == 39 && !isCarouselCard(acInfo)) {
            return false;
        }
        return VIDEO_LIVE_CARD_D_TYPE_LIST.contains(docType);
    }

    /**
     * 判断图集卡片类型
     *
     * @param docType 图集卡片 D Type
     * @return 是否属于图集卡片
     */
    public static boolean isPicGalleryCardDType(int docType) {
        // Plain membership test on three display types, with no carousel condition.
        return 49 == docType || 50 == docType
                || 51 == docType;
    }

    /**
     * 判断topic卡片类型
     *
     * @param docType 卡片 D Type
     * @return 是否属于topic卡片
     */
    public static boolean isTopicCardDType(int docType, int docSubType, @Nullable AcInfo acInfo) {
        // By operator precedence, 64 needs subtype 1 or a carousel card, and 6002 needs a carousel
        // card. 60, 61, 62, 63 and 66 always qualify.
        return 60 == docType || 61 == docType
                || 63 == docType || 62
                == docType || 64 == docType && (1 == docSubType
                || isCarouselCard(acInfo))
                || (docType == 6002
                && isCarouselCard(acInfo)) || 66 == docType;
    }

    public static boolean isSmallSquareCard(int type) {
        return 8 == type || 25 == type || 66 == type || 76 == type;
    }

    /**
     * The grid layout widens the set with types 1, 22, 61 and 74; without the grid, only 8, 25, 66
     * and 76 count.
     */
    public static boolean isSmallSquareCard(int type, boolean isGridLayoutEnable) {
        if (isGridLayoutEnable) {
            return isGridLayoutSmallSquareCard(type);
        }
        return isSmallSquareCard(type);
    }

    private static boolean isGridLayoutSmallSquareCard(int type) {
        return 8 == type || 25 == type || 66 == type || 76 == type || 1 == type || 22 == type || 61 == type
                || 74 == type;
    }

    /**
     * 判断是否窗口广告.
     *
     * @param cType 卡片类型
     * @param dType 卡片显示类型
     * @return 资讯窗口广告
     */
    public static boolean isWindowAdCardType(@Nullable String cType, @Nullable String dType) {
        // The display type arrives as a string, so it is compared with "34", built from the
        // integer 34.
        return "cpad".equals(cType) && String.valueOf(34).equals(dType);
    }

    public static boolean isAdCardDType(int docType) {
        return AD_CARD_SET.contains(docType);
    }

    public static boolean isPpsNative3DAd(@Nullable InfoFlowRecord infoFlowRecord) {
        // Records without a ppsUniqueId are never treated as 3D ads, and PpsAdDataUtil is not
        // consulted for them.
        if (infoFlowRecord == null) {
            return false;
        }
        String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        if (ppsUniqueId == null) {
            return false;
        }
        return PpsAdDataUtil.isPpsNative3DAd(ppsUniqueId);
    }

    public static boolean isSpecificTimeNewsCardItemType(@Nullable String viewType) {
        // Exact matches on the three named view types only.
        return "newslist_hw_morning".equals(viewType)
                || "newslist_hw_noon".equals(viewType)
                || "newslist_hw_evening".equals(viewType);
    }

    /**
     * 获取AdStubCard.
     */
    public static boolean isAdStubCard(@Nullable InfoFlowRecord infoFlowRecord) {
        // Block type "132" alone marks a stub. Otherwise the inventory map's slotType must be "3",
        // and a missing map or key gives false. Each positive result is logged. isMeetSkylight
        // relies on this, so stub cards are never reserved.
        if (infoFlowRecord == null) {
            return false;
        }
        if (StringUtils.equals(infoFlowRecord.getBlockType(), "132")) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "Record %s is a ad stub card.", infoFlowRecord.getUuid()));
            return true;
        }
        boolean adStubCard = Optional.of(infoFlowRecord)
                .map(InfoFlowRecord::getInventoryInfoObj)
                .map(inventoryInfo -> inventoryInfo.get("slotType"))
                .map(slotType -> TextUtils.equals("3", slotType))
                .orElse(Boolean.FALSE);
        if (adStubCard) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "Record %s is a ad stub card.", infoFlowRecord.getUuid()));
        }
        return adStubCard;
    }

    /**
     * Unlike the record overload, a doc is never judged by block type; only the inventory slotType
     * "3" marks a stub.
     */
    public static boolean isAdStubCard(@Nullable InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            return false;
        }
        boolean adStubCard = Optional.of(infoFlowDoc)
                .map(InfoFlowDoc::getInventoryInfo)
                .map(inventoryInfo -> inventoryInfo.get("slotType"))
                .map(slotType -> TextUtils.equals("3", slotType))
                .orElse(Boolean.FALSE);
        if (adStubCard) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "infoFlowDoc uuid %s is a ad stub card.",
                    infoFlowDoc.getUuid()));
        }
        return adStubCard;
    }

    /**
     * 根据类型判断图片是否需要模糊处理.
     *
     * @param type 卡片类型
     * @return 是否需要模糊处理
     */
    public static boolean needBlurTransform(int type, boolean isAd, boolean isGridLayoutEnable) {
        // Under the grid layout, the types that only the grid adds (1, 22, 61, 74) always blur,
        // and shared small-square types blur when they are ads or the switch is on. Without the
        // grid, only non-ad small-square cards blur, and only with the switch on. For example,
        // grid type 22 gives true, and non-grid type 8 as an ad gives false.
        ImageBlurConfig imageBlurConfig = InfoFlowSelfCfgCache.instance().getImageBlurConfig();
        if (isGridLayoutEnable && isGridLayoutSmallSquareCard(type)) {
            return !isSmallSquareCard(type) || isAd || imageBlurConfig.isDocBlurSwitchOn();
        }
        if (!isSmallSquareCard(type)) {
            return false;
        }
        return !isAd && imageBlurConfig.isDocBlurSwitchOn();
    }

    /**
     * E-book and question-answer cards never show a time; other cards defer to the configured rule
     * using their real UTC date.
     */
    public static boolean needShowDisplayTime(@NonNull InfoFlowRecord infoFlowRecord) {
        // 电子书不显示时间
        if (InfoFlowUtils.isEbookCard(infoFlowRecord.getCardType())
                // 问答卡片不显示时间
                || InfoFlowUtils.isQuestionAnswerCard(infoFlowRecord.getCardType())) {
            return false;
        }
        return needShowDisplayTime(infoFlowRecord.getRealDateUTC());
    }

    /**
     * 显示规则为空时显示时间.
     * 如果显示时间与当前时间相隔大于某天，不显示时间
     *
     * @param sDocPubTime 时间
     * @return 是否显示时间
     */
    private static boolean needShowDisplayTime(long sDocPubTime) {
        // Missing rule or missing maxDay shows the time, -1 hides it always, and otherwise the age
        // in days from FormatUtils.differDay must not exceed maxDay. For example, maxDay 3 shows a
        // 2-day-old item and hides a 5-day-old one.
        FeedsCardTimeDisplayRule feedsCardTimeDisplayRule =
                InfoFlowSelfCfgCache.instance().getFeedsCardTimeDisplayRule();
        // 为空默认显示
        if (feedsCardTimeDisplayRule == null) {
            return true;
        }
        Integer maxDay = feedsCardTimeDisplayRule.getMaxDay();
        // 最大显示天数为null, 默认显示
        if (maxDay == null) {
            return true;
        }

        // -1表示都不需要显示
        if (maxDay == -1) {
            return false;
        }
        return FormatUtils.differDay(sDocPubTime) <= maxDay;
    }
}
