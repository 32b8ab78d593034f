/*
 * Collects the parameters needed to open a news-feed detail page and turns them into either a
 * rewritten detail URL or a NewsFeedInfo. Callers fill the fields through setters, then read
 * results through buildFakeNewsFeedDetailUrl, toNewsFeedInfo or the return-path getters, so all
 * setters should run before those calls. Return navigation has three sources that the getters
 * combine: an explicit returnType/returnValue pair, a JSON return-path list that setReturnPathList
 * parses and applies at once, and the first and second rdpath type/value pairs. A non-empty
 * returnType always wins over the first rdpath, and buildRdpathUrl turns a type of 1, 2 or 5 into
 * a URL only while supportNewsFeed is true.
 */
package com.huawei.browser.external;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.external.push.PushTabInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.PathInfo;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the news feed parameters of a url
 */
public class UrlParamsInfo {

    /**
     * Is feed
     */
    public static final String IS_FEED = "isFeed";

    /**
     * Feed url document id
     */
    public static final String FEED_DOC_ID = "feedDocId";

    /**
     * Feed url cp id
     */
    public static final String FEED_CP_ID = "feedCpId";

    /**
     * feed ctype
     */
    public static final String FEED_CTYPE = "feedCtype";

    /**
     * Feed dtype
     */
    public static final String FEED_DTYPE = "feedDtype";

    /**
     * Feed ext info
     */
    public static final String FEED_EXT_INFO = "feedExtInfo";

    /**
     * Favorite luid
     */
    public static final String FAVORITE_LUID = "favoriteLuid";

    /**
     * default type
     */
    public static final int RECORD_TYPE_DEFAULT = 1;

    /**
     * caller_type none
     */
    public static final int CALLER_TYPE_NONE = 0;

    /**
     * First rdpath type
     */
    public static final String FIRST_RDPATH_TYPE = "firstRdpathType";

    /**
     * first rdpath type value
     */
    public static final String FIRST_RDPATH_VALUE = "firstRdpathValue";

    /**
     * Second rdpath type
     */
    public static final String SECOND_RDPATH_TYPE = "secondRdpathType";

    /**
     * Second rdpath type value
     */
    public static final String SECOND_RDPATH_VALUE = "secondRdpathValue";

    /**
     * Feed lp page configuration
     */
    public static final String FEED_LP_PAGE_CONFIGURATION = "feedLpPageConfiguration";

    /**
     * Feed total comments
     */
    public static final String FEED_TOTAL_COMMENTS = "feedTotalComments";

    /**
     * Page type
     */
    public static final String PAGE_TYPE = "pageType";

    /**
     * Doc ext info
     */
    public static final String DOC_EXT_INFO = "docExtInfo";

    /**
     * Channel trace info
     */
    public static final String CHANNEL_TRACE_INFO = "channelTraceInfo";

    /**
     * Pipeline trace info
     */
    public static final String PIPELINE_TRACE_INFO = "pipelineTraceInfo";

    /**
     * Source
     */
    public static final String SOURCE = "source";

    /**
     * Source id
     */
    public static final String SOURCE_ID = "sourceId";

    /**
     * Uuid
     */
    public static final String UUID = "uuid";

    /**
     * Traffic Trace Info
     */
    public static final String TRAFFIC_TRACE_INFO = "trafficTraceInfo";

    /**
     * ShareTo Type
     */
    public static final String SHARE_TO = "share_to";

    /**
     * Link
     */
    public static final String LINK = "link";

    /**
     * Record type
     */
    public static final String RECORD_TYPE = "recordType";

    /**
     * Is not support recover
     */
    public static final String IS_NOT_SUPPORT_RECOVER = "isNotSupportRecover";

    /**
     * First rdpath return type 1
     */
    public static final int RDPATH_TYPE_1 = 1;

    /**
     * Second rdpath return type 2
     */
    public static final int RDPATH_TYPE_2 = 2;

    /**
     * Rdpath return type 5
     */
    public static final int RDPATH_TYPE_5 = 5;

    /**
     * feed page return type 1
     */
    public static final int FEED_RETURN_TYPE_1 = 1;

    /**
     * Return type none
     */
    public static final int RETURN_TYPE_NONE = 0;

    /**
     * Return type 1
     */
    public static final int RETURN_TYPE_1_ALT = 1;

