/*
 * Builds the key/value payloads for commercial ad reporting events: show/click success, APK
 * download, ad lookup, personalized tips, share, click, complaint, return-from-app and
 * reservation. Each nested class copies its inputs into fields in the constructor. The inputs come
 * from plain arguments, an EventAdInfo, an InfoFlowRecord or an AdComplaintReportParams, and some
 * are normalized on the way: positions go through PositionReportUtils, feed mode through
 * EventMetricsDataModel.getFeedModeString, and booleans and ints become strings. Later, toMap
 * turns the stored fields into an insertion-ordered LinkedHashMap of short keys. Several classes
 * share one "pos" rule: "3" plus blockType when the item is NewsFeedV2 or blockType is "4",
 * otherwise "1". Some values come from process-wide singletons rather than the caller; most are
 * read during construction, but AdReserveData reads the ad track flag inside toMap.
 */
package com.huawei.feedskit.data.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.params.AdComplaintReportParams;
import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.LinkedHashMap;

/**
 * Collection of data models of metrics in commercialization services.
 */
public class AdEventDataModel {
    /**
     * Whether the "from" field is reported for the given event type.
     */
    private static boolean needReportFrom(String type) {
        // Exact, case-sensitive matches against five type codes. TextUtils.equals accepts null, so
        // a null type yields false instead of throwing. For example, type "6" returns true and
        // type "2" returns false; in the false case the APK download data leaves its from field
        // null, and toMap reports it as an empty string.
        return TextUtils.equals(type, "1") || TextUtils.equals(type, "6")
                || TextUtils.equals(type, "7") || TextUtils.equals(type, "19")
                || TextUtils.equals(type, "20");
    }

    /**
     * Success payload for ad show and click, built entirely from constructor arguments. Most
     * string fields go into the map exactly as stored and are not passed through getNonNullString,
     * so a null argument becomes a null map value, which LinkedHashMap permits.
     */
    public static class AdShowAndClickSuccessData implements MetricsData {
        private String mType;
        @Nullable
        private String mChannelId;
        @Nullable
        private String mDspId;
        @Nullable
        private String mDocId;
        @Nullable
        private String mTime;
        @Nullable
        private String mSource;
        @Nullable
        private String mUuId;
        private String mRefreshNum;
        /**
         * Holds the result of PositionReportUtils.getRealPosition for this channel and uuid, not
         * the raw position argument.
         */
        @Nullable
        private String mPosition;
        private String mAdMonitorId;
        /**
         * String form of the boolean feedMode argument; the field type differs from the
         * constructor parameter type.
         */
        private String mFeedMode;
        private boolean mIsNewsFeedV2;
        /**
         * Takes part in the "pos" decision in toMap and is only written to the map when that
         * decision yields "3".
         */
        @Nullable
        private String mBlockType;
        @Nullable
        private String mAd;
        /**
         * The three int fields are rendered with String.valueOf in toMap, so 0 is reported as "0"
         * and never omitted.
         */
        private int mCa;
        private int mIndependentSum;
        private int mPageNumber;

        /**
         * The Construct.
         *
         * @param type type.
         * @param channelId channelId.
         * @param dspId dspId.
         * @param docId docId.
         * @param time time.
         * @param source source.
         * @param uuId uuid.
         * @param refreshNum refresh num.
         * @param position position.
         * @param adMonitorId ad monitor ID.
         * @param feedMode feed mode.
         * @param isNewsFeedV2 is NewsFeedV2.
         * @param blockType block type.
         * @param ad ad.
         * @param ca ca.
         * @param independentSum independent sum.
         * @param pageNumber page number.
         */
        public AdShowAndClickSuccessData(String type, @Nullable String channelId,
                                         @Nullable String dspId, @Nullable String docId,
                                         @Nullable String time, @Nullable String source,
                                         @Nullable String uuId, String refreshNum,
                                         String position, String adMonitorId,
                                         boolean feedMode, boolean isNewsFeedV2,
                                         @Nullable String blockType, @Nullable String ad, int ca,
                                         int independentSum, int pageNumber) {
            // Apart from position and feed mode, every argument is stored unchanged; no argument
            // is validated or defaulted here.
            this.mType = type;
            this.mChannelId = channelId;
            this.mDspId = dspId;
            this.mDocId = docId;
            this.mTime = time;
            this.mSource = source;
            this.mUuId = uuId;
            this.mRefreshNum = refreshNum;
            // The raw position is combined with channelId and uuId and only the derived value is
            // kept, so toMap cannot report the caller's original position.
            this.mPosition = PositionReportUtils.getRealPosition(channelId, position, uuId);
            this.mAdMonitorId = adMonitorId;
            this.mFeedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.mIsNewsFeedV2 = isNewsFeedV2;
            this.mBlockType = blockType;
            this.mAd = ad;
            this.mCa = ca;
            this.mIndependentSum = independentSum;
            this.mPageNumber = pageNumber;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // LinkedHashMap keeps insertion order, so the keys come out in the order of these
            // puts; moving a put changes the order of the produced map.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("u", mType);
            data.put("ch", mChannelId);
            data.put("dsp", mDspId);
            data.put("doc", mDocId);
            // TextUtils.isEmpty is true for both null and "", so in either case the "dur" key is
            // left out entirely instead of being reported empty.
            if (!TextUtils.isEmpty(mTime)) {
                data.put("dur", mTime);
            }
            data.put("so", mSource);
            data.put("ud", mUuId);
            data.put("re", mRefreshNum);
            data.put("po", mPosition);
            data.put("monitorID", mAdMonitorId);
            data.put("feedMode", mFeedMode);
            // Either condition triggers the "3" branch. For example, isNewsFeedV2 false with
            // blockType "4" gives pos "3" and blockType "4". isNewsFeedV2 false with blockType "2"
            // gives pos "1", and no blockType key is written.
            if (mIsNewsFeedV2 || TextUtils.equals(String.valueOf(4), mBlockType)) {
                data.put("pos", "3");
                data.put("blockType", mBlockType);
            } else {
                data.put("pos", "1");
            }
            // Unlike the neighbouring puts, "ad" goes through putNonNullToMap.
            putNonNullToMap(data, "ad", mAd);
            data.put("ca", String.valueOf(mCa));
            data.put("independentSum", String.valueOf(mIndependentSum));
            data.put("pageNumber", String.valueOf(mPageNumber));
            return data;
        }
    }

