/*
 * Builds the shared headers and client description for config server calls, sends those calls with
 * retries, recovers once from session-token or access-token errors, and turns each HttpResult into
 * a Response. Callers first build a header map with one of the header builders, which read values
 * the setters below store in CommonConfigServer, then call request. getHttpResult resends
 * transient failures after a 5 second pause. retryForAuthError then reads the body's error token
 * code: session-token problems are handled first, then an access-token error, which is rate
 * limited through static counters shared by all threads. getConfigServerResponse finally parses
 * the body with Gson into the caller's class.
 */
package com.huawei.feedskit.data.configserver;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.ad.MiniProgramAppInfoCache;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.comments.data.Constants;
import com.huawei.feedskit.common.base.utils.AgdDataProvider;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.Client;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.data.model.CommonClientHead;
import com.huawei.feedskit.data.model.Device;
import com.huawei.feedskit.data.model.MicroErrorResponse;
import com.huawei.feedskit.data.model.User;
import com.huawei.feedskit.data.model.inventory.DspRequest;
import com.huawei.feedskit.detailpage.data.CommonConfigServer;
import com.huawei.feedskit.detailpage.data.PreloadReqParams;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.NewsFeedStartTypeUtils;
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
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.secure.android.common.anonymization.Anonymizer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class BasicConfigServer {
    /**
     * Bit flags for identifiers; buildCommonClient tests the same values (1, 2, 4, 8) as literals
     * against serviceMode outside China, so serviceMode 6 (UDID|OAID) fills in only the UDID and
     * the OAID.
     */
    public static final int GAID = 8;
    public static final int HWID = 1;
    public static final int NONE = 0;
    public static final int OAID = 4;
    public static final int UDID = 2;
    /**
     * One hour in milliseconds; with the cap of 20 below it bounds how many forced access-token
     * refreshes retryForAtError may start per window, though that method uses the literal values.
     */
    private static final long AT_INVALID_RETRY_INTERVAL = 3600000;
    private static final int AT_INVALID_RETRY_MAX_NUMBER = 20;
    /**
     * Same 5000 ms pause that getHttpResult passes as a literal to ThreadUtils.delay between
     * attempts.
     */
    static final int RETRY_INTERVAL = 5000;
    /**
     * Matches the literal "2" written to X-HW-ENV when canary grey is enabled.
     */
    private static final String SUPPORT_CANARY_GREY = "2";
    private static final String TAG = "BasicConfigServer";
    private static final String TIME_ZONE_GMT = "GMT";
    private static final String TIME_ZONE_PATTERN = "ZZZZ";
    private static final String USERTYPE_GUEST = "guest";
    private static final String USERTYPE_HUAWEI = "normal";
    private static final String X_HW_ACCOUNTID = "X-HW-AccountId";
    private static final String X_HW_AGERANGE = "X-HW-ageRange";
    private static final String X_HW_AT = "X-HW-AT";
    private static final String X_HW_BS_ACCOUNT_BRAND_ID = "X-HW-BS-AccountBrandId";
    private static final String X_HW_BS_APPID = "X-HW-BS-AppID";
    private static final String X_HW_BS_APP_TYPE = "X-HW-BS-AppType";
    private static final String X_HW_BS_BRWVER = "X-HW-BS-BrowserVersion";
    private static final String X_HW_BS_DEVICE_BRAND = "X-HW-BS-DeviceBrand";
    private static final String X_HW_BS_DEVICE_MANUFACTURER = "X-HW-BS-DeviceManufacturer";
    private static final String X_HW_BS_EMUIVER = "X-HW-BS-EmuiVer";
    private static final String X_HW_BS_MODEL = "X-HW-BS-Model";
    private static final String X_HW_BS_NETWORK = "X-HW-BS-Network";
    private static final String X_HW_BS_OSVER = "X-HW-BS-OsVer";
    private static final String X_HW_BS_PRODUCT_CHANNEL_ID = "X-HW-BS-ProductChannelId";
    private static final String X_HW_BS_ROMVER = "X-HW-BS-RomVer";
    private static final String X_HW_BS_SERVICEMODE = "X-HW-BS-ServiceMode";
    private static final String X_HW_BS_SIGNAL_BAR_HEIGHT_DP = "X-HW-BS-SignalBarHeightDp";
    /**
     * Public so other code can name the serial-number header; buildCommonHttpHeaderWithoutSt
     * writes the same text as a literal.
     */
    public static final String X_HW_BS_SN = "X-HW-BS-Sn";
    private static final String X_HW_BS_STARTCHANNEL = "X-HW-BS-StartChannel";
    private static final String X_HW_BS_UDID = "X-HW-BS-UDID";
    private static final String X_HW_BS_UDIDTYPE = "X-HW-BS-UDIDTYPE";
    private static final String X_HW_CANARYGREYINFO = "X-HW-CANARYGREYINFO";
    private static final String X_HW_DISABLE_PERSONAL_RECOMM_FLAG = "X-HW-DisablePersonalRecommFlag";
    private static final String X_HW_ENV = "X-HW-ENV";
    public static final String X_HW_HBID = "X-HW-HBID";
    public static final String X_HW_HBID_HASH = "X-HW-HBID-HASH";
    public static final String X_HW_HBID_STATE = "X-HW-BS-HBIDState";
    private static final String X_HW_ST = "X-HW-ST";
    private static final String X_HW_TIMEZONE = "X-HW-TIMEZONE";
    private static final String X_HW_UJMID = "X-HW-UjmId";
    /**
     * Start of the current access-token retry window and the retries counted in it; both are
     * static and shared by all requests, and are read and written only under the class lock in
     * retryForAtError.
     */
    private static long sLastUpdateATTime = 0;
    private static int sRetryUpdateATNumbers = 0;

    /**
     * Result of one config server call: code is the HTTP status, or -1 when there was no result,
     * no body, or the body did not parse; obj is the parsed body, if any.
     */
    public static class Response<T> {
        private final int code;
        @Nullable
        private String errorMsg = null;
        @Nullable
        private final T obj;
        @Nullable
        private final String serverIp;
        @Nullable
        private String tokenCode;

        public Response(int code, @Nullable T t, @Nullable String serverIp) {
            this.code = code;
            this.obj = t;
            this.serverIp = serverIp;
        }

        public int getCode() {
            return this.code;
        }

        @Nullable
        public String getErrorMsg() {
            return this.errorMsg;
        }

        @Nullable
        public T getObj() {
            return this.obj;
        }

        @Nullable
        public String getServerIp() {
            return this.serverIp;
        }

        @Nullable
        public String getTokenCode() {
            return this.tokenCode;
        }

        public Response(int code, @Nullable T t, @Nullable String serverIp, @Nullable String errorMsg) {
            this.code = code;
            this.obj = t;
            this.serverIp = serverIp;
            this.errorMsg = errorMsg;
        }

        public Response(int code, @Nullable T t, @Nullable String serverIp, @Nullable String errorMsg, @Nullable String tokenCode) {
            this.code = code;
            this.obj = t;
            this.serverIp = serverIp;
            this.errorMsg = errorMsg;
            this.tokenCode = tokenCode;
        }
    }

    /**
     * These accessors and setters only forward to CommonConfigServer, whose static fields the
     * header and client builders below read, so values must be set before headers or clients are
     * built.
     */
    @Nullable
    protected static Boolean getGMSTrackLimitedFlag() {
        return CommonConfigServer.getGMSTrackLimitedFlag();
    }

    protected static boolean getHMSTrackLimitedFlag() {
        return CommonConfigServer.getHMSTrackLimitedFlag();
    }

    public static void setAppId(@NonNull String appId) {
        CommonConfigServer.setAppId(appId);
    }

    public static void setAppVersion(@NonNull String appVersion) {
        CommonConfigServer.setAppVersion(appVersion);
    }

    public static void setAppVersionCode(@NonNull String appVersionCode) {
        CommonConfigServer.setAppVersionCode(appVersionCode);
    }

    public static String getAppVersionCode() {
        return CommonConfigServer.getAppVersionCode();
    }

    public static void setServiceMode(int serviceMode) {
        CommonConfigServer.setServiceMode(serviceMode);
    }

    public static void setOaid(@Nullable String oaid) {
        CommonConfigServer.setOaid(oaid);
    }

    public static void setGaid(@Nullable String gaid) {
        CommonConfigServer.setGaid(gaid);
    }

    public static void setUpdateMark(@Nullable String updateMark) {
        CommonConfigServer.setUpdateMark(updateMark);
    }

    public static void setBootMark(@Nullable String bootMark) {
        CommonConfigServer.setBootMark(bootMark);
    }

    public static void setGMSTrackLimitedFlag(@Nullable Boolean flag) {
        CommonConfigServer.setGMSTrackLimitedFlag(flag);
    }

    public static void setHMSTrackLimitedFlag(@Nullable Boolean flag) {
        CommonConfigServer.setHMSTrackLimitedFlag(flag);
    }

    /**
     * Adds the cached session token as X-HW-ST only when it is non-empty and session tokens are
     * enabled; the same map is returned so calls can be chained.
     */
    private static Map<String, String> appendStIfNeeded(Map<String, String> header) {
        String sessionToken = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(sessionToken) && HwAccountManager.getInstance().isSessionTokenEnable()) {
            header.put(X_HW_ST, sessionToken);
        }
        return header;
    }

    /**
     * Uses the cached access token; if it is empty but an account id is given, a new token is
     * obtained through AccountUtil first, and X-HW-AT is left out when both are empty.
     */
    private static Map<String, String> appendAtAndRefreshIfNeeded(Map<String, String> header, @Nullable String accountId) {
        String currentAt = HwAccountManager.getInstance().getAccessToken();
        if (StringUtils.isEmpty(currentAt) && !StringUtils.isEmpty(accountId)) {
            currentAt = AccountUtil.updateAndGetNewAccessToken();
            Logger.i(TAG, "updateAndGetNewAccessToken done.");
        }
        if (!StringUtils.isEmpty(currentAt)) {
            header.put(X_HW_AT, currentAt);
        }
        return header;
    }

    @NonNull
    static <U> Response<U> request(@Nullable Context context, String url, String pushBody, Class<U> clazz, int retryTimes, Map<String, String> httpHeaders) {
        return getConfigServerResponse(clazz, request(context, url, pushBody, retryTimes, httpHeaders, 0, 20000));
    }

    @NonNull
    static <U> Response<U> getConfigServerResponse(Class<U> clazz, @Nullable HttpResult res) {
        if (res == null) {
            Logger.e(TAG, "return null");
            return new Response(-1, null, null);
        }
        int code = res.getCode();
        String serverIp = res.getSuccessIp();
        // Read before the status check so that failure responses also carry the token code.
        String tokenCode = getTokenCode(res.getBody());
        if (code == 200 || code == 500) {
            int returnCode;
            String body = res.getBody();
            if (StringUtils.isEmpty(body)) {
                Logger.e(TAG, "Response body is null.");
                return new Response<>(-1, null, serverIp);
            } else if (res.getCode() != 200) {
                returnCode = 500;
            } else {
                returnCode = 200;
            }
            // Parsed even for 500, so an error payload shaped like clazz reaches the caller
            // together with code 500.
            U obj = GsonUtils.instance().fromJson(body, clazz);
            String errorMsg = res.getMessage();
            if (obj == null) {
                errorMsg = "response body is null." + code;
                Logger.w(TAG, errorMsg);
                returnCode = -1;
            }
            return new Response(returnCode, obj, serverIp, errorMsg, tokenCode);
        }
        String errorMsg2;
        Logger.e(TAG, "first is not 0 : " + code);
        if (code == 204) {
            Logger.e(TAG, "No content for Code 204");
            return new Response(204, null, serverIp);
        } else if (code == 304) {
            Logger.e(TAG, "Not modified for Code 304");
            return new Response(304, null, serverIp);
        } else if (code == 410) {
            Logger.e(TAG, "Gone for Code 410");
            return new Response(410, null, serverIp);
        } else {
            // Example: a 503 with message "Service Unavailable" yields Response(503, null, ip,
            // "Service Unavailable", tokenCode).
            errorMsg2 = res.getMessage();
            Logger.w(TAG, "failed response from network, code is " + code);
            return new Response(code, null, serverIp, errorMsg2, tokenCode);
        }
    }

    @Nullable
    public static HttpResult request(@Nullable Context context, String url, @Nullable String pushBody, int retryTimes, @Nullable Map<String, String> httpHeaders, int method, int readTimeout) {
        return retryForAuthError(context, url, pushBody, httpHeaders, method, getHttpResult(context, url, pushBody, retryTimes, httpHeaders, method, readTimeout), readTimeout, false);
    }

    @NonNull
    static <U> Response<U> request(Context context, String url, String pushBody, Class<U> clazz, int retryTimes, Map<String, String> httpHeaders, boolean isAccessTokenSensitive) {
        return getConfigServerResponse(clazz, request(context, url, pushBody, retryTimes, httpHeaders, 0, 20000, isAccessTokenSensitive));
    }

    @Nullable
    private static HttpResult request(Context context, String url, String pushBody, int retryTimes, Map<String, String> httpHeaders, int method, int readTimeout, boolean isAccessTokenSensitive) {
        // When the flag is false this is the public overload exactly; otherwise only the
        // sensitivity passed to retryForAuthError differs.
        if (!isAccessTokenSensitive) {
            return request(context, url, pushBody, retryTimes, httpHeaders, method, readTimeout);
        }
        Logger.i(TAG, "isAccessTokenSensitive. getCode()==18010002. return 200 also need get new AT");
        return retryForAuthError(context, url, pushBody, httpHeaders, method, getHttpResult(context, url, pushBody, retryTimes, httpHeaders, method, readTimeout), readTimeout, true);
    }

    /**
     * Method 0 sends a POST with pushBody; every other value sends a GET and ignores pushBody.
     */
    private static HttpResult doRequest(@Nullable Context context, String url, @Nullable String pushBody, @Nullable Map<String, String> httpHeaders, int method, int readTimeout) {
        if (method == 0) {
            return HttpFacade.post(context, url, pushBody, httpHeaders, readTimeout);
        }
        return HttpFacade.get(context, url, httpHeaders, readTimeout);
    }

    @Nullable
    private static HttpResult getHttpResult(@Nullable Context context, String url, @Nullable String pushBody, int retryTimes, @Nullable Map<String, String> httpHeaders, int method, int readTimeout) {
        Logger.d(TAG, "total retryTimes = " + retryTimes);
        int currentRetryNum = 0;
        HttpResult res = null;
        while (currentRetryNum < retryTimes) {
            res = doRequest(context, url, pushBody, httpHeaders, method, readTimeout);
            if (res.getCode() == 200 || !isNeedRetry(res.getCode()) || currentRetryNum == retryTimes - 1) {
                return res;
            }
            currentRetryNum++;
            Logger.w(TAG, "Post request failed for #" + currentRetryNum + " time.");
            // The pause blocks the calling thread, so this must not run on the main thread.
            ThreadUtils.delay(5000);
        }
        return res;
    }

    /**
     * Statuses 400, 401, 204, 304, 410 and the value 1 end retrying at once; any other non-200
     * status, including 500 and 404, is tried again.
     */
    private static boolean isNeedRetry(int resCode) {
        return (resCode == 400 || resCode == 401 || resCode == 204 || resCode == 304 || resCode == 1 || resCode == 410) ? false : true;
    }

    @Nullable
    private static HttpResult retryForAuthError(@Nullable Context context, String url, @Nullable String pushBody, @Nullable Map<String, String> httpHeaders, int method, @Nullable HttpResult res, int readTimeout, boolean isAccessTokenSensitive) {
        if (httpHeaders == null || res == null) {
            Logger.i(TAG, "retryForAtError, header or response is null");
            return res;
        } else if (StringUtils.isEmpty(httpHeaders.get(X_HW_ACCOUNTID))) {
            return res;
        } else {
            String body = res.getBody();
            if (StringUtils.isEmpty(body)) {
                Logger.i(TAG, "response body is empty.");
                return res;
            }
            MicroErrorResponse errRes = GsonUtils.instance().fromJson(body, MicroErrorResponse.class);
            if (errRes == null) {
                Logger.i(TAG, "parse body null.");
                return res;
            }
            String tokenCode = errRes.getTokenCode();
            // Session-token codes are checked before the access-token code, so a body carrying
            // both is handled as a session-token problem only.
            if (isStWillExpired(tokenCode) || isStInvalidate(tokenCode)) {
                return retryForStError(context, url, pushBody, httpHeaders, method, res, readTimeout, isAccessTokenSensitive, tokenCode);
            }
            if (isAtInvalidate(errRes.getCode())) {
                return retryForAtError(context, url, pushBody, httpHeaders, method, res, readTimeout, isAccessTokenSensitive, errRes.getCode());
            }
            return res;
        }
    }

    @Nullable
    private static HttpResult retryForAtError(@Nullable Context context, String url, @Nullable String pushBody, @NonNull Map<String, String> httpHeaders, int method, @NonNull HttpResult res, int readTimeout, boolean isAccessTokenSensitive, int code) {
        if (!isAtInvalidate(code)) {
            return res;
        }
        String oldAt = httpHeaders.get(X_HW_AT);
        if (StringUtils.isEmpty(oldAt)) {
            Logger.i(TAG, "old at is null.");
            return res;
        }
        Logger.i(TAG, "retry for at error, at is validate, is sensitive: " + isAccessTokenSensitive);
        if (!isAccessTokenSensitive && res.getCode() == 200) {
            Logger.i(TAG, "retry for at error, only update");
            HwAccountManager.getInstance().getAccessTokenPromise(true);
            return res;
        }
        long now = System.currentTimeMillis();
        boolean canRetry;
        // Locked on the class because every thread shares the window start and counter. Example:
        // the first retry after a quiet hour resets the count to 1, the next 19 within that hour
        // raise it to 20, and the 21st is refused until the hour since the reset has passed.
        synchronized (BasicConfigServer.class) {
            if (now >= sLastUpdateATTime + 3600000) {
                sLastUpdateATTime = now;
                sRetryUpdateATNumbers = 1;
                canRetry = true;
            } else if (sRetryUpdateATNumbers < 20) {
                sRetryUpdateATNumbers++;
                canRetry = true;
            } else {
                canRetry = false;
            }
        }
        if (canRetry) {
            return innerRetryForAtInvalid(context, url, pushBody, httpHeaders, method, res, readTimeout);
        } else {
            Logger.i(TAG, "retry for at is forbidden");
            return res;
        }
    }

    /**
     * If no new access token can be obtained the original result is returned; otherwise the new
     * token overwrites X-HW-AT in the caller's own header map before the single resend, so the
     * caller's map keeps the new token.
     */
    private static HttpResult innerRetryForAtInvalid(@Nullable Context context, String url, @Nullable String pushBody, @NonNull Map<String, String> httpHeaders, int method, @NonNull HttpResult res, int readTimeout) {
        String at = AccountUtil.updateAndGetNewAccessToken();
        Logger.i(TAG, "retry for at error, at is empty: " + StringUtils.isEmpty(at));
        if (StringUtils.isEmpty(at)) {
            return res;
        }
        httpHeaders.put(X_HW_AT, at);
        return doRequest(context, url, pushBody, httpHeaders, method, readTimeout);
    }

    /**
     * An access-token error is recognised only by the body's code matching the USER_NOT_LOGIN
     * server code.
     */
    private static boolean isAtInvalidate(int code) {
        return code == Constants.ServerCode.USER_NOT_LOGIN.getType();
    }

    @Nullable
    private static HttpResult retryForStError(@Nullable Context context, String url, @Nullable String pushBody, @NonNull Map<String, String> httpHeaders, int method, @NonNull HttpResult res, int readTimeout, boolean isAccessTokenSensitive, @Nullable String tokenCode) {
        boolean isStInvalidate = isStInvalidate(tokenCode);
        boolean isStWillExpired = isStWillExpired(tokenCode);
        if (!isStInvalidate && !isStWillExpired) {
            return res;
        }
        String oldSt = httpHeaders.get(X_HW_ST);
        if (StringUtils.isEmpty(oldSt)) {
            Logger.i(TAG, "old st is null.");
            return res;
        } else if (isStWillExpired) {
            Logger.i(TAG, "retry for st error, st will be expire.");
            AccountUtil.updateSessionToken(false, oldSt);
            return res;
        } else {
            Logger.i(TAG, "retry for st error, st is validate, is sensitive: " + isAccessTokenSensitive);
            if (!isAccessTokenSensitive && res.getCode() == 200) {
                Logger.i(TAG, "retry for st error, only update");
                AccountUtil.updateSessionToken(true, oldSt);
                return res;
            }
            String st = AccountUtil.getNewSessionToken(true, oldSt);
            Logger.i(TAG, "retry for st error, st is empty: " + StringUtils.isEmpty(st));
            if (StringUtils.isEmpty(st)) {
                return res;
            }
            // Writes into the caller's map, as for the access token, so the new session token
            // stays in those headers after this call.
            httpHeaders.put(X_HW_ST, st);
            return doRequest(context, url, pushBody, httpHeaders, method, readTimeout);
        }
    }

    /**
     * Three server token codes count as an unusable session token; isStWillExpired recognises the
     * fourth, which asks for a refresh ahead of expiry.
     */
    public static boolean isStInvalidate(@Nullable String tokenCode) {
        if (StringUtils.equals(tokenCode, ServerTokenCode.ST_NOT_EXIST.getCode()) || StringUtils.equals(tokenCode, ServerTokenCode.ST_EXPIRED.getCode()) || StringUtils.equals(tokenCode, ServerTokenCode.RT_NOT_INVALID.getCode())) {
            return true;
        }
        return false;
    }

    @Nullable
    private static String getTokenCode(@Nullable String responseBody) {
        if (StringUtils.isEmpty(responseBody)) {
            return null;
        }
        MicroErrorResponse rsp = GsonUtils.instance().fromJson(responseBody, MicroErrorResponse.class);
        return rsp != null ? rsp.getTokenCode() : null;
    }

    public static boolean isStWillExpired(@Nullable String tokenCode) {
        return StringUtils.equals(ServerTokenCode.ST_WILL_EXPIRE.getCode(), tokenCode);
    }

    /**
     * Base headers plus the session token, without any access token.
     */
    public static Map<String, String> buildCommonHttpHeaderNoAt(@Nullable Context context, @Nullable List<String> anonymizationStrings) {
        return appendStIfNeeded(buildCommonHttpHeaderWithoutSt(context, anonymizationStrings));
    }

    @NonNull
    public static Map<String, String> buildCommonHttpHeaderWithSTButNotRefresh(Context context, @Nullable List<String> anonymizationStrings) {
        Map<String, String> head = buildCommonHttpHeaderWithoutSt(context, anonymizationStrings);
        String st = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(st) && HwAccountManager.getInstance().isSessionTokenEnable()) {
            head.put(X_HW_ST, st);
        }
        String at = HwAccountManager.getInstance().getAccessToken();
        if (!StringUtils.isEmpty(at)) {
            head.put(X_HW_AT, at);
        }
        return head;
    }

    @NonNull
    public static Map<String, String> buildCommonHttpHeaderWithoutSt(@Nullable Context context, @Nullable List<String> anonymizationStrings) {
        Map<String, String> head = new HashMap<>();
        head.put(X_HW_BS_MODEL, ApInterfaceFacade.getSystemModel());
        head.put(X_HW_BS_BRWVER, CommonConfigServer.sAppVersion);
        head.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        head.put(X_HW_BS_ROMVER, ApInterfaceFacade.getBuildDisplay());
        head.put(X_HW_BS_OSVER, ApInterfaceFacade.getBuildVersionRel());
        head.put(X_HW_BS_APPID, CommonConfigServer.sAppId);
        head.put(X_HW_HBID, AccountUtil.getHbId());
        head.put(X_HW_HBID_STATE, AccountUtil.getHbIdState());
        head.put(X_HW_HBID_HASH, AccountUtil.getHbIdHash());
        head.put(X_HW_ACCOUNTID, AccountUtil.getNonNullHwUserId());
        head.put(X_HW_BS_SERVICEMODE, String.valueOf(CommonConfigServer.sServiceMode));
        head.put(X_HW_BS_STARTCHANNEL, NewsFeedStartTypeUtils.getEncoderStartType());
        // The age range header appears only when youth mode is supported for this context.
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            head.put(X_HW_AGERANGE, NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        }
        head.put(X_HW_UJMID, NewsFeedPreferenceManager.getInstance().getUjmId());
        head.put(X_HW_DISABLE_PERSONAL_RECOMM_FLAG, NewsFeedPreferenceManager.getInstance().getDisablePersonalRecommend() ? "1" : "0");
        // The status bar height is sent in dp as an int, so a fractional value is cut off, e.g.
        // 24.7 dp is sent as 24.
        head.put(X_HW_BS_SIGNAL_BAR_HEIGHT_DP, String.valueOf((int) DensityUtil.px2dp(StatusBarUtil.getStatusBarHeightPx(context))));
        // The serial number header is sent only inside China and only when the build serial is
        // non-empty.
        if (ServiceLocationManager.getInstance().isInChina()) {
            String deviceSn = ApInterfaceFacade.getBuildSerial();
            if (!StringUtils.isEmpty(deviceSn)) {
                head.put("X-HW-BS-Sn", deviceSn);
            }
        }
        UDIDItem udidItem = AccountUtils.getUDIDAndType(context);
        head.put("X-HW-BS-UDID", udidItem.getUdid());
        head.put(X_HW_BS_UDIDTYPE, String.valueOf(udidItem.getUdidType()));
        String productChannelId = ProductDataUtils.getChannelId(context);
        if (!StringUtils.isEmpty(productChannelId)) {
            head.put(X_HW_BS_PRODUCT_CHANNEL_ID, productChannelId);
        }
        int productAppType = ProductDataUtils.getAppType(context);
        // App type is sent only when positive, so 0 or a negative value leaves the header out.
        if (productAppType > 0) {
            head.put(X_HW_BS_APP_TYPE, String.valueOf(productAppType));
        }
        head.put(X_HW_BS_DEVICE_BRAND, RomUtils.getDeviceBrand());
        head.put(X_HW_BS_DEVICE_MANUFACTURER, RomUtils.getDeviceManufacturer());
        head.put(X_HW_BS_ACCOUNT_BRAND_ID, AccountUtil.getAccountBrandId());
        head.put(X_HW_TIMEZONE, getTimeZoneString());
        // Extra location attributes are added before masking, so they can also be named in
        // anonymizationStrings.
        ServiceLocationManager.getInstance().putRequestHeaderAttrs(head);
        // Each name is a header key; its current value is replaced by the masked form from
        // Anonymizer.maskImeiImsi.
        if (!(anonymizationStrings == null || ListUtil.isEmpty(anonymizationStrings))) {
            for (String name : anonymizationStrings) {
                head.put(name, Anonymizer.maskImeiImsi(head.get(name)));
            }
        }
        // With canary grey enabled the grey info is sent together with X-HW-ENV set to "2".
        if (InfoFlowSelfCfgCache.instance().isEnableCanaryGrey()) {
            head.put(X_HW_CANARYGREYINFO, InfoFlowSelfCfgCache.instance().getCanaryGeryInfo());
            head.put(X_HW_ENV, "2");
        }
        head.put(X_HW_BS_NETWORK, NetworkUtils.getNetworkTypeString(NetworkUtils.getNetworkTypeIgnoreEthernet(context)));
        return head;
    }

    /**
     * Each call gets a new random UUID as the client resource id with version 0 and max version
     * "0".
     */
    public static ClientHead buildClientHead() {
        ClientHead clientHead = new ClientHead();
        clientHead.setCurrentClientRes(UUID.randomUUID().toString());
        clientHead.setCurrentVer(0);
        clientHead.setMaxVer("0");
        return clientHead;
    }

    /**
     * Passes no anonymization list, so the client inside this head is never masked.
     */
    static CommonClientHead buildCommonClientHead(Context context, @Nullable ClientHead head, int serviceMode) {
        Client client = buildCommonClient(context, serviceMode, null);
        CommonClientHead commonHead = new CommonClientHead();
        commonHead.setClient(client);
        commonHead.setHead(head);
        return commonHead;
    }

    /**
     * Convenience overload with no DSP request and no preload parameters.
     */
    public static Client buildCommonClient(@Nullable Context context, int serviceMode, @Nullable List<String> anonymizationStrings) {
        return buildCommonClient(context, serviceMode, anonymizationStrings, null);
    }

    public static Client buildCommonClient(@Nullable Context context, int serviceMode, @Nullable List<String> anonymizationStrings, @Nullable DspRequest dspReq) {
        return buildCommonClient(context, serviceMode, anonymizationStrings, dspReq, null);
    }

    /**
     * Builds the Device and User parts of a request body. preloadParams, when given, replaces live
     * lookups of network type, HMS, GMS and AG versions, UDID and screen size. Masking named by
     * anonymizationStrings is applied last, after every field is set.
     */
    public static Client buildCommonClient(@Nullable Context context, int serviceMode, @Nullable List<String> anonymizationStrings, @Nullable DspRequest dspReq, @Nullable PreloadReqParams preloadParams) {
        Device device = new Device();
        Client client = new Client();
        // Without a context an empty Client is returned with no device, user, request id or
        // timestamp.
        if (context == null) {
            Logger.e(TAG, "buildCommonClient, context is null");
            return client;
        }
        device.setAppId(CommonConfigServer.sAppId);
        device.setLang(ApInterfaceFacade.getDefaultLang());
        device.setDeliveryPlace(null);
        device.setPlmn(null);
        device.setHomeCountry(null);
        setNetworkType(context, device, preloadParams);
        device.setBrowserVersion(CommonConfigServer.sAppVersion);
        device.setEmuiVersion(EmuiBuildVersion.getEmuiVersion());
        device.setAndroidApiLevel(Build.VERSION.SDK_INT);
        device.setModel(ApInterfaceFacade.getSystemModel());
        device.setRomVersion(ApInterfaceFacade.getBuildDisplay());
        // Versions are copied only when non-empty, so a missing one leaves the device field unset
        // rather than empty.
        initHmsVersion(context, device, preloadParams);
        initGmsVersion(context, device, preloadParams);
        initAgVersionCode(context, device, preloadParams);
        // The AG home country is looked up only outside China, using the network I/O executor.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            initAgCountryCode(context, device);
        }
        device.setEmuiApiLevel(EmuiBuildVersion.getEmuiSdkInt());
        device.setHarmonyApiLevel(EmuiBuildVersion.getHarmonyApiLevel());
        // Device type 2 marks a pad and 1 any other device; platform is always 1.
        if (DeviceUtils.isPadDevice(context)) {
            device.setDeviceType(2);
        } else {
            device.setDeviceType(1);
        }
        device.setPlatform(1);
        device.setOsVersion(ApInterfaceFacade.getBuildVersionRel());
        device.setSdkVersion(CommonConfigServer.sAppVersionCode);
        // Uses the stored service mode, not the serviceMode argument, which only selects
        // identifiers outside China.
        device.setServiceMode(CommonConfigServer.sServiceMode);
        String productChannelId = ProductDataUtils.getChannelId(context);
        if (!StringUtils.isEmpty(productChannelId)) {
            device.setProductChannelId(productChannelId);
        }
        int productAppType = ProductDataUtils.getAppType(context);
        if (productAppType > 0) {
            device.setAppType(productAppType);
        }
        device.setDeviceBrand(RomUtils.getDeviceBrand());
        device.setDeviceManufacturer(RomUtils.getDeviceManufacturer());
        device.setInfoFlowLang(FeedsKitServerConfigManager.getInstance().getCurInfoFlowLang());
        device.setExtChannel(EmuiBuildVersion.getPartnerExtChannel());
        User user = new User();
        user.setUserId(AccountUtil.getGuestUserName());
        user.setAccountBrandId(AccountUtil.getAccountBrandId());
        if (YouthAccountUtils.isSupportYouthMode(context)) {
            user.setAgeRange(NewsFeedPreferenceManager.getInstance().getCurrentAgeRange());
        }
        // Inside China every identifier, the user info and any non-empty boot and update marks are
        // always filled in, whatever serviceMode is.
        if (ServiceLocationManager.getInstance().isInChina()) {
            setSn(device);
            setUdid(context, device, preloadParams);
            setOaid(device);
            setGaid(device);
            setUserInfo(user);
            String bootMark = CommonConfigServer.sBootMark;
            if (!(bootMark == null || StringUtils.isEmpty(bootMark))) {
                device.setBootMark(CommonConfigServer.sBootMark);
            }
            String updateMark = CommonConfigServer.sUpdateMark;
            if (!(updateMark == null || StringUtils.isEmpty(updateMark))) {
                device.setUpdateMark(CommonConfigServer.sUpdateMark);
            }
        } else {
            // Outside China only the identifiers selected by the HWID/UDID/OAID/GAID flags are filled in
            if ((serviceMode & 1) != 0) {
                setUserInfo(user);
            }
            if ((serviceMode & 2) != 0) {
                setUdid(context, device, preloadParams);
            }
            if ((serviceMode & 4) != 0) {
                setOaid(device);
            }
            if ((serviceMode & 8) != 0) {
                setGaid(device);
            }
        }
        client.setUser(user);
        // Screen size is set after the identifier branch because it applies to every region.
        setScreenSize(context, device, preloadParams);
        if (dspReq != null) {
            device.setDspReq(dspReq);
        }
        device.setAppList(MiniProgramAppInfoCache.getInstance().getAppInfoList());
        client.setDevice(device);
        // A new request id and the current time are set on every build, so a Client object must
        // not be reused for a second request.
        client.setReqId(StringUtils.generateUUID());
        Logger.i(TAG, "reqId = " + client.getReqId());
        client.setTimestamp(System.currentTimeMillis());
        // Runs after all setters so that masking sees the final values.
        anonymizeData(client, anonymizationStrings);
        return client;
    }

    @NonNull
    public static Map<String, String> buildCommonHttpHeader(@Nullable Context context, @Nullable List<String> anonymizationStrings) {
        return appendAtAndRefreshIfNeeded(appendStIfNeeded(buildCommonHttpHeaderWithoutSt(context, anonymizationStrings)), AccountUtil.getNonNullHwUserId());
    }

    /**
     * Takes the size captured in preloadParams if present, otherwise the live real display size; x
     * becomes width and y height.
     */
    private static void setScreenSize(Context context, Device device, @Nullable PreloadReqParams preloadParams) {
        Point point;
        if (preloadParams != null) {
            point = preloadParams.getDisplayRealSize();
        } else {
            point = ScreenUtils.getDisplayRealSize(context);
        }
        device.setScreenHeight(point.y);
        device.setScreenWidth(point.x);
    }

    /**
     * The network type is taken from preloadParams when present, otherwise read live with Ethernet
     * ignored, then turned into its string form.
     */
    private static void setNetworkType(Context context, Device device, @Nullable PreloadReqParams preloadParams) {
        device.setNetwork(NetworkUtils.getNetworkTypeString(preloadParams != null ? preloadParams.getNetworkType() : NetworkUtils.getNetworkTypeIgnoreEthernet(context)));
    }

    private static void initHmsVersion(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams preloadParams) {
        String hmsVersion;
        if (preloadParams != null) {
            hmsVersion = preloadParams.getHmsVersion();
        } else {
            hmsVersion = VersionUtils.getHmsVersion(context);
        }
        if (!StringUtils.isEmpty(hmsVersion)) {
            device.setHmsVersion(hmsVersion);
        }
    }

    private static void initGmsVersion(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams preloadParams) {
        String gmsVersion;
        if (preloadParams != null) {
            gmsVersion = preloadParams.getGmsVersion();
        } else {
            gmsVersion = VersionUtils.getTrimmedGmsVersion(context);
        }
        if (!StringUtils.isEmpty(gmsVersion)) {
            device.setGmsVersion(gmsVersion);
        }
    }

    private static void initAgVersionCode(@NonNull Context context, @NonNull Device device, @Nullable PreloadReqParams preloadParams) {
        String agVersion;
        if (preloadParams != null) {
            agVersion = preloadParams.getAgVersion();
        } else {
            agVersion = VersionUtils.getAgVersion(context);
        }
        if (!StringUtils.isEmpty(agVersion)) {
            device.setAgVersionCode(agVersion);
        }
    }

    /**
     * Only a non-empty country code is written.
     */
    private static void initAgCountryCode(@NonNull Context context, @NonNull Device device) {
        String agCountryCode = AgdDataProvider.getHomeCountryFromAG(context, FeedsKitExecutors.instance().networkIo());
        if (!StringUtils.isEmpty(agCountryCode)) {
            device.setAgCountryCode(agCountryCode);
        }
    }

    /**
     * Copies both the UDID value and its type from the same UDIDItem so they always match.
     */
    private static void setUdid(Context context, Device device, @Nullable PreloadReqParams preloadParams) {
        UDIDItem udid;
        if (preloadParams != null) {
            udid = preloadParams.getUdidItem();
        } else {
            udid = AccountUtils.getUDIDAndType(context);
        }
        device.setUdid(udid.getUdid());
        device.setUdidType(udid.getUdidType());
    }

    /**
     * An empty or null user id marks a guest without account id; otherwise the user type is
     * "normal" with the id set.
     */
    private static void setUserInfo(User user) {
        String hwId = AccountUtil.getHwUserId(false);
        if (hwId == null || StringUtils.isEmpty(hwId)) {
            user.setUserType(USERTYPE_GUEST);
            return;
        }
        user.setUserType(USERTYPE_HUAWEI);
        user.setAccountId(hwId);
    }

    /**
     * A null OAID is replaced by "" in CommonConfigServer itself, so later builds send an empty
     * value and do not log again; setGaid below handles the GAID the same way.
     */
    private static void setOaid(Device device) {
        if (CommonConfigServer.sOaid == null) {
            Logger.i(TAG, "oaid is null!");
            CommonConfigServer.sOaid = "";
        }
        device.setOaid(CommonConfigServer.sOaid);
    }

    private static void setGaid(Device device) {
        if (CommonConfigServer.sGaid == null) {
            Logger.i(TAG, "gaid is null!");
            CommonConfigServer.sGaid = "";
        }
        device.setGaid(CommonConfigServer.sGaid);
    }

    private static void setSn(@NonNull Device device) {
        String strSn = ApInterfaceFacade.getBuildSerial();
        if (!StringUtils.isEmpty(strSn)) {
            device.setSn(strSn);
        }
    }

    /**
     * Entries look like "device.field" or "user.field"; the prefix chooses the object and the part
     * after the dot names a String property. Example: "device.udid" masks the value read by
     * getUdid and writes it back through setUdid.
     */
    private static void anonymizeData(Client client, @Nullable List<String> strings) {
        if (strings == null || ListUtil.isEmpty(strings) || client == null) {
            Logger.d(TAG, "strings is null,need not anonymize");
            return;
        }
        List<String> deviceStrings = new ArrayList();
        List<String> userStrings = new ArrayList();
        for (String string : strings) {
            if (string.startsWith("device")) {
                deviceStrings.add(string);
            }
            if (string.startsWith("user")) {
                userStrings.add(string);
            }
        }
        if (!ListUtil.isEmpty(deviceStrings)) {
            Device device = client.getDevice();
            anonymizeInternal(deviceStrings, device);
            client.setDevice(device);
        }
        if (!ListUtil.isEmpty(userStrings)) {
            User user = client.getUser();
            anonymizeInternal(userStrings, user);
            client.setUser(user);
        }
    }

    /**
     * An entry without a dot ends the loop, so later entries in the list are not processed. Only
     * String properties are masked; getters returning other types are left unchanged.
     */
    private static void anonymizeInternal(List<String> strings, @Nullable Object object) {
        if (object == null) {
            Logger.e(TAG, "anonymizeInternal, obj is null");
            return;
        }
        for (String value : strings) {
            String[] list = value.split("\\.");
            if (list.length < 2) {
                return;
            }
            if (StringUtils.isNotEmpty(list[1])) {
                // Capitalises the first letter to form bean accessor names, e.g. "accountId"
                // becomes getAccountId and setAccountId; Locale.US keeps the change independent of
                // the device language.
                String filedName = list[1].substring(0, 1).toUpperCase(Locale.US) + list[1].substring(1);
                Object originObj = Reflect.invoke(object, Reflect.getMethod(object.getClass(), "get" + filedName));
                if (originObj instanceof String) {
                    Reflect.invoke(object, Reflect.getMethod(object.getClass(), "set" + filedName, String.class), Anonymizer.maskImeiImsi((String) originObj));
                }
            }
        }
    }

    /**
     * Formats the current instant with pattern "ZZZZ" and Locale.US; SimpleDateFormat applies its
     * own default time zone, so the offset comes from the device zone and the GMT calendar only
     * supplies the instant.
     */
    private static String getTimeZoneString() {
        String timeZone = new SimpleDateFormat(TIME_ZONE_PATTERN, Locale.US).format(new GregorianCalendar(TimeZone.getTimeZone(TIME_ZONE_GMT)).getTime());
        Logger.d(TAG, "Time zone: " + timeZone);
        return timeZone;
    }
}
