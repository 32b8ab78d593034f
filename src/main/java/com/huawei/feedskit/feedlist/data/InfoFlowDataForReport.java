/*
 * Holds one feed item's data as a flat, Gson-serializable record, and builds it from whichever
 * source the caller has. There are five constructors: explicit arguments, a short id-only form, a
 * NewsFeedInfo, a stored InfoFlowRecord, or a TelegramBlockRecord. Each constructor fills a
 * different subset of fields, and the rest stay null, zero or false. Every constructor that sets a
 * page type also copies it into the original page type. Later skeleton-type updates rewrite only
 * the current page type, so both values stay readable. The lp page configuration is kept as JSON
 * text that is parsed on demand and written back by setSkeletonType, and buildCommentParams turns
 * the stored values into comment parameters.
 */
package com.huawei.feedskit.feedlist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.block.record.TelegramBlockRecord;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.block.ContentDisplay;
import com.huawei.feedskit.data.model.block.PageRedirection;
import com.huawei.feedskit.data.model.block.TelegramData;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Each field's JSON key comes from its SerializedName annotation, not the Java name. Renaming a
 * field keeps the serialized form stable, but editing an annotation value changes the key that
 * stored or sent data uses.
 */
public class InfoFlowDataForReport {

    public static final String PUSH_FROM_VIDEO_TAB_R = "1";

    /**
     * No constructor fills this field, so it stays null unless a caller uses its setter or it is
     * deserialized.
     */
    @SerializedName("talraViaMaterialID")
    @Nullable
    private String talraViaMaterialID;

    /**
     * Like the material ID above, this is filled only through its setter or by deserialization.
     */
    @SerializedName("talraViaMaterialSource")
    @Nullable
    private String talraViaMaterialSource;

    /**
     * No constructor sets this scene id, so it is null until setSceneId is called.
     */
    @SerializedName("sceneId")
    @Nullable
    private String sceneId;

    /**
     * column id
     */
    @SerializedName("mColumnId")
    @Nullable
    private String mColumnId;

    /**
     * cp id
     */
    @SerializedName("mCpId")
    @Nullable
    private String mCpId;

    /**
     * original cp
     */
    @SerializedName("mOriCp")
    @Nullable
    private String mOriCp;

    /**
     * original doc
     */
    @SerializedName("mOriDoc")
    @Nullable
    private String mOriDoc;

    /**
     * cp mode
     */
    @SerializedName("mCpMode")
    @Nullable
    private String mCpMode;

    /**
     * doc data
     */
    @SerializedName("mDocData")
    @Nullable
    private DocData mDocData;

    /**
     * column
     */
    @SerializedName("mColumn")
    @Nullable
    private String mColumn;

    /**
     * card type
     */
    @SerializedName("mCardType")
    @Nullable
    private String mCardType;

    /**
     * log info
     */
    @SerializedName("mLogInfo")
    @Nullable
    private String mLogInfo;

    /**
     * pipeline trace info
     */
    @SerializedName("mPipelineTraceInfo")
    @Nullable
    private String mPipelineTraceInfo;

    /**
     * cp channel id
     */
    @SerializedName("mCpChannelId")
    @Nullable
    private String mCpChannelId;

    /**
     * channel trace info
     */
    @SerializedName("mChannelTraceInfo")
    @Nullable
    private String mChannelTraceInfo;

    /**
     * user tag info
     */
    @SerializedName("mUserTagInfo")
    @Nullable
    private String mUserTagInfo;

    /**
     * doc tag info
     */
    @SerializedName("mDocTagInfo")
    @Nullable
    private String mDocTagInfo;

    /**
     * tag code
     */
    @SerializedName("mTagCode")
    @Nullable
    private String mTagCode;

    /**
     * channel cp id
     */
    @SerializedName("mChannelCpId")
    @Nullable
    private String mChannelCpId;

    /**
     * source
     */
    @SerializedName("mSource")
    @Nullable
    private String mSource;

    /**
     * ad material
     */
    @SerializedName("mAdMaterial")
    @Nullable
    private AdMaterial mAdMaterial;

    /**
     * app download
     */
    @SerializedName("mExtFeedDetail")
    @Nullable
    private ExtFeedDetail mExtFeedDetail;

    /**
     * uuid
     */
    @SerializedName("mUuid")
    @Nullable
    private String mUuId;

    /**
     * ca
     */
    @SerializedName("ca")
    private int mCa;

    /**
     * independent sum
     */
    @SerializedName("independentSum")
    private int mIndependentSum;

    /**
     * page number
     */
    @SerializedName("pageNumber")
    private int mPageNumber;

    /**
     * isNewsFeedV2
     */
    @SerializedName("isNewsFeedV2")
    private boolean mIsNewsFeedV2;