    /**
     * APK download event payload, filled mostly from an EventAdInfo. Every overload first chains
     * to the two-argument constructor. After that it may replace the derived et with an explicit
     * value or a sync/async code pair, and the overloads that take an InfoFlowRecord also fill
     * clientTrackInfo.
     */
    public static class InfoFlowEventAdvApkDownloadData implements MetricsData {
        private String type;
        @Nullable
        private String channelId;
        @Nullable
        private String dspId;
        @Nullable
        private String ad;
        @Nullable
        private String appId;
        @Nullable
        private String uuId;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String cpId;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String feedMode;
        @Nullable
        private String blockType;
        @Nullable
        private String extInfo;
        @Nullable
        private String ca;
        @Nullable
        private String independentSum;
        @Nullable
        private String pageNumber;
        @Nullable
        private String styleCode;
        @Nullable
        private String interactionType;
        @Nullable
        private String so;
        @Nullable
        private String docId;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        @Nullable
        private String form;
        /**
         * Stays null unless the event type is one of those accepted by needReportFrom.
         */
        @Nullable
        private String from;
        private boolean isNewsFeedV2;
        @Nullable
        private String sectionType;
        /**
         * Event code text. By default it is derived from the AGD app type and status; the et and
         * sync/async overloads replace it after the base constructor runs.
         */
        @Nullable
        private String et;
        /**
         * "2" when the event info reports an AGD ad, otherwise "1"; it is never null after
         * construction.
         */
        private String eng;
        /**
         * Snapshot of the active feed list instance's enter-channel mode at construction time;
         * later mode changes do not affect an already built object.
         */
        private String channelEnterMode;
        @Nullable
        private String trafficTraceInfo;
        /**
         * Set only by setClientTrackInfo, which the InfoFlowRecord overloads call; objects built
         * through the other overloads report it as an empty string.
         */
        @Nullable
        private String clientTrackInfo;

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo) {
            // Reads each EventAdInfo getter once and keeps the value, so later changes to
            // eventAdInfo do not reach this payload.
            this.type = type;
            this.channelId = eventAdInfo.getChannelId();
            this.dspId = eventAdInfo.getDspId();
            this.ad = eventAdInfo.getAd();
            this.appId = eventAdInfo.getAppId();
            this.uuId = eventAdInfo.getUuid();
            this.refreshNum = eventAdInfo.getRefreshNum();
            String position = eventAdInfo.getPosition();
            // The local position shadows the field, while channelId and uuId here are the fields
            // already assigned above. Those assignments must stay before this line, or
            // getRealPosition would receive null for them.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuId);
            this.cpId = eventAdInfo.getCpId();
            this.channelTraceInfo = eventAdInfo.getChannelTraceInfo();
            this.feedMode = eventAdInfo.getFeedMode();
            this.blockType = eventAdInfo.getBlockType();
            this.extInfo = eventAdInfo.getExtInfo();
            this.ca = eventAdInfo.getCa();
            this.independentSum = eventAdInfo.getIndependentSum();
            this.pageNumber = eventAdInfo.getPageNumber();
            this.styleCode = eventAdInfo.getStyleCode();
            this.interactionType = eventAdInfo.getInteractionType();
            this.so = eventAdInfo.getSo();
            this.docId = eventAdInfo.getDocId();
            this.oriCp = eventAdInfo.getOriCp();
            this.oriDoc = eventAdInfo.getOriDoc();
            this.cpMode = eventAdInfo.getCpMode();
            this.form = eventAdInfo.getForm();
            // For types outside the accepted set, from stays null and toMap reports "".
            if (needReportFrom(type)) {
                this.from = eventAdInfo.getFrom();
            }
            this.isNewsFeedV2 = eventAdInfo.isNewsFeedV2();
            this.sectionType = eventAdInfo.getSectionType();
            // Type 3 gives "sync_" plus the status, for example status 5 gives "sync_5". Types 1
            // and 2 embed the type as well, for example type 2 with status 7 gives "async_2_7".
            // Any other type, such as 0, leaves et null, and toMap then writes "".
            int agdAppType = eventAdInfo.getAgdAppType();
            if (agdAppType == 3) {
                et = "sync_" + eventAdInfo.getAgdStatus();
            } else if (agdAppType == 1 || agdAppType == 2) {
                et = "async_" + agdAppType + "_" + eventAdInfo.getAgdStatus();
            }
            // Converted to a text code here so that toMap needs no boolean handling.
            eng = eventAdInfo.isAgd() ? "2" : "1";
            // Read from the FeedsListStateDelegate singleton, not from eventAdInfo, so the payload
            // reflects whichever feed list is active when the event is built.
            channelEnterMode = String.valueOf(FeedsListStateDelegate.get().getActiveInstance()
                    .getEnterChannelMode());
            this.trafficTraceInfo = eventAdInfo.getTrafficTraceInfo();
        }

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         * @param et et.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                                               String et) {
            // The chained constructor runs first and may have derived et from the AGD values. The
            // assignment below then overwrites that value unconditionally, even with null.
            this(type, eventAdInfo);
            this.et = et;
        }

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         * @param replaceTime record of the ad.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                                               @Nullable InfoFlowRecord replaceTime) {
            // Fields are filled by the chained constructor before clientTrackInfo is resolved;
            // setClientTrackInfo itself only reads eventAdInfo and the record.
            this(type, eventAdInfo);
            setClientTrackInfo(eventAdInfo, replaceTime);
        }

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         * @param et et.
         * @param replaceTime record of the ad.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                                               String et, @Nullable InfoFlowRecord replaceTime) {
            // Order of effects: base fields first, then the explicit et, then clientTrackInfo.
            this(type, eventAdInfo, et);
            setClientTrackInfo(eventAdInfo, replaceTime);
        }

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         * @param syncCode sync code.
         * @param asyncCode async code.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                                               int syncCode, int asyncCode) {
            // Replaces any AGD-derived et with both codes joined by a comma. For example, syncCode
            // 0 and asyncCode 3 give "sync_0,async_3".
            this(type, eventAdInfo);
            this.et = "sync_" + syncCode + ",async_" + asyncCode;
        }

        /**
         * Constructor of class InfoFlowEventAdvApkDownloadData.
         *
         * @param type type.
         * @param eventAdInfo event Ad Info.
         * @param syncCode sync code.
         * @param asyncCode async code.
         * @param replaceTime record of the ad.
         */
        public InfoFlowEventAdvApkDownloadData(String type, EventAdInfo eventAdInfo,
                                               int syncCode, int asyncCode,
                                               @Nullable InfoFlowRecord replaceTime) {
            // Builds the sync/async et first, then resolves clientTrackInfo from the event info or
            // the record.
            this(type, eventAdInfo, syncCode, asyncCode);
            setClientTrackInfo(eventAdInfo, replaceTime);
        }

        /**
         * Precedence: a non-empty clientTrackInfo already on eventAdInfo wins. Otherwise the value
         * is built from the record, if one is given. With neither, the field keeps its previous
         * value, which is null for a new object.
         */
        private void setClientTrackInfo(EventAdInfo eventAdInfo,
                                        @Nullable InfoFlowRecord replaceTime) {
            if (!TextUtils.isEmpty(eventAdInfo.getClientTrackInfo())) {
                clientTrackInfo = eventAdInfo.getClientTrackInfo();
            } else if (replaceTime != null) {
                // Passes the record, its replace count, the current ad track flag and the record's
                // file size from NewsAdUtils; the last argument is null.
                clientTrackInfo = CommercialUtils.configCarousel(replaceTime,
                        replaceTime.getReplaceTimes(), PersonalizationTrackFlagHelper.getInstance().
                                getAdTrackFlag(), NewsAdUtils.getFileSize(replaceTime), null);
            }
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Some keys use getNonNullString and so report "" for null. Others, such as "ch",
            // "dsp", "ud", "re", "po", "cp", "feedMode", "ca" and "styleCode", are put as stored
            // and can carry null values.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("u", type);
            data.put("ch", channelId);
            data.put("dsp", dspId);
            data.put("doc", EventMetricsDataModel.getNonNullString(docId));
            data.put("app", EventMetricsDataModel.getNonNullString(appId));
            data.put("ud", uuId);
            data.put("re", refreshNum);
            data.put("po", position);
            data.put("cp", cpId);
            data.put("channelTraceInfo", EventMetricsDataModel.getNonNullString(channelTraceInfo));
            data.put("feedMode", feedMode);
            // Same "pos" rule as the show/click data: "3" with blockType for NewsFeedV2 items or
            // blockType "4", otherwise "1" with no blockType key.
            if (isNewsFeedV2 || TextUtils.equals(String.valueOf(4), blockType)) {
                data.put("pos", "3");
                data.put("blockType", blockType);
            } else {
                data.put("pos", "1");
            }
            data.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            data.put("ca", ca);
            data.put("independentSum", independentSum);
            data.put("pageNumber", pageNumber);
            data.put("styleCode", styleCode);
            data.put("ad", EventMetricsDataModel.getNonNullString(ad));
            data.put("form", EventMetricsDataModel.getNonNullString(form));
            data.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
            data.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            data.put("cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            data.put("interactionType", interactionType);
            // Reports "" whenever needReportFrom rejected the type, even if eventAdInfo carried a
            // from value.
            data.put("from", EventMetricsDataModel.getNonNullString(from));
            data.put("so", EventMetricsDataModel.getNonNullString(so));
            data.put("sectionType", sectionType);
            // Reports "" when the AGD type matched neither branch and no overload supplied a
            // value.
            data.put("et", EventMetricsDataModel.getNonNullString(et));
            data.put("eng", EventMetricsDataModel.getNonNullString(eng));
            data.put("channelEnterMode", channelEnterMode);
            data.put("trafficTraceInfo", trafficTraceInfo);
            // Reports "" for objects built without an InfoFlowRecord unless eventAdInfo carried
            // its own value.
            data.put("clientTrackInfo", EventMetricsDataModel.getNonNullString(clientTrackInfo));
            return data;
        }
    }

    /**
     * Payload for the ad lookup event, built from plain arguments. Most nullable strings pass
     * through getNonNullString in toMap. The boolean, int and feed-mode inputs are converted to
     * strings in the constructor, and clientTrackInfo is generated rather than supplied.
     */
    public static class InfoFlowEventAdSeekData implements MetricsData {
        @Nullable
        private String dspId;
        @Nullable
        private String adId;
        @Nullable
        private String adSource;
        @Nullable
        private String uuId;
        @Nullable
        private String packName;
        @Nullable
        private String appId;
        /**
         * "1" when blocked, "0" otherwise; stored as text so toMap can put it directly.
         */
        private String isBlock;
        private String interactionType;
        private String appVer;
        @Nullable
        private String adCheckResult;
        private String feedMode;
        @Nullable
        private String extInfo;
        /**
         * Kept as an int and converted only in toMap.
         */
        private int sectionType;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String styleCode;
        @Nullable
        private String clientTrackInfo;

        /**
         * Constructor.
         *
         * @param dspId dsp Id.
         * @param adId ad Id.
         * @param adSource ad Source.
         * @param uuId uuId.
         * @param packName package name.
         * @param appId app id.
         * @param isBlock does ad blocked.
         * @param interactionType interaction type.
         * @param appVer app version.
         * @param adCheckResult ad check result.
         * @param feedMode feed mode.
         * @param extInfo ext info.
         * @param sectionType section type.
         * @param channelTraceInfo channelTraceInfo.
         * @param styleCode styleCode.
         */
        public InfoFlowEventAdSeekData(@Nullable String dspId, @Nullable String adId,
                                       @Nullable String adSource, @Nullable String uuId,
                                       @Nullable String packName, @Nullable String appId,
                                       boolean isBlock, int interactionType,
                                       String appVer, @Nullable String adCheckResult,
                                       boolean feedMode, @Nullable String extInfo, int sectionType,
                                       @Nullable String channelTraceInfo,
                                       @Nullable String styleCode) {
            this.dspId = dspId;
            this.adId = adId;
            this.adSource = adSource;
            this.uuId = uuId;
            this.packName = packName;
            this.appId = appId;
            // Fixes the boolean to a one-character code; for example, false gives "0".
            this.isBlock = isBlock ? "1" : "0";
            // The int is converted once here; for example, 2 becomes "2".
            this.interactionType = String.valueOf(interactionType);
            this.appVer = appVer;
            this.adCheckResult = adCheckResult;
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.extInfo = extInfo;
            this.sectionType = sectionType;
            this.channelTraceInfo = channelTraceInfo;
            this.styleCode = styleCode;
            // Called last, but it reads no field set above, so its position in the constructor
            // does not matter.
            setClientTrackInfo();
        }

        /**
         * Creates a new BaseCommercialInfo, sets only its ad track flag, and serializes it to JSON
         * with GsonUtils. The flag is read once at construction, so a later flag change is not
         * reflected in this object.
         */
        private void setClientTrackInfo() {
            BaseCommercialInfo baseCommercialInfo = new BaseCommercialInfo();
            // add adTrackFlag
            baseCommercialInfo.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().
                    getAdTrackFlag());
            clientTrackInfo = GsonUtils.instance().toJson(baseCommercialInfo);
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // Every nullable string field in this map goes through getNonNullString, so nulls
            // appear as "".
            data.put("dsp", EventMetricsDataModel.getNonNullString(dspId));
            data.put("ad", EventMetricsDataModel.getNonNullString(adId));
            data.put("so", EventMetricsDataModel.getNonNullString(adSource));
            data.put("ud", EventMetricsDataModel.getNonNullString(uuId));
            data.put("packName", EventMetricsDataModel.getNonNullString(packName));
            data.put("app", EventMetricsDataModel.getNonNullString(appId));
            data.put("isBlock", isBlock);
            data.put("interactionType", EventMetricsDataModel.getNonNullString(interactionType));
            data.put("appVer", EventMetricsDataModel.getNonNullString(appVer));
            data.put("adCheckResult", EventMetricsDataModel.getNonNullString(adCheckResult));
            data.put("feedMode", feedMode);
            data.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            // sectionType is an int, so 0 is reported as "0" rather than being omitted.
            data.put("sectionType", String.valueOf(sectionType));
            data.put("channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            data.put("styleCode", EventMetricsDataModel.getNonNullString(styleCode));
            data.put("clientTrackInfo", EventMetricsDataModel.getNonNullString(clientTrackInfo));
            return data;
        }
    }

    /**
     * Payload for personalized tips; it has no ad-specific logic and performs no null handling.
     */
    public static class PersonalizedTipsData implements MetricsData {
        private String u;
        @Nullable
        private String channelId;
        @Nullable
        private String channelLanguage;
        @Nullable
        private String docId;
        private String pos;
        private String entry;
        private String feedMode;

        /**
         * The Construct.
         *
         * @param u u.
         * @param channelId channelId.
         * @param channelLanguage channelLanguage.
         * @param docId docId.
         * @param pos pos.
         * @param entry entry.
         * @param feedMode feed mode.
         */
        public PersonalizedTipsData(String u, @Nullable String channelId,
                                    @Nullable String channelLanguage, @Nullable String docId,
                                    String pos, String entry, boolean feedMode) {
            this.u = u;
            this.channelId = channelId;
            this.channelLanguage = channelLanguage;
            this.docId = docId;
            this.pos = pos;
            this.entry = entry;
            // The only transformation in this constructor; all other arguments are stored as
            // given.
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Values are put as stored, so a null channel, language or doc id becomes a null map
            // value.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("u", u);
            data.put("ch", channelId);
            data.put("feedMode", feedMode);
            // The map key is "localeLang", but its value comes from the channelLanguage field.
            data.put("localeLang", channelLanguage);
            data.put("doc", docId);
            data.put("pos", pos);
            data.put("entry", entry);
            return data;
        }
    }

    /**
     * Payload for sharing an ad. Unlike the other ad classes, toMap reports "pos" from the
     * caller's adPosition and does not apply the NewsFeedV2/blockType rule, and it always writes
     * blockType.
     */
    public static class AdShareData implements MetricsData {
        private String type;
        @Nullable
        private String channelId;
        @Nullable
        private String dspId;
        @Nullable
        private String source;
        @Nullable
        private String uuid;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String cpId;
        @Nullable
        private String adId;
        private String adForm;
        @Nullable
        private String style;
        private String interactionType;
        /**
         * Reported under the "pos" key as given; this class never derives a value of its own for
         * that key.
         */
        private String adPosition;
        @Nullable
        private String docId;
        @Nullable
        private String blockType;
        @Nullable
        private String oriCpId;
        @Nullable
        private String oriDocId;
        private String cpMode;
        private String feedMode;
        @Nullable
        private String channelTraceInfo;
        @Nullable
        private String extInfo;
        /**
         * Reported under the short key "sm".
         */
        @Nullable
        private String shareType;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;

        /**
         * Constructor of class AdShareData.
         *
         * @param type type.
         * @param channelId channelId.
         * @param dspId dspId.
         * @param source source.
         * @param uuid uuid.
         * @param refreshNum Refresh Num.
         * @param position position.
         * @param cpId cpId.
         * @param adId adId.
         * @param adForm adForm.
         * @param style style.
         * @param interactionType Interaction Type.
         * @param adPosition adPosition.
         * @param docId docId.
         * @param blockType blockType.
         * @param oriCpId oriCpId.
         * @param oriDocId oriDocId.
         * @param cpMode cpMode.
         * @param feedMode Feed Mode.
         * @param channelTraceInfo channelTraceInfo.
         * @param extInfo extInfo.
         * @param shareType shareType.
         * @param ca ca.
         * @param independentSum independent sum.
         * @param pageNumber page number.
         * @param sectionType section type.
         */
        public AdShareData(String type, @Nullable String channelId, @Nullable String dspId,
                           @Nullable String source, @Nullable String uuid,
                           @Nullable String refreshNum, @Nullable String position,
                           @Nullable String cpId, @Nullable String adId, String adForm,
                           @Nullable String style, String interactionType, String adPosition,
                           @Nullable String docId, @Nullable String blockType,
                           @Nullable String oriCpId, @Nullable String oriDocId, String cpMode,
                           boolean feedMode, @Nullable String channelTraceInfo,
                           @Nullable String extInfo, @Nullable String shareType,
                           int ca, int independentSum, int pageNumber, int sectionType) {
            this.type = type;
            this.channelId = channelId;
            this.dspId = dspId;
            this.source = source;
            this.uuid = uuid;
            this.refreshNum = refreshNum;
            // Uses the uuid field name of this class; the derived value replaces the raw position
            // argument.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            this.cpId = cpId;
            this.adId = adId;
            this.adForm = adForm;
            this.style = style;
            this.interactionType = interactionType;
            this.adPosition = adPosition;
            this.docId = docId;
            this.blockType = blockType;
            this.oriCpId = oriCpId;
            this.oriDocId = oriDocId;
            this.cpMode = cpMode;
            // Converts the boolean argument to the shared feed-mode string.
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.channelTraceInfo = channelTraceInfo;
            this.extInfo = extInfo;
            this.shareType = shareType;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // Every string value in this map goes through getNonNullString, so nulls become "" and
            // every key is always present.
            data.put("u", EventMetricsDataModel.getNonNullString(type));
            data.put("ch", EventMetricsDataModel.getNonNullString(channelId));
            data.put("dsp", EventMetricsDataModel.getNonNullString(dspId));
            data.put("so", EventMetricsDataModel.getNonNullString(source));
            data.put("ud", EventMetricsDataModel.getNonNullString(uuid));
            data.put("re", EventMetricsDataModel.getNonNullString(refreshNum));
            data.put("po", EventMetricsDataModel.getNonNullString(position));
            data.put("cp", EventMetricsDataModel.getNonNullString(cpId));
            data.put("ad", EventMetricsDataModel.getNonNullString(adId));
            data.put("form", EventMetricsDataModel.getNonNullString(adForm));
            // The key is "styleCode", but the value comes from the field named style.
            data.put("styleCode", EventMetricsDataModel.getNonNullString(style));
            data.put("interactionType", EventMetricsDataModel.getNonNullString(interactionType));
            data.put("pos", EventMetricsDataModel.getNonNullString(adPosition));
            data.put("doc", EventMetricsDataModel.getNonNullString(docId));
            // Written unconditionally here, unlike the classes that add blockType only in the
            // "pos" value "3" branch.
            data.put("blockType", EventMetricsDataModel.getNonNullString(blockType));
            data.put("oricp", EventMetricsDataModel.getNonNullString(oriCpId));
            data.put("oridoc", EventMetricsDataModel.getNonNullString(oriDocId));
            data.put("cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            data.put("feedMode", feedMode);
            data.put("channelTraceInfo", EventMetricsDataModel.getNonNullString(channelTraceInfo));
            data.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            data.put("sm", EventMetricsDataModel.getNonNullString(shareType));
            // The int fields always produce a decimal string; for example, pageNumber 0 gives "0".
            data.put("ca", String.valueOf(ca));
            data.put("independentSum", String.valueOf(independentSum));
            data.put("pageNumber", String.valueOf(pageNumber));
            data.put("sectionType", String.valueOf(sectionType));
            return data;
        }
    }

    /**
     * Click event payload with five constructors. The main constructor only assigns fields. The
     * replace-record and two InfoFlowRecord constructors chain to it and then call the inherited
     * configCarousel with the record's replace count and the ad track flag. The red-packet
     * constructor sets clickLinkType and isRedPacket and calls redEnvelope. In toMap, isRedPacket
     * decides whether the position, count and section keys are written at all.
     */
    public static class InfoFlowEventAdvClickData extends CommercialData implements MetricsData {
        private String type;
        @Nullable
        private String channelId;
        @Nullable
        private String dspId;
        @Nullable
        private String docId;
        @Nullable
        private String adSource;
        @Nullable
        private String uuId;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String cpId;
        /**
         * Not marked nullable and written under the "ticket" key.
         */
        private String ticketId;
        @Nullable
        private String adMonitorId;
        @Nullable
        private String channelTraceInfo;
        private String feedMode;
        private boolean isNewsFeedV2;
        @Nullable
        private String blockType;
        @Nullable
        private String extInfo;
        @Nullable
        private String ad;
        @Nullable
        private String form;
        @Nullable
        private String styleCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;
        @Nullable
        private String interactionType;
        @Nullable
        private String clickLoc;
        @Nullable
        private String clickAction;
        /**
         * No constructor parameter sets this except the red-packet constructor; for every other
         * constructor, toMap reports it as "".
         */
        @Nullable
        private String clickLinkType;
        @Nullable
        private String appLink;
        private int ca;
        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String appId;
        /**
         * Snapshot of the active feed list's enter-channel mode, taken when the object is built.
         */
        private String channelEnterMode;
        @Nullable
        private String trafficTraceInfo;
        /**
         * True only for objects built by the red-packet constructor; everything else keeps the
         * default false.
         */
        private boolean isRedPacket;
        @Nullable
        private String packName;

        /**
         * Constructor of class InfoFlowEventAdvClickData.
         *
         * @param type type.
         * @param channelId channelId.
         * @param dspId dspId.
         * @param docId docId.
         * @param adSource adSource.
         * @param uuId uuId.
         * @param refreshNum Refresh Num.
         * @param position position.
         * @param cpId cpId.
         * @param ticketId ticketId.
         * @param adMonitorId adMonitorId.
         * @param channelTraceInfo channelTraceInfo.
         * @param feedMode Feed Mode.
         * @param isNewsFeedV2 is NewsFeed V2.
         * @param blockType blockType.
         * @param extInfo extInfo.
         * @param ad ad.
         * @param form form.
         * @param styleCode styleCode.
         * @param oriCp oriCp.
         * @param oriDoc oriDoc.
         * @param cpMode cpMode.
         * @param interactionType interactionType.
         * @param clickLoc clickLoc.
         * @param clickAction clickAction.
         * @param appLink appLink.
         * @param ca ca.
         * @param independentSum independent sum.
         * @param pageNumber page number.
         * @param sectionType section type.
         * @param appId app id.
         * @param trafficTraceInfo traffic trace info.
         * @param packName package name.
         */
        public InfoFlowEventAdvClickData(String type, @Nullable String channelId,
                                         @Nullable String dspId, @Nullable String docId,
                                         @Nullable String adSource, @Nullable String uuId,
                                         @Nullable String refreshNum, @Nullable String position,
                                         @Nullable String cpId, String ticketId,
                                         @Nullable String adMonitorId,
                                         @Nullable String channelTraceInfo, boolean feedMode,
                                         boolean isNewsFeedV2, @Nullable String blockType,
                                         @Nullable String extInfo, @Nullable String ad,
                                         @Nullable String form, @Nullable String styleCode,
                                         @Nullable String oriCp, @Nullable String oriDoc,
                                         @Nullable String cpMode, @Nullable String interactionType,
                                         @Nullable String clickLoc, @Nullable String clickAction,
                                         @Nullable String appLink,
                                         int ca, int independentSum,
                                         int pageNumber, int sectionType,
                                         @Nullable String appId, @Nullable String trafficTraceInfo,
                                         @Nullable String packName) {
            // Straight assignment of every argument except position, feed mode and channel enter
            // mode. Calling this constructor directly does not run configCarousel or redEnvelope.
            this.type = type;
            this.channelId = channelId;
            this.dspId = dspId;
            this.docId = docId;
            this.adSource = adSource;
            this.uuId = uuId;
            this.refreshNum = refreshNum;
            // Derived from the raw position together with the channel and uuid fields assigned
            // above.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuId);
            this.cpId = cpId;
            this.ticketId = ticketId;
            this.adMonitorId = adMonitorId;
            this.channelTraceInfo = channelTraceInfo;
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.isNewsFeedV2 = isNewsFeedV2;
            this.blockType = blockType;
            this.extInfo = extInfo;
            this.ad = ad;
            this.form = form;
            this.styleCode = styleCode;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.interactionType = interactionType;
            this.clickLoc = clickLoc;
            this.clickAction = clickAction;
            this.appLink = appLink;
            this.ca = ca;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.appId = appId;
            // Read from the FeedsListStateDelegate singleton rather than taken as an argument,
            // including when this constructor is reached by chaining.
            this.channelEnterMode = String.valueOf(FeedsListStateDelegate.get()
                    .getActiveInstance().getEnterChannelMode());
            this.trafficTraceInfo = trafficTraceInfo;
            this.packName = packName;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Every key is written through putNonNullToMap. Several values are first turned into
            // "" by getNonNullString, and others, such as type and position, are passed as stored.
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            putNonNullToMap(data, "u", type);
            putNonNullToMap(data, "ch", channelId);
            putNonNullToMap(data, "dsp", dspId);
            putNonNullToMap(data, "doc", docId);
            putNonNullToMap(data, "so", adSource);
            putNonNullToMap(data, "ud", uuId);
            putNonNullToMap(data, "re", refreshNum);
            putNonNullToMap(data, "po", position);
            putNonNullToMap(data, "cp", cpId);
            putNonNullToMap(data, "ticket", ticketId);
            putNonNullToMap(data, "monitorID", adMonitorId);
            putNonNullToMap(data, "channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            putNonNullToMap(data, "feedMode", feedMode);
            // For red-packet clicks, the whole block is skipped, so no "pos", "blockType", "ca",
            // "independentSum", "sectionType" or "pageNumber" key is written. The zeros the
            // red-packet constructor passes for those ints are therefore never reported.
            if (!isRedPacket) {
                // Unlike the rest of this method, these two puts use data.put directly. The rule
                // is the same as elsewhere: NewsFeedV2 or blockType "4" gives "3" with blockType,
                // anything else gives "1".
                if (isNewsFeedV2 || TextUtils.equals(String.valueOf(4), blockType)) {
                    data.put("pos", "3");
                    data.put("blockType", blockType);
                } else {
                    data.put("pos", "1");
                }
                // The ints always become strings here; for example, ca 0 gives "0".
                putNonNullToMap(data, "ca", String.valueOf(ca));
                putNonNullToMap(data, "independentSum", String.valueOf(independentSum));
                putNonNullToMap(data, "sectionType", String.valueOf(sectionType));
                putNonNullToMap(data, "pageNumber", String.valueOf(pageNumber));
            }
            putNonNullToMap(data, "extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            putNonNullToMap(data, "ad", EventMetricsDataModel.getNonNullString(ad));
            putNonNullToMap(data, "form", EventMetricsDataModel.getNonNullString(form));
            putNonNullToMap(data, "styleCode", EventMetricsDataModel.getNonNullString(styleCode));
            putNonNullToMap(data, "oricp", EventMetricsDataModel.getNonNullString(oriCp));
            putNonNullToMap(data, "oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            putNonNullToMap(data, "cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            putNonNullToMap(data, "interactionType",
                    EventMetricsDataModel.getNonNullString(interactionType));
            putNonNullToMap(data, "clickLoc", EventMetricsDataModel.getNonNullString(clickLoc));
            putNonNullToMap(data, "clickAction", EventMetricsDataModel.getNonNullString(clickAction));
            // Non-empty only for red-packet clicks, because only that constructor assigns
            // clickLinkType.
            putNonNullToMap(data, "clickLinkType",
                    EventMetricsDataModel.getNonNullString(clickLinkType));
            putNonNullToMap(data, "appLink", EventMetricsDataModel.getNonNullString(appLink));
            putNonNullToMap(data, "app", EventMetricsDataModel.getNonNullString(appId));
            putNonNullToMap(data, "channelEnterMode", channelEnterMode);
            putNonNullToMap(data, "trafficTraceInfo", trafficTraceInfo);
            putNonNullToMap(data, "clientTrackInfo", clientTrackInfo);
            putNonNullToMap(data, "packName", packName);
            return data;
        }

        /**
         * Constructor of class InfoFlowEventAdvClickData.
         *
         * @param type type.
         * @param channelId channelId.
         * @param dspId dspId.
         * @param docId docId.
         * @param adSource adSource.
         * @param uuId uuId.
         * @param refreshNum Refresh Num.
         * @param position position.
         * @param cpId cpId.
         * @param ticketId ticketId.
         * @param adMonitorId adMonitorId.
         * @param channelTraceInfo channelTraceInfo.
         * @param feedMode Feed Mode.
         * @param isNewsFeedV2 is isNewsFeedV2.
         * @param blockType blockType.
         * @param extInfo extInfo.
         * @param ad ad.
         * @param form form.
         * @param styleCode styleCode.
         * @param oriCp oriCp.
         * @param oriDoc oriDoc.
         * @param cpMode cpMode.
         * @param interactionType interactionType.
         * @param clickLoc clickLoc.
         * @param clickAction clickAction.
         * @param appLink appLink.
         * @param ca ca.
         * @param independentSum independent sum.
         * @param pageNumber page number.
         * @param sectionType section type.
         * @param appId app id.
         * @param trafficTraceInfo traffic trace info.
         * @param replaceTimeRecord replace time record.
         */
        public InfoFlowEventAdvClickData(String type, @Nullable String channelId,
                                         @Nullable String dspId, @Nullable String docId,
                                         @Nullable String adSource, @Nullable String uuId,
                                         @Nullable String refreshNum, @Nullable String position,
                                         @Nullable String cpId, String ticketId,
                                         String adMonitorId, @Nullable String channelTraceInfo,
                                         boolean feedMode, boolean isNewsFeedV2,
                                         @Nullable String blockType, @Nullable String extInfo,
                                         @Nullable String ad, @Nullable String form,
                                         @Nullable String styleCode, @Nullable String oriCp,
                                         @Nullable String oriDoc, @Nullable String cpMode,
                                         @Nullable String interactionType,
                                         @Nullable String clickLoc, String clickAction,
                                         @Nullable String appLink,
                                         int ca, int independentSum, int pageNumber, int sectionType,
                                         @Nullable String appId, @Nullable String trafficTraceInfo,
                                         @Nullable InfoFlowRecord replaceTimeRecord) {
            // The package name is resolved from the replace record before chaining, because the
            // main constructor takes it as a plain argument.
            this(type, channelId, dspId, docId, adSource, uuId, refreshNum, position,
                    cpId, ticketId, adMonitorId, channelTraceInfo, feedMode, isNewsFeedV2,
                    blockType, extInfo, ad, form, styleCode, oriCp, oriDoc, cpMode,
                    interactionType, clickLoc, clickAction, appLink, ca,
                    independentSum, pageNumber, sectionType, appId, trafficTraceInfo,
                    BaseNewsAdUtils.getPackageName(replaceTimeRecord));
            // A null record is passed through as null, with a replace count of 0.
            configCarousel(replaceTimeRecord, replaceTimeRecord != null
                            ? replaceTimeRecord.getReplaceTimes() : 0,
                    PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        }

        /**
         * Constructor of class InfoFlowEventAdvClickData.
         *
         * @param record record.
         * @param docId docId.
         * @param cpId cpId.
         * @param ticketId ticketId.
         * @param adMonitorId adMonitorId.
         * @param blockType blockType.
         * @param ad ad.
         * @param form form.
         * @param oriCp oriCp.
         * @param oriDoc oriDoc.
         * @param cpMode cpMode.
         * @param clickLoc clickLoc.
         * @param clickAction clickAction.
         * @param appLink appLink.
         * @param trafficTraceInfo Traffic Trace Info.
         */
        public InfoFlowEventAdvClickData(@NonNull InfoFlowRecord record, @Nullable String docId,
                                         @Nullable String cpId, String ticketId,
                                         String adMonitorId, @Nullable String blockType,
                                         @Nullable String ad, @Nullable String form,
                                         @Nullable String oriCp, @Nullable String oriDoc,
                                         String cpMode, @Nullable String clickLoc,
                                         String clickAction, @Nullable String appLink,
                                         @Nullable String trafficTraceInfo) {
            // Fills most arguments from the record: the type is fixed to "1", and feed mode is
            // read from FeedKitStatus at construction. Ad source, app id, style code, interaction
            // type and package name are derived from the record by NewsAdUtils and
            // BaseNewsAdUtils, and the ints come straight from the record getters.
            this("1", record.getChannelId(), record.getCpId(), docId,
                    NewsAdUtils.getAdSource(record), record.getUuid(),
                    String.valueOf(record.getRefreshNum()), String.valueOf(record.getPosition()),
                    cpId, ticketId, adMonitorId, record.getChannelTraceInfo(),
                    FeedKitStatus.isFeedMode(), record.isNewsFeedV2(),
                    blockType, record.getAdExtInfo(), ad,
                    form, BaseNewsAdUtils.getStyleCode(record),
                    oriCp, oriDoc, cpMode, BaseNewsAdUtils.getInteractiontype(record),
                    clickLoc, clickAction, appLink, record.getCa(), record.getIndependentSum(),
                    record.getPageNumber(), record.getSectionType(), NewsAdUtils.getAppId(record),
                    trafficTraceInfo, BaseNewsAdUtils.getPackageName(record));
            // Runs after the whole chain so the carousel configuration sees a fully built object;
            // the record must be non-null because its getters are called here.
            configCarousel(record, record.getReplaceTimes(),
                    PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        }

        /**
         * Constructor of class InfoFlowEventAdvClickData.
         *
         * @param record record.
         * @param docId docId.
         * @param cpId cpId.
         * @param ticketId ticketId.
         * @param adMonitorId adMonitorId.
         * @param oriCp oriCp.
         * @param oriDoc oriDoc.
         * @param cpMode cpMode.
         * @param clickLoc clickLoc.
         * @param clickAction clickAction.
         * @param appLink appLink.
         * @param trafficTraceInfo Traffic Trace Info.
         */
        public InfoFlowEventAdvClickData(@NonNull InfoFlowRecord record, String docId,
                                         @Nullable String cpId, String ticketId,
                                         String adMonitorId, String oriCp, String oriDoc,
                                         String cpMode, @Nullable String clickLoc,
                                         String clickAction, @Nullable String appLink,
                                         @Nullable String trafficTraceInfo) {
            // Derives three arguments from the record. blockType and ad come from
            // record.getBlockType and record.getDocId. The form is "5" for external-link records
            // and "1" otherwise; for example, a record whose isExtLinkRecord returns false gives
            // form "1".
            this(record, docId, cpId, ticketId, adMonitorId, record.getBlockType(),
                    record.getDocId(), record.isExtLinkRecord() ? "5" : "1",
                    oriCp, oriDoc, cpMode, clickLoc, clickAction, appLink, trafficTraceInfo);
        }

        /**
         * Constructor of class InfoFlowEventAdvClickData.
         *
         * @param channelId channelId.
         * @param adSource adSource.
         * @param uuId uuid.
         * @param ticketId ticketId.
         * @param ad ad.
         * @param styleCode styleCode.
         * @param interactionType interactionType.
         * @param clickLinkType clickLinkType.
         * @param trafficTraceInfo Traffic Trace Info.
         * @param packName Package Name.
         */
        public InfoFlowEventAdvClickData(String channelId, @Nullable String adSource,
                                         @Nullable String uuId, String ticketId,
                                         @Nullable String ad, @Nullable String styleCode,
                                         String interactionType, String clickLinkType,
                                         @Nullable String trafficTraceInfo,
                                         @Nullable String packName) {
            // Red-packet click: the type is fixed to "1" and the form to "3". The NewsFeedV2 flag
            // is false, most ids are null and all four ints are 0; the ints are never reported
            // because isRedPacket suppresses them in toMap.
            this("1", channelId, null, null, adSource, uuId, null, null,
                    null, ticketId, null, null, FeedKitStatus.isFeedMode(),
                    false, null, null, ad, "3", styleCode,
                    null, null, null, interactionType, null, null, null, 0, 0, 0, 0,
                    null, trafficTraceInfo, packName);
            // The main constructor has no clickLinkType parameter, so this field can only be set
            // after chaining.
            this.clickLinkType = clickLinkType;
            // Switches toMap to the reduced key set used for red packets.
            this.isRedPacket = true;
            // Called after the fields above are set, passing the current ad track flag.
            redEnvelope(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        }
    }

    /**
     * Complaint payload copied field by field from an AdComplaintReportParams. The reduced
     * red-packet key set uses the same flag as the click data.
     */
    public static class AdComplaintData implements MetricsData {
        @Nullable
        private String type;
        @Nullable
        private String channelId;
        @Nullable
        private String dspId;
        @Nullable
        private String docId;
        @Nullable
        private String reason;
        @Nullable
        private String rCode;
        @Nullable
        private String rText;
        @Nullable
        private String source;
        @Nullable
        private String channelTraceInfo;
        private String feedMode;
        @Nullable
        private String extInfo;
        @Nullable
        private String ud;
        @Nullable
        private String monitorID;
        @Nullable
        private String blockType;
        @Nullable
        private String ad;
        @Nullable
        private String form;
        @Nullable
        private String styleCode;
        @Nullable
        private String oricp;
        @Nullable
        private String oridoc;
        @Nullable
        private String cpmode;
        @Nullable
        private String interactionType;
        private boolean isNewsFeedV2;
        private int sectionType;
        @Nullable
        private String trafficTraceInfo;
        /**
         * When true, toMap leaves out "sectionType", "pos" and "blockType".
         */
        private boolean isRedPacket;

        /**
         * params is declared non-null and each getter is read exactly once; later changes to
         * params are not seen.
         */
        public AdComplaintData(@NonNull AdComplaintReportParams params) {
            this.type = params.getType();
            this.channelId = params.getChannelId();
            this.dspId = params.getDspId();
            this.docId = params.getDocId();
            this.reason = params.getReason();
            this.rCode = params.getReasonCode();
            this.rText = params.getReasonText();
            this.source = params.getSource();
            this.channelTraceInfo = params.getChannelTraceInfo();
            // The only conversion in this constructor; every other value is copied unchanged.
            this.feedMode = EventMetricsDataModel.getFeedModeString(params.isFeedMode());
            this.extInfo = params.getExtInfo();
            this.ud = params.getUd();
            this.monitorID = params.getMonitorID();
            this.blockType = params.getBlockType();
            this.ad = params.getAd();
            this.form = params.getForm();
            this.styleCode = params.getStyleCode();
            this.oricp = params.getOricp();
            this.oridoc = params.getOridoc();
            this.cpmode = params.getCpmode();
            this.interactionType = params.getInteractionType();
            this.isNewsFeedV2 = params.isNewsFeedV2();
            this.sectionType = params.getSectionType();
            this.trafficTraceInfo = params.getTrafficTraceInfo();
            this.isRedPacket = params.isRedPacket();
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // Key order begins with "ch", "dsp", "doc" and then "u", unlike the other classes,
            // which start with "u"; consumers that depend on order see this difference.
            putNonNullToMap(data, "ch", EventMetricsDataModel.getNonNullString(channelId));
            putNonNullToMap(data, "dsp", EventMetricsDataModel.getNonNullString(dspId));
            putNonNullToMap(data, "doc", EventMetricsDataModel.getNonNullString(docId));
            putNonNullToMap(data, "u", EventMetricsDataModel.getNonNullString(type));
            putNonNullToMap(data, "r", EventMetricsDataModel.getNonNullString(reason));
            putNonNullToMap(data, "rCode", EventMetricsDataModel.getNonNullString(rCode));
            putNonNullToMap(data, "rText", EventMetricsDataModel.getNonNullString(rText));
            putNonNullToMap(data, "so", EventMetricsDataModel.getNonNullString(source));
            putNonNullToMap(data, "channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            putNonNullToMap(data, "feedMode", feedMode);
            putNonNullToMap(data, "extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            putNonNullToMap(data, "ud", EventMetricsDataModel.getNonNullString(ud));
            putNonNullToMap(data, "monitorID", EventMetricsDataModel.getNonNullString(monitorID));
            putNonNullToMap(data, "ad", EventMetricsDataModel.getNonNullString(ad));
            putNonNullToMap(data, "form", EventMetricsDataModel.getNonNullString(form));
            putNonNullToMap(data, "styleCode", EventMetricsDataModel.getNonNullString(styleCode));
            putNonNullToMap(data, "oricp", EventMetricsDataModel.getNonNullString(oricp));
            putNonNullToMap(data, "oridoc", EventMetricsDataModel.getNonNullString(oridoc));
            putNonNullToMap(data, "cpmode", EventMetricsDataModel.getNonNullString(cpmode));
            putNonNullToMap(data, "interactionType", EventMetricsDataModel.getNonNullString(interactionType));
            // Example: with isRedPacket false, isNewsFeedV2 false and blockType "4", the map gets
            // sectionType, pos "3" and blockType "4". With isRedPacket true, none of the three
            // keys is written.
            if (!isRedPacket) {
                putNonNullToMap(data, "sectionType", String.valueOf(sectionType));
                if (isNewsFeedV2 || TextUtils.equals(String.valueOf(4), blockType)) {
                    putNonNullToMap(data, "pos", "3");
                    putNonNullToMap(data, "blockType", EventMetricsDataModel.getNonNullString(blockType));
                } else {
                    putNonNullToMap(data, "pos", "1");
                }
            }
            // Unlike the other fields, trafficTraceInfo is passed without getNonNullString.
            putNonNullToMap(data, "trafficTraceInfo", trafficTraceInfo);
            return data;
        }
    }

    /**
     * Minimal payload carrying only the app link used when returning from an app.
     */
    public static class AdReturnFromAppData implements MetricsData {

        private String appLink;

        public AdReturnFromAppData(String appLink) {
            this.appLink = appLink;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            // The value is put as given, so a null app link becomes a null map value.
            data.put("appLink", appLink);
            return data;
        }
    }

    /**
     * Reservation payload built from plain arguments. Duration, refresh number, position and inner
     * position are ints. Channel enter mode and client track info are supplied by the caller
     * rather than read here, and the ad track flag is fetched only when toMap runs.
     */
    public static class AdReserveData implements MetricsData {

        private String u;
        @Nullable
        private String ch;
        @Nullable
        private String dsp;
        private int dur;
        @Nullable
        private String so;
        @Nullable
        private String ud;
        private int re;
        /**
         * Already converted by PositionReportUtils when stored, so it is not the caller's raw
         * value.
         */
        private int po;
        @Nullable
        private String cp;
        @Nullable
        private String channelTraceInfo;
        private String feedMode;
        private String extInfo;
        @Nullable
        private String ad;
        private String form;
        private String styleCode;
        private String interactionType;
        private int ca;
        private int independentSum;
        private int sectionType;
        private int pageNumber;
        private String channelEnterMode;
        @Nullable
        private String trafficTraceInfo;
        /**
         * Already converted by PositionReportUtils.getRealAcInnerPosition, using the channel and
         * uuid.
         */
        private int acInnerPos;
        private String clientTrackInfo;

        /**
         * The Construct.
         *
         * @param u u.
         * @param ch ch.
         * @param dsp dsp.
         * @param dur dur.
         * @param so so.
         * @param ud ud.
         * @param re re.
         * @param po po.
         * @param cp cp.
         * @param channelTraceInfo channelTraceInfo.
         * @param feedMode Feed Mode.
         * @param extInfo extInfo.
         * @param ad ad.
         * @param form form.
         * @param styleCode styleCode.
         * @param interactionType interactionType.
         * @param ca ca.
         * @param independentSum independent sum.
         * @param sectionType section type.
         * @param pageNumber page number.
         * @param channelEnterMode channel enter mode.
         * @param trafficTraceInfo traffic trace info.
         * @param acInnerPos ac inner pos.
         * @param clientTrackInfo client track info.
         */
        public AdReserveData(String u, @Nullable String ch, @Nullable String dsp, int dur,
                             @Nullable String so, @Nullable String ud, int re, int po,
                             @Nullable String cp, @Nullable String channelTraceInfo, boolean feedMode,
                             String extInfo, @Nullable String ad, String form, String styleCode,
                             String interactionType, int ca, int independentSum, int sectionType,
                             int pageNumber, String channelEnterMode,
                             @Nullable String trafficTraceInfo, int acInnerPos,
                             String clientTrackInfo) {
            this.u = u;
            this.ch = ch;
            this.dsp = dsp;
            this.dur = dur;
            this.so = so;
            this.ud = ud;
            this.re = re;
            // Uses the int form of getRealPosition, with the channel and uuid arguments of this
            // constructor.
            this.po = PositionReportUtils.getRealPosition(ch, po, ud);
            this.cp = cp;
            this.channelTraceInfo = channelTraceInfo;
            this.feedMode = EventMetricsDataModel.getFeedModeString(feedMode);
            this.extInfo = extInfo;
            this.ad = ad;
            this.form = form;
            this.styleCode = styleCode;
            this.interactionType = interactionType;
            this.ca = ca;
            this.independentSum = independentSum;
            this.sectionType = sectionType;
            this.pageNumber = pageNumber;
            this.channelEnterMode = channelEnterMode;
            this.trafficTraceInfo = trafficTraceInfo;
            // Converted with the same channel and uuid as po, so both positions are derived from
            // the same context.
            this.acInnerPos = PositionReportUtils.getRealAcInnerPosition(ch, acInnerPos, ud);
            this.clientTrackInfo = clientTrackInfo;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> data = new LinkedHashMap<>();
            data.put("u", EventMetricsDataModel.getNonNullString(u));
            data.put("ch", EventMetricsDataModel.getNonNullString(ch));
            data.put("dsp", EventMetricsDataModel.getNonNullString(dsp));
            // The int fields are written as decimal strings; for example, dur 0 gives "0" and is
            // still reported.
            data.put("dur", String.valueOf(dur));
            data.put("so", EventMetricsDataModel.getNonNullString(so));
            data.put("ud", EventMetricsDataModel.getNonNullString(ud));
            data.put("re", String.valueOf(re));
            data.put("po", String.valueOf(po));
            putNonNullToMap(data, "cp", EventMetricsDataModel.getNonNullString(cp));
            putNonNullToMap(data, "channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            putNonNullToMap(data, "feedMode", EventMetricsDataModel.getNonNullString(feedMode));
            putNonNullToMap(data, "extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            data.put("ad", EventMetricsDataModel.getNonNullString(ad));
            data.put("form", EventMetricsDataModel.getNonNullString(form));
            data.put("styleCode", EventMetricsDataModel.getNonNullString(styleCode));
            data.put("interactionType", EventMetricsDataModel.getNonNullString(interactionType));
            putNonNullToMap(data, "ca", String.valueOf(ca));
            putNonNullToMap(data, "independentSum", String.valueOf(independentSum));
            putNonNullToMap(data, "sectionType", String.valueOf(sectionType));
            // Read from the singleton at toMap time rather than at construction. If the flag
            // changes between two toMap calls on the same object, the two maps differ in this key.
            putNonNullToMap(data, "adTrackFlag",
                    PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
            putNonNullToMap(data, "pageNumber", String.valueOf(pageNumber));
            putNonNullToMap(data, "channelEnterMode",
                    EventMetricsDataModel.getNonNullString(channelEnterMode));
            putNonNullToMap(data, "trafficTraceInfo",
                    EventMetricsDataModel.getNonNullString(trafficTraceInfo));
            putNonNullToMap(data, "acInnerPos", String.valueOf(acInnerPos));
            // clientTrackInfo is supplied by the caller; null is reported as "".
            data.put("clientTrackInfo", EventMetricsDataModel.getNonNullString(clientTrackInfo));
            return data;
        }
    }
}