    /**
     * Section type none
     */
    public static final int SECTION_TYPE_NONE = -9999;

    private static final String TAG = "UrlParamsInfo";

    /**
     * Written only by setFromWidget and read only by isFromWidget in this class; it has no effect
     * on URL building or toNewsFeedInfo.
     */
    private boolean fromWidget;

    /**
     * Decides which builder buildFakeNewsFeedDetailUrl uses, which return pair toNewsFeedInfo
     * reads, and the result of every isPush/isFa/isDeeplink-style predicate; starts as
     * FROM_DEFAULT, which those builders treat as the default case.
     */
    @NonNull
    private FromType fromType = FromType.FROM_DEFAULT;

    private String wotaskId;

    private String oriCp;

    private String oriDoc;

    /**
     * When false, buildFakeNewsFeedDetailUrl hands the URL back unchanged;
     * setSupportNewsFeed(false) also clears it.
     */
    private boolean isFeed;

    private String url;

    /**
     * Decimal string of a return type, such as "1", "2" or "5". Set by setReturnType (non-empty
     * only) and by applyReturnPair; while non-empty it overrides firstRdpathType in getReturnPair
     * and in the isReturnType checks.
     */
    private String returnType;

    private String returnValue;

    /**
     * Raw JSON exactly as last passed to setReturnPathList, kept even when empty so getReturnPath
     * reports the last value given.
     */
    private String returnPath;

    /**
     * Stays null until setReturnPathList receives a non-empty string, and an empty string later
     * does not clear it.
     */
    private List<PathInfo> returnPathList;

    /**
     * Fallback return type used only while returnType is empty; the default 0 matches no case in
     * buildRdpathUrl, so an unset first rdpath yields no URL.
     */
    private int firstRdpathType;

    private String firstRdpathValue;

    private int secondRdpathType;

    private String secondRdpathValue;

    private String docId;

    private String cpId;

    private String cType;

    private String dType;

    private String uuid;

    private String logInfo;

    private String extInfo;

    private int callerType;

    private String favoriteLuid;

    /**
     * Kept as a JSON string; getLpPageConfiguration parses it on each call, and syncSkeletonType
     * may replace it with re-serialized JSON that carries the skeleton type.
     */
    private String lpPageConfiguration;

    /**
     * Kept as text and only turned into a number in toNewsFeedInfo, where unparseable or missing
     * text becomes 0.
     */
    private String commentsCount;

    private String pageType;

    private String pageTypeSource;

    private String docExtInfo;

    private String channelTraceInfo;

    private String pipelineTraceInfo;

    private String source;

    private String sourceId;

    private String trafficTraceInfo;

    /**
     * Only the exact value "1" enables prefetch, and only for FA, push and deeplink sources, as
     * isPrefetchEnabled checks.
     */
    private String prefetchDetailInfo;

    private String deeplinkId;

    private PushTabInfo tabInfo;

    private int recordType;

    private String userTagInfo;

    private String docTagInfo;

    private String tagCode;

    private int cpCooperationMode;

    /**
     * A plain int field, so it is 0 rather than SECTION_TYPE_NONE until setSectionType is called;
     * toNewsFeedInfo copies it as is.
     */
    private int sectionType;

    private boolean notSupportRecover;

    /**
     * When false, buildRdpathUrl returns null for every type, so getReturnPathUrls,
     * getFirstRdpathUrl and getPushReturnPathUrl produce nothing.
     */
    private boolean supportNewsFeed;

    private String cpCh;

    /**
     * Numeric string that syncSkeletonType merges into lpPageConfiguration; empty means the
     * configuration is left untouched.
     */
    private String skeletonType;

    /**
     * Constructor
     *
     * @param isFeed isNewsFeed
     * @param realUrl navigated url
     */
    public UrlParamsInfo(boolean isFeed, @Nullable String realUrl) {
        // Only these three fields are set here; every other field keeps its Java default or
        // initializer until a setter runs.
        this.isFeed = isFeed;
        this.url = realUrl;
        // News-feed support starts enabled, so rdpath URLs are built unless
        // setSupportNewsFeed(false) is called later.
        this.supportNewsFeed = true;
    }