    /**
     * section type
     */
    @SerializedName("sectionType")
    private int mSectionType;

    /**
     * lp page configuration json
     */
    @SerializedName("lpPageConfiguration")
    @Nullable
    private String mLpPageConfiguration;

    /**
     * the count of comment
     */
    @SerializedName("commentCount")
    private int mCommentCount;

    /**
     * doc extend info
     */
    @SerializedName("docExtInfo")
    @Nullable
    private String mDocExtInfo;

    /**
     * AC ad extend info
     */
    @SerializedName("acExtInfo")
    @Nullable
    private String mAcExtInfo;

    /**
     * source id
     */
    @SerializedName("sourceId")
    @Nullable
    private String mSourceId;

    /**
     * AC ad trace info
     */
    @SerializedName("acTraceInfo")
    @Nullable
    private String mAcTraceInfo;

    /**
     * AC ad inner position
     */
    @SerializedName("acInnerPos")
    private int mAcInnerPos;

    /**
     * page type
     */
    @SerializedName("pageType")
    @Nullable
    private String mPageType;

    /**
     * original page type
     */
    @SerializedName("oriPageType")
    @Nullable
    private String mOriPageType;

    /**
     * block type
     */
    @SerializedName("blockType")
    @Nullable
    private String blockType;

    /**
     * block instance type
     */
    @SerializedName("blockInstanceType")
    @Nullable
    private String blockInstanceType;

    /**
     * traffic trace info
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * cp traffic trace info
     */
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    /**
     * agreement trace info, for report only
     */
    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;

    /**
     * monitors
     */
    @SerializedName("monitors")
    @Nullable
    private List<Monitor> monitors;

    /**
     * the status that indicates if user has clicked like
     */
    @SerializedName("up")
    private int up;

    /**
     * like status
     */
    @SerializedName("upStatus")
    private boolean upStatus;

    /**
     * is follow allowed, for reporting
     */
    @SerializedName("allowFollow")
    @Nullable
    private String allowFollow;

    /**
     * Copied from SourceDataForReport by the full-argument and NewsFeedInfo constructors. It stays
     * null when that source object is null.
     */
    @SerializedName("followStatus")
    @Nullable
    private String followStatus;

    /**
     * Filled together with allowFollow and followStatus. All three are rebuilt into a new
     * SourceDataForReport by getSourceDataForReport.
     */
    @SerializedName("logoShowStatus")
    @Nullable
    private String logoShowStatus;

    /**
     * summary emoticons icon map
     */
    @SerializedName("summaryEmoticonsIconMap")
    @Nullable
    private String summaryEmoticonsIconMap;

    /**
     * Only the short id-based constructor or deserialization sets this value, because the class
     * has a getter but no setter for it.
     */
    @SerializedName("r")
    @Nullable
    private String r;

    /**
     * wo task id
     */
    @SerializedName("wotaskid")
    @Nullable
    private String wotaskid;
    /**
     * extend info
     */
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * is push, default is false
     */
    @SerializedName("isPush")
    private boolean isPush;

    /**
     * Is push msg
     */
    @SerializedName("isTalraVia")
    private boolean isTalraVia;

    /**
     * Holds the raw string value of a FromType. isFromDeeplink and isFromShareLink convert it back
     * to an enum constant on every call.
     */
    @SerializedName("fromType")
    @Nullable
    private String fromType;

    /**
     * Taken from NewsFeedInfo in that constructor, otherwise zero unless setReturnMode is called.
     */
    @SerializedName("returnMode")
    private int returnMode;

    /**
     * Stores the map reference returned by NewsFeedInfo.getHeader, or the one given to setHeader.
     * The other constructors leave it null.
     */
    @SerializedName("header")
    @Nullable
    private Map<String, String> header;

    /**
     * Leaves every field at its default value. Gson can create instances through this no-argument
     * constructor before filling the annotated fields.
     */
    public InfoFlowDataForReport() {}

