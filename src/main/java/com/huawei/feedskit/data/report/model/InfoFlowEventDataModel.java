/*
 * Builds the report payloads for info-flow metrics events, one nested model per event kind. Each
 * constructor captures the event's values, and some constructors derive values there or read
 * global feed state. toMap then flattens the stored values into a new LinkedHashMap of short
 * string keys, whose insertion order is the order of the puts. The models share no state, and the
 * only reuse between them is TalraViaReadData appending two keys to its parent's map. Nullable
 * values are handled per model: passed through getNonNullString, skipped when empty, or stored as
 * raw map values.
 */
package com.huawei.feedskit.data.report.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.data.model.report.EventAdInfo;
import com.huawei.feedskit.data.report.utils.PositionReportUtils;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.LinkedHashMap;

/**
 * Acts only as a namespace for the static nested models and declares no fields or methods of its
 * own.
 */
public class InfoFlowEventDataModel {

    /**
     * Data model for infoflow video card play event.
     */
    public static class VideoCardPlayData implements MetricsData {
        /**
         * Written under "u" as the first key of the map, passed through getNonNullString.
         */
        @Nullable
        private String mStatus;

        @Nullable
        private String mChannelId;

        /**
         * The key depends on the ad flag: for an ad video this value goes out under "dsp",
         * otherwise under "cp". The "cp" key of an ad video comes from mChannelCpId instead.
         */
        @Nullable
        private String mCpId;

        @Nullable
        private String mDocId;

        /**
         * Stored exactly as passed. toMap leaves the "dur" key out entirely when this is null or
         * empty, rather than sending an empty value.
         */
        @Nullable
        private String mDuration;

        @Nullable
        private String mSource;

        @Nullable
        private String mUuId;

        @Nullable
        private String mRefreshNum;

        /**
         * Holds the value returned by PositionReportUtils.getRealPosition for the constructor's
         * channel id, position and uuid. It is computed once at construction and is not the raw
         * position argument.
         */
        @Nullable
        private String mPosition;

        @Nullable
        private String mPlayProgress;

        /**
         * Written as "pos" only for non-ad videos. Ad videos reuse the "pos" key for adPlace, so
         * this value is dropped for them.
         */
        @Nullable
        private String mPlayPos;

        /**
         * 是否是广告的视频事件,广告视频事件映射字段变化
         */
        private boolean mIsAdVideo;

        /**
         * Read only for ad videos, where it fills the "cp" key while the content provider id moves
         * to "dsp". For non-ad videos it is never reported.
         */
        @Nullable
        private String mChannelCpId;

        /**
         * Together with mAccDuration, this is optional in the map in the same way as mDuration:
         * omitted when null or empty.
         */
        @Nullable
        private String mMaxDuration;

        @Nullable
        private String mAccDuration;

        @Nullable
        private String mTransId;

        @Nullable
        private String mLogInfo;

        @Nullable
        private String mPipelineTraceInfo;

        @Nullable
        private String mCpCh;

        /**
         * Text from EventMetricsDataModel.getFeedModeString for the boolean isFeedMode argument.
         * It is put into the map as stored, without a getNonNullString wrap.
         */
        @Nullable
        private String mFeedMode;

        @Nullable
        private String mExDocList;

        @Nullable
        private String tagCode;

        @Nullable
        private String oriCp;

        @Nullable
        private String oriDoc;

        @Nullable
        private String cpMode;

        /**
         * Reported only for ad videos, under "extInfo". A non-ad report carries no "extInfo" key
         * at all.
         */
        @Nullable
        private String extInfo;

        @Nullable
        private String channelTraceInfo;

        @Nullable
        private String userTags;

        @Nullable
        private String docTags;

        /**
         * Included in the map only when non-empty, so a report may lack "totalDur" entirely.
         */
        @Nullable
        private String totalDur;

        /**
         * interactionType, styleCode, blockType and adId are written only in the ad branch of
         * toMap, each wrapped in getNonNullString.
         */
        @Nullable
        private String interactionType;

        @Nullable
        private String styleCode;

        @Nullable
        private String blockType;

        @Nullable
        private String adId;

        /**
         * Derived rather than passed: "3" when the constructor's isNewsFeedV2 flag is set,
         * otherwise "1". It is written under "pos" for ad videos only.
         */
        @Nullable
        private String adPlace;

        /**
         * Derived from isInDetailPage: "2" when that flag is set, otherwise "1". Like adPlace, it
         * is written only for ad videos.
         */
        @Nullable
        private String form;

        /**
         * Reported as "ca" through String.valueOf, so an int left at 0 still appears as "0" rather
         * than being omitted. The same holds for independentSum, pageNumber and sectionType.
         */
        private int cardArea;

        private int independentSum;
        private int pageNumber;
        private int sectionType;
        @Nullable
        private String docExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String acTraceInfo;
        /**
         * Stored raw. toMap passes it through PositionReportUtils.getRealAcInnerPosition with the
         * channel id and uuid on every call, unlike mPosition, which is adjusted once in the
         * constructor.
         */
        private int acInnerPos;

        /**
         * dType, exposureScenario, videoStartMode and pageType are written only for non-ad videos,
         * inside the same branch as the log and tag fields.
         */
        @Nullable
        private String dType;
        private int exposureScenario;
        @Nullable
        private String videoStartMode;
        @Nullable
        private String pageType;
        /**
         * These three trace fields and channelEnterMode go into the map without getNonNullString,
         * so a null here becomes a null map value, which a LinkedHashMap accepts.
         */
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        /**
         * Holds the decimal text of the active feeds-list instance's enter-channel mode, read when
         * this object is built. Later mode changes do not alter a payload that was already built.
         */
        @Nullable
        private String channelEnterMode;

        /**
         * The three follow fields stay null when no SourceDataForReport is passed. toMap always
         * writes them, wrapped in getNonNullString.
         */
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;

