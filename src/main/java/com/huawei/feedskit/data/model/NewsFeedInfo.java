/*
 * Holds the data needed to open one feed item's detail page: identifiers, trace and report
 * strings, the page type and its landing-page configuration, and where the open came from. An item
 * can be built from a URL, from explicit fields, from a source record, or from an InfoFlowRecord.
 * In the record case, getMacrosMap first gathers monitor macros, and these are then substituted
 * into the item URL and its multi-link URLs. getConvPageType resolves the effective page type from
 * the raw type and the parsed configuration, and the static predicates sort page-type strings into
 * groups for layout decisions. Selected fields carry Gson annotations, and a fixed subset travels
 * through an Android Parcel whose write and read sequences must stay in the same order.
 */
package com.huawei.feedskit.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.report.model.FeedsDetailData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.detailpage.report.ReadNextStepData;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.newsfeedv2.PageTypeManager.ChannelPageType;
import com.huawei.feedskit.newsfeedv2.PageTypeManager.DetailPageType;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.MacroReplaceUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class NewsFeedInfo extends ModelBase implements Parcelable {
    /**
     * Parcelable factory that the Android framework looks up on the class. createFromParcel
     * delegates to the protected Parcel constructor, so that constructor's read order is the one
     * that must mirror writeToParcel.
     */
    public static final Creator<NewsFeedInfo> CREATOR = new Creator<NewsFeedInfo>() {
        @Override
        public NewsFeedInfo createFromParcel(Parcel source) {
            return new NewsFeedInfo(source);
        }

        @Override
        public NewsFeedInfo[] newArray(int size) {
            return new NewsFeedInfo[size];
        }
    };
    /**
     * Return path and redirect type codes for push opens. mPushRdPathType starts at
     * PUSH_RD_TYPE_NONE and changes only through setPushRdPathType or a Parcel read.
     */
    public static final int PUSH_RETURN_PATH_TYPE_TAB = 3;
    public static final int PUSH_RD_TYPE_NONE = -1;
    public static final int PUSH_RD_TYPE_HOMEPAGE = 1;
    public static final int PUSH_RD_TYPE_CHANNEL = 2;
    public static final int PUSH_RD_TYPE_TAB = 5;
    /**
     * Values meant for mCallerType. setCallerType stores any int as given, and the field's default
     * of zero equals CALLER_TYPE_NONE.
     */
    public static final int CALLER_TYPE_NONE = 0;
    public static final int CALLER_TYPE_FROM_CLICK = 1;
    public static final int CALLER_TYPE_FROM_PUSH = 2;
    public static final int CALLER_TYPE_FROM_FAVORITE = 3;
    public static final int CALLER_TYPE_FROM_FULL_STATEMENT = 4;
    /**
     * Values for returnMode. exitFeedsDetailDirectly compares against RETURN_MODE_EXIT_DIRECTLY,
     * and the field's default of zero equals RETURN_MODE_DEFAULT.
     */
    public static final int RETURN_MODE_DEFAULT = 0;
    public static final int RETURN_MODE_EXIT_DIRECTLY = 1;
    public static final String PAGE_TYPE_BY_CLOUD = "0";// Indicates that the feeds detail page is displayed based on the value of lpPageConfiguration returned from the cloud.
    public static final String PAGE_TYPE_BY_BROWSER = "1";// Indicates that the feeds detail page is forcibly displayed in browser mode.
    public static final String DEEPLINK_RETURN_TYPE_HOME = "1";//homepage
    public static final String DEEPLINK_RETURN_TYPE_CHANNEL = "2";//channel
    public static final String DEEPLINK_RETURN_TYPE_TAB = "3";//tab
    private static final String TAG = "NewsFeedInfo";
    /**
     * The only two cooperation modes that canPopupPush accepts; any other mCpCooperationMode value
     * makes it return false.
     */
    private static final int CP_COOPERATION_MODE_V2_A = 3;
    private static final int CP_COOPERATION_MODE_V2_B = 4;
    @Expose
    @SerializedName("docid")
    @Nullable
    private String mDocId;
    @Expose
    @SerializedName("cpCooperationMode")
    private int mCpCooperationMode;
    @Expose
    @SerializedName("userTagInfo")
    @Nullable
    private String mUserTagInfo;
    @Expose
    @SerializedName("docTagInfo")
    @Nullable
    private String mDocTagInfo;
    @Expose
    @SerializedName("docTagCode")
    @Nullable
    private String mDocTagCode;
    @Expose
    @SerializedName("cpid")
    @Nullable
    private String mCpId;
    @Expose
    @SerializedName("ctype")
    @Nullable
    private String mCType;
    @Expose
    @SerializedName("dtype")
    @Nullable
    private String mDType;
    /**
     * Never mapped to JSON, but filled from the record and carried through the Parcel.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mSummary;
    /**
     * Neither serialized nor parceled, so an item rebuilt from a Parcel reads false here.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean mIsFromNewsFeeds;
    @Expose
    @SerializedName("logInfo")
    @Nullable
    private String mLogInfo;
    @Expose
    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String mPipelineTraceInfo;
    @Expose
    @SerializedName("cpCh")
    @Nullable
    private String mCpCh;
    @Expose
    @SerializedName("chTrace")
    @Nullable
    private String mChannelTraceInfo;
    @Expose
    @SerializedName("extInfo")
    @Nullable
    private String mExtInfo;
    @Expose
    @SerializedName("tagCode")
    @Nullable
    private String mTagCode;
    @Expose
    @SerializedName("oriCp")
    @Nullable
    private String mOriCp;
    @Expose
    @SerializedName("oriDoc")
    @Nullable
    private String mOriDoc;
    @Expose
    @SerializedName("ca")
    private int mCa;
    @Expose
    @SerializedName("independentSum")
    private int mIndependentSum;
    @Expose
    @SerializedName("pageNumber")
    private int mPageNumber;
    @Expose
    @SerializedName("sectionType")
    private int mSectionType;
    /**
     * Raw landing-page configuration JSON. Set it only through setLpPageConfiguration so that
     * lpPageConfigurationObj stays in step with it.
     */
    @Expose
    @SerializedName(value = "lpPageConfiguration")
    @Nullable
    private String mLpPageConfiguration;
    /**
     * Parsed form of mLpPageConfiguration. Only setLpPageConfiguration assigns it, and
     * getConvPageType reads it to derive the page type.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private LpPageConfiguration lpPageConfigurationObj;
    @Expose
    @SerializedName("commentCount")
    private int mCommentCount;
    /**
     * List position. It stays minus one until setPos assigns a value, and it is neither serialized
     * nor parceled.
     */
    @Expose(serialize = false, deserialize = false)
    private int pos = -1;
    /**
     * Filled from the record uuid or from the source id of a SourceRecord. It is not written to
     * the Parcel.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mUuid;
    @Expose
    @SerializedName("docExtInfo")
    @Nullable
    private String mDocExtInfo;
    @Expose
    @SerializedName("source")
    @Nullable
    private String mSource;
    @Expose
    @SerializedName("sourceId")
    @Nullable
    private String mSourceId;
    @Expose
    @SerializedName("acExtInfo")
    @Nullable
    private String mAcExtInfo;
    @Expose
    @SerializedName("acTraceInfo")
    @Nullable
    private String mAcTraceInfo;
    @Expose
    @SerializedName("acInnerPos")
    private int mAcInnerPos;
    @Expose
    @SerializedName("blockType")
    @Nullable
    private String mBlockType;
    /**
     * Starts at PUSH_RD_TYPE_NONE rather than zero, and is parceled as an int.
     */
    @Expose(serialize = false, deserialize = false)
    private int mPushRdPathType = PUSH_RD_TYPE_NONE;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mPushRdPathValue;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mWotaskid;
    /**
     * Raw page type as stored or set. Most layout checks go through getConvPageType instead, which
     * may replace this value with a type derived from the landing-page configuration.
     */
    @Expose
    @SerializedName("pageType")
    @Nullable
    private String mPageType;
    @Expose
    @SerializedName("equityFunctionKey")
    @Nullable
    private long mEquityFunctionKey;
    @Expose
    @SerializedName("up")
    @Nullable
    private int up;
    @Expose
    @SerializedName("upStatus")
    @Nullable
    private boolean upStatus;
    @Expose
    @SerializedName("hwChannelId")
    @Nullable
    private String hwChannelId;
    @Expose
    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;
    @Expose
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;
    @Expose
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;
    @Expose
    @SerializedName("summaryEmoticonsIconMap")
    @Nullable
    private String summaryEmoticonsIconMap;
    @Expose
    @SerializedName("forbidCommentStyle")
    @Nullable
    private boolean forbidCommentStyle;
    /**
     * Multi-link entries. When they come from an InfoFlowRecord, their URLs already have the
     * matching open-type monitor macros substituted.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private List<DefineMultiLink> mDefineMultiLinks;
    /**
     * Copied from the record as is; neither serialized nor parceled.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private Map<String, String> inventoryInfoObj;
    @Expose
    @SerializedName("recordType")
    private int recordType;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private FeedsDetailData mFeedsDetailData;
    @Expose(serialize = false, deserialize = false)
    private int mCallerType;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private H5ChannelInfo mH5ChannelInfo;
    @Expose(serialize = false, deserialize = false)
    private boolean mIsExternalOpen;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mFavoriteLuid;
    /**
     * Origin of the open; never null. Only FROM_FAVORITE survives a Parcel round trip, and every
     * other value is read back as FROM_DEFAULT.
     */
    @Expose(serialize = false, deserialize = false)
    @NonNull
    private FromType fromType = FromType.FROM_DEFAULT;
    /**
     * Kept in memory only; no Gson mapping and no Parcel entry.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private Bitmap mBitmap;
    @Expose
    @SerializedName("sourceDataForReport")
    @Nullable
    private SourceDataForReport mSourceDataForReport;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private NewsFeedAdInfo mAdInfo;
    @Nullable
    private ReadNextStepData mReadNextStepData;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String channelName;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private Map<String, String> header;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mTitle;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mSubTitle;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mImageUrl;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String evtSource;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String selectTabPage;
    /**
     * Defaults to true and is not parceled, so an item rebuilt from a Parcel is true again.
     */
    @Expose(
            serialize = false,
            deserialize = false
    )
    private boolean needVideoPlayer = true;
    @Expose(serialize = false, deserialize = false)
    private boolean isNeedNavigationToVideo = false;
    /**
     * Detail-page URL. When built from an InfoFlowRecord, it already has the OPENH5 macros
     * substituted, or the OPEN macros when that map is non-empty.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String mOrgUrl;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String pageTypeSource;
    @Expose(serialize = false, deserialize = false)
    private boolean isFromWidget = false;
    @Expose(serialize = false, deserialize = false)
    private boolean isFromExtLinkRecord;
    @Expose(serialize = false, deserialize = false)
    private boolean isDistributingCards = false;
    @Expose(serialize = false, deserialize = false)
    private boolean isJumpToHotList;
    /**
     * Read only through isFollow, which returns it just when both the converted page type and the
     * card type are null.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean isFollowLink = false;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String returnType;
    @Expose(serialize = false, deserialize = false)
    private boolean isNotSupportRecover;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String deeplinkReturnType;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String deeplinkReturnValue;
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private String deeplinkId;
    @SerializedName("returnMode")
    private int returnMode;
    /**
     * Callback held for callers to fetch through getLinkTypeCallBack; it is neither serialized nor
     * parceled.
     */
    @Expose(serialize = false, deserialize = false)
    @Nullable
    private Action1<String> linkTypeCallBack;
    /**
     * Filled only by the InfoFlowRecord constructor, which parses the record's JSON string into
     * this list.
     */
    @Expose
    @SerializedName("relatedQueryInfoList")
    @Nullable
    private List<RelatedQueryInfo> relatedQueryInfoList;
    /**
     * Minus one until assigned. The InfoFlowRecord constructor copies the record's value, and the
     * Parcel carries it as its last int.
     */
    @Expose
    @SerializedName("enableUp")
    private int enableUp = -1;

    /**
     * Sets only the URL; every other field keeps its declared default, for example pos minus one
     * and fromType FROM_DEFAULT.
     */
    public NewsFeedInfo(@Nullable String url) {
        mOrgUrl = url;
    }

    /**
     * Like the URL-only constructor, but also stores the flag that isFollow later returns when no
     * page type or card type is present.
     */
    public NewsFeedInfo(String url, boolean isFollowLink) {
        mOrgUrl = url;
        this.isFollowLink = isFollowLink;
    }

    /**
     * Delegates to the thirteen-argument constructor, passing null for log info, pipeline trace,
     * cpch, channel trace info and ext info.
     */
    public NewsFeedInfo(@Nullable String url, @Nullable String docid, @Nullable String cpid, @Nullable String ctype,
            @Nullable String dtype, int ca, int independentSum, int pageNumber) {
        this(url, docid, cpid, ctype, dtype, null, null, null, null, null, ca, independentSum, pageNumber);
    }

    /**
     * Delegates to the thirteen-argument constructor, passing null for channel trace info and ext
     * info.
     */
    public NewsFeedInfo(@Nullable String url, String docid, String cpid, String ctype, String dtype, String logInfo,
            String pipelineTraceInfo, String cpch, int ca, int independentSum, int pageNumber) {
        this(url, docid, cpid, ctype, dtype, logInfo, pipelineTraceInfo, cpch, null, null, ca, independentSum,
                pageNumber);
    }

    /**
     * Assigns each argument to its field without checks, so null strings pass straight through.
     * The configuration, summary and every field it does not take stay at their defaults.
     */
    public NewsFeedInfo(@Nullable String url, @Nullable String docid, @Nullable String cpid, @Nullable String ctype,
            @Nullable String dtype, @Nullable String logInfo, @Nullable String pipelineTraceInfo,
            @Nullable String cpch, @Nullable String channelTraceInfo, @Nullable String extInfo, int ca,
            int independentSum, int pageNumber) {
        mOrgUrl = url;
        mDocId = docid;
        mCpId = cpid;
        mCType = ctype;
        mDType = dtype;
        mLogInfo = logInfo;
        mPipelineTraceInfo = pipelineTraceInfo;
        mCpCh = cpch;
        mChannelTraceInfo = channelTraceInfo;
        mExtInfo = extInfo;
        mCa = ca;
        mIndependentSum = independentSum;
        mPageNumber = pageNumber;
    }

    /**
     * Builds the item from a stored feed record. It copies the record's identifiers and trace
     * strings and parses its JSON-valued fields on the way.
     */
    public NewsFeedInfo(@NonNull InfoFlowRecord record) {
        // Macros are gathered once, before both URL conversions. The item URL and the multi-link
        // URLs therefore substitute from the same map, built with one timestamp.
        Map<String, Map<String, String>> macrosMap = getMacrosMap(record);
        Logger.i(TAG, "macrosMap size " + macrosMap.size());
        mOrgUrl = convertOrgUrlFromMonitors(record, macrosMap);
        mDocId = record.getDocId();
        mCpId = record.getCpId();
        mCType = record.getCardType();
        mDType = record.getDisplayType();
        mLogInfo = record.getLogInfo();
        mPipelineTraceInfo = record.getPipelineTraceInfo();
        mCpCh = record.getCpChannelId();
        mChannelTraceInfo = record.getChannelTraceInfo();
        mCpCooperationMode = record.getCpCooperationMode();
        mUserTagInfo = record.getUserTagInfo();
        mDocTagInfo = record.getDocTagInfo();
        mDocTagCode = record.getDocTagCode();
        mTagCode = record.getTagCode();
        mOriCp = record.getRealCpId();
        mOriDoc = record.getOriDoc();
        mCa = record.getCa();
        mIndependentSum = record.getIndependentSum();
        mPageNumber = record.getPageNumber();
        // Goes through the setter so that a non-empty configuration string is also parsed into
        // lpPageConfigurationObj.
        setLpPageConfiguration(record.getLpPageConfiguration());
        mCommentCount = record.getCommentCount();
        mSectionType = record.getSectionType();
        mDocExtInfo = record.getDocExtInfo();
        mSourceId = record.getSourceId();
        mAcExtInfo = record.getAcExtInfo();
        mAcTraceInfo = record.getAcTraceInfo();
        mAcInnerPos = record.getAcInnerPos();
        mBlockType = record.getBlockType();
        mSource = record.getSource();
        mDefineMultiLinks = convertMultiLinkFromMonitors(record, macrosMap);
        mPageType = record.getPageType();
        mEquityFunctionKey = record.getEquityFunctionKey();
        agreementTraceInfo = record.getAgreementTraceInfo();
        enableUp = record.getEnableUp();
        inventoryInfoObj = record.getInventoryInfoObj();
        trafficTraceInfo = record.getTrafficTraceInfo();
        recordType = record.getRecordType();
        cpTrafficTraceInfo = record.getCpTrafficTraceInfo();
        summaryEmoticonsIconMap = record.getSummaryEmoticonsIconMap();
        mUuid = record.getUuid();
        mSummary = record.getSummary();
        mTitle = record.getTitle();
        mSubTitle = record.getSubTitle();
        mImageUrl = record.getImage();
        // A TypeToken keeps the List<RelatedQueryInfo> element type at runtime; a plain List class
        // would let Gson build untyped maps instead of RelatedQueryInfo objects.
        GsonUtils instance = GsonUtils.instance();
        Type type = new TypeToken<List<RelatedQueryInfo>>() {
        }.getType();
        relatedQueryInfoList = instance.fromJson(record.getRelatedQueryInfoList(), type);
    }

    /**
     * Same as the record constructor, then attaches the report data, which may be null.
     */
    public NewsFeedInfo(@NonNull InfoFlowRecord record, @Nullable SourceDataForReport sourceDataForReport) {
        this(record);
        mSourceDataForReport = sourceDataForReport;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * an entry on one side only would shift every later value into the wrong field.
     */
    protected NewsFeedInfo(Parcel in) {
        mOrgUrl = in.readString();
        mDocId = in.readString();
        mCpCooperationMode = in.readInt();
        mUserTagInfo = in.readString();
        mDocTagInfo = in.readString();
        mDocTagCode = in.readString();
        mCpId = in.readString();
        mCType = in.readString();
        mDType = in.readString();
        mSummary = in.readString();
        // This single byte records only whether the item was a favorite. A zero keeps the
        // initializer value FROM_DEFAULT, because field initializers run before this constructor
        // body.
        fromType = in.readByte() != 0 ? FromType.FROM_FAVORITE : fromType;
        mLogInfo = in.readString();
        mPipelineTraceInfo = in.readString();
        mCpCh = in.readString();
        mChannelTraceInfo = in.readString();
        mExtInfo = in.readString();
        mTagCode = in.readString();
        mOriCp = in.readString();
        mOriDoc = in.readString();
        mCa = in.readInt();
        mIndependentSum = in.readInt();
        mPageNumber = in.readInt();
        mSectionType = in.readInt();
        // Goes through the setter so that the configuration object is parsed again from the
        // parceled JSON string.
        setLpPageConfiguration(in.readString());
        mCommentCount = in.readInt();
        mDocExtInfo = in.readString();
        mSource = in.readString();
        mSourceId = in.readString();
        mAcExtInfo = in.readString();
        mAcTraceInfo = in.readString();
        mAcInnerPos = in.readInt();
        mBlockType = in.readString();
        mPushRdPathType = in.readInt();
        mPushRdPathValue = in.readString();
        mWotaskid = in.readString();
        mPageType = in.readString();
        mEquityFunctionKey = in.readLong();
        up = in.readInt();
        upStatus = in.readByte() != 0;
        hwChannelId = in.readString();
        agreementTraceInfo = in.readString();
        trafficTraceInfo = in.readString();
        cpTrafficTraceInfo = in.readString();
        summaryEmoticonsIconMap = in.readString();
        forbidCommentStyle = in.readByte() != 0;
        enableUp = in.readInt();
    }

    /**
     * Collects monitor macros per monitor type, keyed by type strings such as OPENH5, for the five
     * open types only. It returns an empty, writable map when the record is null or its monitors
     * string is empty. Each monitor URL's macro list becomes a map through
     * MacroReplaceUtil.transMacrosToMap, stamped with the current time.
     */
    @NonNull
    public static Map<String, Map<String, String>> getMacrosMap(@Nullable InfoFlowRecord record) {
        Map<String, Map<String, String>> map = new HashMap<>();
        if (record == null || StringUtils.isEmpty(record.getMonitors())) {
            Logger.d(TAG, "record or monitors is empty");
            return map;
        }
        // A null monitor object list is treated as empty, so the loop simply does nothing.
        List<Monitor> monitorsObj = Optional.of(record).map(InfoFlowRecord::getMonitorsObj).orElse(new ArrayList<>());
        monitorsObj.forEach(monitor -> Optional.ofNullable(monitor)
                .map(Monitor::getMonitorUrls)
                .orElse(new ArrayList<>())
                .forEach(monitorUrl -> {
                    // Monitors whose type is not one of the open types contribute no entries.
                    if (monitor == null || !isOpenType(monitor)) {
                        return;
                    }
                    // A null macro list is passed on as an empty list, so that URL adds an empty
                    // map, or nothing to an existing one.
                    List<Macro> macros = monitorUrl.getMacros();
                    Map<String, String> tempMap = MacroReplaceUtil.transMacrosToMap(
                            macros == null ? Collections.emptyList() : macros, System.currentTimeMillis());
                    // URLs under the same type merge into one map, and putAll lets a later URL
                    // replace an earlier one on the same macro key. Example: two OPENH5 URLs
                    // giving {a=1} and then {a=2, b=3} leave OPENH5 mapped to {a=2, b=3}.
                    if (map.containsKey(monitor.getType())) {
                        Optional.ofNullable(map.get(monitor.getType())).ifPresent(temp -> temp.putAll(tempMap));
                    } else {
                        map.put(monitor.getType(), tempMap);
                    }
                }));
        return map;
    }

    /**
     * The only monitor types that feed the macro map are OPENAPP, OPENFASTAPP, OPENH5, OPENWEB and
     * OPEN.
     */
    private static boolean isOpenType(Monitor monitor) {
        return StringUtils.equals(monitor.getType(), "OPENAPP")
                || StringUtils.equals(monitor.getType(), "OPENFASTAPP")
                || StringUtils.equals(monitor.getType(), "OPENH5")
                || StringUtils.equals(monitor.getType(), "OPENWEB")
                || StringUtils.equals(monitor.getType(), "OPEN");
    }

    /**
     * Matches the three topic landing page types: immersive, popup and normal.
     */
    public static boolean isSelectedTopic(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LANDING_PAGE.getPageType())
                || StringUtils.equals(pageType, DetailPageType.POPUP_TOPIC_LANDING_PAGE.getPageType())
                || StringUtils.equals(pageType, DetailPageType.NORMAL_TOPIC_LANDING_PAGE.getPageType());
    }

    /**
     * Matches the immersive topic landing page and the immersive news landing page.
     */
    public static boolean isImmersive(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LANDING_PAGE.getPageType())
                || StringUtils.equals(pageType, DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE.getPageType());
    }

    /**
     * Union of several groups: the video list pages, the source page, both app-bar topic pages,
     * the immersive web-toolbar news page, the question-answer list, both e-book pages, the
     * full-screen third page and the full-screen web page.
     */
    public static boolean isDetailViewNoMargin(@Nullable String pageType) {
        return isPwaVideoPage(pageType) || isSourcePage(pageType)
                || StringUtils.equals(pageType, DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType())
                || StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType())
                || StringUtils.equals(pageType,
                DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType())
                || StringUtils.equals(pageType, DetailPageType.QUESTION_ANSWER_LIST_PAGE.getPageType())
                || isEbookPage(pageType) || isFullscreenThirdPage(pageType) || isFullWebPage(pageType);
    }

    /**
     * True for video list pages, the source page, the immersive app-bar topic page and every page
     * type in the web-toolbar set.
     */
    public static boolean isErrorPageNeedActionBar(@Nullable String pageType) {
        return isPwaVideoPage(pageType) || isSourcePage(pageType) || isCommonTopics(pageType)
                || isWebToolBarPage(pageType);
    }

    /**
     * Matches only the immersive app-bar topic page type, the same test that isImmersiveTopic
     * performs.
     */
    public static boolean isCommonTopics(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType());
    }

    /**
     * Covers both the e-book detail page and the other e-book page.
     */
    public static boolean isEbookPage(@Nullable String pageType) {
        return isEbookOther(pageType) || isEbookDetail(pageType);
    }

    /**
     * The page-type half of the web-toolbar check. It matches both web-toolbar news pages, the
     * normal app-bar topic page, the source follow page, the question-answer list, the e-book
     * pages and the full-screen pages. The URL is not examined here.
     */
    public static boolean isWebToolBarPage(@Nullable String pageType) {
        return StringUtils.equals(pageType,
                DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType()) || StringUtils.equals(
                pageType, DetailPageType.POPUP_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType())
                || StringUtils.equals(pageType, DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType())
                || StringUtils.equals(pageType, DetailPageType.SOURCE_FOLLOW_PAGE.getPageType()) || isEbookPage(
                pageType) || isFullscreenThirdPage(pageType) || isFullWebPage(pageType) || StringUtils.equals(pageType,
                DetailPageType.QUESTION_ANSWER_LIST_PAGE.getPageType());
    }

    /**
     * A null item gives false. Otherwise it tests the converted page type, not the raw one,
     * together with the item's URL.
     */
    public static boolean isWebToolBarPage(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return false;
        }
        return isWebToolBarPage(newsFeedInfo.getConvPageType(), newsFeedInfo.getOrgUrl());
    }

    /**
     * Two gates, in order: the page type must be in the web-toolbar set, and then the URL must
     * pass NewsFeedAdV2Util.isUrlSafe. The page type is logged only in debuggable builds.
     */
    public static boolean isWebToolBarPage(@Nullable String pageType, @Nullable String url) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "isWebToolBarPage pageType:" + pageType);
        }
        if (!isWebToolBarPage(pageType)) {
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "isWebToolBarPage: unsafe url");
            return false;
        }
        return true;
    }

    public static boolean isWebStatusBar(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType())
                || StringUtils.equals(pageType,
                DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType()) || isEbookDetail(pageType)
                || isFullscreenThirdPage(pageType) || isFullWebPage(pageType);
    }

    /**
     * Compares against a channel page type, unlike the detail-page checks around it.
     */
    public static boolean isEcommerceChannel(@Nullable String pageType) {
        return StringUtils.equals(pageType, ChannelPageType.H5_ECOMMERCE_CHANNEL.getPageType());
    }

    public static boolean isVisionChannel(@Nullable String pageType) {
        return StringUtils.equals(pageType, ChannelPageType.H5_VISION_CHANNEL.getPageType());
    }

    /**
     * Compares the card type string with live_stream, not a page type.
     */
    public static boolean isLiveStream(@Nullable String ctype) {
        return StringUtils.equal(ctype, "live_stream");
    }

    public static boolean isFollowPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.SOURCE_FOLLOW_PAGE.getPageType());
    }

    /**
     * Matches both app-bar topic types, so an immersive app-bar topic counts as normal here as
     * well.
     */
    public static boolean isNormalTopic(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType())
                || StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType());
    }

    public static boolean isImmersiveTopic(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR.getPageType());
    }

    /**
     * Fills in a page type for favorite items. Null items are ignored, and so are items that
     * UrlHeadersBuildHelper does not report as NewsFeedV2. Only an empty converted page type
     * together with card type video_live sets SHORT_VIDEO_LIST as the raw page type.
     */
    public static void setFavoritePageType(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return;
        }
        if (!UrlHeadersBuildHelper.getInstance().isNewsFeedV2(newsFeedInfo)) {
            // Logs only whether the URL is empty, never the URL itself.
            Logger.i(TAG, "setFavoritePageType: not NewsFeedV2 , url is null, " + TextUtils.isEmpty(
                    newsFeedInfo.getOrgUrl()));
            return;
        }
        String convPageType = newsFeedInfo.getConvPageType();
        if (StringUtils.isEmpty(convPageType) && StringUtils.equal(newsFeedInfo.getCType(), "video_live")) {
            newsFeedInfo.setPageType(DetailPageType.SHORT_VIDEO_LIST.getPageType());
        }
    }

    /**
     * Turns a popup web-toolbar news page into the immersive web-toolbar variant. The test reads
     * the converted page type, but the write goes to the raw page type.
     */
    public static void checkPageType(@NonNull NewsFeedInfo newsFeedInfo) {
        if (StringUtils.equals(newsFeedInfo.getConvPageType(),
                DetailPageType.POPUP_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType())) {
            newsFeedInfo.setPageType(DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType());
        }
    }

    /**
     * Only set and read by callers; it is not parceled or serialized.
     */
    public boolean isNotSupportRecover() {
        return isNotSupportRecover;
    }

    public void setNotSupportRecover(boolean notSupportRecover) {
        isNotSupportRecover = notSupportRecover;
    }

    /**
     * Leaves every field at its declared default; useful for callers that fill the item through
     * setters.
     */
    public NewsFeedInfo() {
    }

    /**
     * Prepares an item that opens a source landing page. The uuid is taken from the source id, and
     * both the card type and the page type come from SOURCE_LANDING_PAGE.
     */
    public NewsFeedInfo(@NonNull SourceRecord sourceRecord) {
        mUuid = sourceRecord.getSourceId();
        mOrgUrl = sourceRecord.getUrl();
        mCType = DetailPageType.SOURCE_LANDING_PAGE.getCType();
        mPageType = DetailPageType.SOURCE_LANDING_PAGE.getPageType();
    }

    /**
     * Picks the macro map for one open monitor type. Example: with {OPEN={}, OPENH5={x=1}} and
     * type OPENH5, the empty OPEN map is skipped and {x=1} is returned. With {OPEN={y=2}}, any
     * type yields {y=2}. It returns null when neither entry exists, and macrosMap itself must not
     * be null.
     */
    @Nullable
    public static Map<String, String> getMacrosMapByType(Map<String, Map<String, String>> macrosMap, String type) {
        // a non-empty "OPEN" map applies to every open type
        Map<String, String> openMap = macrosMap.get("OPEN");
        if (openMap != null && !openMap.isEmpty()) {
            return openMap;
        }
        return macrosMap.get(type);
    }

    /**
     * Returns the record URL with the H5 open macros substituted. A null URL yields null, while an
     * empty macro map or a missing OPENH5/OPEN entry returns the URL unchanged.
     */
    @Nullable
    private String convertOrgUrlFromMonitors(@NonNull InfoFlowRecord record,
            @NonNull Map<String, Map<String, String>> macrosMap) {
        String orgUrl = record.getUrl();
        if (orgUrl == null) {
            Logger.i(TAG, "record url is null");
            return null;
        }
        if (macrosMap.size() == 0) {
            return orgUrl;
        }
        Map<String, String> map = getMacrosMapByType(macrosMap, "OPENH5");
        if (map == null) {
            Logger.i(TAG, "OPEN_H5 map is null");
            return orgUrl;
        }
        return BaseMacroReplaceUtil.replaceUrl(orgUrl, map, null);
    }

    /**
     * Substitutes macros into each multi-link URL according to its link type: APP uses OPENAPP,
     * FASTAPP uses OPENFASTAPP, H5 uses OPENH5 and WEB uses OPENWEB, each with the OPEN fallback.
     * Items are updated through setUrl and the same list object is returned.
     */
    @Nullable
    private List<DefineMultiLink> convertMultiLinkFromMonitors(@NonNull InfoFlowRecord record,
            @NonNull Map<String, Map<String, String>> macrosMap) {
        List<DefineMultiLink> defineMultiLinks = record.getDefineMultiLinkList();
        if (defineMultiLinks == null) {
            Logger.i(TAG, "defineMultiLinks is null");
            return null;
        }
        if (macrosMap.size() == 0) {
            return defineMultiLinks;
        }
        for (DefineMultiLink item : defineMultiLinks) {
            String url = item.getUrl();
            // Links without a URL, and links of any other type, are left exactly as received.
            if (url == null || StringUtils.isEmpty(url)) {
                continue;
            }
            Map<String, String> macroList = null;
            if (StringUtils.equals(item.getType(), "APP")) {
                macroList = getMacrosMapByType(macrosMap, "OPENAPP");
            } else if (StringUtils.equals(item.getType(), "FASTAPP")) {
                macroList = getMacrosMapByType(macrosMap, "OPENFASTAPP");
            } else if (StringUtils.equals(item.getType(), "H5")) {
                macroList = getMacrosMapByType(macrosMap, "OPENH5");
            } else if (StringUtils.equals(item.getType(), "WEB")) {
                macroList = getMacrosMapByType(macrosMap, "OPENWEB");
            }
            if (macroList != null) {
                item.setUrl(BaseMacroReplaceUtil.replaceUrl(url, macroList, null));
            }
        }
        return defineMultiLinks;
    }

    /**
     * Copies only mOrgUrl, mDocId, mCpId, mCType and mDType from the argument; every other field
     * of this object keeps its current value.
     */
    public void copy(NewsFeedInfo copy) {
        mOrgUrl = copy.getOrgUrl();
        mDocId = copy.getDocId();
        mCpId = copy.getCpId();
        mCType = copy.getCType();
        mDType = copy.getDType();
    }

    @Nullable
    public String getOrgUrl() {
        return mOrgUrl;
    }

    public void setOrgUrl(@Nullable String url) {
        mOrgUrl = url;
    }

    @Nullable
    public String getDocId() {
        return mDocId;
    }

    public void setDocId(@Nullable String docId) {
        mDocId = docId;
    }

    @Nullable
    public String getCpId() {
        return mCpId;
    }

    public void setCpId(@Nullable String cpId) {
        mCpId = cpId;
    }

    @Nullable
    public String getCType() {
        return mCType;
    }

    public void setCType(@Nullable String cType) {
        mCType = cType;
    }

    @Nullable
    public String getDType() {
        return mDType;
    }

    public void setDType(@Nullable String dType) {
        mDType = dType;
    }

    @Nullable
    public String getSummary() {
        return mSummary;
    }

    public void setSummary(@Nullable String summary) {
        mSummary = summary;
    }

    @Nullable
    public String getLogInfo() {
        return mLogInfo;
    }

    public void setLogInfo(@Nullable String logInfo) {
        mLogInfo = logInfo;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return mPipelineTraceInfo;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        mPipelineTraceInfo = pipelineTraceInfo;
    }

    @Nullable
    public String getCpCh() {
        return mCpCh;
    }

    public void setCpCh(@Nullable String cpCh) {
        mCpCh = cpCh;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return mChannelTraceInfo;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        mChannelTraceInfo = channelTraceInfo;
    }

    public int getCpCooperationMode() {
        return mCpCooperationMode;
    }

    public void setCpCooperationMode(int cpCooperationMode) {
        mCpCooperationMode = cpCooperationMode;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    @Nullable
    public String getLpPageConfiguration() {
        return mLpPageConfiguration;
    }

    /**
     * Only a non-empty string is parsed. For null or empty input, the string field changes but
     * lpPageConfigurationObj keeps whatever it held, which is null on a fresh object. A parse
     * exception from GsonUtils would propagate to the caller.
     */
    public void setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        mLpPageConfiguration = lpPageConfiguration;
        if (!StringUtils.isEmpty(mLpPageConfiguration)) {
            lpPageConfigurationObj = GsonUtils.instance()
                    .fromJson(mLpPageConfiguration, LpPageConfiguration.class);
        }
    }

    @Nullable
    public String getAcExtInfo() {
        return mAcExtInfo;
    }

    public void setAcExtInfo(@Nullable String acExtInfo) {
        mAcExtInfo = acExtInfo;
    }

    @Nullable
    public String getAcTraceInfo() {
        return mAcTraceInfo;
    }

    public void setAcTraceInfo(@Nullable String acTraceInfo) {
        mAcTraceInfo = acTraceInfo;
    }

    public int getAcInnerPos() {
        return mAcInnerPos;
    }

    public void setAcInnerPos(int acInnerPos) {
        mAcInnerPos = acInnerPos;
    }

    @Nullable
    public String getDocExtInfo() {
        return mDocExtInfo;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        mDocExtInfo = docExtInfo;
    }

    @Nullable
    public String getOriCp() {
        return mOriCp;
    }

    public void setOriCp(@Nullable String oriCp) {
        mOriCp = oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return mOriDoc;
    }

    public void setOriDoc(@Nullable String oriDoc) {
        mOriDoc = oriDoc;
    }

    public boolean getNeedVideoPlayer() {
        return needVideoPlayer;
    }

    public void setNeedVideoPlayer(boolean needVideoPlayer) {
        this.needVideoPlayer = needVideoPlayer;
    }

    public int getCa() {
        return mCa;
    }

    public void setCa(int ca) {
        mCa = ca;
    }

    public boolean getIsFromNewsFeeds() {
        return mIsFromNewsFeeds;
    }

    public void setIsFromNewsFeeds(boolean isFromNewsFeeds) {
        mIsFromNewsFeeds = isFromNewsFeeds;
    }

    public int getIndependentSum() {
        return mIndependentSum;
    }

    public void setIndependentSum(int independentSum) {
        mIndependentSum = independentSum;
    }

    public int getSectionType() {
        return mSectionType;
    }

    public void setSectionType(int sectionType) {
        mSectionType = sectionType;
    }

    @Nullable
    public String getUuid() {
        return mUuid;
    }

    public void setUuid(@Nullable String uuid) {
        mUuid = uuid;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    /**
     * Null until a non-empty configuration string has been set; getConvPageType treats null as
     * "use the raw page type".
     */
    @Nullable
    public LpPageConfiguration getLpPageConfigurationObj() {
        return lpPageConfigurationObj;
    }

    /**
     * Page type derived from the landing page configuration's skeleton type, falling back to the raw page type.
     */
    @Nullable
    public String getConvPageType() {
        // A full-screen third page keeps its raw type even when a configuration exists.
        if (isFullscreenThirdPage(mPageType)) {
            return mPageType;
        }
        if (lpPageConfigurationObj == null) {
            return mPageType;
        }
        // Small video lists also keep the raw type. This check runs after the null-configuration
        // test, so both paths return mPageType.
        if (isSmallVideoPage(mPageType)) {
            return mPageType;
        }
        // When the configuration's skeleton type maps to a known style, that style overrides
        // mPageType. When transPageStyleFromSkeletonType returns null, the raw type is used
        // instead.
        String pageStyle = PageTypeManager.transPageStyleFromSkeletonType(
                lpPageConfigurationObj.getOpenSkeletonType());
        return pageStyle == null ? mPageType : pageStyle;
    }

    @Nullable
    public FeedsDetailData getFeedsDetailData() {
        return mFeedsDetailData;
    }

    public void setFeedsDetailData(@Nullable FeedsDetailData feedsDetailData) {
        mFeedsDetailData = feedsDetailData;
    }

    @Nullable
    public String getWotaskid() {
        return mWotaskid;
    }

    public void setWotaskid(@Nullable String wotaskid) {
        mWotaskid = wotaskid;
    }

    /**
     * Nothing restricts the value to the CALLER_TYPE constants, and it is not parceled.
     */
    public int getCallerType() {
        return mCallerType;
    }

    public void setCallerType(int callerType) {
        mCallerType = callerType;
    }

    /**
     * Minus one means no position has been assigned.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPushRdPathType() {
        return mPushRdPathType;
    }

    public void setPushRdPathType(int pushRdPathType) {
        mPushRdPathType = pushRdPathType;
    }

    @Nullable
    public String getPushRdPathValue() {
        return mPushRdPathValue;
    }

    public void setPushRdPathValue(@Nullable String pushRdPathValue) {
        mPushRdPathValue = pushRdPathValue;
    }

    @Nullable
    public H5ChannelInfo getH5ChannelInfo() {
        return mH5ChannelInfo;
    }

    public void setH5ChannelInfo(@Nullable H5ChannelInfo h5ChannelInfo) {
        mH5ChannelInfo = h5ChannelInfo;
    }

    public boolean isExternalOpen() {
        return mIsExternalOpen;
    }

    public void setIsExternalOpen(boolean isExternalOpen) {
        mIsExternalOpen = isExternalOpen;
    }

    /**
     * True only for FROM_INTERNAL_PUSH; a FROM_PUSH item returns false here.
     */
    public boolean isTalraVia() {
        return fromType == FromType.FROM_INTERNAL_PUSH;
    }

    /**
     * Example: a FROM_PUSH item with cooperation mode 4 and card type news returns true. The same
     * item with mode 2, or with card type video, returns false.
     */
    public boolean canPopupPush() {
        return isPush() && (getCpCooperationMode() == CP_COOPERATION_MODE_V2_A
                || getCpCooperationMode() == CP_COOPERATION_MODE_V2_B) && StringUtils.equals(getCType(),
                "news");
    }

    @NonNull
    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(@NonNull FromType fromType) {
        this.fromType = fromType;
    }

    /**
     * Only FROM_PUSH counts; FROM_INTERNAL_PUSH is reported by isTalraVia instead.
     */
    public boolean isPush() {
        return fromType == FromType.FROM_PUSH;
    }

    public boolean isHotInfo() {
        return fromType == FromType.FROM_HOT_INFO;
    }

    /**
     * The only origin check whose answer survives a Parcel round trip.
     */
    public boolean isFromFavorite() {
        return fromType == FromType.FROM_FAVORITE;
    }

    public boolean isFromFA() {
        return fromType == FromType.FROM_FA;
    }

    @Nullable
    public String getFavoriteLuid() {
        return mFavoriteLuid;
    }

    public void setFavoriteLuid(@Nullable String favoriteLuid) {
        mFavoriteLuid = favoriteLuid;
    }

    public boolean isFromDeeplink() {
        return fromType == FromType.FROM_DEEPLINK;
    }

    public boolean isFromShareToDetail() {
        return fromType == FromType.FROM_SHARE_TO_DETAIL;
    }

    public boolean isFromDirectSearch() {
        return fromType == FromType.FROM_DIRECT_SEARCH;
    }

    @Nullable
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Nullable
    public SourceDataForReport getSourceDataForReport() {
        return mSourceDataForReport;
    }

    public void setSourceDataForReport(@Nullable SourceDataForReport sourceDataForReport) {
        mSourceDataForReport = sourceDataForReport;
    }

    @Nullable
    public NewsFeedAdInfo getAdInfo() {
        return mAdInfo;
    }

    public void setAdInfo(@Nullable NewsFeedAdInfo adInfo) {
        mAdInfo = adInfo;
    }

    @Nullable
    public ReadNextStepData getReadNextStepData() {
        return mReadNextStepData;
    }

    public void setReadNextStepData(@Nullable ReadNextStepData readNextStepData) {
        mReadNextStepData = readNextStepData;
    }

    @Nullable
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    @Nullable
    public String getTagCode() {
        return mTagCode;
    }

    public void setTagCode(@Nullable String tagCode) {
        mTagCode = tagCode;
    }

    @Nullable
    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(@Nullable Map<String, String> header) {
        this.header = header;
    }

    @Nullable
    public String getBlockType() {
        return mBlockType;
    }

    public void setBlockType(@Nullable String blockType) {
        mBlockType = blockType;
    }

    @Nullable
    public String getPageType() {
        return mPageType;
    }

    /**
     * Changes the raw type only. While a landing-page configuration is present, getConvPageType
     * may still return a skeleton-derived type, unless the new value is a full-screen third page
     * or a small video list.
     */
    public void setPageType(@Nullable String pageType) {
        mPageType = pageType;
    }

    @Nullable
    public String getSource() {
        return mSource;
    }

    public void setSource(@Nullable String source) {
        mSource = source;
    }

    @Nullable
    public String getExtInfo() {
        return mExtInfo;
    }

    public void setExtInfo(@Nullable String extInfo) {
        mExtInfo = extInfo;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
    }

    @Nullable
    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(@Nullable String subTitle) {
        mSubTitle = subTitle;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Nullable
    public String getEvtSource() {
        return evtSource;
    }

    public void setEvtSource(@Nullable String evtSource) {
        this.evtSource = evtSource;
    }

    public boolean isDistributingCards() {
        return isDistributingCards;
    }

    public void setDistributingCards(boolean distributingCards) {
        isDistributingCards = distributingCards;
    }

    /**
     * Example: with no page type, no configuration and no card type, it returns the follow flag
     * from the constructor or setFollowLink. Any card type, even an empty string, makes it false.
     */
    public boolean isFollow() {
        return getConvPageType() == null && getCType() == null ? isFollowLink : false;
    }

    public void setFollowLink(boolean followLink) {
        isFollowLink = followLink;
    }

    @Nullable
    public String getSelectTabPage() {
        return selectTabPage;
    }

    public void setSelectTabPage(@Nullable String selectTabPage) {
        this.selectTabPage = selectTabPage;
    }

    @Nullable
    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(@Nullable String returnType) {
        this.returnType = returnType;
    }

    @Nullable
    public String getDeeplinkReturnType() {
        return deeplinkReturnType;
    }

    public void setDeeplinkReturnType(@Nullable String deeplinkReturnType) {
        this.deeplinkReturnType = deeplinkReturnType;
    }

    @Nullable
    public String getDeeplinkReturnValue() {
        return deeplinkReturnValue;
    }

    public void setDeeplinkReturnValue(@Nullable String deeplinkReturnValue) {
        this.deeplinkReturnValue = deeplinkReturnValue;
    }

    @Nullable
    public String getDeeplinkId() {
        return deeplinkId;
    }

    public void setDeeplinkId(@Nullable String deeplinkId) {
        this.deeplinkId = deeplinkId;
    }

    /**
     * True only when returnMode equals RETURN_MODE_EXIT_DIRECTLY; the default of zero gives false.
     */
    public boolean exitFeedsDetailDirectly() {
        return returnMode == RETURN_MODE_EXIT_DIRECTLY;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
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

    public void setDefineMultiLinks(@Nullable List<DefineMultiLink> defineMultiLinks) {
        mDefineMultiLinks = defineMultiLinks;
    }

    /**
     * Returns the held list itself, so changes made by the caller change this item's links.
     */
    @Nullable
    public List<DefineMultiLink> getDefineMultiLinks() {
        return mDefineMultiLinks;
    }

    public boolean isFromWidget() {
        return isFromWidget;
    }

    public void setFromWidget(boolean fromWidget) {
        isFromWidget = fromWidget;
    }

    public int getEnableUp() {
        return enableUp;
    }

    public void setEnableUp(int enableUp) {
        this.enableUp = enableUp;
    }

    public boolean isJumpToHotList() {
        return isJumpToHotList;
    }

    public void setJumpToHotList(boolean jumpToHotList) {
        isJumpToHotList = jumpToHotList;
    }

    /**
     * The instance forms apply the static checks to getConvPageType, so a landing-page
     * configuration can change their answer.
     */
    public boolean isEbookPage() {
        return isEbookPage(getConvPageType());
    }

    public boolean isFullscreenThirdPage() {
        return isFullscreenThirdPage(getConvPageType());
    }

    public boolean isFullWebPage() {
        return isFullWebPage(getConvPageType());
    }

    public static boolean isGalleryPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.NORMAL_PICTURE_GALLERY_LANDING_PAGE.getPageType());
    }

    public static boolean isFullWebPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.FULL_SCREEN_WEB_PAGE.getPageType());
    }

    public static boolean isEbookDetail(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.EBOOK_DETAIL_PAGE.getPageType());
    }

    public static boolean isEbookOther(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.EBOOK_OTHER_PAGE.getPageType());
    }

    /**
     * getConvPageType checks this first, so this type is never overridden by the landing-page
     * configuration.
     */
    public static boolean isFullscreenThirdPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.FULL_SCREEN_THIRD_PAGE.getPageType());
    }

    public static boolean isSourcePage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.SOURCE_LANDING_PAGE.getPageType());
    }

    /**
     * Includes the H5 short-video channel page type alongside the short and small video detail
     * lists.
     */
    public static boolean isPwaVideoPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.SHORT_VIDEO_LIST.getPageType()) || StringUtils.equals(
                pageType, DetailPageType.SMALL_VIDEO_LIST.getPageType()) || StringUtils.equals(pageType,
                ChannelPageType.H5_SHORT_VIDEO_CHANNEL.getPageType());
    }

    /**
     * Same as isPwaVideoPage minus the small video list.
     */
    public static boolean isShortVideoPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.SHORT_VIDEO_LIST.getPageType()) || StringUtils.equals(
                pageType, ChannelPageType.H5_SHORT_VIDEO_CHANNEL.getPageType());
    }

    /**
     * getConvPageType also keeps this type as the raw value, ignoring any configuration.
     */
    public static boolean isSmallVideoPage(@Nullable String pageType) {
        return StringUtils.equals(pageType, DetailPageType.SMALL_VIDEO_LIST.getPageType());
    }

    @Nullable
    public String getPageTypeSource() {
        return pageTypeSource;
    }

    public void setPageTypeSource(@Nullable String pageTypeSource) {
        this.pageTypeSource = pageTypeSource;
    }

    @Nullable
    public Map<String, String> getInventoryInfoObj() {
        return inventoryInfoObj;
    }

    public void setInventoryInfoObj(@Nullable Map<String, String> inventoryInfoObj) {
        this.inventoryInfoObj = inventoryInfoObj;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getEquityFunctionKey() {
        return mEquityFunctionKey;
    }

    public void setEquityFunctionKey(long equityFunctionKey) {
        mEquityFunctionKey = equityFunctionKey;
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

    public boolean getIsNeedNavigationToVideo() {
        return isNeedNavigationToVideo;
    }

    public void setIsNeedNavigationToVideo(boolean isNeedNavigationToVideo) {
        this.isNeedNavigationToVideo = isNeedNavigationToVideo;
    }

    public boolean isFromExtLinkRecord() {
        return isFromExtLinkRecord;
    }

    public void setFromExtLinkRecord(boolean isFromExtLinkRecord) {
        this.isFromExtLinkRecord = isFromExtLinkRecord;
    }

    @Nullable
    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(@Nullable String sourceId) {
        mSourceId = sourceId;
    }

    @Nullable
    public String getHwChannelId() {
        return hwChannelId;
    }

    public void setHwChannelId(@Nullable String hwChannelId) {
        this.hwChannelId = hwChannelId;
    }

    public void setLinkTypeCallBack(@Nullable Action1<String> linkTypeCallBack) {
        this.linkTypeCallBack = linkTypeCallBack;
    }

    @Nullable
    public Action1<String> getLinkTypeCallBack() {
        return linkTypeCallBack;
    }

    @Nullable
    public String getSummaryEmoticonsIconMap() {
        return summaryEmoticonsIconMap;
    }

    public void setSummaryEmoticonsIconMap(@Nullable String summaryEmoticonsIconMap) {
        this.summaryEmoticonsIconMap = summaryEmoticonsIconMap;
    }

    @Nullable
    public String getDocTagInfo() {
        return mDocTagInfo;
    }

    public void setDocTagInfo(@Nullable String docTagInfo) {
        mDocTagInfo = docTagInfo;
    }

    @Nullable
    public String getDocTagCode() {
        return mDocTagCode;
    }

    public void setDocTagCode(@Nullable String docTagCode) {
        mDocTagCode = docTagCode;
    }

    @Nullable
    public String getUserTagInfo() {
        return mUserTagInfo;
    }

    public void setUserTagInfo(@Nullable String userTagInfo) {
        mUserTagInfo = userTagInfo;
    }

    public boolean isForbidCommentStyle() {
        return forbidCommentStyle;
    }

    public void setForbidCommentStyle(boolean forbidCommentStyle) {
        this.forbidCommentStyle = forbidCommentStyle;
    }

    /**
     * There is no setter; items not built from an InfoFlowRecord return null here.
     */
    @Nullable
    public List<RelatedQueryInfo> getRelatedQueryInfoList() {
        return relatedQueryInfoList;
    }

    /**
     * Zero, because the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. Some fields are never
     * written and come back at their declared defaults after a round trip: the bitmap, title,
     * subtitle, image URL, uuid, header, multi links, related queries, ad and report data,
     * callbacks, and flags such as isFollowLink and needVideoPlayer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOrgUrl);
        dest.writeString(mDocId);
        dest.writeInt(mCpCooperationMode);
        dest.writeString(mUserTagInfo);
        dest.writeString(mDocTagInfo);
        dest.writeString(mDocTagCode);
        dest.writeString(mCpId);
        dest.writeString(mCType);
        dest.writeString(mDType);
        dest.writeString(mSummary);
        // Encodes only the favorite origin; the reader maps 1 back to FROM_FAVORITE and 0 to
        // FROM_DEFAULT.
        dest.writeByte(fromType == FromType.FROM_FAVORITE ? (byte) 1 : (byte) 0);
        dest.writeString(mLogInfo);
        dest.writeString(mPipelineTraceInfo);
        dest.writeString(mCpCh);
        dest.writeString(mChannelTraceInfo);
        dest.writeString(mExtInfo);
        dest.writeString(mTagCode);
        dest.writeString(mOriCp);
        dest.writeString(mOriDoc);
        dest.writeInt(mCa);
        dest.writeInt(mIndependentSum);
        dest.writeInt(mPageNumber);
        dest.writeInt(mSectionType);
        // The raw JSON string is written rather than the parsed object, and the reader parses it
        // again through the setter.
        dest.writeString(mLpPageConfiguration);
        dest.writeInt(mCommentCount);
        dest.writeString(mDocExtInfo);
        dest.writeString(mSource);
        dest.writeString(mSourceId);
        dest.writeString(mAcExtInfo);
        dest.writeString(mAcTraceInfo);
        dest.writeInt(mAcInnerPos);
        dest.writeString(mBlockType);
        dest.writeInt(mPushRdPathType);
        dest.writeString(mPushRdPathValue);
        dest.writeString(mWotaskid);
        dest.writeString(mPageType);
        // Written as a long, so the reader must call readLong at this same position.
        dest.writeLong(mEquityFunctionKey);
        dest.writeInt(up);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are read back with a
        // non-zero test.
        dest.writeByte((byte) (upStatus ? 1 : 0));
        dest.writeString(hwChannelId);
        dest.writeString(agreementTraceInfo);
        dest.writeString(trafficTraceInfo);
        dest.writeString(cpTrafficTraceInfo);
        dest.writeString(summaryEmoticonsIconMap);
        dest.writeByte((byte) (forbidCommentStyle ? 1 : 0));
        // Last value written. A new field must be added at the same position on both sides, here
        // and at the end of the Parcel constructor.
        dest.writeInt(enableUp);
    }
}