    /**
     * Constructor with all parameters input
     *
     * @param column    apiColumnName
     * @param columnId  apiColumnId
     * @param cpId      cpId
     * @param docData   docData
     * @param cardType  apiStyle
     * @param logInfo   apiLogInfo
     */
    public InfoFlowDataForReport(@Nullable String column, @Nullable String columnId,
            @Nullable String cpId, @Nullable DocData docData, @Nullable String cardType,
            @Nullable String logInfo, @Nullable String pipelineTraceInfo,
            @Nullable String cpChannelId,
            @Nullable String channelTraceInfo, @Nullable String userTagInfo,
            @Nullable String docTagInfo, @Nullable String tagCode, @Nullable String oriCp,
            @Nullable String oriDoc, String cpCooperationMode,
            @Nullable String channelCpId, @Nullable String source,
            @Nullable AdMaterial adMaterial,
            @Nullable ExtFeedDetail extFeedDetail, @Nullable String uuid, int ca,
            int independentSum, int pageNumber, boolean isNewsFeedV2, int sectionType,
            @Nullable String lpPageConfiguration, int commentCount, @Nullable String docExtInfo,
            @Nullable String sourceId, @Nullable String acExtInfo, @Nullable String acTraceInfo,
            int acInnerPos, @Nullable String pageType, @Nullable String agreementTraceInfo,
            @Nullable String trafficTraceInfo,
            @Nullable String cpTrafficTraceInfo, @Nullable List<Monitor> monitors,
            @Nullable String blockType, int up, boolean upStatus,
            @Nullable SourceDataForReport sourceData, @Nullable String summaryEmoticonsIconMap) {
        this.mColumn = column;
        this.mColumnId = columnId;
        this.mCpId = cpId;
        this.mDocData = docData;
        this.mCardType = cardType;
        this.mLogInfo = logInfo;
        this.mPipelineTraceInfo = pipelineTraceInfo;
        this.mCpChannelId = cpChannelId;
        this.mChannelTraceInfo = channelTraceInfo;
        this.mUserTagInfo = userTagInfo;
        this.mDocTagInfo = docTagInfo;
        this.mTagCode = tagCode;
        this.mOriCp = oriCp;
        this.mOriDoc = oriDoc;
        this.mCpMode = cpCooperationMode;
        this.mChannelCpId = channelCpId;
        this.mSource = source;
        this.mAdMaterial = adMaterial;
        this.mExtFeedDetail = extFeedDetail;
        this.mUuId = uuid;
        this.mCa = ca;
        this.mIndependentSum = independentSum;
        this.mPageNumber = pageNumber;
        this.mIsNewsFeedV2 = isNewsFeedV2;
        this.mSectionType = sectionType;
        this.mLpPageConfiguration = lpPageConfiguration;
        this.mCommentCount = commentCount;
        this.mDocExtInfo = docExtInfo;
        this.mSourceId = sourceId;
        this.mAcExtInfo = acExtInfo;
        this.mAcTraceInfo = acTraceInfo;
        this.mAcInnerPos = acInnerPos;
        this.mPageType = pageType;
        // Gives the original page type the same starting value, so it still shows the
        // constructor's value after checkAndUpdatePageTypeBySkeletonType rewrites mPageType.
        this.mOriPageType = pageType;
        this.agreementTraceInfo = agreementTraceInfo;
        this.trafficTraceInfo = trafficTraceInfo;
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
        this.monitors = monitors;
        this.blockType = blockType;
        // With a null sourceData, allowFollow, followStatus and logoShowStatus stay null.
        // getSourceDataForReport then wraps three nulls.
        if (sourceData != null) {
            this.allowFollow = sourceData.getAllowFollow();
            this.followStatus = sourceData.getFollowStatus();
            this.logoShowStatus = sourceData.getLogoShowStatus();
        }
        this.up = up;
        this.upStatus = upStatus;
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    /**
     * Builds a minimal record from identifiers only, and is the only constructor that sets r.
     * Trace, ad, page-type and count fields keep their defaults.
     */
    public InfoFlowDataForReport(@Nullable String columnId, @Nullable String cardType,
            @Nullable String uUid, @Nullable String docId, @Nullable String cpId,
            @Nullable String dType, @Nullable String oriCp,
            @Nullable String oriDoc,
            @Nullable String r) {
        this.mColumnId = columnId;
        this.mCardType = cardType;
        this.mUuId = uUid;
        // The card type is passed as the second DocData argument, next to docId, uUid and dType.
        // buildCommentParams later reads cType, docId and dType back from this DocData.
        DocData docData = new DocData(docId, cardType, uUid, dType);
        this.mDocData = docData;
        this.mCpId = cpId;
        this.mOriCp = oriCp;
        this.mOriDoc = oriDoc;
        this.r = r;
    }

    /**
     * Copies a NewsFeedInfo field by field. Both the DocData source and mSource prefer the ad
     * info's source when an ad is attached.
     */
    public InfoFlowDataForReport(@NonNull NewsFeedInfo newsFeedInfo, boolean isNewsFeedV2) {
        NewsFeedAdInfo adInfo = newsFeedInfo.getAdInfo();
        // When adInfo is present, DocData takes the ad's source, otherwise the news item's own
        // source. The later null arguments leave those DocData parts unset.
        DocData docData =
                new DocData(newsFeedInfo.getDocId(), newsFeedInfo.getCType(), newsFeedInfo.getDType(),
                        adInfo == null ? newsFeedInfo.getSource() : adInfo.getSource(), null,
                        newsFeedInfo.getUuid(), newsFeedInfo.getCpId(), null,
                        null);
        docData.setSourceType("1");
        this.mColumn = newsFeedInfo.getChannelName();
        this.mColumnId = newsFeedInfo.getHwChannelId();
        this.mCpId = newsFeedInfo.getCpId();
        this.mDocData = docData;
        this.mCardType = newsFeedInfo.getCType();
        this.mLogInfo = newsFeedInfo.getLogInfo();
        this.mPipelineTraceInfo = newsFeedInfo.getPipelineTraceInfo();
        this.mCpChannelId = newsFeedInfo.getCpCh();
        this.mChannelTraceInfo = newsFeedInfo.getChannelTraceInfo();
        this.mUserTagInfo = newsFeedInfo.getUserTagInfo();
        this.mDocTagInfo = newsFeedInfo.getDocTagInfo();
        this.mTagCode = newsFeedInfo.getTagCode();
        this.mOriCp = newsFeedInfo.getOriCp();
        this.mOriDoc = newsFeedInfo.getOriDoc();
        // Stores the integer cooperation mode as decimal text, for example 2 becomes "2".
        // buildCommentParams parses it back with ParseUtil.parseInt.
        this.mCpMode = String.valueOf(newsFeedInfo.getCpCooperationMode());
        // Both channel-cp fields come from the same getCpCh value here. Later setters update each
        // one separately.
        this.mChannelCpId = newsFeedInfo.getCpCh();
        // Unlike the DocData source above, this stays null for items without ad info. So for a
        // plain news item DocData has a source but mSource does not.
        this.mSource = (adInfo == null ? null : adInfo.getSource());
        // This constructor always clears the ad material and the app-download detail, whatever the
        // NewsFeedInfo holds.
        this.mAdMaterial = null;
        this.mExtFeedDetail = null;
        this.mUuId = newsFeedInfo.getUuid();
        this.mCa = newsFeedInfo.getCa();
        this.mIndependentSum = newsFeedInfo.getIndependentSum();
        this.mPageNumber = newsFeedInfo.getPageNumber();
        this.mIsNewsFeedV2 = isNewsFeedV2;
        this.mSectionType = newsFeedInfo.getSectionType();
        this.mLpPageConfiguration = newsFeedInfo.getLpPageConfiguration();
        this.mCommentCount = newsFeedInfo.getCommentCount();
        this.mDocExtInfo = newsFeedInfo.getDocExtInfo();
        this.mSourceId = newsFeedInfo.getSourceId();
        this.mAcExtInfo = newsFeedInfo.getAcExtInfo();
        this.mAcTraceInfo = newsFeedInfo.getAcTraceInfo();
        this.mAcInnerPos = newsFeedInfo.getAcInnerPos();
        this.mPageType = newsFeedInfo.getPageType();
        this.mOriPageType = newsFeedInfo.getPageType();
        this.blockType = newsFeedInfo.getBlockType();
        this.trafficTraceInfo = newsFeedInfo.getTrafficTraceInfo();
        this.cpTrafficTraceInfo = newsFeedInfo.getCpTrafficTraceInfo();
        this.wotaskid = newsFeedInfo.getWotaskid();
        this.extInfo = newsFeedInfo.getExtInfo();
        this.isPush = newsFeedInfo.isPush();
        this.isTalraVia = newsFeedInfo.isTalraVia();
        // getFromType() must return non-null here, or the call to getValue() throws a
        // NullPointerException during construction.
        this.fromType = newsFeedInfo.getFromType().getValue();
        this.returnMode = newsFeedInfo.getReturnMode();
        this.header = newsFeedInfo.getHeader();
        // Follow and logo state is copied only when NewsFeedInfo carries a SourceDataForReport.
        // Otherwise the three fields stay null.
        SourceDataForReport sourceData = newsFeedInfo.getSourceDataForReport();
        if (sourceData != null) {
            this.allowFollow = sourceData.getAllowFollow();
            this.followStatus = sourceData.getFollowStatus();
            this.logoShowStatus = sourceData.getLogoShowStatus();
        }
        this.summaryEmoticonsIconMap = newsFeedInfo.getSummaryEmoticonsIconMap();
    }

    /**
     * initialized by infoFlow record.
     *
     * @param infoFlowRecord news record object
     */
    public InfoFlowDataForReport(@NonNull InfoFlowRecord infoFlowRecord) {
        // Restores report data from a stored InfoFlowRecord. mColumn, wotaskid, extInfo, isPush,
        // isTalraVia, fromType, returnMode and header keep their defaults.
        this.mColumnId = infoFlowRecord.getChannelId();
        this.mCpId = infoFlowRecord.getCpId();
        // DocData is derived by the InfoFlowModuleReport singleton from the same record, not
        // assembled field by field here.
        this.mDocData = InfoFlowModuleReport.getInstance().getDocData(infoFlowRecord);
        this.mCardType = infoFlowRecord.getCardType();
        this.mLogInfo = infoFlowRecord.getLogInfo();
        this.mPipelineTraceInfo = infoFlowRecord.getPipelineTraceInfo();
        this.mCpChannelId = infoFlowRecord.getCpChannelId();
        this.mChannelTraceInfo = infoFlowRecord.getChannelTraceInfo();
        this.mUserTagInfo = infoFlowRecord.getUserTagInfo();
        this.mDocTagInfo = infoFlowRecord.getDocTagInfo();
        this.mTagCode = infoFlowRecord.getTagCode();
        // The original cp comes from the record's real cp id.
        this.mOriCp = infoFlowRecord.getRealCpId();
        this.mOriDoc = infoFlowRecord.getOriDoc();
        this.mCpMode = String.valueOf(infoFlowRecord.getCpCooperationMode());
        this.mChannelCpId = infoFlowRecord.getCpChannelId();
        this.mSource = infoFlowRecord.getSource();
        List<AdMaterial> adInfoList = infoFlowRecord.getAdMaterialObj();
        // Only the first AdMaterial of the list is kept. A null or empty list leaves mAdMaterial
        // null.
        if (adInfoList != null && !ListUtil.isEmpty(adInfoList)) {
            this.mAdMaterial = adInfoList.get(0);
        }
        this.mExtFeedDetail = infoFlowRecord.getExtFeedDetail();
        this.mUuId = infoFlowRecord.getUuid();
        this.mCa = infoFlowRecord.getCa();
        this.mIndependentSum = infoFlowRecord.getIndependentSum();
        this.mPageNumber = infoFlowRecord.getPageNumber();
        this.mIsNewsFeedV2 = infoFlowRecord.isNewsFeedV2();
        this.mSectionType = infoFlowRecord.getSectionType();
        this.mLpPageConfiguration = infoFlowRecord.getLpPageConfiguration();
        this.mCommentCount = infoFlowRecord.getCommentCount();
        this.mDocExtInfo = infoFlowRecord.getDocExtInfo();
        this.mSourceId = infoFlowRecord.getSourceId();
        this.mAcExtInfo = infoFlowRecord.getAcExtInfo();
        this.mAcTraceInfo = infoFlowRecord.getAcTraceInfo();
        this.mAcInnerPos = infoFlowRecord.getAcInnerPos();
        this.mPageType = infoFlowRecord.getPageType();
        this.mOriPageType = infoFlowRecord.getPageType();
        this.agreementTraceInfo = infoFlowRecord.getAgreementTraceInfo();
        this.trafficTraceInfo = infoFlowRecord.getTrafficTraceInfo();
        this.cpTrafficTraceInfo = infoFlowRecord.getCpTrafficTraceInfo();
        // Uses the record's parsed monitor list object.
        this.monitors = infoFlowRecord.getMonitorsObj();
        this.blockType = infoFlowRecord.getBlockType();
        this.up = infoFlowRecord.getUp();
        this.upStatus = infoFlowRecord.getUpStatus();
        this.summaryEmoticonsIconMap = infoFlowRecord.getSummaryEmoticonsIconMap();
    }

    /**
     * Builds report data for a telegram block's jump page under the given channel. If the record,
     * its config or its jump page is null, the constructor returns early and leaves every field at
     * its default, including the column id.
     */
    public InfoFlowDataForReport(@Nullable TelegramBlockRecord telegramBlockRecord,
            @Nullable String channelId) {
        if (telegramBlockRecord == null) {
            return;
        }
        TelegramConfig config = telegramBlockRecord.getConfig();
        if (config == null) {
            return;
        }
        TelegramData telegramData = config.getJumpPage();
        if (telegramData == null) {
            return;
        }
        // The channel id is stored only after all three null checks pass.
        this.mColumnId = channelId;
        this.mCpId = telegramData.getCpId();
        this.mOriCp = telegramData.getOriCpId();
        this.mOriDoc = telegramData.getOriDocId();
        this.mCpMode = telegramData.getCpMode();
        this.mUuId = telegramData.getUd();
        this.mCa = config.getCa();
        this.mIndependentSum = config.getIndependentSum();
        this.mPageNumber = config.getPageNumber();
        this.mSourceId = telegramData.getSourceId();
        // With no page redirection the page type becomes an empty string rather than null. The
        // original page type copies whichever value results.
        mPageType = Optional.ofNullable(telegramData.getPageRedirection())
                .map(PageRedirection::getPageType).orElse("");
        this.mOriPageType = mPageType;
        // Telegram records always get this fixed block type string, whatever the telegram data
        // holds.
        this.blockType = "110";
        // The DocData uses "" when display data is missing, an empty source string and an empty
        // array. It takes uuid and cp id from the fields just set, and the config's refresh number
        // and position as decimal text. For example, refreshNum 3 and position 5 become "3" and
        // "5".
        this.mDocData = new DocData(
                telegramData.getDocId(),
                telegramData.getCType(),
                Optional.ofNullable(telegramData.getDisplay())
                        .map(ContentDisplay::getDType).orElse(""),
                "",
                new String[] {},
                mUuId,
                mCpId,
                String.valueOf(config.getRefreshNum()),
                String.valueOf(config.getPosition()));
    }

    /**
     * Builds comment parameters from this record. Document id, cType, dType and cp id come from
     * mDocData and are all null when it is absent. The remaining values come straight from the
     * fields.
     */
    public CommentPresetParams buildCommentParams() {
        String docId = null;
        String cType = null;
        String dType = null;
        String cpId = null;
        if (mDocData != null) {
            cType = mDocData.getCType();
            docId = mDocData.getDocId();
            dType = mDocData.getDType();
            cpId = mDocData.getCpId();
        }
        // The cp id passed here is the DocData's, not mCpId, so setCpId alone does not change it.
        // The cp mode text is parsed to an int, and the source field is passed as the so value.
        CommentPresetParams commentParams = new CommentPresetParams()
                .setCType(cType).setDocId(docId).setCommentCount(mCommentCount)
                .setLpPageConfiguration(mLpPageConfiguration)
                .setCpCooperationMode(ParseUtil.parseInt(mCpMode)).setDType(dType)
                .setSo(mSource).setSourceId(mSourceId).setCpCh(mCpChannelId)
                .setCpId(cpId).setUuid(mUuId)
                .setAgreementTraceInfo(agreementTraceInfo)
                .setTrafficTraceInfo(trafficTraceInfo)
                .setCpTrafficTraceInfo(cpTrafficTraceInfo);
        return commentParams;
    }

    /**
     * Returns a new wrapper on each call from the three stored follow and logo fields. Changes to
     * the returned object do not write back here.
     */
    public SourceDataForReport getSourceDataForReport() {
        return new SourceDataForReport(allowFollow, followStatus, logoShowStatus);
    }

    /**
     * update the page type from the open skeleton type in the lp page configuration
     *
     * @return update result
     */
    public boolean checkAndUpdatePageTypeBySkeletonType() {
        // Returns false without touching the page type when there is no configuration text.
        if (StringUtils.isEmpty(mLpPageConfiguration)) {
            return false;
        }
        // Parses the stored JSON each time it is called. A null result means there is no skeleton
        // type to apply.
        LpPageConfiguration lpPageConfiguration =
                GsonUtils.instance().fromJson(mLpPageConfiguration, LpPageConfiguration.class);
        if (lpPageConfiguration == null) {
            return false;
        }
        // Uses the configuration's open skeleton type to decide the new page type.
        return checkAndUpdatePageTypeBySkeletonType(lpPageConfiguration.getOpenSkeletonType());
    }

    /**
     * update the page type from the given skeleton type
     *
     * @param skeletonType skeletonType
     * @return update result
     */
    public boolean checkAndUpdatePageTypeBySkeletonType(int skeletonType) {
        // Maps a skeleton type to a page style through PageTypeManager. An unmapped type gives
        // null and leaves mPageType unchanged.
        String pageStyle = PageTypeManager.transPageStyleFromSkeletonType(skeletonType);
        if (pageStyle == null) {
            return false;
        }
        // Only the current page type changes. mOriPageType keeps its earlier value.
        setPageType(pageStyle);
        return true;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return mChannelTraceInfo;
    }

    @Nullable
    public String getColumnId() {
        return mColumnId;
    }

    @Nullable
    public String getCpId() {
        return mCpId;
    }

    @Nullable
    public String getCpChannelId() {
        return mCpChannelId;
    }

    @Nullable
    public DocData getDocData() {
        return mDocData;
    }

    @Nullable
    public String getCardType() {
        return mCardType;
    }

    @Nullable
    public String getLogInfo() {
        return mLogInfo;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return mPipelineTraceInfo;
    }

    /**
     * Updates only mCpChannelId. mChannelCpId, which the NewsFeedInfo and InfoFlowRecord
     * constructors fill from the same source, is left as it was.
     */
    public void setmCpChannelId(String cpChannelId) {
        mCpChannelId = cpChannelId;
    }

    public void setmPipelineTraceInfo(String pipelineTraceInfo) {
        mPipelineTraceInfo = pipelineTraceInfo;
    }

    public void setLogInfo(String logInfo) {
        mLogInfo = logInfo;
    }

    /**
     * Replacing the DocData changes the doc id, cType, dType and cp id that buildCommentParams
     * sends.
     */
    public void setDocData(DocData docData) {
        mDocData = docData;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        mChannelTraceInfo = channelTraceInfo;
    }

    public void setColumnId(String columnId) {
        mColumnId = columnId;
    }

    /**
     * Does not change the cp id inside mDocData, which is the one buildCommentParams uses.
     */
    public void setCpId(String cpId) {
        mCpId = cpId;
    }

    public void setCardType(String cardType) {
        mCardType = cardType;
    }

    @Nullable
    public String getUserTagInfo() {
        return mUserTagInfo;
    }

    public void setUserTagInfo(String userTagInfo) {
        this.mUserTagInfo = userTagInfo;
    }

    @Nullable
    public String getDocTagInfo() {
        return mDocTagInfo;
    }

    public void setDocTagInfo(String docTagInfo) {
        this.mDocTagInfo = docTagInfo;
    }

    @Nullable
    public String getTagCode() {
        return mTagCode;
    }

    public void setTagCode(String tagCode) {
        this.mTagCode = tagCode;
    }

    @Nullable
    public String getOriCp() {
        return mOriCp;
    }

    public void setOriCp(String oriCp) {
        this.mOriCp = oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return mOriDoc;
    }

    public void setOriDoc(String oriDoc) {
        this.mOriDoc = oriDoc;
    }

    @Nullable
    public String getCpMode() {
        return mCpMode;
    }

    /**
     * buildCommentParams parses this string as an int, so a numeric string such as "1" is what it
     * turns into a cooperation mode.
     */
    public void setCpMode(String cpMode) {
        this.mCpMode = cpMode;
    }

    @Nullable
    public String getChannelCpId() {
        return mChannelCpId;
    }

    public void setChannelCpId(String channelCpId) {
        this.mChannelCpId = channelCpId;
    }

    @Nullable
    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    @Nullable
    public AdMaterial getAdMaterial() {
        return mAdMaterial;
    }

    public void setAdMaterial(AdMaterial adMaterial) {
        this.mAdMaterial = adMaterial;
    }

    @Nullable
    public ExtFeedDetail getExtFeedDetail() {
        return mExtFeedDetail;
    }

    public void setExtFeedDetail(ExtFeedDetail extFeedDetail) {
        this.mExtFeedDetail = extFeedDetail;
    }

    @Nullable
    public String getUuid() {
        return mUuId;
    }

    public int getCa() {
        return mCa;
    }

    public int getIndependentSum() {
        return mIndependentSum;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public boolean getIsNewsFeedV2() {
        return mIsNewsFeedV2;
    }

    public int getSectionType() {
        return mSectionType;
    }

    public void setSectionType(int sectionType) {
        this.mSectionType = sectionType;
    }

    @Nullable
    public String getLpPageConfiguration() {
        return mLpPageConfiguration;
    }

    /**
     * The text is expected to be JSON for LpPageConfiguration.
     * checkAndUpdatePageTypeBySkeletonType and setSkeletonType parse it, and buildCommentParams
     * passes it on as is.
     */
    public void setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        mLpPageConfiguration = lpPageConfiguration;
    }

    /**
     * Rewrites the skeleton type inside the JSON configuration and keeps its other fields. It does
     * not change the page type, so that needs a separate call to
     * checkAndUpdatePageTypeBySkeletonType.
     */
    public void setSkeletonType(int skeletonType) {
        String preCondition = getLpPageConfiguration();
        LpPageConfiguration lpPageConfiguration =
                GsonUtils.instance().fromJson(preCondition, LpPageConfiguration.class);
        // When the current text gives no object, such as no configuration yet, a new configuration
        // holding only the skeleton type is created.
        if (lpPageConfiguration == null) {
            lpPageConfiguration = new LpPageConfiguration(skeletonType);
        } else {
            lpPageConfiguration.setSkeletonType(skeletonType);
        }
        // Serializes the updated object back to text, so later reads see the new skeleton type.
        setLpPageConfiguration(GsonUtils.instance().toJson(lpPageConfiguration));
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.mCommentCount = commentCount;
    }

    @Nullable
    public String getDocExtInfo() {
        return mDocExtInfo;
    }

    public void setDocExtInfo(String mDocExtInfo) {
        this.mDocExtInfo = mDocExtInfo;
    }

    @Nullable
    public String getAcExtInfo() {
        return mAcExtInfo;
    }

    public void setAcExtInfo(String acExtInfo) {
        this.mAcExtInfo = acExtInfo;
    }

    @Nullable
    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    public void setAcTraceInfo(String acTraceInfo) {
        this.mAcTraceInfo = acTraceInfo;
    }

    @Nullable
    public String getAcTraceInfo() {
        return mAcTraceInfo;
    }

    public int getAcInnerPos() {
        return mAcInnerPos;
    }

    public void setAcInnerPos(int acInnerPos) {
        this.mAcInnerPos = acInnerPos;
    }

    /**
     * May differ from the constructor's value after a skeleton-type update or setPageType.
     * getOriPageType returns the unchanged starting value.
     */
    @Nullable
    public String getPageType() {
        return mPageType;
    }

    public void setPageType(@Nullable String pageType) {
        this.mPageType = pageType;
    }

    @Nullable
    public String getOriPageType() {
        return mOriPageType;
    }

    /**
     * Overwrites the value the constructors copied from the page type. After this, the original
     * and current page types can diverge even without a skeleton update.
     */
    public void setOriPageType(@Nullable String oriPageType) {
        this.mOriPageType = oriPageType;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    /**
     * Replaces the stored list reference as given. Null is allowed and matches the default when no
     * monitors are known.
     */
    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public boolean getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    @Nullable
    public String getAllowFollow() {
        return allowFollow;
    }

    /**
     * This and the other two follow and logo setters change what the next getSourceDataForReport
     * call wraps.
     */
    public void setAllowFollow(String allowFollow) {
        this.allowFollow = allowFollow;
    }

    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    @Nullable
    public String getLogoShowStatus() {
        return logoShowStatus;
    }

    public void setLogoShowStatus(String logoShowStatus) {
        this.logoShowStatus = logoShowStatus;
    }

    @Nullable
    public String getSummaryEmoticonsIconMap() {
        return summaryEmoticonsIconMap;
    }

    public void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap) {
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    /**
     * There is no setter, so this is non-null only after the short constructor or deserialization.
     */
    @Nullable
    public String getR() {
        return r;
    }

    @Nullable
    public String getWotaskid() {
        return wotaskid;
    }

    public void setWotaskid(@Nullable String wotaskid) {
        this.wotaskid = wotaskid;
    }

    @Nullable
    public String getColumn() {
        return mColumn;
    }

    public void setColumn(String column) {
        this.mColumn = column;
    }

    public void setCa(int ca) {
        this.mCa = ca;
    }

    public void setIndependentSum(int independentSum) {
        this.mIndependentSum = independentSum;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public void setIsNewsFeedV2(boolean isNewsFeedV2) {
        this.mIsNewsFeedV2 = isNewsFeedV2;
    }

    /**
     * Updates only mUuId. The uuid inside mDocData stays as it was.
     */
    public void setUuid(@Nullable String uUid) {
        this.mUuId = uUid;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    /**
     * Converts the stored string with FromType.getFromTypeByValue and returns true only when that
     * lookup gives FROM_DEEPLINK.
     */
    public boolean isFromDeeplink() {
        FromType fromType = FromType.getFromTypeByValue(this.fromType);
        return fromType == FromType.FROM_DEEPLINK;
    }

    /**
     * Same lookup as isFromDeeplink, but true only for FROM_SHARE_TO_DETAIL.
     */
    public boolean isFromShareLink() {
        FromType fromType = FromType.getFromTypeByValue(this.fromType);
        return fromType == FromType.FROM_SHARE_TO_DETAIL;
    }

    /**
     * Stores the raw string. The two isFrom methods reinterpret it on every call, so an
     * unrecognized value just makes both return false unless the lookup maps it.
     */
    public void setFromType(@Nullable String fromType) {
        this.fromType = fromType;
    }

    public void setHeader(@Nullable Map<String, String> header) {
        this.header = header;
    }

    @Nullable
    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * Filled by the NewsFeedInfo constructor or setTalraVia, otherwise false.
     */
    public boolean isTalraVia() {
        return isTalraVia;
    }

    public void setTalraVia(boolean talraVia) {
        isTalraVia = talraVia;
    }

    public boolean isPush() {
        return isPush;
    }

    /**
     * Like isTalraVia, this is copied only by the NewsFeedInfo constructor and defaults to false.
     */
    public void setIsPush(boolean infoPush) {
        isPush = infoPush;
    }

    @Nullable
    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    @Nullable
    public String getFromType() {
        return fromType;
    }

    @Nullable
    public String getBlockInstanceType() {
        return blockInstanceType;
    }

    /**
     * No constructor sets the block instance type, so it is null until this setter or
     * deserialization fills it.
     */
    public void setBlockInstanceType(@Nullable String blockInstanceType) {
        this.blockInstanceType = blockInstanceType;
    }

    @Nullable
    public String getTalraViaMaterialSource() {
        return talraViaMaterialSource;
    }

    public void setTalraViaMaterialSource(@Nullable String talraViaMaterialSource) {
        this.talraViaMaterialSource = talraViaMaterialSource;
    }

    @Nullable
    public String getTalraViaMaterialID() {
        return talraViaMaterialID;
    }

    public void setTalraViaMaterialID(@Nullable String talraViaMaterialID) {
        this.talraViaMaterialID = talraViaMaterialID;
    }
}