        /**
         * Constructor.
         *
         * @param status           Event status.
         * @param channelId        Channel id.
         * @param cpId             Cp ID.
         * @param docId            Document ID.
         * @param durationMillis   Duration.
         */
        public VideoCardPlayData(@Nullable String status, @Nullable String channelId,
                @Nullable String cpId, @Nullable String docId, @Nullable String durationMillis,
                @Nullable String source, @Nullable String uuId, @Nullable String refreshNum,
                @Nullable String position, boolean isAdVideo, String playProgress,
                @Nullable String playPos, @Nullable String channelCpId, @Nullable String maxDuration,
                @Nullable String accDuration, @Nullable String transId, @Nullable String logInfo,
                @Nullable String pipelineTraceInfo, @Nullable String cpCh, boolean isFeedMode,
                @Nullable String exDocList, @Nullable String tagCode, @Nullable String oriCp,
                @Nullable String oriDoc, @Nullable String cpMode, @Nullable String extInfo,
                @Nullable String channelTraceInfo, @Nullable String userTags, @Nullable String docTags,
                @Nullable String totalDur, @Nullable String interactionType,
                @Nullable String styleCode, @Nullable String blockType, @Nullable String adId,
                boolean isNewsFeedV2, boolean isInDetailPage, int cardArea, int independentSum,
                int pageNumber, int sectionType, @Nullable String dType,
                @Nullable String docExtInfo, @Nullable String sourceId,
                @Nullable String acExtInfo, @Nullable String acTraceInfo, int acInnerPos,
                int exposureScenario, @Nullable String videoStartMode,
                @Nullable String pageType, @Nullable String agreementTraceInfo,
                @Nullable String trafficTraceInfo, @Nullable String cpTrafficTraceInfo,
                @Nullable SourceDataForReport sourceDataForReport) {
            // Every field is copied or derived independently, and no field is read back during
            // construction. Reordering these assignments therefore changes nothing, as long as
            // each still uses the right argument.
            this.mStatus = status;
            this.mChannelId = channelId;
            this.mCpId = cpId;
            this.mDocId = docId;
            this.mDuration = durationMillis;
            this.mSource = source;
            this.mUuId = uuId;
            this.mRefreshNum = refreshNum;
            // Only the adjusted result is kept: the raw position, together with the raw channelId
            // and uuId arguments, goes to getRealPosition, and the raw position is stored nowhere
            // else.
            this.mPosition = PositionReportUtils.getRealPosition(channelId, position, uuId);
            this.mPlayProgress = playProgress;
            this.mPlayPos = playPos;
            this.mIsAdVideo = isAdVideo;
            this.mChannelCpId = channelCpId;
            this.mMaxDuration = maxDuration;
            this.mAccDuration = accDuration;
            this.mTransId = transId;
            this.mLogInfo = logInfo;
            this.mPipelineTraceInfo = pipelineTraceInfo;
            this.mCpCh = cpCh;
            // The boolean feed-mode flag is turned into its report text here, once, instead of in
            // toMap.
            this.mFeedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
            this.mExDocList = exDocList;
            this.tagCode = tagCode;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.extInfo = extInfo;
            this.channelTraceInfo = channelTraceInfo;
            this.userTags = userTags;
            this.docTags = docTags;
            this.totalDur = totalDur;
            this.interactionType = interactionType;
            this.styleCode = styleCode;
            this.blockType = blockType;
            this.adId = adId;
            // Worked example: isNewsFeedV2 true with isInDetailPage false gives adPlace "3" and
            // form "1". Both flags false give "1" and "1".
            this.adPlace = isNewsFeedV2 ? "3" : "1";
            this.form = isInDetailPage ? "2" : "1";
            this.cardArea = cardArea;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.sourceId = sourceId;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.acInnerPos = acInnerPos;
            this.dType = dType;
            this.exposureScenario = exposureScenario;
            this.videoStartMode = videoStartMode;
            this.pageType = pageType;
            this.agreementTraceInfo = agreementTraceInfo;
            this.trafficTraceInfo = trafficTraceInfo;
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            // Reads from FeedsListStateDelegate at construction time, so the value reflects
            // whichever list instance is active at that moment. String.valueOf turns the mode into
            // its text.
            this.channelEnterMode = String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
            // A null SourceDataForReport is accepted here and simply leaves allowFollow,
            // followStatus and logoShowStatus unset.
            if (sourceDataForReport != null) {
                this.allowFollow = sourceDataForReport.getAllowFollow();
                this.followStatus = sourceDataForReport.getFollowStatus();
                this.logoShowStatus = sourceDataForReport.getLogoShowStatus();
            }
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            // Each call builds a fresh map, so a caller can modify the result without affecting
            // this object or later calls. Key order follows the put order below.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("u", EventMetricsDataModel.getNonNullString(mStatus));
            map.put("ch", EventMetricsDataModel.getNonNullString(mChannelId));
            // The ad flag changes key names, not just content. For an ad video mCpId becomes "dsp"
            // and "cp" is added later from mChannelCpId. Otherwise mCpId is "cp", right after
            // "ch".
            if (mIsAdVideo) {
                map.put("dsp", EventMetricsDataModel.getNonNullString(mCpId));
            } else {
                map.put("cp", EventMetricsDataModel.getNonNullString(mCpId));
            }
            map.put("doc", EventMetricsDataModel.getNonNullString(mDocId));
            // TextUtils.isEmpty is true for both null and "", so either case leaves "dur" out of
            // the map.
            if (!TextUtils.isEmpty(mDuration)) {
                map.put("dur", mDuration);
            }
            map.put("so", EventMetricsDataModel.getNonNullString(mSource));
            map.put("ud", EventMetricsDataModel.getNonNullString(mUuId));
            map.put("re", EventMetricsDataModel.getNonNullString(mRefreshNum));
            map.put("po", EventMetricsDataModel.getNonNullString(mPosition));
            map.put("pro", EventMetricsDataModel.getNonNullString(mPlayProgress));
            // For non-ad videos "pos" carries the play position. The ad branch below writes "pos"
            // from adPlace, so exactly one of the two values lands under that key.
            if (!mIsAdVideo) {
                map.put("pos", EventMetricsDataModel.getNonNullString(mPlayPos));
            }

            // Ad-only block. Because "cp" is first inserted here, an ad video's map lists "cp"
            // after "pro", while a non-ad map lists it right after "ch".
            if (mIsAdVideo) {
                map.put("cp", EventMetricsDataModel.getNonNullString(mChannelCpId));
                map.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
                map.put("styleCode", EventMetricsDataModel.getNonNullString(styleCode));
                map.put("interactionType",
                        EventMetricsDataModel.getNonNullString(interactionType));
                map.put("blockType", EventMetricsDataModel.getNonNullString(blockType));
                map.put("ad", EventMetricsDataModel.getNonNullString(adId));
                // Worked example: isNewsFeedV2 true and isInDetailPage true at construction yield
                // "pos"="3" and "form"="2" in an ad video report.
                map.put("pos", EventMetricsDataModel.getNonNullString(adPlace));
                map.put("form", EventMetricsDataModel.getNonNullString(form));
            }

            if (!TextUtils.isEmpty(mMaxDuration)) {
                map.put("maxDur", mMaxDuration);
            }
            if (!TextUtils.isEmpty(mAccDuration)) {
                map.put("accDur", mAccDuration);
            }
            map.put("transId", EventMetricsDataModel.getNonNullString(mTransId));
            // Non-ad-only block: an ad video report carries none of these keys, not even with
            // empty values.
            if (!mIsAdVideo) {
                map.put("logInfo", EventMetricsDataModel.getNonNullString(mLogInfo));
                map.put("pipelineTraceInfo",
                        EventMetricsDataModel.getNonNullString(mPipelineTraceInfo));
                map.put("cpch", EventMetricsDataModel.getNonNullString(mCpCh));
                map.put("exDocList", EventMetricsDataModel.getNonNullString(mExDocList));
                map.put("tagCode", EventMetricsDataModel.getNonNullString(tagCode));
                map.put("userTags", EventMetricsDataModel.getNonNullString(userTags));
                map.put("docTags", EventMetricsDataModel.getNonNullString(docTags));
                map.put("dtype", EventMetricsDataModel.getNonNullString(dType));
                // exposureScenario is an int, so in this branch it is always present, as "0" when
                // the caller passed 0.
                map.put("exposureScenario", String.valueOf(exposureScenario));
                map.put("videoStartMode", EventMetricsDataModel.getNonNullString(videoStartMode));
                map.put("pageType", EventMetricsDataModel.getNonNullString(pageType));
            }
            map.put("channelTraceInfo",
                    EventMetricsDataModel.getNonNullString(channelTraceInfo));
            map.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
            map.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            map.put("cpmode", EventMetricsDataModel.getNonNullString(cpMode));
            // mFeedMode is written as stored, so this key is always present for this model.
            map.put("feedMode", mFeedMode);
            if (!TextUtils.isEmpty(totalDur)) {
                map.put("totalDur", EventMetricsDataModel.getNonNullString(totalDur));
            }
            // These four int fields are written unconditionally for both ad and non-ad videos.
            map.put("ca", String.valueOf(cardArea));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("docExtInfo", EventMetricsDataModel.getNonNullString(docExtInfo));
            map.put("sourceId", EventMetricsDataModel.getNonNullString(sourceId));
            map.put("acExtInfo", EventMetricsDataModel.getNonNullString(acExtInfo));
            map.put("acTraceInfo", EventMetricsDataModel.getNonNullString(acTraceInfo));
            // Traced path: the stored acInnerPos goes through getRealAcInnerPosition together with
            // mChannelId and mUuId on each call, and the int result becomes the "acInnerPos"
            // value.
            map.put("acInnerPos",
                    String.valueOf(PositionReportUtils.getRealAcInnerPosition(mChannelId, acInnerPos, mUuId)));
            // Unlike most keys above, these four values are not wrapped, so a null field becomes a
            // null map value.
            map.put("agreementTraceInfo", agreementTraceInfo);
            map.put("trafficTraceInfo", trafficTraceInfo);
            map.put("cpTrafficTraceInfo", cpTrafficTraceInfo);
            map.put("channelEnterMode", channelEnterMode);

            // The follow-state keys end the map. They are wrapped because the fields remain null
            // when no SourceDataForReport was given.
            map.put("allowFollow", EventMetricsDataModel.getNonNullString(allowFollow));
            map.put("followStatus", EventMetricsDataModel.getNonNullString(followStatus));
            map.put("logoShowStatus",
                    EventMetricsDataModel.getNonNullString(logoShowStatus));
            return map;
        }
    }

