/*
 * Builds the request headers and client description objects (device, user and client heads) that
 * the browser sends to its configuration servers, and posts JSON bodies with a fixed-delay retry
 * loop. Header builders start from buildBaseHeaders and add identifier headers according to the
 * arg* bit flags; when notification push is allowed they add all identifier headers whatever the
 * flags say. Client builders go through buildDevice, the fill* helpers and buildClient, which
 * stamps screen size, request id and timestamp and then applies dotted anonymization paths.
 * postAndParseFull runs the retry loop, then at most one token refresh and re-post when the
 * response body carries a token error code, then maps the status and parses the body with Gson
 * into a ConfigResult. The instance field oaid is the only state; fillOaid and refreshOaid write
 * it and getOaid reads it.
 */
package com.huawei.browser.configserver;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.ApiResponse;
import com.huawei.browser.configserver.model.Client;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.CommonClientHead;
import com.huawei.browser.configserver.model.CommonUserExpObjClientHead;
import com.huawei.browser.configserver.model.Device;
import com.huawei.browser.configserver.model.HomePageClientHead;
import com.huawei.browser.configserver.model.KeyValueObj;
import com.huawei.browser.configserver.model.User;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdData;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.hms.AdsIdManage;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.PrivacyBuilder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BootAndUpdateMarkUtil;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.feedskit.utils.YouthAccountUtils;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.report.entity.UDIDItem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * Static members build headers and send requests; the instance methods build clients, because the
 * OAID fill path writes the per-instance oaid field.
 */
public class BasicConfigServer {
    public static final String hbidHeader = "X-HW-HBID";
    public static final String hbidStateHeader = "X-HW-BS-HBIDState";
    public static final String hbidHashHeader = "X-HW-HBID-HASH";
    public static final String supportGmsHeader = "X-HW-SupportGms";
    /**
     * Bit flags for the args parameter of buildHeadersWithArgs and buildCommonClient, combined
     * with OR; for example argHbid | argUdid = 0b100010 adds the hbid and UDID headers but no
     * account id header. argHbid is read only by the header builder, argUser, argOaid and argGaid
     * only by the client builder, and argUdid and argUserId by both.
     */
    public static final int argNone = 0b0;
    public static final int argUser = 0b1;
    public static final int argUdid = 0b10;
    public static final int argOaid = 0b100;
    public static final int argGaid = 0b1000;
    public static final int argUserId = 0b10000;
    public static final int argHbid = 0b100000;
    /**
     * Sets the low eight bits, so it contains every flag above; buildHeaders and mergeHeaders pass
     * it to request all identifier headers.
     */
    public static final int argAll = 0b11111111;
    /**
     * Provide the default fixed retry delay.
     */
    static final int retryDelayMillis = 5000;
    private static final String logTag = "BasicConfigServer";
    private static final String guestUserType = "guest";
    private static final String normalUserType = "normal";
    private static final String modelHeader = "X-HW-BS-Model";
    private static final String serviceModeHeader = "X-HW-BS-ServiceMode";
    private static final String browserVersionHeader = "X-HW-BS-BrowserVersion";
    private static final String emuiVersionHeader = "X-HW-BS-EmuiVer";
    private static final String romVersionHeader = "X-HW-BS-RomVer";
    private static final String osVersionHeader = "X-HW-BS-OsVer";
    private static final String appIdHeader = "X-HW-BS-AppID";
    private static final String homeCountryHeader = "X-HW-BS-HomeCountry";
    private static final String deliveryPlaceHeader = "X-HW-BS-DeliveryPlace";
    private static final String udidHeader = "X-HW-BS-UDID";
    private static final String udidTypeHeader = "X-HW-BS-UDIDTYPE";
    private static final String accountIdHeader = "X-HW-AccountId";
    private static final String disablePersonalRecommHeader = "X-HW-DisablePersonalRecommFlag";
    private static final String ageRangeHeader = "X-HW-ageRange";
    private static final String timezoneHeader = "X-HW-TIMEZONE";
    private static final String gmtOffsetPattern = "ZZZZ";
    private static final String gmtPrefix = "GMT";
    private static final String appTypeHeader = "X-HW-BS-AppType";
    private static final String productChannelIdHeader = "X-HW-BS-ProductChannelId";
    private static final String deviceBrandHeader = "X-HW-BS-DeviceBrand";
    private static final String deviceManufacturerHeader = "X-HW-BS-DeviceManufacturer";
    private static final String accountBrandIdHeader = "X-HW-BS-AccountBrandId";
    private static final String reqIdHeader = "X-HW-ReqID";
    private static final String langHeader = "X-HW-Lang";
    private static final String imeiHeader = "X-HW-BS-Imei";
    private static final String snHeader = "X-HW-BS-Sn";
    private static final String accessTokenHeader = "X-HW-AT";
    private static final String sessionTokenHeader = "X-HW-ST";
    private static final String startChannelHeader = "X-HW-BS-StartChannel";
    private static final String hmsVersionHeader = "X-HW-BS-HMSVersion";
    private static final String gmsVersionHeader = "X-HW-BS-GMSVersion";
    private static final String ujmIdHeader = "X-HW-UjmId";
    /**
     * Charset name handed to URLEncoder in buildUploadClientString.
     */
    private static final String utf8Charset = "UTF-8";
    /**
     * Key of the single extra field that buildExtraFields adds to the home page head.
     */
    private static final String verCodeOfHmsKey = "VERCODEOFHMS";
    /**
     * The default value for GAID and OAID in trial mode is empty.
     */
    @Nullable
    private String oaid = null;

    /**
     * Sets the value only when it is non-empty, so an empty lookup leaves the Device field at its
     * default; putGmsVersion and putHmsVersion follow the same rule.
     */
    private static void putAgVersion(@NonNull Context context, @NonNull Device device) {
        String agVersion = VersionUtils.getAgVersion(context);
        if (!StringUtils.isEmpty(agVersion)) {
            device.setAgVersionCode(agVersion);
        }
    }