    /**
     * Nothing is cached: each call parses the string again, so changes made to a returned object
     * are not written back to the field.
     */
    private static LpPageConfiguration parseLpPageConfiguration(String str) {
        return GsonUtils.instance().fromJson(str, LpPageConfiguration.class);
    }

    /**
     * Resolves the configuration's back-jump tab name to a page name through resolvePage; the
     * caller must pass a non-null configuration, which toNewsFeedInfo ensures through
     * Optional.map.
     */
    private String getBackJumpPage(LpPageConfiguration lpPageConfiguration) {
        String backJumpTab = lpPageConfiguration.getBackJumpTab();
        return resolvePage(backJumpTab);
    }

    /**
     * Maps a return type to a URL: 1 gives the fixed home-page URL and ignores the value, 2 builds
     * a channel URL from the value, and 5 builds a tab-page URL from the value. Any other type,
     * such as 0 from an unset field or -1 from an unparseable returnType, gives null, as does
     * supportNewsFeed being false.
     */
    @Nullable
    private String buildRdpathUrl(final int rdpathtype, @Nullable String rdpathValue) {
        if (!supportNewsFeed) {
            return null;
        }
        switch (rdpathtype) {
            case RDPATH_TYPE_1:
                return "hwwebview://newtab/newsfeed/homepage";
            case RDPATH_TYPE_2:
                return UrlUtils.getNewsFeedChannelUrl(rdpathValue);
            case RDPATH_TYPE_5:
                return UrlUtils.getNewsFeedTabPageUrl(rdpathValue);
            default:
                return null;
        }
    }

    @Nullable
    private String getSecondRdpathUrl() {
        // Same mapping as the first rdpath; getReturnPathUrls lists this URL before the first one.
        return buildRdpathUrl(this.secondRdpathType, this.secondRdpathValue);
    }