    /**
     * Data model for infoflow page refresh event.
     */
    public static class InfoFlowRefreshData implements MetricsData {
        private String mChannelId;
        /**
         * Reported under "ca", not under a key of its own name. mStatus goes under "st".
         */
        private int mRefreshMode;
        private int mStatus;
        private int mNumber;

        @Nullable
        private String mCpId;

        private String mFeedMode;

        /**
         * Constructor.
         *
         * @param channelId   Channel ID.
         * @param refreshMode Refresh mode.
         * @param status      Refresh status.
         * @param number      Number of added information, reported only when positive.
         */
        public InfoFlowRefreshData(String channelId, int refreshMode, int status, int number,
                @Nullable String cpId, boolean isFeedMode) {
            this.mChannelId = channelId;
            this.mRefreshMode = refreshMode;
            this.mStatus = status;
            this.mNumber = number;
            this.mCpId = cpId;
            // Computed once from the boolean at construction, as in the other models that take
            // isFeedMode.
            this.mFeedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // The channel id and cpId are put as given, so a null value becomes a null map value,
            // since neither is wrapped.
            map.put("ch", mChannelId);
            map.put("ca", String.valueOf(mRefreshMode));
            map.put("st", String.valueOf(mStatus));
            // The count goes out only when positive: 5 gives "no"="5", while 0 or a negative
            // number leaves "no" out entirely.
            if (mNumber > 0) {
                map.put("no", String.valueOf(mNumber));
            }
            map.put("cp", mCpId);
            map.put("feedMode", mFeedMode);
            return map;
        }
    }

    /**
     * Data model for error page details.
     */
    public static class InfoFlowDetailErrorData implements MetricsData {
        @Nullable
        private String mChannelId;

        @Nullable
        private String mCpId;

        @Nullable
        private String mDocId;

        @Nullable
        private String mErrorType;

        @Nullable
        private String mDataType;

        private String mFeedMode;
        private int mSectionType;
        @Nullable
        private String docExtInfo;
        /**
         * Written as "u", and for instances built by the second constructor also repeated under
         * "pos".
         */
        private String mUType;

        @Nullable
        private String mOriCp;

        @Nullable
        private String mOriDoc;

        @Nullable
        private String mCpMode;

        private String mEvtSource;

        /**
         * Set to true only by the first constructor. The second constructor leaves it at Java's
         * default false, and that value decides whether toMap adds "pos". It has no access
         * modifier, so it is package-visible.
         */
        boolean mIsActionErrorContent;

        /**
         * Constructor.
         *
         * @param channelId Channel ID.
         * @param cpId      CP ID.
         * @param docId     Document ID.
         * @param errorType Error type.
         */
        public InfoFlowDetailErrorData(@Nullable String channelId, @Nullable String cpId,
                @Nullable String docId, @Nullable String errorType, @Nullable String dataType,
                boolean isFeedMode, @Nullable String oriCp, @Nullable String oriDoc,
                @Nullable String cpMode, String evtSource, String uType, int sectionType,
                @Nullable String docExtInfo) {
            // This constructor marks the event as action error content, which keeps the "pos" key
            // out of its map.
            this.mChannelId = channelId;
            this.mCpId = cpId;
            this.mDocId = docId;
            this.mErrorType = errorType;
            this.mDataType = dataType;
            this.mFeedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
            this.mOriCp = oriCp;
            this.mOriDoc = oriDoc;
            this.mCpMode = cpMode;
            this.mEvtSource = evtSource;
            this.mUType = uType;
            this.mIsActionErrorContent = true;
            this.mSectionType = sectionType;
            this.docExtInfo = docExtInfo;
        }

        /**
         * Takes the same values as the constructor above but in a different order: sectionType,
         * docExtInfo and uType come before the original-cp fields. Java tells the two apart by the
         * seventh parameter, an int here versus a String there. It leaves mIsActionErrorContent
         * false, so its output gains "pos".
         */
        public InfoFlowDetailErrorData(@Nullable String channelId, @Nullable String cpId,
                @Nullable String docId, @Nullable String errorType, @Nullable String dataType,
                boolean isFeedMode, int sectionType, @Nullable String docExtInfo, String uType,
                @Nullable String oriCp, @Nullable String oriDoc, @Nullable String cpMode,
                String evtSource) {
            this.mChannelId = channelId;
            this.mCpId = cpId;
            this.mDocId = docId;
            this.mErrorType = errorType;
            this.mDataType = dataType;
            this.mFeedMode = EventMetricsDataModel.getFeedModeString(isFeedMode);
            this.mSectionType = sectionType;
            this.docExtInfo = docExtInfo;
            this.mUType = uType;
            this.mOriCp = oriCp;
            this.mOriDoc = oriDoc;
            this.mCpMode = cpMode;
            this.mEvtSource = evtSource;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("ch", EventMetricsDataModel.getNonNullString(mChannelId));
            map.put("cp", EventMetricsDataModel.getNonNullString(mCpId));
            map.put("doc", EventMetricsDataModel.getNonNullString(mDocId));
            map.put("et", EventMetricsDataModel.getNonNullString(mErrorType));
            map.put("dtype", EventMetricsDataModel.getNonNullString(mDataType));
            map.put("feedMode", EventMetricsDataModel.getNonNullString(mFeedMode));
            // Always present as the decimal text of the int section type.
            map.put("sectionType", String.valueOf(mSectionType));
            map.put("docExtInfo", EventMetricsDataModel.getNonNullString(docExtInfo));
            map.put("evtSource", EventMetricsDataModel.getNonNullString(mEvtSource));
            map.put("u", EventMetricsDataModel.getNonNullString(mUType));
            map.put("oricp", EventMetricsDataModel.getNonNullString(mOriCp));
            map.put("oridoc", EventMetricsDataModel.getNonNullString(mOriDoc));
            map.put("cpmode", EventMetricsDataModel.getNonNullString(mCpMode));
            // With the flag false, as after the second constructor, the same uType value appears
            // under both "u" and "pos".
            if (!mIsActionErrorContent) {
                map.put("pos", EventMetricsDataModel.getNonNullString(mUType));
            }
            return map;
        }
    }

