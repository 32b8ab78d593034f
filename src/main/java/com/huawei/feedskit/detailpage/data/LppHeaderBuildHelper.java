/*
 * Builds the HTTP request headers sent when feed landing pages load. It makes a base map of
 * device, app, account and network values, and a semicolon-separated key=value string for the
 * X_HW_BS_LPP_EXT header. One process-wide instance is configured through Builder. If getInstance
 * runs before any build, a default-configured instance is created, and every later build returns
 * that same instance. buildAdditionalHttpHeaderMap and buildHttpHeaderForPreload both start from
 * buildBaseHttpHeaderMap and buildLppExtCommon, and add headers only for URLs that
 * NewsFeedAdV2Util.isPrivateDomain accepts. Separate callback methods hand ad consent values to
 * callers outside China.
 */
package com.huawei.feedskit.detailpage.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.AgdDataProvider;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.manager.GeoLocationHelper;
import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.MccMncUtil;
import com.huawei.feedskit.utils.YouthAccountUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.location.GpsLocation;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.hisurf.webview.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class LppHeaderBuildHelper {
    /**
     * Lower bound for display density in buildScreenSize. Below it the screen size keys are left
     * out. With a density of 0 the float division would give Infinity, which the int cast turns
     * into Integer.MAX_VALUE.
     */
    private static final float DENSITY_MIN_VALUE = 0.0001f;

    /**
     * The two cpMode values that isNewsFeedV2ByCpMode accepts. The next constant is the other one.
     */
    private static final int CP_COOPERATIONMODE_V2_A = 3;

    private static final int CP_COOPERATIONMODE_V2_B = 4;

    /**
     * Ad consent modes read from NewsFeedPreferenceManager. Mode 0 gives no callback in
     * buildAdConsentFlag. Mode 1 passes the stored oversea personalization setting. Any other mode
     * passes false.
     */
    private static final int CONSENT_CHINA_MODEL = 0;

    private static final int CONSENT_EUROPEAN_MODEL = 1;

    private static final String KEY_USER_AGENT = "User-Agent";

    private static final String KEY_UPGRADE_INSECURE_REQUESTS = "Upgrade-Insecure-Requests";

    private static final String KEY_ACCEPT = "Accept";

    private static final String UPGRADE_INSECURE_REQUESTS_CODE = "1";

    private static final String ATTR_SERVICE_LOCATION = "ser_location";

    private static final String AG_SERVICE_LOCATION = "ag_ser_location";

    /**
     * Fixed Accept value. Only buildAdditionalHttpHeaderMap sends it; preload headers do not
     * include it.
     */
    private static final String ACCEPT_CODE = "text/html,application/xhtml+xml,"
            + "application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3";

    /**
     * Fixed Accept-Language value, sent whatever the device locale is.
     */
    private static final String ACCEPT_LANGUAGE_CODE = "zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7";

    private static final String KEY_ACCEPT_LANGUAGE = "Accept-Language";

    private static final String X_HW_CANARYGREYINFO = "X-HW-CANARYGREYINFO";

    private static final String X_HW_ENV = "X-HW-ENV";

    private static final String X_HW_BS_NETWORK = "X-HW-BS-Network";

    private static final String X_HW_ST = "X-HW-ST";

    private static final String X_HW_AT = "X-HW-AT";

    private static final String X_HW_UJMID = "X-HW-UjmId";

    private static final String X_HW_BS_MODEL = "X-HW-BS-Model";
    private static final String X_HW_BS_APPID = "X-HW-BS-AppID";
    /**
     * Public, unlike most header names here, so code outside this class can refer to the same key.
     */
    public static final String X_HW_DISABLE_PERSONAL_RECOMM_FLAG = "X-HW-DisablePersonalRecommFlag";
    private static final String X_HW_BS_BROWSERVERSION = "X-HW-BS-BrowserVersion";

    private static final String X_HW_BS_EMUIVER = "X-HW-BS-EmuiVer";

    public static final String X_HW_HBID = "X-HW-HBID";
    public static final String X_HW_HBID_STATE = "X-HW-BS-HBIDState";
    public static final String X_HW_HBID_HASH = "X-HW-HBID-HASH";
    private static final String X_HW_ACCOUNTID = "X-HW-AccountId";
    private static final String X_HW_AGERANGE = "X-HW-ageRange";
    private static final String X_HW_BS_ROMVER = "X-HW-BS-RomVer";
    private static final String X_HW_BS_OSVER = "X-HW-BS-OsVer";
    private static final String X_HW_ATTR_GROUP = "X-HW-ATTR-GROUP";
    private static final String X_HW_GRS_ATTR_GROUP = "X-HW-GRS-ATTR-GROUP";
    public static final String X_HW_SUPPORT_GMS = "X-HW-SupportGms";
    private static final String X_HW_BS_UDID = "X-HW-BS-UDID";
    private static final String X_HW_BS_UDIDTYPE = "X-HW-BS-UDIDTYPE";
    private static final String X_HW_BS_PRODUCT_CHANNEL_ID = "X-HW-BS-ProductChannelId";
    private static final String X_HW_BS_APP_TYPE = "X-HW-BS-AppType";
    private static final String X_HW_BS_DEVICE_BRAND = "X-HW-BS-DeviceBrand";
    private static final String X_HW_BS_DEVICE_MANUFACTURER = "X-HW-BS-DeviceManufacturer";
    private static final String X_HW_BS_ACCOUNT_BRAND_ID = "X-HW-BS-AccountBrandId";
    public static final String X_HW_BS_DELIVERYPLACE = "X-HW-BS-DeliveryPlace";
    public static final String X_HW_BS_LPP_EXT = "X-HW-BS-LPP-EXT";

    private static final String TAG = "LppHeaderBuildHelper";

    /**
     * Value sent in X-HW-ENV, and only together with the canary grey info header.
     */
    private static final String SUPPORT_CANARY_GREY = "2";

    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    /**
     * Volatile so the unlocked null checks in getInstance and Builder.build see an instance that
     * is fully constructed.
     */
    private static volatile LppHeaderBuildHelper instance = null;

    private String mBrowserVersion = "";

    private String mBrowserVersionCode = "";

    /**
     * The oaid and gaid track flags and the oaid can change after construction through the public
     * setters. The other settings stay as the Builder set them.
     */
    private boolean mOaidTrackFlag = false;

    /**
     * Null means gaid_track_flag is left out of the ext string entirely, rather than sent as
     * false.
     */
    @Nullable
    private Boolean mGaidTrackFlag = null;

    @Nullable
    private String mGrsAttrGroup = null;

    /**
     * The default empty string still writes "oaid=;" to the ext string, while null leaves the key
     * out.
     */
    @Nullable
    private String mOaid = "";

    private String mAppId = "";

    /**
     * Sent as "1" or "0" in X_HW_SUPPORT_GMS. It cannot change after build.
     */
    private final boolean supportGms;

    /**
     * Copies every Builder field. Only Builder.build calls this constructor.
     */
    private LppHeaderBuildHelper(Builder builder) {
        mGrsAttrGroup = builder.mGrsAttrGroup;
        mBrowserVersion = builder.mBrowserVersion;
        mBrowserVersionCode = builder.mBrowserVersionCode;
        mGaidTrackFlag = builder.mGaidTrackFlag;
        mOaidTrackFlag = builder.mOaidTrackFlag;
        mOaid = builder.mOaid;
        mAppId = builder.mAppId;
        supportGms = builder.supportGms;
    }

    /**
     * With no instance yet, a plain Builder is used, so all settings keep their Builder defaults:
     * empty strings, false flags, and null gaid flag and grs group. The second null check happens
     * inside Builder.build under the same class lock, so callers that race here still all get one
     * instance.
     */
    public static LppHeaderBuildHelper getInstance() {
        if (instance == null) {
            synchronized (LppHeaderBuildHelper.class) {
                Logger.w(TAG, "NewsFeedV2UrlHeadsBuildHelper has not been initialized.");
                instance = new Builder().build();
            }
        }
        return instance;
    }

    /**
     * Calls the callback at most once. It is skipped in China and in consent mode 0. Mode 1 passes
     * the stored personalization choice and any other mode passes false. The callback is not
     * null-checked on these paths.
     */
    public void buildAdConsentFlag(Action1<Boolean> booleanAction1) {
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.d(TAG, "Served for China, is China mode.");
            return;
        }

        int adConsentMode = NewsFeedPreferenceManager.getInstance().getAdConsentMode();
        switch (adConsentMode) {
            case CONSENT_CHINA_MODEL:
                Logger.i(TAG, "AdConsentMode is 0, AdConsentFlag is China mode.");
                break;
            case CONSENT_EUROPEAN_MODEL:
                Logger.i(TAG, "AdConsentMode is 1, AdConsentFlag is European mode.");
                booleanAction1.call(NewsFeedPreferenceManager.getInstance().getOverseaAdPersonalization());
                break;
            default:
                Logger.i(TAG, "AdConsentMode is Neither CHINA_MODEL nor EUROPEAN_MODEL.");
                booleanAction1.call(false);
                break;
        }
    }

    /**
     * Calls the callback only when all of these hold: outside China, TCF enabled in the self
     * config cache, consent mode exactly 1, a non-empty stored tcf string, and a non-null
     * callback.
     */
    public void buildAdConsentTcString(Action1<String> stringAction1) {
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.d(TAG, "Served for China, is China mode.");
            return;
        }

        if (!InfoFlowSelfCfgCommonCache.instance().isSupportTcf()) {
            return;
        }

        int adConsentMode = NewsFeedPreferenceManager.getInstance().getAdConsentMode();
        if (1 == adConsentMode) {
            String tcfString = NewsFeedPreferenceManager.getInstance().getAdConsentTcfString();
            if (!TextUtils.isEmpty(tcfString) && stringAction1 != null) {
                stringAction1.call(tcfString);
            }
        }
    }

    /**
     * Uses the same gates as buildAdConsentTcString, including the check on the tcf string. The
     * value handed to the callback is the stored hwac string.
     */
    public void buildAdConsentHwacString(Action1<String> stringAction1) {
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.d(TAG, "Served for China, is China mode.");
            return;
        }
        if (!InfoFlowSelfCfgCommonCache.instance().isSupportTcf()) {
            return;
        }

        int adConsentMode = NewsFeedPreferenceManager.getInstance().getAdConsentMode();
        if (1 == adConsentMode) {
            String tcfString = NewsFeedPreferenceManager.getInstance().getAdConsentTcfString();
            String hwAcString = NewsFeedPreferenceManager.getInstance().getAdConsentHwacString();
            if (!TextUtils.isEmpty(tcfString) && stringAction1 != null) {
                stringAction1.call(hwAcString);
            }
        }
    }

    /**
     * buildAdditionalHttpHeaderMap.
     *
     * @param context context
     * @return map
     */
    public Map<String, String> buildAdditionalHttpHeaderMap(Context context, InfoFlowRecord infoFlowRecord) {
        // A null record or a URL outside the private domain check returns an empty mutable map,
        // not null. buildHttpHeaderForPreload returns null in the same case.
        if (!isNeedAdditionalHttpHeader(infoFlowRecord)) {
            return new HashMap<>();
        }
        // The browser-style headers below use keys the base map never sets, so nothing is
        // overwritten.
        Map<String, String> headsMap = buildBaseHttpHeaderMap(context);
        headsMap.put(KEY_USER_AGENT, WebSettings.getDefaultUserAgent(context));
        headsMap.put(KEY_UPGRADE_INSECURE_REQUESTS, UPGRADE_INSECURE_REQUESTS_CODE);
        headsMap.put(KEY_ACCEPT, ACCEPT_CODE);
        headsMap.put(KEY_ACCEPT_LANGUAGE, ACCEPT_LANGUAGE_CODE);
        // This header is always present here, with an empty value.
        headsMap.put(X_HW_BS_DELIVERYPLACE, "");
        // buildLppExt dereferences the record. The check at the top of this method guarantees it
        // is non-null here.
        headsMap.put(X_HW_BS_LPP_EXT, buildLppExt(context, infoFlowRecord));
        return headsMap;
    }

    /**
     * Builds the headers shared by full and preload requests. Some are always written; others
     * appear only when their condition holds, as marked below. Initial capacity 20 is below the
     * largest possible entry count, so the map may grow once.
     */
    public Map<String, String> buildBaseHttpHeaderMap(Context context) {
        Map<String, String> headsMap = new HashMap<>(20);
        headsMap.put(X_HW_BS_MODEL, ApInterfaceFacade.getSystemModel());
        headsMap.put(X_HW_BS_APPID, getAppId());
        // "1" means the user has turned personalized recommendations off.
        headsMap.put(X_HW_DISABLE_PERSONAL_RECOMM_FLAG,
                NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend() ? "1" : "0");
        headsMap.put(X_HW_BS_BROWSERVERSION, getBrowserVersion());
        headsMap.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        headsMap.put(X_HW_HBID, AccountCacheManager.instance().getHbId());
        headsMap.put(X_HW_HBID_STATE, AccountCacheManager.instance().getHbIdState());
        headsMap.put(X_HW_HBID_HASH, AccountCacheManager.instance().getHbIdHash());
        headsMap.put(X_HW_BS_ROMVER, ApInterfaceFacade.getBuildDisplay());
        headsMap.put(X_HW_BS_OSVER, ApInterfaceFacade.getBuildVersionRel());
        headsMap.put(X_HW_ATTR_GROUP, getAttrGroup(context));
        headsMap.put(X_HW_GRS_ATTR_GROUP, getGrsAttrGroup(context));
        headsMap.put(X_HW_SUPPORT_GMS, !supportGms ? "0" : "1");
        headsMap.put(X_HW_ACCOUNTID, AccountCacheManager.instance().getNonNullHwUserId());
        // The age range is sent only when youth mode is supported on this device.
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            headsMap.put(X_HW_AGERANGE, NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        }

        // The same udid value is also written into the ext string by buildLppExtCommon.
        UDIDItem item = AccountUtils.getUDIDAndType(context);
        headsMap.put(X_HW_BS_UDID, item.getUdid());
        headsMap.put(X_HW_BS_UDIDTYPE, String.valueOf(item.getUdidType()));

        String channelId = ProductDataUtils.getChannelId(context);
        // An empty channel id leaves the header out rather than sending an empty value.
        if (!StringUtils.isEmpty(channelId)) {
            headsMap.put(X_HW_BS_PRODUCT_CHANNEL_ID, channelId);
        }
        int appType = ProductDataUtils.getAppType(context);
        // Only a positive app type is sent. Zero or a negative value leaves the header out.
        if (appType > 0) {
            headsMap.put(X_HW_BS_APP_TYPE, String.valueOf(appType));
        }

        headsMap.put(X_HW_BS_DEVICE_BRAND, RomUtils.getDeviceBrand());
        headsMap.put(X_HW_BS_DEVICE_MANUFACTURER, RomUtils.getDeviceManufacturer());
        headsMap.put(X_HW_BS_ACCOUNT_BRAND_ID, AccountCacheManager.instance().getAccountBrandId());
        // The canary info and X-HW-ENV are added together or not at all.
        if (InfoFlowSelfCfgCommonCache.instance().isEnableCanaryGrey()) {
            headsMap.put(X_HW_CANARYGREYINFO, InfoFlowSelfCfgCommonCache.instance().getCanaryGeryInfo());
            headsMap.put(X_HW_ENV, SUPPORT_CANARY_GREY);
        }
        headsMap.put(X_HW_BS_NETWORK,
                NetworkUtils.getNetworkTypeString(NetworkUtils.getNetworkTypeIgnoreEthernet(context)));
        // The session token must be non-empty and also enabled. The access token below needs only
        // to be non-empty. The logs note success without writing the token value.
        String st = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(st) && HwAccountManager.getInstance().isSessionTokenEnable()) {
            Logger.i(TAG, "get ST success.");
            headsMap.put(X_HW_ST, st);
        }

        String at = HwAccountManager.getInstance().getAccessToken();
        if (!StringUtils.isEmpty(at)) {
            Logger.i(TAG, "get AT success.");
            headsMap.put(X_HW_AT, at);
        }
        headsMap.put(X_HW_UJMID, NewsFeedPreferenceManager.getInstance().getUjmId());
        return headsMap;
    }

    /**
     * build http header for preload.
     *
     * @param context context
     * @param url     url
     * @return map
     */
    public @Nullable Map<String, String> buildHttpHeaderForPreload(@Nullable final Context context,
            @Nullable final String url) {
        // Returns null, not an empty map, for a missing context or url and for URLs outside the
        // private domain check.
        if (context == null || url == null) {
            return null;
        }
        if (!isNeedAdditionalHttpHeader(url)) {
            Logger.i(TAG, "build http header for preload, not need additional http header.");
            return null;
        }
        Map<String, String> headsMap = buildBaseHttpHeaderMap(context);
        // Only the common ext fields are added, because no InfoFlowRecord is available here, just
        // the URL.
        StringBuilder lppExt = new StringBuilder();
        buildLppExtCommon(context, lppExt);
        headsMap.put(X_HW_BS_LPP_EXT, lppExt.toString());
        return headsMap;
    }

    /**
     * Produces entries like "screen_width=360;...;firstScreenType=1;acExtInfo=x". Every entry
     * except acExtInfo ends with ";". Any key whose value is null is skipped.
     */
    private String buildLppExt(Context context, @NonNull InfoFlowRecord record) {
        StringBuilder lppExt = new StringBuilder();
        buildLppExtCommon(context, lppExt);
        // pageType is sent only when served for China.
        if (ServiceLocationManagerApi.getInstance().isInChina()) {
            addKeyValueToStringBuilderEx(lppExt, "pageType", record.getPageType());
        }
        // The three trace and tag fields are URL-encoded, so a ';' or '=' inside them cannot split
        // the entry. encodeUtf8 turns null into "", so these keys always appear, for example
        // "channel_trace_info=;".
        addKeyValueToStringBuilderEx(lppExt, "channel_trace_info",
                encodeUtf8(record.getChannelTraceInfo()));
        addKeyValueToStringBuilderEx(lppExt, "pipeline_trace_info",
                encodeUtf8(record.getPipelineTraceInfo()));
        addKeyValueToStringBuilderEx(lppExt, "user_tag_info",
                encodeUtf8(record.getUserTagInfo()));
        addKeyValueToStringBuilderEx(lppExt, "doc_tag_code",
                record.getDocTagCode());
        addKeyValueToStringBuilderEx(lppExt, "sectionType",
                record.getSectionType());
        addKeyValueToStringBuilderEx(lppExt, "acInnerPos",
                record.getAcInnerPos());
        addKeyValueToStringBuilderEx(lppExt, "acTraceInfo",
                record.getAcTraceInfo());
        addKeyValueToStringBuilderEx(lppExt, "docExtInfo",
                record.getDocExtInfo());
        // If the page configuration cannot be parsed or has no first screen type, the value is
        // null and the key is dropped.
        addKeyValueToStringBuilderEx(lppExt, "firstScreenType",
                getFirstScreenType(record.getLpPageConfiguration()));
        addKeyValueToStringBuilder(lppExt, "acExtInfo",
                record.getAcExtInfo());
        return lppExt.toString();
    }

    @Nullable
    public Integer getFirstScreenType(@Nullable String lpPageConfigString) {
        LpPageConfiguration lpPageConfiguration = LpPageConfiguration.parseLpPageConfiguration(lpPageConfigString);
        return Optional.ofNullable(lpPageConfiguration)
                .map(LpPageConfiguration::getFirstScreenType)
                .orElse(null);
    }

    /**
     * Appends to the caller's builder in a fixed order. Screen size comes first, then track flags,
     * the version named by HMS_PACKAGE_NAME, the API level, udid, oaid, sdk_version and the GPS
     * location. Outside China the AG version and country follow. Each entry ends with ";", so the
     * caller can append more.
     */
    public void buildLppExtCommon(Context context, @NonNull StringBuilder lppExt) {
        buildScreenSize(context, lppExt);
        // The oaid flag is a primitive, so this entry is always written, as "true" or "false".
        addKeyValueToStringBuilderEx(lppExt, "oaid_track_flag", getOaidTrackFlag());

        Boolean gaidTrackFlag = getGaidTrackFlag();
        if (gaidTrackFlag != null) {
            addKeyValueToStringBuilderEx(lppExt, "gaid_track_flag", gaidTrackFlag);
        }

        int appVersion = getHmsAppVersion(context);
        // A version code of 0 leaves hms_version_code out.
        if (appVersion != 0) {
            addKeyValueToStringBuilderEx(lppExt, "hms_version_code", appVersion);
        }
        addKeyValueToStringBuilderEx(lppExt, "android_api_level", Build.VERSION.SDK_INT);

        UDIDItem item = AccountUtils.getUDIDAndType(context);
        addKeyValueToStringBuilderEx(lppExt, "udid", item.getUdid());
        addKeyValueToStringBuilderEx(lppExt, "udidType", item.getUdidType());
        addKeyValueToStringBuilderEx(lppExt, "oaid", getOaid());
        // sdk_version carries the browser version code set on the Builder, not the browser version
        // string.
        addKeyValueToStringBuilderEx(lppExt, "sdk_version", getBrowserVersionCode());
        GpsLocation gpsLocation = GeoLocationHelper.getInstance().getGpsLocation();
        if (gpsLocation != null) {
            // The location is serialized to JSON with Gson and then URL-encoded, so its commas,
            // colons and quotes stay inside one entry.
            addKeyValueToStringBuilderEx(lppExt, "gpsLocation", encodeUtf8(GsonUtils.instance().toJson(gpsLocation)));
        }

        // The AG version and home country are added only outside China, and each only when
        // non-empty.
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            String agVersion = VersionUtils.getAgVersion(context);
            if (!TextUtils.isEmpty(agVersion)) {
                addKeyValueToStringBuilderEx(lppExt, "ag_version_code", agVersion);
            }
            String countryCode = AgdDataProvider.getHomeCountryFromAG(context,
                    FeedsKitExecutors.instance().networkIo());
            if (!TextUtils.isEmpty(countryCode)) {
                addKeyValueToStringBuilderEx(lppExt, "ag_country_code", countryCode);
            }
        }
    }

    /**
     * add Key Value To StringBuilder Ex.
     *
     * @param stringBuilder stringBuilder
     * @param key key
     * @param value value
     */
    public void addKeyValueToStringBuilderEx(@NonNull StringBuilder stringBuilder, String key, @Nullable Object value) {
        // Writes "key=value;". For example, key "udidType" with value 9 gives "udidType=9;".
        // StringBuilder.append(Object) renders the value with String.valueOf, so a Boolean becomes
        // "true" or "false". A null key or value writes nothing, not even the separator.
        if (key == null || value == null) {
            Logger.e(TAG, "ignore this key and value");
            return;
        }
        addKeyValueToStringBuilder(stringBuilder, key, value);
        stringBuilder.append(";");
    }

    /**
     * Same as the Ex variant but without the trailing ";". It is used for the final entry of a
     * string.
     */
    public void addKeyValueToStringBuilder(@NonNull StringBuilder stringBuilder, String key, @Nullable Object value) {
        if (key == null || value == null) {
            Logger.e(TAG, "ignore this key and value");
            return;
        }
        stringBuilder.append(key).append("=").append(value);
    }

    /**
     * True only for the two V2 cooperation modes, 3 and 4.
     */
    public boolean isNewsFeedV2ByCpMode(int cpMode) {
        Logger.d(TAG, "cpMode is: " + cpMode);
        return cpMode == CP_COOPERATIONMODE_V2_A
                || cpMode == CP_COOPERATIONMODE_V2_B;
    }

    /**
     * Requires both a V2 cooperation mode and a URL that NewsFeedAdV2Util.isUrlSafe accepts.
     */
    public boolean isNewsFeedV2(int cpMode, @Nullable String url) {
        return isNewsFeedV2ByCpMode(cpMode) && NewsFeedAdV2Util.isUrlSafe(url);
    }

    /**
     * Decided only by the private domain check. cpMode and isUrlSafe play no part in whether extra
     * headers are added.
     */
    public boolean isNeedAdditionalHttpHeader(@Nullable String url) {
        return NewsFeedAdV2Util.isPrivateDomain(url);
    }

    /**
     * Whether is newsFeedV2.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return newsFeedV2
     */
    public boolean isNewsFeedV2(InfoFlowRecord infoFlowRecord) {
        // A null record counts as not V2 instead of throwing.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null!");
            return false;
        }
        return isNewsFeedV2(infoFlowRecord.getCpCooperationMode(), infoFlowRecord.getUrl());
    }

    /**
     * A null record means no additional headers. buildAdditionalHttpHeaderMap relies on this
     * before building the ext string.
     */
    private boolean isNeedAdditionalHttpHeader(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "infoFlowRecord is null!");
            return false;
        }
        return isNeedAdditionalHttpHeader(infoFlowRecord.getUrl());
    }

    /**
     * Form-style URL encoding: a space becomes '+', ';' becomes %3B and '=' becomes %3D, so "a
     * b;c" gives "a+b%3Bc". Null or empty input returns "". The Java platform must support UTF-8,
     * so the catch branch does not run in practice.
     */
    public static String encodeUtf8(@Nullable String srcParam) {
        if (TextUtils.isEmpty(srcParam)) {
            return "";
        }
        try {
            return URLEncoder.encode(srcParam, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "encodeUtf8 UnsupportedEncodingException");
            return "";
        }
    }

    /**
     * Writes the screen size in density-independent units, truncated to int. Real pixels of
     * 1080x2340 at density 3.0 give screen_width=360 and screen_height=780. A missing context,
     * resources or metrics, or too low a density, leaves both keys out.
     */
    private void buildScreenSize(@Nullable Context context, @NonNull StringBuilder lppExt) {
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null!");
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            Logger.e(TAG, "displayMetrics is null!");
            return;
        }
        float density = displayMetrics.density;
        if (density < DENSITY_MIN_VALUE) {
            Logger.e(TAG, "density is Exception!");
            return;
        }
        Point screenRealSize = ScreenUtils.getDisplayRealSize(context);
        addKeyValueToStringBuilderEx(lppExt, "screen_width", (int) (screenRealSize.x / density));
        addKeyValueToStringBuilderEx(lppExt, "screen_height", (int) (screenRealSize.y / density));
    }

    private String getAppId() {
        return mAppId;
    }

    /**
     * Gives "attr_network_mcc=..;attr_network_mnc=..;attr_cota_country=..;attr_cota_vendor=..".
     * Null values are skipped, and the vendor entry has no trailing ";".
     */
    private String getAttrGroup(Context context) {
        StringBuilder attrGroupBuffer = new StringBuilder();
        addKeyValueToStringBuilderEx(attrGroupBuffer, "attr_network_mcc", MccMncUtil.getNetworkMcc(context));
        addKeyValueToStringBuilderEx(attrGroupBuffer, "attr_network_mnc", MccMncUtil.getNetworkMnc(context));
        addKeyValueToStringBuilderEx(attrGroupBuffer, "attr_cota_country", EmuiBuildVersion.getHwCountry());
        addKeyValueToStringBuilder(attrGroupBuffer, "attr_cota_vendor", EmuiBuildVersion.getHwVendor());
        return attrGroupBuffer.toString();
    }

    private String getBrowserVersion() {
        return mBrowserVersion;
    }

    /**
     * ser_location comes from the Builder and ag_ser_location comes from the AG home country. With
     * the default null grs group only the ag part is written. If the country is null too, the
     * result is an empty string.
     */
    private String getGrsAttrGroup(Context context) {
        StringBuilder attrGroupBuffer = new StringBuilder();
        addKeyValueToStringBuilderEx(attrGroupBuffer, ATTR_SERVICE_LOCATION, mGrsAttrGroup);
        addKeyValueToStringBuilder(attrGroupBuffer,
                AG_SERVICE_LOCATION,
                AgdDataProvider.getHomeCountryFromAG(context, FeedsKitExecutors.instance().networkIo()));
        return attrGroupBuffer.toString();
    }

    /**
     * Returns 0 unchanged. buildLppExtCommon treats 0 as "leave the key out", and this method only
     * logs it.
     */
    private int getHmsAppVersion(Context context) {
        int versionCode = PackageUtils.getTargetApkVersionCode(context, HMS_PACKAGE_NAME);
        if (versionCode == 0) {
            Logger.w(TAG, "ignore this key and value");
        }
        return versionCode;
    }

    public boolean getOaidTrackFlag() {
        return mOaidTrackFlag;
    }

    @Nullable
    public Boolean getGaidTrackFlag() {
        return mGaidTrackFlag;
    }

    @Nullable
    private String getOaid() {
        return mOaid;
    }

    public String getBrowserVersionCode() {
        return mBrowserVersionCode;
    }

    /**
     * The setters change the shared instance. The new value is used in every ext string built
     * after the call, by any caller.
     */
    public void setOaidTrackFlag(boolean oaidTrackFlag) {
        this.mOaidTrackFlag = oaidTrackFlag;
    }

    public void setGaidTrackFlag(@Nullable Boolean gaidTrackFlag) {
        this.mGaidTrackFlag = gaidTrackFlag;
    }

    /**
     * Setting null here makes buildLppExtCommon leave out the oaid key, while "" sends "oaid=;".
     */
    public void setOaid(@Nullable String oaid) {
        this.mOaid = oaid;
    }

    /**
     * builder for LppHeaderBuildHelper.
     */
    public static final class Builder {
        /**
         * Builder defaults match the field defaults of the outer class. getInstance relies on them
         * when it builds with no settings.
         */
        private String mBrowserVersion = "";

        private String mBrowserVersionCode = "";

        private boolean mOaidTrackFlag = false;

        @Nullable
        private Boolean mGaidTrackFlag = null;

        @Nullable
        private String mGrsAttrGroup = null;

        @Nullable
        private String mOaid = "";

        private String mAppId = "";

        private boolean supportGms = false;

        /**
         * build.
         *
         * @return LppHeaderBuildHelper
         */
        public LppHeaderBuildHelper build() {
            // Only the first successful build uses its settings. Later builds, and builds after
            // getInstance has made a default instance, return the existing instance and ignore
            // their own settings.
            if (instance == null) {
                synchronized (LppHeaderBuildHelper.class) {
                    if (instance == null) {
                        instance = new LppHeaderBuildHelper(this);
                    }
                }
            }
            return instance;
        }

        /**
         * Each setter returns this, so calls can be chained before build.
         */
        public Builder setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder setBrowserVersion(String browserVersion) {
            this.mBrowserVersion = browserVersion;
            return this;
        }

        public Builder setBrowserVersionCode(String browserVersionCode) {
            this.mBrowserVersionCode = browserVersionCode;
            return this;
        }

        public Builder setGaidTrackFlag(@Nullable Boolean gaidTrackFlag) {
            this.mGaidTrackFlag = gaidTrackFlag;
            return this;
        }

        /**
         * The value becomes the ser_location entry of X_HW_GRS_ATTR_GROUP. Null leaves that entry
         * out.
         */
        public Builder setGrsAttrGroup(String grsAttrGroup) {
            this.mGrsAttrGroup = grsAttrGroup;
            return this;
        }

        public Builder setOaid(@Nullable String oaid) {
            this.mOaid = oaid;
            return this;
        }

        public Builder setOaidTrackFlag(boolean oaidTrackFlag) {
            this.mOaidTrackFlag = oaidTrackFlag;
            return this;
        }

        /**
         * Controls whether X_HW_SUPPORT_GMS is "1" or "0". The default is false, which sends "0".
         */
        public Builder setSupportGms(boolean supportGms) {
            this.supportGms = supportGms;
            return this;
        }
    }
}