    private static void putGmsVersion(@NonNull Context context, @NonNull Device device) {
        String gmsVersion = GmsUtil.getTrimmedGmsVersion(context);
        if (!StringUtils.isEmpty(gmsVersion)) {
            device.setGmsVersion(gmsVersion);
        }
    }

    /**
     * Only a positive level is stored; zero or a negative value leaves the Device field untouched.
     */
    private static void putHarmonyApiLevel(@NonNull Device device) {
        int harmonyApiLevel = EmuiBuildVersion.getHarmonyApiLevel();
        if (harmonyApiLevel > 0) {
            device.setHarmonyApiLevel(harmonyApiLevel);
        }
    }

    private static void putHmsVersion(@NonNull Context context, @NonNull Device device) {
        String hmsVersion = AccountUtil.getHwAccountVersionName(context);
        if (!StringUtils.isEmpty(hmsVersion)) {
            device.setHmsVersion(hmsVersion);
        }
    }

    /**
     * Builds the full header set (argAll, no masking) and overlays the caller's entries, so a
     * caller key wins on a clash. The built map is copied before putAll; a null header returns the
     * built set as it is.
     */
    private static Map<String, String> mergeHeaders(Map<String, String> header) {
        Map<String, String> headers = buildHeadersWithArgs(null, argAll);
        if (header != null) {
            headers = new HashMap<>(headers);
            headers.putAll(header);
        }
        return headers;
    }

    /**
     * Post
     *
     * @description Send a POST request in the worker thread. The caller must handle it by itself and
     * cannot call it in the UI thread. Otherwise, ANR may be triggered.
     */
    @Nullable
    public static HttpResult postWithRetry(Context context, String url, String postData, int maxTimes, Map<String,
        String> header, int timeout) {
        if (StringUtils.isEmpty(url)) {
            Logger.error(logTag, "post url is empty");
            return null;
        }
        if (StringUtils.isEmpty(postData)) {
            Logger.error(logTag, "post data is empty");
            return null;
        }
        // The url argument is a path appended to the service base address from
        // ServiceLocationManager; for example "/cfg" becomes that base followed by "/cfg".
        String postUrl = ServiceLocationManager.getInstance().getServiceCodeGroupG() + url;
        if (Logger.isDebugEnabled()) {
            Logger.debug(logTag, "post url: " + postUrl);
        }
        HttpResult result = null;
        // Headers are rebuilt through mergeHeaders on every attempt, so values read from
        // preferences and managers reflect the moment of that attempt. With maxTimes zero or below
        // no request is sent and null is returned.
        for (int times = 0; times < maxTimes; times++) {
            if (timeout > 0) {
                result = HttpFacade.postWithTimeout(context, postUrl, postData,
                    mergeHeaders(header), timeout);
            } else {
                result = HttpFacade.post(context, postUrl, postData, mergeHeaders(header));
            }
            // The loop stops on 200 or on any code isRetryableCode lists, such as 204 or 401. Any
            // other code, such as 500, is retried: with maxTimes 3 and three 500 answers, three
            // posts and two 5000 ms pauses happen and the third result is returned.
            if (result.getCode() == HttpsURLConnection.HTTP_OK || isRetryableCode(result.getCode())) {
                break;
            }
            Logger.warn(logTag, "Post failed for #" + (times + 1) + " time.");
            // Leaves before the delay on the last attempt, so the caller does not wait 5 s after
            // the final failure.
            if (times == maxTimes - 1) {
                break;
            }
            ThreadUtils.delay(retryDelayMillis);
        }
        return result;
    }

    /**
     * Post
     *
     * @description Send a POST request and parse the response content in the worker thread. The caller
     * must handle it by itself and cannot call it in the UI thread. Otherwise, ANR may be triggered.
     */
    @NonNull
    static <U> ConfigResult<U> postAndParse(Context context, String url,
        @Nullable String postData, @Nullable Class<U> clazz, int maxTimes, Map<String, String> header) {
        // A timeout of 0 selects the plain HttpFacade.post path, with no explicit timeout.
        return postAndParseWithTimeout(context, url, postData, clazz, maxTimes, header, 0);
    }

    /**
     * Post
     *
     * @description Send a POST request and parse the response content in the worker thread. The caller
     * must handle it by itself and cannot call it in the UI thread. Otherwise, ANR may be triggered.
     */
    @NonNull
    static <U> ConfigResult<U> postAndParseWithTimeout(Context context,
        String url, @Nullable String postData, @Nullable Class<U> clazz, int maxTimes,
        Map<String, String> header, int timeout) {
        // false means a token refresh does not ask AccountUtil to retry on an auth error.
        return postAndParseFull(context, url, postData, clazz, maxTimes, header, timeout, false);
    }