    /**
     * Data model for source exposure or click.
     */
    public static class SourceExposeOrClickData implements MetricsData {
        private String type;
        private String clickLoc;
        private String form;
        @Nullable
        private String channelId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String source;
        @Nullable
        private String cpId;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;

        /**
         * Constructor.
         *
         * @param type expose or click type.
         * @param clickLoc click location.
         * @param form display form.
         */
        public SourceExposeOrClickData(String type, String clickLoc, String form,
                @Nullable String channelId, @Nullable String acExtInfo, @Nullable String sourceId,
                @Nullable String source, @Nullable String cpId,
                @Nullable SourceDataForReport sourceData) {
            this.type = type;
            this.clickLoc = clickLoc;
            this.form = form;
            this.channelId = channelId;
            this.acExtInfo = acExtInfo;
            this.sourceId = sourceId;
            this.source = source;
            this.cpId = cpId;
            // The follow fields are copied only from a non-null SourceDataForReport. Otherwise
            // they remain null, and toMap wraps them.
            if (sourceData != null) {
                this.allowFollow = sourceData.getAllowFollow();
                this.followStatus = sourceData.getFollowStatus();
                this.logoShowStatus = sourceData.getLogoShowStatus();
            }
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Every value in this map goes through getNonNullString, so no key is skipped for this
            // model.
            map.put("u", EventMetricsDataModel.getNonNullString(type));
            map.put("clickLoc", EventMetricsDataModel.getNonNullString(clickLoc));
            map.put("form", EventMetricsDataModel.getNonNullString(form));
            map.put("ch", EventMetricsDataModel.getNonNullString(channelId));
            map.put("acExtInfo", EventMetricsDataModel.getNonNullString(acExtInfo));
            map.put("sourceId", EventMetricsDataModel.getNonNullString(sourceId));
            map.put("so", EventMetricsDataModel.getNonNullString(source));
            map.put("cp", EventMetricsDataModel.getNonNullString(cpId));
            map.put("allowFollow", EventMetricsDataModel.getNonNullString(allowFollow));
            map.put("followStatus", EventMetricsDataModel.getNonNullString(followStatus));
            map.put("logoShowStatus",
                    EventMetricsDataModel.getNonNullString(logoShowStatus));
            // "page_scenario" is the constant "1" on every call, whatever the constructor
            // received.
            map.put("page_scenario", "1");
            return map;
        }
    }

    /**
     * Data model for source follow.
     */
    public static class SourceFollowData implements MetricsData {
        /**
         * Carries the same source fields as SourceExposeOrClickData, but with errorCode in place
         * of clickLoc, and with form taken as the last constructor argument.
         */
        private String type;
        private String errorCode;
        @Nullable
        private String channelId;
        @Nullable
        private String acExtInfo;
        @Nullable
        private String sourceId;
        @Nullable
        private String source;
        @Nullable
        private String cpId;
        @Nullable
        private String allowFollow;
        @Nullable
        private String followStatus;
        @Nullable
        private String logoShowStatus;
        private String form;

        /**
         * Constructor.
         *
         * @param type follow action type.
         * @param errorCode Error code.
         * @param form display form.
         */
        public SourceFollowData(String type, String errorCode, @Nullable String channelId,
                @Nullable String acExtInfo, @Nullable String sourceId, @Nullable String source,
                @Nullable String cpId, @Nullable SourceDataForReport sourceData, String form) {
            this.type = type;
            this.errorCode = errorCode;
            this.channelId = channelId;
            this.acExtInfo = acExtInfo;
            this.sourceId = sourceId;
            this.source = source;
            this.cpId = cpId;
            // As in the exposure model, a null sourceData leaves the three follow fields null
            // rather than failing.
            if (sourceData != null) {
                this.allowFollow = sourceData.getAllowFollow();
                this.followStatus = sourceData.getFollowStatus();
                this.logoShowStatus = sourceData.getLogoShowStatus();
            }
            this.form = form;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Key order differs from SourceExposeOrClickData: "errorCode" follows "u", and "form"
            // comes after the follow-state keys, just before the constant "page_scenario".
            map.put("u", EventMetricsDataModel.getNonNullString(type));
            map.put("errorCode", EventMetricsDataModel.getNonNullString(errorCode));
            map.put("ch", EventMetricsDataModel.getNonNullString(channelId));
            map.put("acExtInfo", EventMetricsDataModel.getNonNullString(acExtInfo));
            map.put("sourceId", EventMetricsDataModel.getNonNullString(sourceId));
            map.put("so", EventMetricsDataModel.getNonNullString(source));
            map.put("cp", EventMetricsDataModel.getNonNullString(cpId));
            map.put("allowFollow", EventMetricsDataModel.getNonNullString(allowFollow));
            map.put("followStatus", EventMetricsDataModel.getNonNullString(followStatus));
            map.put("logoShowStatus",
                    EventMetricsDataModel.getNonNullString(logoShowStatus));
            map.put("form", EventMetricsDataModel.getNonNullString(form));
            map.put("page_scenario", "1");
            return map;
        }
    }

    /**
     * Data model for returning from a push.
     */
    public static class PushReturnData implements MetricsData {
        /**
         * Together with the fields below, holds a push return's ids and routing values exactly as
         * the caller passed them.
         */
        @Nullable
        private String cpId;

        @Nullable
        private String docId;

        @Nullable
        private String pushId;

        @Nullable
        private String extInfo;

        @Nullable
        private String pathType;

        @Nullable
        private String pathValue;

        @Nullable
        private String realCh;

