/*
 * Sends requests to the unified access service. Each call resolves a base url for the AccessInfo's
 * device type through CloudStrategyManager, obtains a bearer token from the generateToken endpoint
 * at that url, builds headers, and posts the body to the base url plus the suffix. Urls and tokens
 * live in static maps, so every instance shares them, and token lookups and fetches run under
 * LOCK. getAccessResponse reuses an unexpired token, getNewTokenAndAccess always fetches a new
 * one, and getAccessResponseSync fetches none and sends whatever authorization the AccessInfo
 * already holds.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.huawei.hiai.torvedor.cloudstrategy.CloudStrategyManager;
import com.huawei.hiai.torvedor.utils.DeviceTypeUtil;
import com.huawei.hiai.torvedor.utils.GsonUtil;
import com.huawei.hiai.torvedor.utils.HttpClient;
import com.huawei.hiai.torvedor.utils.LogUtil;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;
import okhttp3.Response;

public class UnifiedAccessManager {
    private static final String TAG = "UnifiedAccessManager";
    private static final String SERVICE_NAME = "unifiedAccessService";
    private static final String GENERATE_TOKEN_MESSAGE = "generateToken";
    private static final String AUTH_TOKEN_PATH = "/auth/v3/generateToken";
    private static final String RECEIVER_AS = "AS";
    private static final String MULTIPART_CONTENT_TYPE = "multipart/form-data; boundary=hivoice-boundary";
    private static final short MAX_INTERACTION_ID = 32766;
    /**
     * The counter starts at 1 and is advanced before each use, so ids run 2, 3, … 32765, then 0,
     * 1, 2, and the cycle repeats.
     */
    private static short interactionCounter = 1;

    private final Context context;

    private static final Object LOCK = new Object();
    /**
     * Created once when the class loads and sent as sessionId on every request of the process,
     * across all instances.
     */
    private static final String REQUEST_SESSION_ID = UUID.randomUUID().toString();

    /**
     * One token per device type; a successful cloud fetch replaces the entry, and nothing in this
     * class removes entries.
     */
    private static final Map<String, AuthTokenInfo> TOKEN_CACHE = new ConcurrentHashMap<>(2);

    /**
     * Base url per key, filled by getAccessUrl and the two setters; nothing in this class clears
     * it, so a resolved url lasts for the process.
     */
    private static final Map<String, String> ACCESS_URL_CACHE = new ConcurrentHashMap<>(2);

    public UnifiedAccessManager(Context context) {
        this.context = context;
    }

    /**
     * Checks only for null inputs and a non-empty suffix.
     */
    private boolean isValidRequest(AccessInfo accessInfo, RequestBody body) {
        if (accessInfo == null || body == null) {
            LogUtil.error(TAG, "params is null");
            return false;
        }

        if (TextUtils.isEmpty(accessInfo.getSuffixUrl())) {
            LogUtil.info(TAG, "suffixUrl error");
            return false;
        }

        return true;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.error(TAG, "close IOException");
            }
        }
    }

    private Optional<Response> fetchAuthResponse(AuthInfo authInfo) {
        LogUtil.info(TAG, "getAccessToken return response");

        // Requires a complete AuthInfo and a context. The token call goes to the same device-type
        // base url as the later request, with buildAuthHeaders plus AuthInfo's own headers and the
        // body {"ak": app key, "sk": app secret}.
        if (authInfo == null || !authInfo.isComplete() || context == null) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            return Optional.empty();
        }

        Map<String, String> headMap = buildAuthHeaders();

        if (!authInfo.fillHeaders(headMap)) {
            LogUtil.error(TAG, "authInfo input parameter invalid");
            return Optional.empty();
        }
        AuthClientInfo authClientInfo = new AuthClientInfo(authInfo.getAppKey(), authInfo.getAppSecret());
        Optional<String> grsUrl = getAccessUrl(authInfo.getDeviceType());
        if (!grsUrl.isPresent()) {
            LogUtil.error(TAG, "grs url error");
            return Optional.empty();
        }
        String authTokenUrl = grsUrl.get() + AUTH_TOKEN_PATH;
        try {
            String authBody = GsonUtil.getPlainGson().toJson(authClientInfo);
            // A null response becomes an empty Optional, and an IOException is caught here and
            // also becomes empty.
            return Optional.ofNullable(HttpClient.getInstance(context).postJson(authTokenUrl, authBody, headMap));
        } catch (IOException e) {
            LogUtil.error(TAG, "IOException");
            return Optional.empty();
        }
    }

    /**
     * 构造authBody
     */
    private Optional<String> buildAuthBody(AuthInfo authInfo) {
        LogUtil.info(TAG, "getAuthBody");
        if (TextUtils.isEmpty(authInfo.getAppKey()) || TextUtils.isEmpty(authInfo.getAppSecret())) {
            LogUtil.info(TAG, "authClientInfo error");
            return Optional.empty();
        }

        AuthClientInfo authClientInfo = new AuthClientInfo(authInfo.getAppKey(), authInfo.getAppSecret());

        return Optional.of(GsonUtil.getPlainGson().toJson(authClientInfo));
    }

    private Map<String, String> buildBaseHeaders() {
        // sessionId is the same for every request, while interactionId changes per call. The
        // content type is always multipart form data.
        Map<String, String> headMap = new ArrayMap<>();
        headMap.put("sessionId", REQUEST_SESSION_ID);
        LogUtil.info(TAG, "auth head request uuid:" + REQUEST_SESSION_ID);
        short interactionId;
        // The increment and the read happen under one lock, so concurrent calls get different ids
        // until the cycle wraps.
        synchronized (UnifiedAccessManager.class) {
            interactionCounter = (short) ((interactionCounter + 1) % MAX_INTERACTION_ID);
            interactionId = interactionCounter;
        }
        headMap.put("interactionId", String.valueOf(interactionId));
        headMap.put("content-type", MULTIPART_CONTENT_TYPE);
        return headMap;
    }

    private Map<String, String> buildAuthHeaders() {
        Map<String, String> headMap = buildBaseHeaders();
        headMap.put("messageName", GENERATE_TOKEN_MESSAGE);
        headMap.put("receiver", RECEIVER_AS);
        return headMap;
    }

    private String getRootType() {
        // TV devices get ROOTMASTERTV and all others ROOT; getAccessUrl uses this only for the
        // INITIATIVE_SET key.
        if (DeviceTypeUtil.isTvDevice()) {
            return AccessConstants.ROOT_MASTER_TV_TYPE;
        }
        return AccessConstants.ROOT_TYPE;
    }

    private Optional<String> getTokenFromCacheOrCloud(AccessInfo accessInfo) {
        LogUtil.info(TAG, "getTokenFromCacheOrCloud");
        // The cache is keyed by device type alone, so AccessInfo objects with the same device type
        // share one token, even with different app keys.
        AuthTokenInfo authTokenInfo = TOKEN_CACHE.get(accessInfo.getDeviceType());
        if (authTokenInfo != null && !authTokenInfo.isExpired()) {
            LogUtil.info(TAG, "no need to update token");
            return Optional.ofNullable(authTokenInfo.getToken());
        }

        return fetchTokenFromCloud(accessInfo);
    }

    private Optional<String> fetchTokenFromCloud(AccessInfo accessInfo) {
        LogUtil.info(TAG, "getTokenFromCloud");
        // A failure, including a parse failure, leaves the cache untouched; a success replaces the
        // entry for this device type.
        Optional<Response> response = fetchAuthResponse(accessInfo);
        if (!response.isPresent()) {
            return Optional.empty();
        }
        Optional<AuthTokenInfo> authTokenInfo = ResponseParser.getInstance().parseAuthToken(response.get(),
                AUTH_TOKEN_PATH);
        if (!authTokenInfo.isPresent()) {
            LogUtil.error(TAG, "get token error");
            return Optional.empty();
        }
        TOKEN_CACHE.put(accessInfo.getDeviceType(), authTokenInfo.get());
        return Optional.of(authTokenInfo.get().getToken());
    }
    
    
    private Optional<Response> sendAccessRequest(String token, AccessInfo accessInfo, String grsUrl, RequestBody body) throws IOException {
        // 发送正常请求
        Map<String, String> headMap = buildBaseHeaders();

        // Writes the token into the caller's AccessInfo, so its authorization stays set afterwards
        // and a later getAccessResponseSync with the same object sends it.
        accessInfo.setAccessToken(token);

        if (!accessInfo.applyToHeaders(headMap)) {
            LogUtil.error(TAG, "accessClientInfo fields is error");
            return Optional.empty();
        }

        // 执行真正的请求请求
        return Optional.ofNullable(
                HttpClient.getInstance(context).postBody(grsUrl + accessInfo.getSuffixUrl(), body, headMap));
    }

    public Optional<Response> getAccessResponse(AccessInfo accessInfo, RequestBody body) throws IOException {
        LogUtil.info(TAG, "getAccessResponse");
        // The url is resolved before the token, so a missing url costs no token call.
        if (!isValidRequest(accessInfo, body)) {
            return Optional.empty();
        }

        // 先获取访问地址, 再获取token(先从缓存获取, 不行再访问)
        Optional<String> grsUrl = getAccessUrl(accessInfo.getDeviceType());
        if (!grsUrl.isPresent()) {
            LogUtil.error(TAG, "get accessUrl error");
            return Optional.empty();
        }

        Optional<String> token;

        // LOCK makes check-and-fetch one step: when several threads find the token expired, the
        // first fetches it and the others then read its cached result.
        synchronized (LOCK) {
            token = getTokenFromCacheOrCloud(accessInfo);
        }

        if (!token.isPresent()) {
            LogUtil.error(TAG, "get token error");
            return Optional.empty();
        }

        return sendAccessRequest(token.get(), accessInfo, grsUrl.get(), body);
    }

    public Optional<Response> getAccessResponseSync(AccessInfo accessInfo, RequestBody body) throws IOException {
        LogUtil.info(TAG, "getAccessResponseSync");
        // No token is fetched on this path, so accessInfo must already carry authorization, either
        // from the builder or from an earlier setAccessToken.
        if (accessInfo == null || context == null || body == null) {
            LogUtil.error(TAG, "accessInfo or context is null");
            return Optional.empty();
        }

        Map<String, String> headMap = buildBaseHeaders();

        // Headers are built before the url lookup, so a header error skips GRS entirely.
        if (!accessInfo.applyToHeaders(headMap)) {
            LogUtil.error(TAG, "accessInfo is error");
            return Optional.empty();
        }

        Optional<String> grsUrl = getAccessUrl(accessInfo.getDeviceType());
        if (!grsUrl.isPresent()) {
            LogUtil.error(TAG, "accessUrl is error");
            return Optional.empty();
        }

        if (TextUtils.isEmpty(accessInfo.getSuffixUrl())) {
            LogUtil.error(TAG, "url is error");
            return Optional.empty();
        }

        String url = grsUrl.get() + accessInfo.getSuffixUrl();

        return Optional.ofNullable(HttpClient.getInstance(context).postBody(url, body, headMap));
    }

    // 从云侧获取新的token后再访问
    public Optional<Response> getNewTokenAndAccess(AccessInfo accessInfo, RequestBody body) throws IOException {
        LogUtil.info(TAG, "getNewTokenAndAccess");
        if (!isValidRequest(accessInfo, body)) {
            return Optional.empty();
        }
        // 获取访问地址
        Optional<String> grsUrl = getAccessUrl(accessInfo.getDeviceType());
        if (!grsUrl.isPresent()) {
            LogUtil.error(TAG, "get accessUrl error");
            return Optional.empty();
        }
        Optional<String> token;
        // Always fetches and overwrites the cached token, so later getAccessResponse calls reuse
        // the new one.
        synchronized (LOCK) {
            token = fetchTokenFromCloud(accessInfo);
        }
        if (!token.isPresent()) {
            LogUtil.error(TAG, "get token error");
            return Optional.empty();
        }

        return sendAccessRequest(token.get(), accessInfo, grsUrl.get(), body);
    }

    public Optional<String> getAccessUrl(String deviceType) {
        LogUtil.info(TAG, "grsAccessUrl");
        if (TextUtils.isEmpty(deviceType)) {
            LogUtil.info(TAG, "serviceKey empty");
            return Optional.empty();
        }

        // A preset or earlier url is returned without any GRS call.
        if (ACCESS_URL_CACHE.containsKey(deviceType)) {
            LogUtil.info(TAG,"url exist");
            return Optional.ofNullable(ACCESS_URL_CACHE.get(deviceType));
        }

        String serviceKey = deviceType;
        // INITIATIVE_SET is looked up as the root type key and the result is stored under that
        // root key, so the INITIATIVE_SET entry itself is filled only by setInitiativeAccessUrl.
        if (deviceType.equals(AccessConstants.INITIATIVE_SET_KEY)) {
            serviceKey = getRootType();
        }

        // May block on a GRS query when no url is stored. For example, deviceType "ROOT" asks for
        // service unifiedAccessService, api ROOT, and the asset fallback uses the GRS country
        // code.
        String accessUrl = CloudStrategyManager.getInstance().grsSyncGetUrl(context, CloudStrategyManager.getInstance().getGrsCountryCode(context), SERVICE_NAME, serviceKey);

        // An empty result is not cached, so the next call tries GRS again.
        if (!TextUtils.isEmpty(accessUrl)) {
            ACCESS_URL_CACHE.put(serviceKey, accessUrl);
            return Optional.of(accessUrl);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Presets the url returned for the INITIATIVE_SET device type; empty input is ignored and
     * keeps any earlier value.
     */
    public void setInitiativeAccessUrl(String accessUrl) {
        LogUtil.info(TAG, "setAccessUrl");
        if (TextUtils.isEmpty(accessUrl)) {
            LogUtil.info(TAG, "params empty");
            return;
        }

        ACCESS_URL_CACHE.put(AccessConstants.INITIATIVE_SET_KEY, accessUrl);
    }

    /**
     * Presets or replaces the url for any key, and getAccessUrl returns it from then on without
     * asking GRS.
     */
    public void setAccessUrl(String serviceKey, String accessUrl) {
        LogUtil.info(TAG, "setAccessUrl");
        if (TextUtils.isEmpty(serviceKey) || TextUtils.isEmpty(accessUrl)) {
            LogUtil.info(TAG, "params empty");
            return;
        }
        ACCESS_URL_CACHE.put(serviceKey, accessUrl);
    }

}