    /**
     * Send a POST request
     *
     * @param context work with interruption param.
     * @param url The post destination url.
     * @param postData The post data for http post.
     * @param clazz The class for response body.
     * @param maxTimes The max retry times for failure.
     * @param header The HTTP request headers.
     * @param timeout The timeout for http.
     * @param isRetryWhenAuthError isRetryWhenAuthError true need retry false no need retry.
     * @param <U> The generic type for response body.
     * @return result
     */
    @NonNull
    static <U> ConfigResult<U> postAndParseFull(Context context,
        String url, @Nullable String postData, @Nullable Class<U> clazz, int maxTimes,
        @Nullable Map<String, String> header, int timeout, boolean isRetryWhenAuthError) {
        // A missing or empty body returns code -4 before any network call.
        if (postData == null || StringUtils.isEmpty(postData)) {
            Logger.error(logTag, "data is null");
            return new ConfigResult<>(-4, null);
        }
        HttpResult result = null;
        // Same retry loop as postWithRetry, but the url is used as given and the caller's header
        // map is passed directly. That map may later be changed in place by the token refresh. If
        // maxTimes is zero or below, result stays null, retryOnAuthError returns null, and the
        // method returns -1.
        for (int i = 0; i < maxTimes; i++) {
            if (timeout > 0) {
                result = HttpFacade.postWithTimeout(context, url, postData, header, timeout);
            } else {
                result = HttpFacade.post(context, url, postData, header);
            }
            if (result.getCode() == HttpsURLConnection.HTTP_OK || isRetryableCode(result.getCode())) {
                break;
            }
            Logger.warn(logTag, "Post request failed for #" + (i + 1) + " time.");
            if (i == maxTimes - 1) {
                break;
            }
            ThreadUtils.delay(retryDelayMillis);
        }
        // 第一阶段，重试后的返回结果和对象
        HttpBaseResult<String> httpResultTemp = retryOnAuthError(context, url, postData, header, result, timeout,
            isRetryWhenAuthError);
        if (httpResultTemp == null) {
            Logger.error(logTag, "return null");
            return new ConfigResult<>(-1, null);
        }
        int code = httpResultTemp.getCode();
        // 第二阶段，解析结果
        if (code != HttpsURLConnection.HTTP_OK) {
            Logger.error(logTag, "first is not 0 : " + code);
            // 204, 304, 410 error, do not retry
            if (code != HttpsURLConnection.HTTP_NO_CONTENT
                && code != HttpsURLConnection.HTTP_NOT_MODIFIED
                && code != HttpsURLConnection.HTTP_GONE) {
                code = -2;
            }
            ConfigResult<U> configResultResp = new ConfigResult<U>(code, extractTokenCode(httpResultTemp.getBody()),
                null);
            configResultResp.setOriginalCode(httpResultTemp.getCode());
            return configResultResp;
        }
        String body = httpResultTemp.getBody();
        // A 200 with an empty body is reported as -1 with no data.
        if (StringUtils.isEmpty(body)) {
            Logger.error(logTag, "second is null");
            return new ConfigResult<>(-1, null);
        }
        // Gson parses the body into clazz; a null result turns the code into -1. The same body is
        // parsed a second time as ApiResponse to pick up the token code.
        U data = GsonUtils.instance().fromJson(body, clazz);
        code = (data != null) ? HttpsURLConnection.HTTP_OK : -1;
        return new ConfigResult<U>(code, extractTokenCode(body), data);
    }

    /**
     * Detect whether the code ends the retry loop.
     *
     * @param code request code
     * @return true: stop retrying; false: the request may be retried
     */
    private static boolean isRetryableCode(int code) {
        // The listed codes are -4, 1, 204, 304, 400, 401 and 410. For example 401 ends the loop at
        // once, so retryOnAuthError sees it on the first answer, while 500 or 503 fall outside the
        // list and are retried after the delay.
        return code == -4 || code == HttpsURLConnection.HTTP_NO_CONTENT
                || code == HttpsURLConnection.HTTP_NOT_MODIFIED || code == 1 || code
                == HttpsURLConnection.HTTP_GONE || code == HttpsURLConnection.HTTP_UNAUTHORIZED
                || code == HttpsURLConnection.HTTP_BAD_REQUEST;
    }

    /**
     * Retry after authentication is abnormal
     *
     * @param ret response
     * @param header header
     * @return response
     */
    @Nullable
    private static HttpResult retryOnAuthError(@Nullable Context context, String url,
        @Nullable String postData, @Nullable Map<String, String> header, @Nullable HttpResult ret,
        int timeout, boolean isRetryWhenAuthError) {
        // With no header map or no response there is nothing to refresh, so the response is
        // returned as it is (null stays null).
        if (header == null || ret == null) {
            Logger.info(logTag, "retry for auth error, header or response is null");
            return ret;
        }
        // 匿名ST
        if (StringUtils.isEmpty(header.get(accountIdHeader))) {
            // A request without an account id header gets no token refresh. This happens when
            // buildHeadersWithArgs was called without argUserId, or in trial mode, where
            // getUserIdOrEmpty gives "".
            return ret;
        }
        // 刷新AT和ST
        if (!refreshAuthToken(ret, header, isRetryWhenAuthError)) {
            return ret;
        }
        Logger.info(logTag, "refresh auth header success.");
        // A single re-post with no delay and no further retry; its result is returned even if it
        // fails again.
        if (timeout > 0) {
            ret = HttpFacade.postWithTimeout(context, url, postData, header, timeout);
        } else {
            ret = HttpFacade.post(context, url, postData, header);
        }
        return ret;
    }

    /**
     * Trial mode stores "" rather than null; otherwise the cached value from fetchGaid is stored,
     * which is also "" when nothing is cached.
     */
    private static void fillGaid(Device device) {
        boolean isTrialMode = ServiceModeManager.getInstance().isTrialMode();
        String gaid;
        if (isTrialMode) {
            gaid = "";
        } else {
            gaid = fetchGaid();
        }
        device.setGaid(gaid);
    }

    /**
     * Writes the shared oaid field before copying it into the device. In trial mode the field
     * holds "" until the next refreshOaid call, and getOaid makes that call.
     */
    private void fillOaid(Device device) {
        boolean isTrialMode = ServiceModeManager.getInstance().isTrialMode();
        if (isTrialMode) {
            oaid = "";
        } else {
            refreshOaid();
        }
        device.setOaid(oaid);
    }

    /**
     * Copies both the id and its type from the same UDIDItem, so the two always belong together.
     */
    private static void fillUdid(Device device) {
        UDIDItem udidItem = DeviceInfoFacade.getUdidItem();
        device.setUdid(udidItem.getUdid());
        device.setUdidType(udidItem.getUdidType());
    }