        /**
         * Constructor.
         *
         * @param cpId        CP ID.
         * @param docId       Document ID.
         * @param pushId      Push ID.
         * @param extInfo     Push ext info.
         * @param pathType    Push pathType.
         * @param pathValue   Push pathValue.
         * @param realCh      Push real channel.
         */
        public PushReturnData(@Nullable String cpId, @Nullable String docId, @Nullable String pushId,
                @Nullable String extInfo, @Nullable String pathType, @Nullable String pathValue,
                @Nullable String realCh) {
            this.cpId = cpId;
            this.docId = docId;
            this.pushId = pushId;
            this.extInfo = extInfo;
            this.pathType = pathType;
            this.pathValue = pathValue;
            this.realCh = realCh;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Only pushId goes through getNonNullString and is reported under "tid". The other six
            // values are put as passed, so nulls stay null map values.
            map.put("cp", cpId);
            map.put("doc", docId);
            map.put("tid", EventMetricsDataModel.getNonNullString(pushId));
            map.put("extInfo", extInfo);
            map.put("pathType", pathType);
            map.put("pathValue", pathValue);
            map.put("realCh", realCh);
            return map;
        }
    }

    /**
     * Data model for return infoflow page.
     */
    public static class ReturnData implements MetricsData {
        /**
         * Return from FA.
         */
        public static final String RETURN_FROM_FA = "1";

        /**
         * Return from deeplink.
         */
        public static final String RETURN_FROM_DEEPLINK = "2";

        /**
         * Return from directly search.
         */
        public static final String RETURN_FROM_DIRECT_SEARCH = "3";

        /**
         * Reported under "u". The constructor accepts any string or null and does not check it
         * against the RETURN_FROM_* constants above.
         */
        @Nullable
        private String type;

        @Nullable
        private String cpId;

        @Nullable
        private String docId;

        @Nullable
        private String dType;

        @Nullable
        private String oriCp;

        @Nullable
        private String oriDoc;

        @Nullable
        private String cpMode;

        @Nullable
        private String pathType;

        @Nullable
        private String pathValue;

        @Nullable
        private String realCh;

        @Nullable
        private String evtSource;

        @Nullable
        private String deeplinkId;

        /**
         * Constructor.
         *
         * @param type        Return way.
         * @param cpId        CP ID.
         * @param docId       Document ID.
         * @param dType       Data type.
         * @param oriCp       Ori cp.
         * @param oriDoc      Ori doc.
         * @param cpMode      cp mode.
         * @param pathType    Deeplink pathType.
         * @param pathValue   Deeplink pathValue.
         * @param realCh      Deeplink real channel.
         * @param evtSource   Deeplink event source.
         * @param deeplinkId  Deeplink id.
         */
        public ReturnData(@Nullable String type, @Nullable String cpId,
                @Nullable String docId, @Nullable String dType,
                @Nullable String oriCp, @Nullable String oriDoc, @Nullable String cpMode,
                @Nullable String pathType, @Nullable String pathValue, @Nullable String realCh,
                @Nullable String evtSource, @Nullable String deeplinkId) {
            this.type = type;
            this.cpId = cpId;
            this.docId = docId;
            this.dType = dType;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
            this.pathType = pathType;
            this.pathValue = pathValue;
            this.realCh = realCh;
            this.evtSource = evtSource;
            this.deeplinkId = deeplinkId;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // No value here is wrapped, so every null field becomes a null map value. All twelve
            // keys always appear, in the same order as the constructor parameters.
            map.put("u", type);
            map.put("cp", cpId);
            map.put("doc", docId);
            map.put("dtype", dType);
            map.put("oricp", oriCp);
            map.put("oridoc", oriDoc);
            map.put("cpmode", cpMode);
            map.put("pathType", pathType);
            map.put("pathValue", pathValue);
            map.put("realCh", realCh);
            map.put("evtSource", evtSource);
            map.put("deeplinkId", deeplinkId);
            return map;
        }
    }

    /**
     * Data model for opening an app from a channel.
     */
    public static class ChannelOpenAppData implements MetricsData {
        private String channelId;
        private String appId;
        @Nullable
        private String url;
        /**
         * feedMode and channelEnterMode arrive from the caller as finished strings.
         * VideoCardPlayData and AgdOpenAppData derive the same values themselves instead.
         */
        private String feedMode;
        private String channelEnterMode;

        /**
         * Constructor.
         *
         * @param channelId Channel ID.
         * @param appId     App ID.
         * @param url       Url.
         */
        public ChannelOpenAppData(String channelId, String appId, @Nullable String url, String feedMode, String channelEnterMode) {
            this.channelId = channelId;
            this.appId = appId;
            this.url = url;
            this.feedMode = feedMode;
            this.channelEnterMode = channelEnterMode;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // All five values are wrapped, so this map always has exactly five keys.
            map.put("ch", EventMetricsDataModel.getNonNullString(channelId));
            map.put("app", EventMetricsDataModel.getNonNullString(appId));
            map.put("url", EventMetricsDataModel.getNonNullString(url));
            map.put("feedMode", EventMetricsDataModel.getNonNullString(feedMode));
            map.put("channelEnterMode", EventMetricsDataModel.getNonNullString(channelEnterMode));
            return map;
        }
    }

    /**
     * Data model for entering an infoflow channel.
     */
    public static class EnterChannelData implements MetricsData {
        @Nullable
        private String channelId;

        @Nullable
        private String cpId;

        /**
         * The ticket id is reported under "ticket", and the type under "u".
         */
        private String ticketId;

        private String type;

        private String evtSource;