    /**
     * Pulls the chosen pair from returnPathList and copies it into returnType/returnValue. If
     * there is no pair or its type is empty, earlier values are kept. Type "3" is stored as "5",
     * so a list entry ("3", "x") yields returnType "5", which isReturnTypeFive and the case-5
     * branch of buildRdpathUrl then accept.
     */
    private void applyReturnPair() {
        Pair<String, String> returnPair = getReturnPairFromList();
        if (returnPair == null || StringUtils.isEmpty(returnPair.first)) {
            return;
        }
        // return type 3 is handled as type 5
        this.returnType = "3".equalsIgnoreCase(returnPair.first)
                ? String.valueOf(RDPATH_TYPE_5)
                : returnPair.first;
        // The value is overwritten even when the pair's second element is null, replacing any
        // value set earlier.
        this.returnValue = returnPair.second;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public void setFeed(boolean feed) {
        this.isFeed = feed;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    public void setFirstRdpathType(int firstRdpathType) {
        this.firstRdpathType = firstRdpathType;
    }

    @Nullable
    public String getPageTypeSource() {
        return pageTypeSource;
    }

    public void setFirstRdpathValue(@Nullable String firstRdpathValue) {
        this.firstRdpathValue = firstRdpathValue;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    /**
     * Setter method
     *
     * @param fromType {@link FromType}
     */
    public void setFromType(@NonNull FromType fromType) {
        this.fromType = fromType;
    }

    @Nullable
    public String getPrefetchDetailInfo() {
        return prefetchDetailInfo;
    }

    public void setFromWidget(boolean isFromWidget) {
        this.fromWidget = isFromWidget;
    }

    @Nullable
    public PushTabInfo getTabInfo() {
        return tabInfo;
    }

    /**
     * Set Log Info
     *
     * @param logInfo LogInfo
     */
    public void setLogInfo(@Nullable String logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * Re-applies the list pair before reading, so a list entry overrides any returnType set
     * through setReturnType on every call; with an explicit type of "2" and a list entry of ("1",
     * "a"), the result is ("1", "a"). If no type results, the pair is derived from the first
     * rdpath fields by UrlParamsInfoUtil.
     */
    @Nullable
    public Pair<String, String> getReturnPair() {
        applyReturnPair();
        if (StringUtils.isNotEmpty(this.returnType)) {
            return new Pair<>(this.returnType, this.returnValue);
        }
        return UrlParamsInfoUtil.getFirstReturnPath(firstRdpathType, firstRdpathValue);
    }

    /**
     * Set Lp Page Configuration
     *
     * @param lpPageConfiguration LpPageConfiguration
     */
    public void setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    /**
     * Get push return path url.
     *
     * @return push return path
     */
    @Nullable
    public String getPushReturnPathUrl() {
        Logger.infoLog(TAG, "getPushReturnPathUrl returnType: " + returnType);
        // An empty type yields null so getReturnPathUrls falls back to the rdpath URLs. This
        // method does not re-apply the list, so it sees whatever setReturnPathList or
        // setReturnType stored last.
        if (StringUtils.isEmpty(this.returnType)) {
            return null;
        }
        // Unparseable text becomes -1 and falls into the null branch; for example returnType "2"
        // with returnValue "c" builds a channel URL for "c".
        return buildRdpathUrl(StringUtils.parseInt(this.returnType, -1), returnValue);
    }

    /**
     * Set doc id, cpid and cptype
     *
     * @param docId Docid
     * @param cpId cpid
     * @param cType cptype
     * @param dType dtype
     * @param uuid uuid
     */
    public void setIds(@Nullable String docId, @Nullable String cpId, @Nullable String cType, @Nullable String dType,
        @Nullable String uuid) {
        this.docId = docId;
        this.cpId = cpId;
        this.cType = cType;
        this.dType = dType;
        this.uuid = uuid;
    }

    /**
     * Set not support recover
     *
     * @param notSupportRecover isNotSupportRecover
     */
    public void setNotSupportRecover(boolean notSupportRecover) {
        this.notSupportRecover = notSupportRecover;
    }

    /**
     * Get return path urls, the push return path first, else the second and the first rdpath
     *
     * @return returnPathUrlList
     */
    @NonNull
    public List<String> getReturnPathUrls() {
        // The push return URL, when present, is the only entry; otherwise the second rdpath URL
        // comes before the first, either may be missing, and the list is empty when neither maps
        // to a URL or news feed is unsupported.
        List<String> returnPathUrlList = new ArrayList<>();
        String pushRdpath = getPushReturnPathUrl();
        if (StringUtils.isNotEmpty(pushRdpath)) {
            returnPathUrlList.add(pushRdpath);
            return returnPathUrlList;
        }

        String secondRdpath = getSecondRdpathUrl();
        // buildRdpathUrl returns null for unknown types, and this check keeps such nulls and empty
        // strings out of the list.
        if (!TextUtils.isEmpty(secondRdpath)) {
            returnPathUrlList.add(secondRdpath);
        }
        String firstRdpath = getFirstRdpathUrl();
        if (!TextUtils.isEmpty(firstRdpath)) {
            returnPathUrlList.add(firstRdpath);
        }
        return returnPathUrlList;
    }

    public void setOriCp(@Nullable String oriCp) {
        this.oriCp = oriCp;
    }

    @Nullable
    public Pair<String, String> getReturnPairFromList() {
        // Reads the pair from the parsed list only; returns whatever UrlParamsInfoUtil picks,
        // which may be null when no list was set.
        return UrlParamsInfoUtil.getRealReturnPath(returnPathList, false);
    }

    public void setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
    }

    /**
     * The real return value.
     *
     * @return resolved value
     */
    @Nullable
    public String getResolvedValue() {
        // Prefers the stored returnValue and falls back to the first rdpath value; it does not
        // re-apply the list, so it reflects the last setReturnPathList or setReturnType call.
        return StringUtils.isNotEmpty(this.returnValue) ? returnValue : firstRdpathValue;
    }

    /**
     * set page type
     *
     * @param pageType pageType
     * @return this
     */
    public UrlParamsInfo setPageType(@Nullable String pageType) {
        // Returns this so the call can be chained with other setup calls.
        this.pageType = pageType;
        return this;
    }

    @Nullable
    public String getReturnPath() {
        return returnPath;
    }

    public void setPageTypeSource(@Nullable String pageTypeSource) {
        this.pageTypeSource = pageTypeSource;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setPrefetchDetailInfo(@Nullable String prefetchDetailInfo) {
        this.prefetchDetailInfo = prefetchDetailInfo;
    }

    @Nullable
    public List<PathInfo> getReturnPathList() {
        return returnPathList;
    }

    public int getSecondRdpathType() {
        return secondRdpathType;
    }

    public void setSecondRdpathType(int secondRdpathType) {
        this.secondRdpathType = secondRdpathType;
    }

    public void setTabInfo(@Nullable PushTabInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    @Nullable
    public String getSecondRdpathValue() {
        return secondRdpathValue;
    }

    public void setSecondRdpathValue(@Nullable String secondRdpathValue) {
        this.secondRdpathValue = secondRdpathValue;
    }

    public int getSectionType() {
        return sectionType;
    }

    /**
     * set rdpathtype and rdpathvalue
     *
     * @param firstRdpathType   firstRdpathType
     * @param firstRdpathValue  firstRdpathValue
     * @param secondRdpathType  secondRdpathType
     * @param secondRdpathValue secondRdpathValue
     */
    public void setRdpaths(int firstRdpathType, String firstRdpathValue, int secondRdpathType,
        String secondRdpathValue) {
        // Replaces all four rdpath fields together; values are stored as given, null included.
        this.firstRdpathType = firstRdpathType;
        this.firstRdpathValue = firstRdpathValue;
        this.secondRdpathType = secondRdpathType;
        this.secondRdpathValue = secondRdpathValue;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Nullable
    public String resolvePage(@Nullable String pageType) {
        // Null is mapped to an empty string before the tab lookup, and the page name returned
        // depends entirely on HomePageTabInfoManager's current tabs.
        pageType = Optional.ofNullable(pageType).orElse("");
        int tabIndex = HomePageTabInfoManager.getInstance().getTabIndex(pageType);
        return HomePageTabInfoManager.getInstance().getPageNameByIndex(tabIndex);
    }

    /**
     * set ReturnType
     *
     * @param returnType return type.
     */
    public void setReturnType(@Nullable String returnType) {
        // Empty input is ignored, so this setter can never clear a type that is already stored.
        if (StringUtils.isEmpty(returnType)) {
            return;
        }
        this.returnType = returnType;
    }

    @Nullable
    public String getSkeletonType() {
        return skeletonType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public void setSkeletonType(@Nullable String skeletonType) {
        this.skeletonType = skeletonType;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * Get the url.
     *
     * @return url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * Params that carry no page url cannot open a detail page.
     */
    public boolean isValid() {
        // Only the URL is checked; docId and the other ids may still be empty for a valid
        // instance.
        return !TextUtils.isEmpty(url);
    }

    @Nullable
    public String getWotaskId() {
        return wotaskId;
    }

    public boolean isFeed() {
        return isFeed;
    }

    /**
     * Set support News Feed
     *
     * @param supportNewsFeed News Feed Support Status
     */
    public void setSupportNewsFeed(boolean supportNewsFeed) {
        // Turning support off also clears isFeed, but turning it back on does not restore isFeed;
        // setFeed must be called again for that.
        if (!supportNewsFeed) {
            isFeed = false;
        }
        this.supportNewsFeed = supportNewsFeed;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * whether from deeplink
     *
     * @return from deeplink
     */
    public boolean isDeeplink() {
        return fromType == FromType.FROM_DEEPLINK;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    /**
     * A non-empty returnType decides the answer even if firstRdpathType disagrees: returnType "5"
     * with firstRdpathType 1 gives false. The list is not re-applied here.
     */
    public boolean isReturnTypeOne() {
        boolean isFeedReturnType1;
        if (StringUtils.isNotEmpty(this.returnType)) {
            isFeedReturnType1 = String.valueOf(RDPATH_TYPE_1).equals(this.returnType);
        } else {
            isFeedReturnType1 = this.firstRdpathType == RDPATH_TYPE_1;
        }
        return isFeedReturnType1;
    }

    public boolean isDirectSearch() {
        return fromType == FromType.FROM_DIRECT_SEARCH;
    }

    public boolean isFa() {
        return fromType == FromType.FROM_FA;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * Same rule as isReturnTypeOne, comparing against "2" or firstRdpathType 2.
     */
    public boolean isReturnTypeTwo() {
        boolean isFeedReturnType2;
        if (StringUtils.isNotEmpty(this.returnType)) {
            isFeedReturnType2 = String.valueOf(RDPATH_TYPE_2).equals(this.returnType);
        } else {
            isFeedReturnType2 = this.firstRdpathType == RDPATH_TYPE_2;
        }
        return isFeedReturnType2;
    }

    /**
     * whether from push
     *
     * @return from push
     */
    public boolean isPush() {
        return fromType == FromType.FROM_PUSH;
    }

    public void setWotaskId(@Nullable String wotaskId) {
        this.wotaskId = wotaskId;
    }

    /**
     * Same rule again for type 5; a list entry of "3" stored as "5" makes this true.
     */
    public boolean isReturnTypeFive() {
        boolean isFeedReturnType5;
        if (StringUtils.isNotEmpty(this.returnType)) {
            isFeedReturnType5 = String.valueOf(RDPATH_TYPE_5).equals(this.returnType);
        } else {
            isFeedReturnType5 = this.firstRdpathType == RDPATH_TYPE_5;
        }
        return isFeedReturnType5;
    }

    public boolean isFromWidget() {
        return fromWidget;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    /**
     * whether from hot info
     *
     * @return from hot info
     */
    public boolean isHotInfo() {
        return fromType == FromType.FROM_HOT_INFO;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public boolean isNotSupportRecover() {
        return notSupportRecover;
    }

    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    @Nullable
    public String getCommentsCount() {
        return commentsCount;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    @Nullable
    public String getCpCh() {
        return cpCh;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    /**
     * build fake new feed detail url
     *
     * @param realUrl real url
     * @return FakeNewsFeedUrl
     */
    @Nullable
    public String buildFakeNewsFeedDetailUrl(@Nullable String realUrl) {
        // Non-feed parameters skip every builder and return the URL as passed, null included.
        if (!isFeed) {
            Logger.infoLog(TAG, "getFakeNewsFeedDetailUrl, the push task is not newsfeed detail");
            return realUrl;
        }
        // FROM_PUSH, FROM_FAVORITE, FROM_FA, FROM_DEEPLINK and FROM_SHARE_TO_DETAIL get dedicated
        // builders; any other value, FROM_DEFAULT included, uses the plain detail builder.
        switch (fromType) {
            case FROM_PUSH:
                // The push URL carries the first rdpath pair and the raw returnPath JSON, not the
                // resolved returnType.
                return UrlUtils.buildPushDetailUrl(realUrl, docId, cpId, cType, dType, wotaskId, extInfo,
                        cpCooperationMode, oriCp, oriDoc, firstRdpathType, firstRdpathValue, lpPageConfiguration,
                        commentsCount, pageType, returnPath, skeletonType);
            case FROM_FAVORITE:
                return UrlUtils.buildFavoriteDetailUrl(realUrl, favoriteLuid);
            case FROM_FA:
                return UrlUtils.buildFaDetailUrl(realUrl, cpCooperationMode, docId, cpId, cType, dType, extInfo,
                        oriCp, oriDoc, lpPageConfiguration, commentsCount, pageType, docExtInfo, channelTraceInfo,
                        pipelineTraceInfo, source, sourceId, uuid, trafficTraceInfo);
            // Deeplink and share-to-detail share one builder, which receives fromType itself.
            case FROM_DEEPLINK:
            case FROM_SHARE_TO_DETAIL:
                return UrlUtils.buildFakeDetailUrl(realUrl, returnPath, pageType, skeletonType, source,
                        deeplinkId, cType, fromType);
            default:
                return UrlUtils.buildDetailUrl(realUrl, uuid, callerType, pageType, recordType);
        }
    }

    public String getCpId() {
        return cpId;
    }

    /**
     * True only when prefetchDetailInfo equals "1" and the source is FA, push or deeplink:
     * FROM_PUSH with "1" gives true, FROM_FAVORITE with "1" gives false, and FROM_PUSH with "true"
     * gives false.
     */
    public boolean isPrefetchEnabled() {
        boolean prefetchFromFa = isFa() && StringUtils.equals(prefetchDetailInfo, "1");
        boolean prefetchFromPush = isPush() && StringUtils.equals(prefetchDetailInfo, "1");
        boolean prefetchFromDeeplink = isDeeplink() && StringUtils.equals(prefetchDetailInfo, "1");
        return prefetchFromFa || prefetchFromPush || prefetchFromDeeplink;
    }

    @Nullable
    public String getDType() {
        return dType;
    }

    @Nullable
    public String getDeeplinkId() {
        return deeplinkId;
    }

    public void setCommentsCount(@Nullable String commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Set return path list
     *
     * @param returnPath returnPath
     */
    public void setReturnPathList(@Nullable String returnPath) {
        // The raw string is stored before the empty check, so an empty call still updates
        // returnPath while leaving returnPathList and the return fields from any earlier call.
        this.returnPath = returnPath;
        if (StringUtils.isEmpty(returnPath)) {
            return;
        }
        // The TypeToken subclass keeps the generic List<PathInfo> type so the JSON is parsed into
        // PathInfo elements rather than untyped maps.
        returnPathList = GsonUtils.instance().fromJson(returnPath, new ReturnPathTypeToken().getType());
        // Applying at once means returnType, returnValue and the isReturnType checks reflect the
        // list without waiting for getReturnPair.
        applyReturnPair();
    }

    public void setCpCh(@Nullable String cpCh) {
        this.cpCh = cpCh;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    @Nullable
    public String getFavoriteLuid() {
        return favoriteLuid;
    }

    public void setDType(@Nullable String dType) {
        this.dType = dType;
    }

    public int getFirstRdpathType() {
        return firstRdpathType;
    }

    public void setDeeplinkId(@Nullable String deeplinkId) {
        this.deeplinkId = deeplinkId;
    }

    @Nullable
    public String getFirstRdpathUrl() {
        // Returns null for unknown types or when news feed is unsupported; getReturnPathUrls lists
        // it after the second rdpath URL.
        return buildRdpathUrl(this.firstRdpathType, this.firstRdpathValue);
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    @Nullable
    public String getFirstRdpathValue() {
        return firstRdpathValue;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    @NonNull
    public FromType getFromType() {
        return fromType;
    }

    /**
     * Parse LpPageConfiguration
     *
     * @return LpPageConfiguration
     */
    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        // A null string returns null without parsing; otherwise a newly parsed object is returned
        // on each call.
        return Optional.ofNullable(lpPageConfiguration).map(configuration -> parseLpPageConfiguration(configuration))
                       .orElse(null);
    }

    @Nullable
    public String getLogInfo() {
        return logInfo;
    }

    /**
     * Build the NewsFeedInfo
     *
     * @return NewsFeedInfo
     */
    @NonNull
    public NewsFeedInfo toNewsFeedInfo() {
        // Copies the collected fields into a new NewsFeedInfo. It can change this object:
        // getReturnPair may rewrite returnType/returnValue and syncSkeletonType may rewrite
        // lpPageConfiguration, so repeated calls can differ if setters run in between.
        Logger.infoLog(TAG, "enter getNewsFeedInfo");
        // The decoded URL feeds both the NewsFeedInfo and the header cache lookup, so cache keys
        // must be stored in decoded form to match.
        String decodeUrl = Uri.decode(url);
        NewsFeedInfo newsFeedInfo =
                new NewsFeedInfo(decodeUrl, docId, cpId, cType, dType, logInfo, pipelineTraceInfo, cpCh,
                        channelTraceInfo, extInfo, 0, 0, 0);
        newsFeedInfo.setFromType(fromType);
        // The favorite id is copied only for favorite sources; other sources leave it unset on the
        // result.
        if (fromType == FromType.FROM_FAVORITE) {
            newsFeedInfo.setFavoriteLuid(this.favoriteLuid);
        }
        newsFeedInfo.setWotaskid(this.wotaskId);
        newsFeedInfo.setUuid(uuid);
        newsFeedInfo.setCallerType(callerType);
        newsFeedInfo.setUserTagInfo(userTagInfo);
        newsFeedInfo.setDocTagInfo(docTagInfo);
        newsFeedInfo.setTagCode(tagCode);
        newsFeedInfo.setOriCp(oriCp);
        newsFeedInfo.setOriDoc(oriDoc);
        newsFeedInfo.setSectionType(sectionType);
        Pair<String, String> returnPair;
        // Push sources use the full chain of list, explicit returnType and first rdpath; every
        // other source uses only the list, so an explicit type or rdpath does not reach the
        // rd-path fields for them.
        if (fromType == FromType.FROM_PUSH) {
            returnPair = getReturnPair();
        } else {
            returnPair = getReturnPairFromList();
        }
        if (returnPair != null && StringUtils.isNotEmpty(returnPair.first)) {
            // The same pair fills both the push rd-path and deeplink return fields; an unparseable
            // type becomes -1 on the numeric field but stays as text on the deeplink field.
            newsFeedInfo.setPushRdPathType(StringUtils.parseInt(returnPair.first, -1));
            newsFeedInfo.setPushRdPathValue(returnPair.second);
            newsFeedInfo.setDeeplinkReturnType(returnPair.first);
            newsFeedInfo.setDeeplinkReturnValue(returnPair.second);
        }
        // Must run before the next line so the copied configuration JSON already carries the
        // skeleton type.
        syncSkeletonType();
        newsFeedInfo.setLpPageConfiguration(this.lpPageConfiguration);
        // Missing or non-numeric text becomes 0; for example "12" gives 12 and "abc" gives 0.
        newsFeedInfo.setCommentCount(StringUtils.parseInt(commentsCount, 0));
        newsFeedInfo.setCpCooperationMode(getCpCooperationMode());
        newsFeedInfo.setDocExtInfo(docExtInfo);
        newsFeedInfo.setChannelTraceInfo(channelTraceInfo);
        newsFeedInfo.setPipelineTraceInfo(pipelineTraceInfo);
        newsFeedInfo.setSource(source);
        newsFeedInfo.setSourceId(sourceId);
        newsFeedInfo.setTrafficTraceInfo(trafficTraceInfo);

        if (fromType == FromType.FROM_FA) {
            // FA sources select the page named by the configuration's back-jump tab; without a
            // parsed configuration the selected page is null.
            newsFeedInfo.setSelectTabPage((Optional.ofNullable(newsFeedInfo.getLpPageConfigurationObj()))
                    .map(configuration -> getBackJumpPage(configuration))
                    .orElse(null));
        } else if (fromType == FromType.FROM_PUSH) {
            // Push sources select a page from the return value, using an empty name when no pair
            // was found.
            newsFeedInfo.setSelectTabPage(resolvePage(returnPair != null ? returnPair.second : ""));
        }

        newsFeedInfo.setPageType(pageType);
        newsFeedInfo.setPageTypeSource(pageTypeSource);
        // Headers come from the shared cache keyed by decoded URL; a miss or a null URL leaves the
        // header null.
        newsFeedInfo.setHeader(UrlParamsInfoManager.getInstance().get(decodeUrl));
        newsFeedInfo.setRecordType(recordType);
        // For push sources this is the value after getReturnPair re-applied the list, so it can
        // differ from what setReturnType stored.
        newsFeedInfo.setReturnType(returnType);
        newsFeedInfo.setEvtSource(source);
        newsFeedInfo.setDeeplinkId(deeplinkId);
        newsFeedInfo.setNotSupportRecover(notSupportRecover);
        return newsFeedInfo;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    public void setFavoriteLuid(@Nullable String favoriteLuid) {
        this.favoriteLuid = favoriteLuid;
    }

    /**
     * Does nothing without a skeleton type. Otherwise it parses the stored configuration, sets the
     * skeleton type in it, or creates a new configuration holding only that type if parsing gives
     * null, then stores the result back as JSON.
     */
    private void syncSkeletonType() {
        if (StringUtils.isEmpty(skeletonType)) {
            return;
        }
        LpPageConfiguration lpPageConfiguration =
                GsonUtils.instance().fromJson(this.lpPageConfiguration, LpPageConfiguration.class);
        // Non-numeric text becomes 0; for example "2" gives 2 and "x" gives 0, and that value is
        // written into the configuration.
        int skeletonTypeInt = StringUtils.parseInt(skeletonType, 0);
        if (lpPageConfiguration == null) {
            lpPageConfiguration = new LpPageConfiguration(skeletonTypeInt);
        } else {
            lpPageConfiguration.setSkeletonType(skeletonTypeInt);
        }
        // The rewritten JSON replaces the field, so later getLpPageConfiguration calls and later
        // toNewsFeedInfo calls see the merged skeleton type.
        this.lpPageConfiguration = GsonUtils.instance().toJson(lpPageConfiguration);
    }

    /**
     * 重写TypeToken
     */
    public static class ReturnPathTypeToken extends TypeToken<List<PathInfo>> {

    }
}