    private static void fillUserInfo(User user) {
        // The account manager's id comes first, and AccountUtil is only a fallback when it is
        // empty.
        String userId = HwAccountManager.getInstance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            userId = AccountUtil.getHwUserId();
        }
        // Trial mode forces the guest type even when an account id exists. The guest branch leaves
        // accountId unset, and only the normal branch writes it.
        if (userId == null || StringUtils.isEmpty(userId) || ServiceModeManager.getInstance().isTrialMode()) {
            user.setUserType(guestUserType);
        }  else {
            user.setUserType(normalUserType);
            user.setAccountId(userId);
        }
    }

    /**
     * Changes the client in place and returns the same object. udidType is reset to 0 and the
     * identifiers to null, so Gson leaves them out of the JSON by default.
     */
    private static Client clearSensitiveFields(@NonNull Client client) {
        Device device = client.getDevice();
        if (device != null) {
            // UDID不上报
            device.setUdid(null);
            device.setUdidType(0);
            // Gaid不上报
            device.setGaid(null);
            device.setOaid(null);
        }
        User user = client.getUser();
        if (user != null) {
            user.setAccountId(null);
        }
        return client;
    }

    /**
     * Reads only the cached value from AdsIdManage and makes no fresh lookup; the result is never
     * null, only the cached id or "".
     */
    private static String fetchGaid() {
        String ret = "";
        AdsIdManage manage = AdsIdManage.getInstance();
        String gaid = manage.getCachedGaid();
        if (!TextUtils.isEmpty(gaid)) {
            ret = gaid;
        }
        return ret;
    }

    /**
     * Refresh the access token and session token.
     *
     * @param ret return value
     * @param header Request header
     * @return Whether the authentication information is successfully updated.
     */
    private static boolean refreshAuthToken(@Nullable HttpResult ret, @Nullable Map<String, String> header,
        boolean isRetryWhenAuthError) {
        // The session token (ST) codes are checked first; the access token (AT) code is looked at
        // only when the ST code matches neither check, so one call refreshes at most one token.
        // The method returns false for a null body, a body Gson cannot map, no matching code, or
        // an empty new token. The current ST header value is handed to refreshSessionToken.
        boolean done = false;
        if (ret == null || header == null) {
            return done;
        }
        String body = ret.getBody();
        if (body == null) {
            return done;
        }
        ApiResponse resp = GsonUtils.instance().fromJson(body, ApiResponse.class);
        if (resp == null) {
            return done;
        }
        String stErrorCode = resp.getTokenCode();
        String atErrorCode = resp.getCode();
        if (AccountUtil.isTokenRefreshErrorCode(stErrorCode) || AccountUtil.isTokenExpiredCode(stErrorCode)) {
            Logger.info(logTag, "ST error refreshST: " + stErrorCode);
            String st = AccountUtil.refreshSessionToken(stErrorCode, isRetryWhenAuthError,
                header.get(sessionTokenHeader));
            Logger.info(logTag, "new st is empty: " + StringUtils.isEmpty(st));
            if (!StringUtils.isEmpty(st)) {
                header.put(sessionTokenHeader, st);
                done = true;
            }
        }
        else if (AccountUtil.isAccountRefreshErrorCode(atErrorCode)) {
            Logger.info(logTag, "AT error refreshAT: " + atErrorCode);
            String at = AccountUtil.refreshAccessToken(atErrorCode, isRetryWhenAuthError);
            Logger.info(logTag, "new at is empty: " + StringUtils.isEmpty(at));
            if (!StringUtils.isEmpty(at)) {
                header.put(accessTokenHeader, at);
                done = true;
            }
        }
        return done;
    }

    /**
     * Reads the OAID from AdsIdManage on every call, and a null or empty value is stored as "", so
     * the field never keeps an older value.
     */
    private void refreshOaid() {
        AdsIdManage manage = AdsIdManage.getInstance();
        String value = manage.getOaid();
        if (!TextUtils.isEmpty(value)) {
            oaid = value;
        } else {
            Logger.info(logTag, "oaid is null");
            oaid = "";
        }
    }

    /**
     * Anonymize
     *
     * @description Call this method to anonymize user information, with an extensibility design.
     */
    private static void anonymize(Client client, @Nullable List<String> strings) {
        // Entries are sorted by prefix: those starting with "device" act on the Device and those
        // starting with "user" on the User, and any other prefix is ignored. For example
        // "user.userId" leads anonymizeFields to call getUserId and setUserId on the user.
        if (strings == null || ListUtil.isEmpty(strings) || client == null) {
            Logger.debug(logTag, "strings is null,need not anonymize");
            return;
        }
        List<String> deviceStrings = new ArrayList<>();
        List<String> userStrings = new ArrayList<>();
        for (String item : strings) {
            if (item.startsWith("device")) {
                deviceStrings.add(item);
            }
            if (item.startsWith("user")) {
                userStrings.add(item);
            }
        }
        if (!ListUtil.isEmpty(deviceStrings)) {
            Device device = client.getDevice();
            anonymizeFields(deviceStrings, device);
            // The same object is set back; the masking has already changed it in place.
            client.setDevice(device);
        }
        if (!ListUtil.isEmpty(userStrings)) {
            User user = client.getUser();
            anonymizeFields(userStrings, user);
            client.setUser(user);
        }
    }

    /**
     * Only the second dot-separated segment names the property, with its first letter upper-cased
     * under Locale.US. "device.model" targets getModel and setModel, and "device.a.b" uses only
     * "a". Getter results that are not Strings, including null, are skipped; only a non-empty
     * masked value from maskMiddle is written back.
     */
    private static void anonymizeFields(List<String> anonymizationStrings, @Nullable Object obj) {
        for (String item : anonymizationStrings) {
            String[] strs = item.split("\\.");
            if (strs.length < 2) {
                Logger.warn(logTag, "anonymizeInternal strs.length less than 2!");
                continue;
            }
            // Catches paths such as "user..x", where split gives ["user", "", "x"]. A trailing dot
            // as in "user." splits to one element and is caught by the length check above.
            if (!StringUtils.isNotEmpty(strs[1])) {
                continue;
            }
            if (obj == null) {
                continue;
            }
            String getMethodName = "get" + strs[1].substring(0, 1).toUpperCase(Locale.US)
                + strs[1].substring(1);
            Method method = Reflect.getMethod(obj.getClass(), getMethodName);
            Object getRet = Reflect.invoke(obj, method);
            if (!(getRet instanceof String)) {
                continue;
            }
            String getAnonymousText = BrowserTextUtils.maskMiddle((String) getRet);
            if (TextUtils.isEmpty(getAnonymousText)) {
                Logger.debug(logTag, "getAnonymousText is null!");
                continue;
            }
            String setMethodName = "set" + strs[1].substring(0, 1).toUpperCase(Locale.US)
                + strs[1].substring(1);
            method = Reflect.getMethod(obj.getClass(), setMethodName, String.class);
            Reflect.invoke(obj, method, getAnonymousText);
        }
    }

    /**
     * build simple headers
     *
     * @return headers
     */
    public static Map<String, String> buildStaticHeaders() {
        // Lighter header set that needs no anonymization list. Delivery place, language, SN and
        // home country are fixed values, and each call adds a new request id. It has no time zone,
        // GMS-support, personal-recommendation, HMS/GMS version or ServiceLocationManager headers,
        // and no identifier headers. Channel id and app type are left out when empty or not
        // positive.
        Map<String, String> headers = new HashMap<>();
        headers.put(modelHeader, DeviceInfoFacade.getSystemModel());
        headers.put(deliveryPlaceHeader, "CN");
        headers.put(browserVersionHeader, "15.0.9.300");
        headers.put(emuiVersionHeader, EmuiBuildVersion.getEmuiVersion());
        headers.put(romVersionHeader, DeviceInfoFacade.getBuildDisplay());
        headers.put(osVersionHeader, DeviceInfoFacade.getBuildVersionRelease());
        headers.put(appIdHeader, PackageUtils.HUAWEI_PACKAGE_NAME);
        headers.put(serviceModeHeader, String.valueOf(BrowserPreferenceManager.getInstance().getAppServiceMode()));
        headers.put(startChannelHeader, StartTypeUtils.getEncodedStartType());
        headers.put(snHeader, "-1");
        headers.put(homeCountryHeader, "-1");
        headers.put(reqIdHeader, StringUtils.generateUUID());
        headers.put(langHeader, "zh_CN");
        String productChanelId = ProductDataUtils.getChannelId(AppContextHolder.getAppContext());
        if (!StringUtils.isEmpty(productChanelId)) {
            headers.put(productChannelIdHeader, productChanelId);
        }
        int appType = ProductDataUtils.getAppType(AppContextHolder.getAppContext());
        if (appType > 0) {
            headers.put(appTypeHeader, String.valueOf(appType));
        }
        headers.put(deviceBrandHeader, RomUtils.getDeviceBrand());
        headers.put(deviceManufacturerHeader, RomUtils.getDeviceManufacturer());
        headers.put(accountBrandIdHeader, BrowserPreferenceManager.getInstance().getAccountBrandId());
        headers.put(ujmIdHeader, NewsFeedUiSDK.getNewsFeedUiSDK().getUjmId());
        return headers;
    }

    /**
     * @return Map
     * @description basic header
     */
    private static Map<String, String> buildBaseHeaders(@Nullable List<String> anonymizationStrings) {
        // Here the anonymization entries are header names, not dotted paths; for example
        // "X-HW-BS-Model" masks the model value. Names that are missing or have empty values are
        // skipped. Masking runs after the ServiceLocationManager attributes are added, so those
        // can be masked too, but before the ujmId header is added, so that one is never masked.
        Map<String, String> headers = new HashMap<>();
        headers.put(modelHeader, DeviceInfoFacade.getSystemModel());
        headers.put(browserVersionHeader, "15.0.9.300");
        headers.put(emuiVersionHeader, EmuiBuildVersion.getEmuiVersion());
        headers.put(romVersionHeader, DeviceInfoFacade.getBuildDisplay());
        headers.put(osVersionHeader, DeviceInfoFacade.getBuildVersionRelease());
        headers.put(appIdHeader, PackageUtils.HUAWEI_PACKAGE_NAME);
        headers.put(serviceModeHeader, String.valueOf(BrowserPreferenceManager.getInstance().getAppServiceMode()));
        headers.put(startChannelHeader, StartTypeUtils.getEncodedStartType());
        headers.put(hmsVersionHeader, AccountUtil.getHwAccountVersionName(AppContextHolder.getAppContext()));
        headers.put(gmsVersionHeader, GmsUtil.getTrimmedGmsVersion(AppContextHolder.getAppContext()));
        boolean disabledFlag = BrowserPreferenceManager.getInstance().isPersonalRecommDisabled();
        headers.put(disablePersonalRecommHeader, disabledFlag ? "1" : "0");
        String productChanelId = ProductDataUtils.getChannelId(AppContextHolder.getAppContext());
        if (!StringUtils.isEmpty(productChanelId)) {
            headers.put(productChannelIdHeader, productChanelId);
        }
        int appType = ProductDataUtils.getAppType(AppContextHolder.getAppContext());
        if (appType > 0) {
            headers.put(appTypeHeader, String.valueOf(appType));
        }
        headers.put(deviceBrandHeader, RomUtils.getDeviceBrand());
        headers.put(deviceManufacturerHeader, RomUtils.getDeviceManufacturer());
        headers.put(accountBrandIdHeader, BrowserPreferenceManager.getInstance().getAccountBrandId());
        // "0" when GMS is not supported on this device, otherwise "1".
        headers.put(supportGmsHeader, !GmsUtil.isGmsSupported(AppContextHolder.getAppContext()) ? "0" : "1");
        headers.put(timezoneHeader, TimeUtils.getGmtOffsetString());
        ServiceLocationManager.getInstance().putRequestHeaderAttrs(headers);
        if (anonymizationStrings != null && !ListUtil.isEmpty(anonymizationStrings)) {
            for (String item : anonymizationStrings) {
                if (item == null) {
                    Logger.error(logTag, "item is null in anonymizationStrings");
                    continue;
                }
                String value = headers.get(item);
                if (!TextUtils.isEmpty(value)) {
                    headers.put(item, BrowserTextUtils.maskMiddle(value));
                }
            }
        }
        headers.put(ujmIdHeader, NewsFeedUiSDK.getNewsFeedUiSDK().getUjmId());
        return headers;
    }

    /**
     * Create header objects
     *
     * @return headers
     */
    public static ClientHead createClientHead() {
        // Each head gets a new random UUID as its current client resource, with current version 0
        // and max version "0".
        ClientHead head = new ClientHead();
        head.setCurrentClientRes(UUID.randomUUID().toString());
        head.setCurrentVer(0L);
        head.setMaxVer("0");
        return head;
    }

    /**
     * Mutates the given device by writing the real display size. The reqID generated here is
     * separate from the request id header of buildStaticHeaders. Anonymization runs last because
     * anonymize reads the user and device back from the client.
     */
    private static Client buildClient(Context context, @NonNull User user, @NonNull Device device,
        @Nullable List<String> anonymizationStrings) {
        Client client = new Client();
        String reqID = StringUtils.generateUUID();
        Logger.info(logTag, "reqId = " + reqID);
        client.setUser(user);
        Point p = ScreenUtils.getDisplayRealSize(context);
        device.setScreenHeight(p.y);
        device.setScreenWidth(p.x);
        client.setDevice(device);
        client.setReqID(reqID);
        client.setTimestamp(System.currentTimeMillis());
        anonymize(client, anonymizationStrings);
        return client;
    }

    /**
     * build Headers
     *
     * @return header
     */
    public static Map<String, String> buildHeadersWithArgs(@Nullable List<String> anonymizationStrings, int args) {
        // When notification push is not allowed, the args flags decide which identifier headers
        // are added. When it is allowed, hbid, UDID and account id headers are always added, plus
        // the age range when youth mode is supported. Identifier headers are added after
        // buildBaseHeaders has masked, so the anonymization list never masks them.
        Map<String, String> headers = buildBaseHeaders(anonymizationStrings);
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            HbIdData hbIdData = HbIdManager.getInstance().getHbIdData();
            if ((args & argHbid) != 0) {
                headers.put(hbidHeader, hbIdData.getHbId());
                headers.put(hbidStateHeader, hbIdData.getState());
                headers.put(hbidHashHeader, hbIdData.getHash());
            }
            if ((args & argUdid) != 0) {
                UDIDItem udidItem = DeviceInfoFacade.getUdidItem();
                headers.put(udidHeader, udidItem.getUdid());
                headers.put(udidTypeHeader, String.valueOf(udidItem.getUdidType()));
            }
            if ((args & argUserId) != 0) {
                String useId = getUserIdOrEmpty();
                headers.put(accountIdHeader, useId);
            }
        } else {
            HbIdData hbIdData = HbIdManager.getInstance().getHbIdData();
            headers.put(hbidHeader, hbIdData.getHbId());
            headers.put(hbidStateHeader, hbIdData.getState());
            headers.put(hbidHashHeader, hbIdData.getHash());
            UDIDItem udidItem = DeviceInfoFacade.getUdidItem();
            headers.put(udidHeader, udidItem.getUdid());
            headers.put(udidTypeHeader, String.valueOf(udidItem.getUdidType()));
            String userId = getUserIdOrEmpty();
            headers.put(accountIdHeader, userId);
            if (YouthAccountUtils.isSupportYouthMode(AppContextHolder.getAppContext())) {
                headers.put(ageRangeHeader, BrowserPreferenceManager.getInstance().getCurrentUidAgeRange());
            }
        }
        return headers;
    }

    /**
     * build Headers
     *
     * @return header
     */
    public static Map<String, String> buildHeaders(@Nullable List<String> anonymizationStrings) {
        // Requests every identifier header through argAll.
        return buildHeadersWithArgs(anonymizationStrings, argAll);
    }

    /**
     * build Auth Headers
     *
     * @return header
     */
    public static Map<String, String> buildAuthHeaders(@Nullable List<String> anonymizationStrings) {
        // The ST header is added only when it is non-empty and the account manager reports it
        // enabled, the AT header whenever it is non-empty. These are the entries refreshAuthToken
        // later replaces on a token error.
        Map<String, String> headers = buildHeaders(anonymizationStrings);
        String st = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(st) && HwAccountManager.getInstance().isSessionTokenEnable()) {
            Logger.info(logTag, "get ST success.");
            headers.put(sessionTokenHeader, st);
        }
        String at = HwAccountManager.getInstance().getAccessToken();
        if (!StringUtils.isEmpty(at)) {
            Logger.info(logTag, "get AT success.");
            headers.put(accessTokenHeader, at);
        }
        return headers;
    }

    /**
     * Describes the device without identifiers; UDID, OAID and GAID are left for the fill helpers.
     * Delivery place, PLMN and home country are set to null explicitly, and the network type is
     * read ignoring Ethernet.
     */
    private static Device buildDevice(Context context) {
        Device device = new Device();
        device.setAppId(PackageUtils.HUAWEI_PACKAGE_NAME);
        device.setLang(DeviceInfoFacade.getDefaultLang());
        device.setDeliveryPlace(null);
        device.setPlmn(null);
        device.setHomeCountry(null);
        device.setNetwork(NetworkUtils.getNetworkTypeString(NetworkUtils
            .getNetworkTypeIgnoreEthernet(context)));
        device.setBrowserVersion("15.0.9.300");
        // Numeric SDK version sent next to the same fixed browser version string used in the
        // headers.
        device.setSdkVersion(String.valueOf(150009300));
        device.setEmuiVersion(EmuiBuildVersion.getEmuiVersion());
        device.setAndroidApiLevel(Build.VERSION.SDK_INT);
        device.setModel(DeviceInfoFacade.getSystemModel());
        device.setServiceMode(BrowserPreferenceManager.getInstance()
            .getAppServiceMode());
        device.setRomVersion(DeviceInfoFacade.getBuildDisplay());
        putHmsVersion(context, device);
        putGmsVersion(context, device);
        // 2: pad, 1: phone
        if (DeviceUtils.isPadDevice(context)) {
            device.setDeviceType(2);
        } else {
            device.setDeviceType(1);
        }
        device.setPlatform(1);
        device.setOsVersion(DeviceInfoFacade.getBuildVersionRelease());
        String productChannelId = ProductDataUtils.getChannelId(context);
        if (!StringUtils.isEmpty(productChannelId)) {
            device.setProductChannelId(productChannelId);
        }
        device.setEmuiApiLevel(EmuiBuildVersion.getEmuiSdkInt());
        putHarmonyApiLevel(device);
        putAgVersion(context, device);
        int appType = ProductDataUtils.getAppType(context);
        if (appType > 0) {
            device.setAppType(appType);
        }
        device.setDeviceBrand(RomUtils.getDeviceBrand());
        device.setDeviceManufacturer(RomUtils.getDeviceManufacturer());
        device.setExtChannel(EmuiBuildVersion.getPartnerExtChannel());
        device.setInfoFlowLang(BrowserPreferenceManager.getInstance().getLanguageAndRegion());
        // The app list comes from MiniProgramAppInfoCache as it is at the time of the call.
        device.setAppList(MiniProgramAppInfoCache.getInstance().getAppInfoList());
        return device;
    }

    @NonNull
    private List<KeyValueObj> buildExtraFields(@NonNull Context context) {
        List<KeyValueObj> exs = new ArrayList<>();
        // 华为移动服务版本号
        exs.add(new KeyValueObj(verCodeOfHmsKey, String.valueOf(AccountUtil.getHwAccountVersionCode(context))));
        return exs;
    }

    /**
     * Boot and update marks are added only when notification push is allowed; otherwise the plain
     * common client is returned.
     */
    private Client buildClientWithMarks(Context context, int args) {
        Client client = buildCommonClient(context, args, null);
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return client;
        }
        Device device = client.getDevice();
        if (device != null) {
            device.setBootMark(BootAndUpdateMarkUtil.getBootMark());
            device.setUpdateMark(BootAndUpdateMarkUtil.getUpdateMark());
        }
        return client;
    }

    /**
     * @description A sanitized header was constructed
     * @return HeaderList
     */
    public static Map<String, String> buildAnonymizedHeaders(@Nullable List<String> anonymizationStrings) {
        // Only the base headers, masked by name, with no hbid, UDID or account id headers.
        return buildBaseHeaders(anonymizationStrings);
    }

    /**
     * Returns the cached value even in trial mode; only fillGaid applies the trial-mode rule.
     */
    public static String getGaid() {
        return fetchGaid();
    }

    /**
     * Same lookup order as fillUserInfo (account manager first, AccountUtil second), but trial
     * mode is checked first, and null becomes "", so callers always get a String.
     */
    private static String getUserIdOrEmpty() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return "";
        }
        String userId = HwAccountManager.getInstance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            userId = AccountUtil.getHwUserId();
        }
        return userId != null ? userId : "";
    }

    @Nullable
    private static String extractTokenCode(@Nullable String body) {
        if (StringUtils.isEmpty(body)) {
            return null;
        }
        ApiResponse resp = GsonUtils.instance().fromJson(body, ApiResponse.class);
        return resp != null ? resp.getTokenCode() : null;
    }

    /**
     * build Client Json
     *
     * @return Json
     */
    @Nullable
    public JsonObject buildClientJson(Context context) {
        // Uses only argUser, so the device carries identifiers only when notification push is
        // allowed.
        Client client = buildCommonClient(context, argUser, null);
        JsonElement element = GsonUtils.instance().toJsonTree(client);
        return element != null ? element.getAsJsonObject() : null;
    }

    /**
     * build Client
     *
     * @return Client
     */
    public Client buildUserClient(Context context) {
        // Requests the user id through argUserId and masks it via the "user.userId" path.
        // clearSensitiveFields then nulls UDID, GAID, OAID and account id, which covers
        // identifiers filled when push is allowed, but the masked userId stays.
        List<String> anonymizedStrings = new ArrayList<>();
        anonymizedStrings.add("user.userId");
        Client client = buildCommonClient(context, argUserId, anonymizedStrings);
        return clearSensitiveFields(client);
    }

    /**
     * Get the content of the reported client. The content is encoded in UTF-8.
     *
     * @param context top-level context
     * @return Client string after encoding
     */
    public String buildUploadClientString(Context context, @Nullable List<String> anonymizationStrings) {
        // The user stays empty and no fill helpers run, so only device data and any masked paths
        // go into the JSON. The JSON is URL-encoded as UTF-8, and "ERROR" is returned if encoding
        // throws.
        Device device = buildDevice(context);
        User user = new User();
        Client client = buildClient(context, user, device, anonymizationStrings);
        String clientHeader = "";
        try {
            clientHeader = URLEncoder.encode(GsonUtils.instance().toJson(client), utf8Charset);
        } catch (UnsupportedEncodingException e) {
            Logger.error(logTag, "buildClientHeaderForUpload error");
            clientHeader = "ERROR";
        }
        return clientHeader;
    }

    /**
     * build Common Client
     *
     * @param context topLevel context
     * @param args features to add
     * @return Client
     */
    public Client buildCommonClient(Context context, int args, @Nullable List<String> anonymizationStrings) {
        // When notification push is allowed, all identifiers and user info are filled and args is
        // ignored. Otherwise each flag enables one fill step, for example argUdid | argGaid fills
        // only UDID and GAID.
        Logger.debug(logTag, "enter buildCommonClient");
        Device device = buildDevice(context);
        User user = new User();
        user.setAccountBrandId(BrowserPreferenceManager.getInstance().getAccountBrandId());
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            String uidAgeRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
            user.setAgeRange(uidAgeRange);
        }
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            fillUdid(device);
            fillOaid(device);
            fillGaid(device);
            user.setUserId(AccountUtil.getOrCreateUuid());
            fillUserInfo(user);
        } else {
            if ((args & argUser) != 0) {
                fillUserInfo(user);
            }
            if ((args & argUdid) != 0) {
                fillUdid(device);
            }
            if ((args & argOaid) != 0) {
                fillOaid(device);
            }
            if ((args & argGaid) != 0) {
                fillGaid(device);
            }
            if ((args & argUserId) != 0) {
                user.setUserId(AccountUtil.getOrCreateUuid());
            }
        }
        return buildClient(context, user, device, anonymizationStrings);
    }

    /**
     * build Common Client Head
     *
     * @param context topLevel context
     * @param head Header Object
     * @param args client's features
     * @return CommonClientHead
     */
    CommonClientHead buildCommonClientHead(Context context, ClientHead head, int args) {
        // Pairs the given head with a client built without anonymization.
        Client client = buildCommonClient(context, args, null);
        CommonClientHead clientHead = new CommonClientHead();
        clientHead.setClient(client);
        clientHead.setHead(head);
        return clientHead;
    }

    /**
     * build Common Client Head
     *
     * @param context topLevel context
     * @param head Header Object
     * @param args client's features
     * @return CommonUserExpObjClientHead
     */
    CommonUserExpObjClientHead buildCommonUserExpObjClientHead(Context context, ClientHead head, int objId, int args) {
        // Same as buildCommonClientHead with the given object id added.
        Client client = buildCommonClient(context, args, null);
        CommonUserExpObjClientHead clientHead = new CommonUserExpObjClientHead();
        clientHead.setClient(client);
        clientHead.setHead(head);
        clientHead.setObjId(objId);
        return clientHead;
    }

    /**
     * build Desensitization Client
     *
     * @return Client
     */
    public Client buildDesensitizationClient(Context context) {
        // Like buildCommonClient, but it never runs the fill helpers, whatever the push setting,
        // so no UDID, OAID, GAID, user id or account id is set.
        Logger.debug(logTag, "enter buildDesensitizationClient");
        Device device = buildDevice(context);
        User user = new User();
        user.setAccountBrandId(BrowserPreferenceManager.getInstance().getAccountBrandId());
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            String uidAgeRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
            user.setAgeRange(uidAgeRange);
        }
        return buildClient(context, user, device, null);
    }

    /**
     * build HomePage ClientHead
     *
     * @param context top-level context
     * @param head Header Object
     * @return HomePageClientHead
     */
    HomePageClientHead buildHomePageClientHead(Context context, ClientHead head, int args,
        int userMode) {
        // The client includes boot and update marks when push is allowed; the head adds a fixed
        // function id, the extra fields, privacy data from PrivacyBuilder and the given user mode.
        Client client = buildClientWithMarks(context, args);
        HomePageClientHead clientHead = new HomePageClientHead();
        clientHead.setClient(client);
        clientHead.setHead(head);
        clientHead.setFunctionID(62L);
        clientHead.setExs(buildExtraFields(context));
        clientHead.setPrivacy(PrivacyBuilder.buildPrivacy());
        clientHead.setUserMode(userMode);
        return clientHead;
    }

    /**
     * Refreshes from AdsIdManage on each call, so the result does not depend on an earlier
     * fillOaid; it never returns null.
     */
    public String getOaid() {
        refreshOaid();
        return oaid == null ? "" : oaid;
    }

    /**
     * code holds the mapped result from postAndParseFull: 200, the passed-through 204, 304 or 410,
     * -1 for no or unparsable data, -2 for other statuses, and -4 for missing post data.
     * originalCode holds the raw status only for non-200 responses and is 0 otherwise.
     */
    public static class ConfigResult<T> {
        private final int code;
        @Nullable
        private final String tokenCode;
        @Nullable
        private final T body;
        private int originalCode;

        /**
         * construction function
         *
         * @param code response code
         * @param body response body
         */
        public ConfigResult(int code, @Nullable T body) {
            this(code, null, body);
        }

        /**
         * construction function
         *
         * @param code response code
         * @param body response body
         */
        public ConfigResult(int code, @Nullable String tokenCode, @Nullable T body) {
            this.code = code;
            this.body = body;
            this.tokenCode = tokenCode;
        }

        public int getCode() {
            return code;
        }

        @Nullable
        public T getBody() {
            return body;
        }

        public int getOriginalCode() {
            return originalCode;
        }

        @Nullable
        public String getTokenCode() {
            return tokenCode;
        }

        /**
         * originalCode is the only field that can change after construction; postAndParseFull sets
         * it only for non-200 responses.
         */
        public void setOriginalCode(int originalCode) {
            this.originalCode = originalCode;
        }
    }
}