        /**
         * Constructor.
         *
         * @param channelId Channel ID.
         * @param cpId      CP ID.
         * @param ticketId  information flow ticket ID.
         * @param type      Report type.
         */
        public EnterChannelData(@Nullable String channelId, @Nullable String cpId,
                String ticketId, String type, String evtSource) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.ticketId = ticketId;
            this.type = type;
            this.evtSource = evtSource;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // Nothing here is wrapped, so a null channel or cp id becomes a null map value.
            map.put("ch", channelId);
            map.put("cp", cpId);
            map.put("ticket", ticketId);
            map.put("u", type);
            map.put("evtSource", evtSource);
            return map;
        }
    }

    /**
     * Data model for automatic redirection to an app.
     */
    public static class AutomaticRedirectionAppData implements MetricsData {
        /**
         * All three fields are final and there are no setters, so an instance does not change
         * after construction.
         */
        private final String subType;
        private final String domain;
        @Nullable
        private final String packName;

        /**
         * Constructor.
         *
         * @param subType subType.
         * @param domain domain.
         * @param packName packName.
         */
        public AutomaticRedirectionAppData(String subType, String domain, @Nullable String packName) {
            this.subType = subType;
            this.domain = domain;
            this.packName = packName;
        }

        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // subType is reported as "u". All three values are wrapped, including the nullable
            // package name.
            map.put("u", EventMetricsDataModel.getNonNullString(subType));
            map.put("domain", EventMetricsDataModel.getNonNullString(domain));
            map.put("packName", EventMetricsDataModel.getNonNullString(packName));
            return map;
        }
    }

    /**
     * Data model for opening an app from an ad.
     */
    public static class AgdOpenAppData implements MetricsData {
        /**
         * Every field is filled from the constructor's EventAdInfo except uType, forbidReason,
         * feedMode and channelEnterMode. Position is adjusted on the way in.
         */
        private String uType;
        @Nullable
        private String forbidReason;
        @Nullable
        private String channelId;
        @Nullable
        private String appId;
        @Nullable
        private String uuid;
        @Nullable
        private String refreshNum;
        @Nullable
        private String position;
        @Nullable
        private String cpId;
        @Nullable
        private String channelTraceInfo;
        private String feedMode;
        @Nullable
        private String blockType;
        @Nullable
        private String extInfo;
        @Nullable
        private String adId;
        @Nullable
        private String dspId;
        @Nullable
        private String docId;
        @Nullable
        private String form;
        @Nullable
        private String styleCode;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String interactionType;
        @Nullable
        private String from;
        @Nullable
        private String source;
        /**
         * Unlike VideoCardPlayData, these counters are held as strings copied from EventAdInfo, so
         * toMap needs no String.valueOf for them.
         */
        @Nullable
        private String cardArea;
        @Nullable
        private String independentSum;
        @Nullable
        private String sectionType;
        @Nullable
        private String pageNumber;
        private String channelEnterMode;

        /**
         * Constructor.
         *
         * @param uType        Event type.
         * @param forbidReason Forbid reason.
         * @param eventAdInfo  Ad info of the event.
         */
        public AgdOpenAppData(String uType, @Nullable String forbidReason, @NonNull EventAdInfo eventAdInfo) {
            this.uType = uType;
            this.forbidReason = forbidReason;
            this.channelId = eventAdInfo.getChannelId();
            this.appId = eventAdInfo.getAppId();
            this.uuid = eventAdInfo.getUuid();
            this.refreshNum = eventAdInfo.getRefreshNum();
            // The ad info's channel, position and uuid go through getRealPosition, and only the
            // adjusted result is kept.
            this.position = PositionReportUtils.getRealPosition(eventAdInfo.getChannelId(),
                    eventAdInfo.getPosition(), eventAdInfo.getUuid());
            this.cpId = eventAdInfo.getCpId();
            this.channelTraceInfo = eventAdInfo.getChannelTraceInfo();
            // The feed mode comes from the global FeedKitStatus at construction time, not from a
            // parameter, so it reflects the mode at that moment.
            this.feedMode = EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
            this.blockType = eventAdInfo.getBlockType();
            this.extInfo = eventAdInfo.getExtInfo();
            this.adId = eventAdInfo.getAd();
            this.dspId = eventAdInfo.getDspId();
            this.docId = eventAdInfo.getDocId();
            // The H5 form takes precedence when present.
            this.form = TextUtils.isEmpty(eventAdInfo.getH5Form()) ? eventAdInfo.getForm() : eventAdInfo.getH5Form();
            this.styleCode = eventAdInfo.getStyleCode();
            this.oriCp = eventAdInfo.getOriCp();
            this.oriDoc = eventAdInfo.getOriDoc();
            this.interactionType = eventAdInfo.getInteractionType();
            this.from = eventAdInfo.getFrom();
            // The ad info's getSo value is reported under "so", the same key the video model uses
            // for its source.
            this.source = eventAdInfo.getSo();
            this.cardArea = eventAdInfo.getCa();
            this.independentSum = eventAdInfo.getIndependentSum();
            this.sectionType = eventAdInfo.getSectionType();
            this.pageNumber = eventAdInfo.getPageNumber();
            // Captured the same way as in VideoCardPlayData: read from the active feeds-list
            // instance when this object is built.
            this.channelEnterMode = String.valueOf(FeedsListStateDelegate.get().getActiveInstance().getEnterChannelMode());
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Every value is wrapped, so all twenty-seven keys are always present. The ad id is
            // written last, after channelEnterMode.
            map.put("u", EventMetricsDataModel.getNonNullString(uType));
            map.put("forbidReason", EventMetricsDataModel.getNonNullString(forbidReason));
            map.put("ch", EventMetricsDataModel.getNonNullString(channelId));
            map.put("app", EventMetricsDataModel.getNonNullString(appId));
            map.put("ud", EventMetricsDataModel.getNonNullString(uuid));
            map.put("re", EventMetricsDataModel.getNonNullString(refreshNum));
            map.put("po", EventMetricsDataModel.getNonNullString(position));
            map.put("cp", EventMetricsDataModel.getNonNullString(cpId));
            map.put("channelTraceInfo", EventMetricsDataModel.getNonNullString(channelTraceInfo));
            map.put("feedMode", EventMetricsDataModel.getNonNullString(feedMode));
            map.put("blockType", EventMetricsDataModel.getNonNullString(blockType));
            map.put("extInfo", EventMetricsDataModel.getNonNullString(extInfo));
            // dspId goes under "dsp" and docId under "doc", the same keys the ad branch of
            // VideoCardPlayData fills.
            map.put("dsp", EventMetricsDataModel.getNonNullString(dspId));
            map.put("doc", EventMetricsDataModel.getNonNullString(docId));
            map.put("form", EventMetricsDataModel.getNonNullString(form));
            map.put("styleCode", EventMetricsDataModel.getNonNullString(styleCode));
            map.put("oricp", EventMetricsDataModel.getNonNullString(oriCp));
            map.put("oridoc", EventMetricsDataModel.getNonNullString(oriDoc));
            map.put("interactionType", EventMetricsDataModel.getNonNullString(interactionType));
            map.put("from", EventMetricsDataModel.getNonNullString(from));
            map.put("so", EventMetricsDataModel.getNonNullString(source));
            map.put("ca", EventMetricsDataModel.getNonNullString(cardArea));
            map.put("independentSum", EventMetricsDataModel.getNonNullString(independentSum));
            map.put("sectionType", EventMetricsDataModel.getNonNullString(sectionType));
            map.put("pageNumber", EventMetricsDataModel.getNonNullString(pageNumber));
            map.put("channelEnterMode", EventMetricsDataModel.getNonNullString(channelEnterMode));
            map.put("ad", EventMetricsDataModel.getNonNullString(adId));
            return map;
        }
    }

    /**
     * Data model for entering the infoflow core page.
     */
    public static class EnterInfoFlowData implements MetricsData {
        private String mType;
        private String mChannelId;

        /**
         * Constructor.
         *
         * @param type      Entry scenario.
         * @param channelId Channel ID.
         */
        public EnterInfoFlowData(String type, String channelId) {
            this.mType = type;
            this.mChannelId = channelId;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // The entry type uses the key "ty" rather than "u". Neither value is wrapped, so nulls
            // pass through as null map values.
            map.put("ty", mType);
            map.put("ch", mChannelId);

            return map;
        }
    }

    /**
     * Data model for custom channel stay time.
     */
    public static class CustomeChannelStayTime implements MetricsData {
        /**
         * The stay time arrives as a string already formatted by the caller and is reported under
         * "st" without any check.
         */
        private String time;

        /**
         * Constructor.
         *
         * @param time time.
         */
        public CustomeChannelStayTime(String time) {
            this.time = time;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("st", time);
            return map;
        }
    }

    /**
     * Data model for exiting a channel.
     */
    public static class ExitChannelData implements MetricsData {
        private String channelId;
        private String cpId;
        /**
         * The stay time is an int, reported as its decimal text under "st": 1500 becomes "1500".
         * The channel and cp ids are put unwrapped.
         */
        private int stayChannelTime;

        /**
         * Constructor.
         *
         * @param channelId       Channel id.
         * @param cpId            Source id.
         * @param stayChannelTime Stay channel time.
         */
        public ExitChannelData(String channelId, String cpId, int stayChannelTime) {
            this.channelId = channelId;
            this.cpId = cpId;
            this.stayChannelTime = stayChannelTime;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", channelId);
            map.put("cp", cpId);
            map.put("st", String.valueOf(stayChannelTime));
            return map;
        }
    }

    /**
     * Data model for leaving a column.
     */
    public static class OutColumnData implements MetricsData {
        private String mChannelId;

        @Nullable
        private String mCpId;

        private String mTime;

        /**
         * Only compared against one fixed value in toMap. Its own text is never reported.
         */
        @Nullable
        private String triggerFrom;

        /**
         * Constructor.
         *
         * @param channelId   Channel Id.
         * @param cpId        Content provider id. Nullable.
         * @param time        Stay time.
         * @param triggerFrom Trigger source. Nullable.
         */
        public OutColumnData(String channelId, @Nullable String cpId, String time,
                @Nullable String triggerFrom) {
            this.mChannelId = channelId;
            this.mCpId = cpId;
            this.mTime = time;
            this.triggerFrom = triggerFrom;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // ch, cp and st are put as passed, so a null cpId becomes a null map value.
            map.put("ch", mChannelId);
            map.put("cp", mCpId);
            map.put("st", mTime);
            // "r" is always present: "1" when StringUtils.equal matches triggerFrom with
            // "trigger_from_push_video_tab", and the empty string for any other value.
            map.put("r",
                    StringUtils.equal(triggerFrom, "trigger_from_push_video_tab")
                            ? "1" : "");
            return map;
        }
    }

    /**
     * Data model for leaving a column in the video app.
     */
    public static class OutColumnDataV implements MetricsData {
        /**
         * Same fields as OutColumnData but without a trigger source, so its map has exactly the
         * three keys "ch", "cp" and "st".
         */
        private String mChannelId;

        @Nullable
        private String mCpId;

        private String mTime;

        /**
         * Constructor.
         *
         * @param channelId Channel Id.
         * @param cpId      Content provider id. Nullable.
         * @param time      Stay time.
         */
        public OutColumnDataV(String channelId, @Nullable String cpId, String time) {
            this.mChannelId = channelId;
            this.mCpId = cpId;
            this.mTime = time;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("ch", mChannelId);
            map.put("cp", mCpId);
            map.put("st", mTime);
            return map;
        }
    }

    /**
     * Data model for push message when read.
     */
    public static class PushReadData implements MetricsData {
        @Nullable
        private String cpId;
        @Nullable
        private String docId;
        private String duration;
        private String progress;
        @Nullable
        private String pushId;
        @Nullable
        private String dataType;
        @Nullable
        private String extInfo;
        private String pushChannel;
        /**
         * Decides whether nextDest is reported at all. nextStep itself is always written.
         */
        private int nextStep;
        private String nextDest;

        /**
         * Constructor.
         *
         * @param cpId              Source id
         * @param docId             Document id
         * @param duration          Reading duration
         * @param progress          Reading progress.
         * @param pushId            Push id
         * @param dataType          Data type
         * @param extInfo           Extra information
         * @param pushChannel       Push channel.
         * @param nextStep          Next step after reading.
         * @param nextDest          Next destination.
         */
        public PushReadData(@Nullable String cpId, @Nullable String docId, String duration,
                String progress, @Nullable String pushId, @Nullable String dataType,
                @Nullable String extInfo, String pushChannel, int nextStep, String nextDest) {
            this.cpId = cpId;
            this.docId = docId;
            this.duration = duration;
            this.progress = progress;
            this.pushId = pushId;
            this.dataType = dataType;
            this.extInfo = extInfo;
            this.pushChannel = pushChannel;
            this.nextStep = nextStep;
            this.nextDest = nextDest;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // These values are put unwrapped, so nulls stay null. pushId is reported under "tid".
            map.put("cp", cpId);
            map.put("doc", docId);
            map.put("dur", duration);
            map.put("pro", progress);
            map.put("tid", pushId);
            map.put("dtype", dataType);
            map.put("extInfo", extInfo);
            // Worked example: nextStep 4 adds "nextDest". nextStep 5 yields only "nextStep"="5",
            // and the stored nextDest is dropped.
            map.put("nextStep", String.valueOf(nextStep));
            // Only these next steps carry a destination.
            if (nextStep == 3 || nextStep == 4 || nextStep == 7) {
                map.put("nextDest", nextDest);
            }
            // Checked on every toMap call, using the application context from ContextUtils. When
            // the check is false, "pushChannel" is absent from the map.
            if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
                map.put("pushChannel", pushChannel);
            }
            return map;
        }
    }

    /**
     * Data model for ac button event.
     */
    public static class AcButtonData implements MetricsData {
        @Nullable
        private String channelId;

        @Nullable
        private String uuid;

        @Nullable
        private String dtype;

        @Nullable
        private String cpch;

        @Nullable
        private String acExtInfo;

        @Nullable
        private String acTraceInfo;

        private int refreshNum;

        /**
         * Holds the result of getRealPosition for the constructor's channel id, position and uuid,
         * not the raw position argument.
         */
        private int position;

        /**
         * An int here, reported through String.valueOf. Other models instead turn a boolean into
         * feed-mode text with getFeedModeString.
         */
        private int feedMode;

        private int cardArea;

        private int independentSum;
        private int pageNumber;
        private int sectionType;
        private int exposureScenario;

        /**
         * Constructor.
         *
         * @param channelId   Channel ID.
         * @param uuid        Uuid.
         * @param dtype       Data type.
         * @param cpch        Cp corresponding channel.
         * @param acExtInfo   Ext info.
         * @param acTraceInfo Trace info.
         * @param refreshNum  Refresh number.
         * @param position    Position.
         * @param feedMode    Feed mode.
         * @param cardArea    Card area.
         */
        public AcButtonData(@Nullable String channelId, @Nullable String uuid, @Nullable String dtype,
                @Nullable String cpch, @Nullable String acExtInfo, @Nullable String acTraceInfo,
                int refreshNum, int position, int feedMode, int cardArea, int independentSum,
                int pageNumber, int sectionType, int exposureScenario) {
            this.channelId = channelId;
            this.uuid = uuid;
            this.dtype = dtype;
            this.cpch = cpch;
            this.acExtInfo = acExtInfo;
            this.acTraceInfo = acTraceInfo;
            this.refreshNum = refreshNum;
            // The position is adjusted once, here. toMap only converts the stored int to text.
            this.position = PositionReportUtils.getRealPosition(channelId, position, uuid);
            this.feedMode = feedMode;
            this.cardArea = cardArea;
            this.independentSum = independentSum;
            this.pageNumber = pageNumber;
            this.sectionType = sectionType;
            this.exposureScenario = exposureScenario;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The string values are put unwrapped, while every int value is always present as its
            // decimal text.
            map.put("ch", channelId);
            map.put("ud", uuid);
            map.put("dtype", dtype);
            map.put("cpch", cpch);
            map.put("acExtInfo", acExtInfo);
            map.put("acTraceInfo", acTraceInfo);
            map.put("re", String.valueOf(refreshNum));
            map.put("po", String.valueOf(position));
            map.put("feedMode", String.valueOf(feedMode));
            map.put("ca", String.valueOf(cardArea));
            map.put("independentSum", String.valueOf(independentSum));
            map.put("pageNumber", String.valueOf(pageNumber));
            map.put("sectionType", String.valueOf(sectionType));
            map.put("exposureScenario", String.valueOf(exposureScenario));
            return map;
        }
    }

    /**
     * Data Model for inventory slot's refill.
     * request: request refill content
     * response: refill content
     * replace: replace ad card
     * not match: not match
     */
    public static class InventorySlotReFillData implements MetricsData {

        /**
         * String values for uType that match the stages listed in the class comment. The
         * constructor accepts any string and does not enforce them.
         */
        public static final String INVENTORY_SLOT_RE_FILL_REQUEST = "1";
        public static final String INVENTORY_SLOT_RE_FILL_RESPONSE = "2";
        public static final String INVENTORY_SLOT_RE_FILL_REPLACE = "3";
        public static final String INVENTORY_SLOT_RE_FILL_NOT_MATCH = "4";

        private String uType;

        @Nullable
        private String trafficTraceInfo;


        /**
         * Data Model for Inventory Slot's Data.
         */
        public InventorySlotReFillData(String uType, @Nullable String trafficTraceInfo) {
            this.uType = uType;
            this.trafficTraceInfo = trafficTraceInfo;
        }

        @NonNull
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Both values are wrapped, so the map always has exactly these two keys.
            map.put("u", EventMetricsDataModel.getNonNullString(uType));
            map.put("trafficTraceInfo", EventMetricsDataModel.getNonNullString(trafficTraceInfo));
            return map;
        }
    }

    /**
     * push data model.
     */
    public static class TalraViaData implements MetricsData {
        @Nullable
        private String uType;
        @Nullable
        private String cpId;
        @Nullable
        private String source;
        @Nullable
        private String sourceId;

        @Nullable
        private String dtype;
        @Nullable
        private String docId;
        @Nullable
        private String uuid;
        @Nullable
        private String extInfo;
        @Nullable
        private String pipelineTraceInfo;
        @Nullable
        private String docTags;
        @Nullable
        private String userTags;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String oriCp;
        @Nullable
        private String oriDoc;
        @Nullable
        private String cpMode;

        /**
         * Plain copying constructor for fifteen nullable strings. Nothing is derived or adjusted,
         * not even the uuid-based position used elsewhere.
         */
        public TalraViaData(@Nullable String uType, @Nullable String cpId, @Nullable String source,
                @Nullable String sourceId, @Nullable String dtype, @Nullable String docId, @Nullable String uuid,
                @Nullable String extInfo, @Nullable String pipelineTraceInfo, @Nullable String docTags,
                @Nullable String userTags, @Nullable String trafficTraceInfo, @Nullable String oriCp,
                @Nullable String oriDoc, @Nullable String cpMode) {
            this.uType = uType;
            this.cpId = cpId;
            this.source = source;
            this.sourceId = sourceId;
            this.dtype = dtype;
            this.docId = docId;
            this.uuid = uuid;
            this.extInfo = extInfo;
            this.pipelineTraceInfo = pipelineTraceInfo;
            this.docTags = docTags;
            this.userTags = userTags;
            this.trafficTraceInfo = trafficTraceInfo;
            this.oriCp = oriCp;
            this.oriDoc = oriDoc;
            this.cpMode = cpMode;
        }

        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Each key goes through putNonNullToMap, a helper inherited from MetricsData, instead
            // of a direct map.put as in the other models.
            putNonNullToMap(map, "u", uType);
            putNonNullToMap(map, "cp", cpId);
            putNonNullToMap(map, "so", source);
            putNonNullToMap(map, "sourceId", sourceId);
            putNonNullToMap(map, "dtype", dtype);
            putNonNullToMap(map, "doc", docId);
            putNonNullToMap(map, "ud", uuid);
            putNonNullToMap(map, "extInfo", extInfo);
            putNonNullToMap(map, "pipelineTraceInfo", pipelineTraceInfo);
            putNonNullToMap(map, "docTags", docTags);
            putNonNullToMap(map, "userTags", userTags);
            putNonNullToMap(map, "trafficTraceInfo", trafficTraceInfo);
            putNonNullToMap(map, "oricp", oriCp);
            putNonNullToMap(map, "oridoc", oriDoc);
            putNonNullToMap(map, "cpmode", cpMode);
            return map;
        }
    }

    /**
     * push read data model.
     */
    public static class TalraViaReadData extends TalraViaData {
        private int dur;
        private int pro;

        public TalraViaReadData(@Nullable String uType, @Nullable String cpId, @Nullable String source,
                @Nullable String sourceId, @Nullable String dtype, @Nullable String docId, @Nullable String uuid,
                @Nullable String extInfo, @Nullable String pipelineTraceInfo, @Nullable String docTags,
                @Nullable String userTags, @Nullable String trafficTraceInfo, int dur, int pro,
                @Nullable String oriCp, @Nullable String oriDoc, @Nullable String cpMode) {
            // The two ints sit before oriCp in this constructor's parameters, but the parent
            // receives the last three strings in its own order.
            super(uType, cpId, source, sourceId, dtype, docId, uuid, extInfo, pipelineTraceInfo,
                    docTags, userTags, trafficTraceInfo, oriCp, oriDoc, cpMode);
            // dur and pro are ints and are written through putNonNullIntegerToMap, the integer
            // counterpart of the helper the parent uses.
            this.dur = dur;
            this.pro = pro;
        }

        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            // The map starts from the parent's result, so "dur" and "pro" follow all fifteen
            // parent keys in insertion order.
            LinkedHashMap<String, String> map = super.toMap();
            putNonNullIntegerToMap(map, "dur", dur);
            putNonNullIntegerToMap(map, "pro", pro);
            return map;
        }
    }

    /**
     * Data model for infoflow to switch city.
     */
    public static class CityChangeModel implements MetricsData {
        @Nullable
        private String channelId;
        @Nullable
        private String oldCityId;
        private String newCityId;
        private String from;


        /**
         * Constructor.
         *
         * @param channelId channelId.
         * @param oldCityId oldCityId.
         * @param newCityId newCityId.
         * @param from from.
         */
        public CityChangeModel(@Nullable String channelId, String newCityId, @Nullable String oldCityId,
                String from) {
            // The constructor takes newCityId before oldCityId, the reverse of the field order and
            // the javadoc. Both are Strings, so callers that swap them still compile.
            this.channelId = channelId;
            this.oldCityId = oldCityId;
            this.newCityId = newCityId;
            this.from = from;
        }

        /**
         * Converts the format to be stored.
         *
         * @return the non-null map.
         */
        @Override
        @NonNull
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The new city id goes under "cid", the old one under "procid", and from under "pos".
            // Nothing is wrapped, so a null channel or old city id becomes a null map value.
            map.put("ch", channelId);
            map.put("cid", newCityId);
            map.put("procid", oldCityId);
            map.put("pos", from);
            return map;
        }
    }
}
