/*
 * Builds HTTP request headers for news feed pages and answers page-type checks, mostly by
 * forwarding to an LppHeaderBuildHelper captured when the singleton is created. Both header-map
 * builders first decide whether the page needs extra headers (a private-domain original URL for a
 * feed item, the helper's rule for an H5 news list URL) and return an empty map otherwise. When
 * headers are needed they start from the base header map, put a null X-HW-BS-DeliveryPlace value
 * and an X-HW-BS-LPP-EXT value assembled as key-value text. The isImmersive, isNormalTopic,
 * isPwaVideoPage and isSourcePage checks each require both a matching page type and a URL accepted
 * by NewsFeedAdV2Util.isUrlSafe. The GAID and OAID setters forward to LppHeaderBuildHelper, whose
 * getters PersonalizationTrackFlagHelper reads when it builds its flags.
 */
package com.huawei.feedskit.newsfeedv2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.report.utils.AccountUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlHeadersBuildHelper {
    private static final String TAG = "UrlHeadersBuildHelper";

    @Nullable
    private static volatile UrlHeadersBuildHelper instance = null;

    /**
     * Taken once when the singleton is created; every forwarding method in this class uses this
     * same reference.
     */
    private LppHeaderBuildHelper lppHeaderBuildHelper = LppHeaderBuildHelper.getInstance();

    /**
     * Builds the LPP-EXT value for a feed item: the common fields come first, pageType is added
     * only when isNeedCarryPageType allows it, the three trace and tag texts are UTF-8 encoded
     * before being added, and acExtInfo is added last through the helper's
     * addKeyValueToStringBuilder rather than the Ex variant used for the other keys.
     */
    private String buildLppExt(Context context, @NonNull NewsFeedInfo newsFeedInfo) {
        StringBuilder lppExtBuilder = new StringBuilder();

        buildLppExtCommon(context, lppExtBuilder);

        if (isNeedCarryPageType(newsFeedInfo)) {
            addKeyValueToStringBuilderEx(lppExtBuilder, "pageType", newsFeedInfo.getPageType());
        }

        addKeyValueToStringBuilderEx(lppExtBuilder, "channel_trace_info",
                encodeUtf8(newsFeedInfo.getChannelTraceInfo()));
        addKeyValueToStringBuilderEx(lppExtBuilder, "pipeline_trace_info",
                encodeUtf8(newsFeedInfo.getPipelineTraceInfo()));
        addKeyValueToStringBuilderEx(lppExtBuilder, "user_tag_info",
                encodeUtf8(newsFeedInfo.getUserTagInfo()));
        addKeyValueToStringBuilderEx(lppExtBuilder, "doc_tag_code",
                newsFeedInfo.getDocTagCode());
        addKeyValueToStringBuilderEx(lppExtBuilder, "sectionType",
                newsFeedInfo.getSectionType());
        addKeyValueToStringBuilderEx(lppExtBuilder, "acInnerPos",
                newsFeedInfo.getAcInnerPos());
        addKeyValueToStringBuilderEx(lppExtBuilder, "acTraceInfo",
                newsFeedInfo.getAcTraceInfo());
        addKeyValueToStringBuilderEx(lppExtBuilder, "docExtInfo",
                newsFeedInfo.getDocExtInfo());
        addKeyValueToStringBuilderEx(lppExtBuilder, "firstScreenType",
                getFirstScreenType(newsFeedInfo.getLpPageConfiguration()));
        lppHeaderBuildHelper.addKeyValueToStringBuilder(lppExtBuilder,
                "acExtInfo", newsFeedInfo.getAcExtInfo());

        return lppExtBuilder.toString();
    }

    /**
     * The H5 news list value carries only the SDK version, the UDID and, in China, the page type
     * looked up from the channel code, which may be null.
     */
    private String buildLppExtForH5NewsList(Context context, @Nullable String channelCode) {
        StringBuilder lppExtBuilder = new StringBuilder();

        addKeyValueToStringBuilderEx(lppExtBuilder, "sdk_version", getBrowserVersionCode());
        addKeyValueToStringBuilderEx(lppExtBuilder, "udid", AccountUtils.getUDIDAndType(context).getUdid());
        // China Server
        if (ServiceLocationManager.getInstance().isInChina()) {
            addKeyValueToStringBuilderEx(lppExtBuilder, "pageType",
                    FeedsChannelConfigManager.getInstance().getPageType(channelCode));
        }
        return lppExtBuilder.toString();
    }

    private String encodeUtf8(@Nullable String utf8) {
        return LppHeaderBuildHelper.encodeUtf8(utf8);
    }

    /**
     * The warning is logged only on the call that creates the instance, since creation happens
     * nowhere else; the double check under the class lock keeps that to a single instance.
     */
    public static UrlHeadersBuildHelper getInstance() {
        if (instance == null) {
            synchronized (UrlHeadersBuildHelper.class) {
                if (instance == null) {
                    Logger.w(TAG, "NewsFeedV2UrlHeadsBuildHelper has not been initialized.");
                    instance = new UrlHeadersBuildHelper();
                }
            }
        }

        return instance;
    }

    /**
     * All three conditions must hold; for example an item opened from a share into the detail
     * page, or one whose page type source is "1", carries no pageType even on a China server.
     */
    private boolean isNeedCarryPageType(@NonNull NewsFeedInfo newsFeedInfo) {
        return ServiceLocationManager.getInstance().isInChina()
                && newsFeedInfo.getFromType() != FromType.FROM_SHARE_TO_DETAIL
                && !"1".equals(newsFeedInfo.getPageTypeSource());
    }

    public void addKeyValueToStringBuilderEx(@NonNull StringBuilder lppExtBuilder,
                                             String key, @Nullable Object value) {
        lppHeaderBuildHelper.addKeyValueToStringBuilderEx(lppExtBuilder, key, value);
    }

    public void buildAdConsentFlag(Action1<Boolean> action1) {
        lppHeaderBuildHelper.buildAdConsentFlag(action1);
    }

    public void buildAdConsentHwacString(Action1<String> action1) {
        lppHeaderBuildHelper.buildAdConsentHwacString(action1);
    }

    public void buildAdConsentTcString(Action1<String> action1) {
        lppHeaderBuildHelper.buildAdConsentTcString(action1);
    }

    public Map<String, String> buildAdditionalHttpHeaderMap(Context context, InfoFlowRecord infoFlowRecord) {
        return lppHeaderBuildHelper.buildAdditionalHttpHeaderMap(context, infoFlowRecord);
    }

    @NonNull
    public Map<String, String> buildAdditionalHttpHeaderMapForH5NewsList(Context context,
                                                                         @Nullable String channelCode,
                                                                         @Nullable String url) {
        // An H5 list URL that the helper does not accept gets a new empty map, so the caller sends
        // no extra headers.
        if (!isNeedAdditionalHttpHeader(url)) {
            Logger.i(TAG, "load news list, url not in white list.");
            return new HashMap<>();
        }
        // The base map comes from the helper; the two entries below are added to it, so the base
        // map must accept a null value.
        Map<String, String> headerMap = buildBaseHttpHeaderMap(context);
        headerMap.put("X-HW-BS-DeliveryPlace", null);
        headerMap.put("X-HW-BS-LPP-EXT", buildLppExtForH5NewsList(context, channelCode));
        return headerMap;
    }

    public Map<String, String> buildBaseHttpHeaderMap(Context context) {
        return lppHeaderBuildHelper.buildBaseHttpHeaderMap(context);
    }

    @Nullable
    public Map<String, String> buildHttpHeaderForPreload(@Nullable Context context, @Nullable String url) {
        return lppHeaderBuildHelper.buildHttpHeaderForPreload(context, url);
    }

    public void buildLppExtCommon(Context context, @NonNull StringBuilder lppExtBuilder) {
        lppHeaderBuildHelper.buildLppExtCommon(context, lppExtBuilder);
    }

    public String getBrowserVersionCode() {
        return lppHeaderBuildHelper.getBrowserVersionCode();
    }

    @Nullable
    public Integer getFirstScreenType(@Nullable String lpPageConfiguration) {
        return lppHeaderBuildHelper.getFirstScreenType(lpPageConfiguration);
    }

    @Nullable
    public Boolean getGaidTrackFlag() {
        return lppHeaderBuildHelper.getGaidTrackFlag();
    }

    public boolean getOaidTrackFlag() {
        return lppHeaderBuildHelper.getOaidTrackFlag();
    }

    /**
     * Returns true only when the page type is immersive and the URL is accepted as safe; the page
     * type is logged only in debuggable builds.
     */
    public boolean isImmersive(@Nullable String pageType, @Nullable String url) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "isImmersive pageType:" + pageType);
        }
        if (!NewsFeedInfo.isImmersive(pageType)) {
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "isImmersive: unsafe url");
            return false;
        }
        return true;
    }

    /**
     * The NewsFeedInfo overload decides by the private-domain check on the original URL, while the
     * String overload forwards to the helper's rule, so the two can answer differently for the
     * same URL.
     */
    public boolean isNeedAdditionalHttpHeader(NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            Logger.e(TAG, "newsFeedInfo is null!");
            return false;
        }
        return NewsFeedAdV2Util.isPrivateDomain(newsFeedInfo.getOrgUrl());
    }

    public boolean isNeedAdditionalHttpHeader(@Nullable String url) {
        return lppHeaderBuildHelper.isNeedAdditionalHttpHeader(url);
    }

    /**
     * A null item is logged and treated as not a V2 page; otherwise the decision uses its
     * cooperation mode and original URL.
     */
    public boolean isNewsFeedV2(NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            Logger.e(TAG, "newsFeedInfo is null!");
            return false;
        }
        return lppHeaderBuildHelper.isNewsFeedV2(newsFeedInfo.getCpCooperationMode(),
                newsFeedInfo.getOrgUrl());
    }

    public boolean isNewsFeedV2(InfoFlowRecord infoFlowRecord) {
        return lppHeaderBuildHelper.isNewsFeedV2(infoFlowRecord);
    }

    public boolean isNewsFeedV2(int cpCooperationMode, @Nullable String orgUrl) {
        return lppHeaderBuildHelper.isNewsFeedV2(cpCooperationMode, orgUrl);
    }

    public boolean isNewsFeedV2ByCpMode(int cpCooperationMode) {
        return lppHeaderBuildHelper.isNewsFeedV2ByCpMode(cpCooperationMode);
    }

    public boolean isNormalTopic(@Nullable String pageType, @Nullable String url) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "isNormalTopic pageType:" + pageType);
        }
        if (!NewsFeedInfo.isNormalTopic(pageType)) {
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "isNormalTopic: unsafe url");
            return false;
        }
        return true;
    }

    /**
     * The item form checks the converted page type (getConvPageType) together with the original
     * URL.
     */
    public boolean isPwaVideoPage(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return false;
        }
        return isPwaVideoPage(newsFeedInfo.getConvPageType(), newsFeedInfo.getOrgUrl());
    }

    public boolean isPwaVideoPage(@Nullable String pageType, @Nullable String url) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "isPwaVideoPage pageType:" + pageType);
        }
        if (!NewsFeedInfo.isPwaVideoPage(pageType)) {
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "isPwaVideoPage: unsafe url");
            return false;
        }
        return true;
    }

    public boolean isSourcePage(@Nullable String pageType, @Nullable String url) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "isSourcePage pageType:" + pageType);
        }
        if (!NewsFeedInfo.isSourcePage(pageType)) {
            return false;
        }
        if (!NewsFeedAdV2Util.isUrlSafe(url)) {
            Logger.i(TAG, "isSourcePage: unsafe url");
            return false;
        }
        return true;
    }

    /**
     * The Boolean may be null, which PersonalizationTrackFlagHelper later reports as "Y" for the
     * GAID position.
     */
    public void setGaidTrackFlag(Boolean isTrack) {
        lppHeaderBuildHelper.setGaidTrackFlag(isTrack);
    }

    public void setOaid(String oaid) {
        lppHeaderBuildHelper.setOaid(oaid);
    }

    public void setOaidTrackFlag(boolean isTrack) {
        lppHeaderBuildHelper.setOaidTrackFlag(isTrack);
    }

    /**
     * Returns an empty map when the item is null or its original URL is not a private domain. The
     * item's own headers are merged last, so any key they share with the base map or the two added
     * entries replaces the built value; for example an item header named X-HW-BS-LPP-EXT overrides
     * the value from buildLppExt.
     */
    public Map<String, String> buildAdditionalHttpHeaderMap(Context context, NewsFeedInfo newsFeedInfo) {
        if (!isNeedAdditionalHttpHeader(newsFeedInfo)) {
            return new HashMap<>();
        }
        Map<String, String> headerMap = buildBaseHttpHeaderMap(context);
        headerMap.put("X-HW-BS-DeliveryPlace", null);
        headerMap.put("X-HW-BS-LPP-EXT", buildLppExt(context, newsFeedInfo));
        Map<String, String> orgHttpHeaders = newsFeedInfo.getHeader();
        if (orgHttpHeaders != null && !orgHttpHeaders.isEmpty()) {
            headerMap.putAll(orgHttpHeaders);
        }

        return headerMap;
    }
}
