/*
 * Wraps the NetworkKit HTTP stack behind static helpers for one-time library setup, connection
 * warm-up, file download and GET/POST calls that return HttpResult or HttpStreamResult.
 * setNetworkKitConfig stores the QUIC, HTTP DNS and optional asset-file settings, then starts
 * NetworkKit and applies its options from the init callback. Three clients are built lazily and
 * cached in static fields: a rest client and a stream client whose trust managers come from
 * HbsTrustManagerFactory, and a client checked by CbgX509TrustManager with a strict hostname
 * verifier. Each request helper calls init first, picks a client, runs the call, passes the
 * response headers to HttpUtil.onResponseHeaderHook and converts the response.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.exception.RestClientServiceIOException;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpStreamResult;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hicloud.network.networkkit.stream.HiCloudStreamRestClient;
import com.huawei.hicloud.network.ssl.CbgX509TrustManager;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.hms.framework.network.restclient.hwhttp.WrapExtLogger;
import com.huawei.hms.hquic.HQUICManager;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.api.advance.AdvanceNetworkKit;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.DownloadManager;
import com.huawei.hms.network.file.download.api.GetRequest;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkKitFacade {
    private static final String CONTENT_TYPE_JSON = "application/json";

    private static final String TAG = "NetworkKitFacade";

    private static final String FEEDS_REPORT_SDK = "FeedsReportSdk";

    private static final String HA_TAG = "ha_tag";

    private static final int CONNECT_ALIVE_TIME = 5;

    private static final String ENABLE_ALL_LINK_DELAY_ANALYSIS = "enable_alllink_delay_analysis";

    private static final String ENABLE_HTTP_DNS = "enable_httpdns";

    private static final String ENABLE_IPV_6 = "enable_ipv6";

    private static final String ENABLE_PRIVACY_POLICY = "enable_privacy_policy";

    private static final String KEY_EMPTY_BODY = "connect_empty_body";

    /**
     * Guards creation of both sRestClient and sStreamRestClient, so building one of them waits
     * until the other has finished.
     */
    private static final Object LOCK = new Object();

    /**
     * A separate lock for sNoCertRestClient, so that client can be built while one of the other
     * two is under construction.
     */
    private static final Object NO_CERT_LOCK = new Object();

    /**
     * Shared pool on which preConnectAsync builds and enqueues each warm-up request, off the
     * caller's thread.
     */
    private static final ObservableThreadExecutor NETWORK_KIT_EXECUTOR = new ObservableThreadExecutor(5, 5, 100,
        "network-kit");

    /**
     * Cached clients are volatile so that the unlocked fast-path read in each getter sees an
     * instance fully published by the double-checked locking.
     */
    private static volatile HiCloudRestClient sRestClient;

    private static volatile HiCloudRestClient sNoCertRestClient;

    private static volatile HiCloudStreamRestClient sStreamRestClient;

    /**
     * Copied from the config in setNetworkKitConfig. isQuicEnable also requires
     * sSupportQuicDomains to be non-empty before createHttpClient picks the QUIC factory.
     */
    private static boolean sIsQuicEnable = false;

    @Nullable
    private static String[] sSupportQuicDomains;

    private static boolean sIsHttpDnsEnable = false;

    /**
     * Asset file name and password for the deprecated trust-manager path. All three client getters
     * read them and use them only when the name is non-empty and the password is non-null.
     */
    @Nullable
    private static String sBskFileName;

    @Nullable
    private static String sPassword;

    /**
     * Becomes true only inside the NetworkKit init callback, after the options are applied. Once
     * true, it lets setNetworkKitConfig return early on later calls.
     */
    private static volatile boolean hasInit = false;

    /**
     * Turns the error body into UTF-8 text for HttpResult. A missing body, a read that throws
     * IOException (leaving the empty array) and a zero-length body all yield the literal No
     * ErrorBody, so the result never carries a null message.
     */
    private static String convertErrorBody(@NonNull Response<String> response) {
        ResponseBody responseBody = response.getErrorBody();
        if (responseBody == null) {
            Logger.i(TAG, "responseBody is null");
            return "No ErrorBody";
        }

        byte[] errorBody = new byte[0];
        try {
            errorBody = responseBody.bytes();
        } catch (IOException e) {
            Logger.e(TAG, "toHttpResult, EXCEPTION OCCUR.");
        }

        if (errorBody == null || errorBody.length == 0) {
            return "No ErrorBody";
        }

        return new String(errorBody, StandardCharsets.UTF_8);
    }

    /**
     * Chooses the QUIC factory only when isQuicEnable holds, so the static config must be set
     * before the first client is built. Because the getters cache their clients, the factory
     * chosen at first creation stays in use for the life of the process.
     */
    public static HttpClient createHttpClient(@NonNull SSLSocketFactory sslSocketFactory,
        @NonNull X509TrustManager x509TrustManager, @NonNull HostnameVerifier hostnameVerifier) {
        HttpClientFactory factory;
        if (isQuicEnable()) {
            factory = new QuicHttpClientFactory();
        } else {
            factory = new DefaultHttpClientFactory();
        }
        Logger.i(TAG, "factory name is " + factory.getClass().getSimpleName());
        return factory.createHttpClient(sslSocketFactory, x509TrustManager, hostnameVerifier);
    }

    /**
     * Also records an asset file and password, which switch later client creation to the
     * asset-based trust managers.
     */
    @Deprecated
    public static void init(Context context, String assetsFileName, String password,
        @NonNull NetworkKitConfig config) {
        setNetworkKitConfig(context, assetsFileName, password, config);
    }

    /**
     * Takes effect only on the first successful call; once hasInit is true, any later config is
     * ignored.
     */
    public static void init(Context context, @NonNull NetworkKitConfig networkKitConfig) {
        setNetworkKitConfig(context, null, null, networkKitConfig);
    }

    /**
     * Called by the request helpers with a default NetworkKitConfig. Defaults apply only if the
     * app has not initialized yet; otherwise the call returns at once.
     */
    private static void init(Context context) {
        init(context, new NetworkKitConfig());
    }

    /**
     * Download to filePath that reports its outcome as a code and a message. It returns 3 for a
     * null context or empty URL, 1 when there is no network, and 13 when the task cannot be
     * created or the promise yields no usable result. Otherwise it returns the pair that
     * DownloadTaskHandlerImpl placed in the promise.
     */
    public static Pair<Integer, String> downloadFile(Context context, String url, String filePath) {
        if (context == null || StringUtils.isEmpty(url)) {
            Logger.e(TAG, "bad parameter");
            return new Pair<>(3, "bad parameter");
        }

        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "network disconnect, stop requesting.");
            return new Pair<>(1, "network disconnect, stop requesting.");
        }

        Promise<Pair<Integer, String>> promiseResultPair = new Promise<Pair<Integer, String>>();
        int random = SafeRandom.nextInt();

        List<String> urlList = new ArrayList<>(2);
        urlList.add(url);
        // The task name adds the timestamp and the random int as numbers before the suffix is
        // appended, because the first plus works on a long and an int: time 1000 and random 7 give
        // 1007_DownloadTask. The same URL is also passed as the only backup URL.
        GetRequest downloadTask = DownloadManager
            .newGetRequestBuilder()
            .filePath(filePath)
            .name(System.currentTimeMillis() + random + "_DownloadTask")
            .backupUrls(urlList)
            .url(url)
            .build();

        try {
            NetworkkitDownloadManager.instance(context)
                .createTask(downloadTask, new DownloadTaskHandlerImpl(promiseResultPair, filePath));
        } catch (NetworkException exception) {
            String message = "downloadFile, DownloadException " + exception.getMessage();
            Logger.e(TAG, message);
            return new Pair<>(13, message);
        }

        // A null result, a non-zero result code and a null payload are all reported as code 13.
        Promise.Result<Pair<Integer, String>> result = promiseResultPair.result();
        if (result == null || result.getCode() != 0) {
            Logger.e(TAG, "promiseResultPair result is null");
            return new Pair<>(13, "promiseResultPair result is null");
        } else if (result.getResult() == null) {
            Logger.e(TAG, "promiseResultPair getResult() is null");
            return new Pair<>(13, "promiseResultPair getResult() is null");
        }

        return result.getResult();
    }

    /**
     * Warms connections by sending a GET flagged with connect_empty_body to each URL through the
     * shared rest client's HttpClient. The loop only schedules tasks on NETWORK_KIT_EXECUTOR, and
     * each task builds and enqueues its own request, so the method returns before any request is
     * sent. A null or empty list, or a client that cannot be built, makes it return without doing
     * anything.
     */
    public static void preConnectAsync(@Nullable List<String> urlList) {
        if (urlList == null || urlList.size() == 0) {
            Logger.w(TAG, "preConnectAsync, urlList is null.");
            return;
        }

        Logger.d(TAG, "preConnectAsync, urlList:" + urlList);
        JSONObject options = new JSONObject();
        try {
            // If put fails, the options stay empty and the requests go out without the flag.
            options.put(KEY_EMPTY_BODY, true);
        } catch (JSONException e) {
            Logger.e(TAG, "preConnectAsync exception occur");
        }

        HttpClient httpClient = getHttpClient();
        if (httpClient == null) {
            Logger.w(TAG, "httpClient is null");
            return;
        }

        Logger.i(TAG, "preConnectAsync httpClient = " + httpClient);

        for (String url : urlList) {
            // Empty entries are dropped inside the task rather than before it is submitted.
            NETWORK_KIT_EXECUTOR.submit(() -> {
                if (StringUtils.isEmpty(url)) {
                    return;
                }

                Request request = httpClient.newRequest().url(url).method("GET")
                    .options(options.toString()).build();
                Submit submit = httpClient.newSubmit(request);
                submit.enqueue(new Callback() {
                    @Override
                    public void onFailure(Submit submit, Throwable throwable) {
                        Logger.w(TAG, "preConnectAsync onFailure");
                    }

                    @Override
                    public void onResponse(Submit submit, Response response) throws IOException {
                        // The response is closed at once because only the connection is wanted,
                        // not the body.
                        response.close();
                        Logger.i(TAG, "preConnectAsync onResponse");
                        Logger.d(TAG,
                            "preConnectAsync onResponse, host = " + submit.getRequestFinishedInfo().getHost());
                    }
                });
            });
        }
    }

    /**
     * Does the same warm-up as preConnectAsync, but builds and enqueues each request on the
     * calling thread. enqueue still returns before any response arrives, and empty URLs are
     * skipped inside the loop.
     */
    public static void preConnectSync(@Nullable List<String> urlList) {
        if (urlList == null || urlList.size() == 0) {
            Logger.w(TAG, "preConnectSync, urlList is null.");
            return;
        }

        Logger.d(TAG, "preConnectSync, urlList:" + urlList);
        JSONObject options = new JSONObject();
        try {
            options.put(KEY_EMPTY_BODY, true);
        } catch (JSONException e) {
            Logger.e(TAG, "preConnectSync exception occur");
        }

        HttpClient httpClient = getHttpClient();
        if (httpClient == null) {
            Logger.w(TAG, "httpClient is null");
            return;
        }

        Logger.i(TAG, "preConnect httpClient = " + httpClient);

        for (String url : urlList) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }

            Request request = httpClient.newRequest().url(url).method("GET")
                .options(options.toString()).build();
            Submit submit = httpClient.newSubmit(request);
            submit.enqueue(new Callback() {
                @Override
                public void onFailure(Submit submit, Throwable throwable) {
                    Logger.w(TAG, "preConnect onFailure");
                }

                @Override
                public void onResponse(Submit submit, Response response) throws IOException {
                    response.close();
                    Logger.i(TAG, "preConnectSync onResponse");
                    Logger.d(TAG,
                        "preConnectSync onResponse, host = " + submit.getRequestFinishedInfo().getHost());
                }
            });
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached client, and the check is
     * repeated under LOCK so that concurrent callers build it only once. The asset-based trust
     * manager is used when sBskFileName is non-empty and sPassword is non-null; otherwise the
     * context-based one is used. An empty trust-manager array or a TLS setup exception leaves the
     * field null, so null is returned and the next call tries again.
     */
    @Nullable
    public static HiCloudRestClient getRestClient(Context context) {
        if (sRestClient != null) {
            return sRestClient;
        }

        synchronized (LOCK) {
            if (sRestClient == null) {
                X509TrustManager[] x509TrustManagers;
                if (!TextUtils.isEmpty(sBskFileName) && sPassword != null) {
                    Logger.w(TAG, "Used deprecated getTrustManager");
                    x509TrustManagers = HbsTrustManagerFactory.getTrustManager(context, sBskFileName, sPassword);
                } else {
                    x509TrustManagers = HbsTrustManagerFactory.getTrustManager(context);
                }
                if (ArrayUtils.isEmpty(x509TrustManagers)) {
                    Logger.e(TAG, "getRestClient, trustManager init failed");
                    return null;
                }

                try {
                    // Only the first trust manager is used, both for the socket factory and for
                    // the client.
                    SSLSocketFactory sslSocketFactory = new SecureSSLSocketFactory(x509TrustManagers[0]);
                    HttpClient httpClient = createHttpClient(sslSocketFactory,
                        x509TrustManagers[0], HbsTrustManagerFactory.getHostnameVerifier());
                    sRestClient = new HiCloudRestClient(context, httpClient);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(TAG, "getRestClient, NoSuchAlgorithmException");
                } catch (KeyManagementException e) {
                    Logger.e(TAG, "getRestClient, KeyManagementException");
                }
            }
        }

        return sRestClient;
    }

    /**
     * Built the same way as getRestClient and under the same LOCK, but the HttpClient is wrapped
     * in HiCloudStreamRestClient so that responses can be read as streams.
     */
    @Nullable
    public static HiCloudStreamRestClient getStreamRestClient(Context context) {
        if (sStreamRestClient != null) {
            return sStreamRestClient;
        }

        synchronized (LOCK) {
            if (sStreamRestClient == null) {
                X509TrustManager[] x509TrustManagers;
                if (!TextUtils.isEmpty(sBskFileName) && sPassword != null) {
                    Logger.w(TAG, "Used deprecated getTrustManager");
                    x509TrustManagers = HbsTrustManagerFactory.getTrustManager(context, sBskFileName, sPassword);
                } else {
                    x509TrustManagers = HbsTrustManagerFactory.getTrustManager(context);
                }
                if (ArrayUtils.isEmpty(x509TrustManagers)) {
                    Logger.e(TAG, "getRestClient, trustManager init failed");
                    return null;
                }

                try {
                    SSLSocketFactory sslSocketFactory = new SecureSSLSocketFactory(x509TrustManagers[0]);
                    HttpClient httpClient = createHttpClient(sslSocketFactory,
                            x509TrustManagers[0], HbsTrustManagerFactory.getHostnameVerifier());
                    sStreamRestClient = new HiCloudStreamRestClient(context, httpClient);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(TAG, "getRestClient, NoSuchAlgorithmException");
                } catch (KeyManagementException e) {
                    Logger.e(TAG, "getRestClient, KeyManagementException");
                }
            }
        }

        return sStreamRestClient;
    }

    /**
     * Streaming GET that passes the same value for both timeout arguments. It hands the response
     * body to HttpStreamResult unread, leaving the caller to consume it. It returns code -1 with a
     * message when the client cannot be built or no response comes back.
     */
    public static HttpStreamResult get(@NonNull Context context, @NonNull String downloadUrl,
                                       @Nullable Map<String, String> headers, int timeout) throws IOException {
        init(context);
        // A null header map is replaced by an empty one; a supplied map is passed on as is.
        Map<String, String> header = (headers == null) ? new HashMap<>(4) : headers;

        HiCloudStreamRestClient streamRestClient = getStreamRestClient(context);
        if (streamRestClient == null) {
            return new HttpStreamResult(-1, "Init RestClient failed");
        }

        Response response = streamRestClient.get(downloadUrl, header, timeout, timeout).response;
        if (response == null) {
            Logger.e(TAG, "post, response is null");
            return new HttpStreamResult(-1, "response is null");
        }

        Logger.i(TAG, "post, responseCode = " + response.getCode());
        HttpUtil.onResponseHeaderHook(response.getHeaders());
        ResponseBody responseBody = (ResponseBody) response.getBody();
        // The message reports the body's content length, or 0 when there is no body.
        return new HttpStreamResult(response.getCode(), "response data size: "
                + (responseBody == null ? 0 : responseBody.getContentLength()), responseBody);
    }

    /**
     * GET through the client built on CbgX509TrustManager and StrictHostnameVerifier rather than
     * the HbsTrustManagerFactory client. connTimeout fills both timeout arguments. A missing
     * client or response gives an HttpResult with code -1; otherwise toHttpResult converts the
     * response together with the IP that served it.
     */
    public static HttpResult getWithHeader(@NonNull Context context, @NonNull String url,
            Map<String, String> headers, int connTimeout) throws RestClientServiceIOException {
        init(context);

        HiCloudRestClient restClient = getsNoCertRestClient(context);
        if (restClient == null) {
            return new HttpResult(-1, "Init RestClient failed");
        }

        Map<String, String> header = (headers == null) ? new HashMap<>() : headers;

        HiCloudRestClient.ClientResponse clientResponse = restClient.get(
            url, header, connTimeout, connTimeout);
        Response response = clientResponse.response;
        if (response == null) {
            Logger.e(TAG, "get, response is null");
            return new HttpResult(-1, "response is null");
        }

        Logger.i(TAG, "get, responseCode = " + response.getCode());
        HttpUtil.onResponseHeaderHook(response.getHeaders());
        return toHttpResult(response, clientResponse.successIp);
    }

    /**
     * Same as getWithHeader, but with no extra headers.
     */
    public static HttpResult getWithoutCert(@NonNull Context context, @NonNull String url, int timeout)
        throws RestClientServiceIOException {
        return getWithHeader(context, url, new HashMap<>(), timeout);
    }

    /**
     * 指令接口的post,get,返回body请求
     *
     * @param requestType 0 post,1 get
     * @throws RestClientServiceIOException
     */
    public static HttpResult request(@NonNull Context context,
                                     @NonNull String url,
                                     @Nullable String postBody,
                                     String contentType,
                                     @Nullable Map<String, String> headers,
                                     int connTimeout,
                                     int requestType) throws RestClientServiceIOException {
        init(context);

        // Content-type and Charset are written into this map itself, so a caller-supplied map
        // gains these entries. An empty or null contentType falls back to application/json.
        Map<String, String> header = (headers == null) ? new HashMap<>(4) : headers;
        if (!TextUtils.isEmpty(contentType)) {
            header.put("Content-type", contentType);
        } else {
            header.put("Content-type", CONTENT_TYPE_JSON);
        }
        header.put("Charset", "UTF-8");

        // Uses the HbsTrustManagerFactory-based client, unlike getWithHeader.
        HiCloudRestClient restClient = getRestClient(context);
        if (restClient == null) {
            return new HttpResult(-1, "Init RestClient failed");
        }

        HiCloudRestClient.ClientResponse clientResponse;
        // Only 0 selects POST. Any other value, including 1 and out-of-range numbers, sends a GET
        // and ignores postBody.
        if (requestType == 0) {
            clientResponse = restClient.post(url, header, postBody, connTimeout, connTimeout);
        } else {
            clientResponse = restClient.get(url, header, connTimeout, connTimeout);
        }

        Response response = clientResponse.response;
        if (response == null) {
            Logger.e(TAG, "post, response is null");
            return new HttpResult(-1, "response is null");
        }

        Logger.i(TAG, "post, responseCode = " + response.getCode());
        HttpUtil.onResponseHeaderHook(response.getHeaders());
        return toHttpResult(response, clientResponse.successIp);
    }

    /**
     * Both the flag and a non-empty domain list are needed; an enabled flag with a null or empty
     * list gives false.
     */
    public static boolean isQuicEnable() {
        return sIsQuicEnable && !ArrayUtils.isEmpty(sSupportQuicDomains);
    }

    /**
     * Returns the HTTP DNS flag stored from the config.
     */
    public static boolean isHttpsEnable() {
        return sIsHttpDnsEnable;
    }

    /**
     * One-time setup guarded by hasInit, which is checked once without the lock and again while
     * holding the class lock. The static QUIC and HTTP DNS fields are set before NetworkKit.init
     * so that createHttpClient sees them, while the NetworkKit options are applied asynchronously
     * in the init callback. A null context returns without changing anything.
     */
    private static void setNetworkKitConfig(Context context, @Nullable String assetsFileName,
        @Nullable String password, @NonNull NetworkKitConfig networkKitConfig) {
        if (context == null) {
            Logger.e(TAG, "init failed, context is null");
            return;
        }

        if (hasInit) {
            return;
        }

        synchronized (NetworkKitFacade.class) {
            if (hasInit) {
                return;
            }

            boolean enableQuic = networkKitConfig.isEnableQuic();
            String[] supportQuicDomains = networkKitConfig.getSupportQuicDomains();
            sIsQuicEnable = enableQuic;
            sSupportQuicDomains = supportQuicDomains;
            sIsHttpDnsEnable = networkKitConfig.isEnableHttpDns();
            Logger.i(TAG, "networkKitConfig: " + networkKitConfig);
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "supportQuicDomains: " + Arrays.toString(supportQuicDomains));
            }

            // The callback builds the options JSON: ipv6 from the config, the ha_tag and privacy
            // flags when the policy is enabled, QUIC hints and delay analysis when QUIC has
            // domains, and the HTTP DNS flag. If init reports false or a JSONException occurs,
            // hasInit stays false.
            NetworkKit.init(context.getApplicationContext(), new NetworkKit.Callback() {
                @Override
                public void onResult(boolean result) {
                    if (!result) {
                        Logger.e(TAG, "NetworkKit init failed");
                        return;
                    }

                    Logger.i(TAG, "NetworkKit init success");
                    JSONObject options = new JSONObject();
                    try {
                        options.put(ENABLE_IPV_6, networkKitConfig.isEnableIpv6());
                        if (networkKitConfig.isEnablePolicy()) {
                            options.put(HA_TAG, FEEDS_REPORT_SDK);
                            options.put(ENABLE_PRIVACY_POLICY, true);
                        }

                        if (enableQuic && !ArrayUtils.isEmpty(supportQuicDomains)) {
                            NetworkKit.getInstance().addQuicHint(true, supportQuicDomains);
                            options.put(ENABLE_ALL_LINK_DELAY_ANALYSIS, true);
                        }

                        if (networkKitConfig.isEnableHttpDns()) {
                            options.put(ENABLE_HTTP_DNS, true);
                        }

                        // initConfigs catches its own exceptions, so hasInit is set to true even
                        // when pool or option setup fails.
                        initConfigs(options, networkKitConfig.getConnectionPoolSize());
                        hasInit = true;
                    } catch (JSONException e) {
                        Logger.e(TAG, "NetworkKitFacade init catch a JSONException: " + e.getMessage());
                    }
                }
            });

            // The QUIC module is loaded asynchronously, and only when the same QUIC condition
            // holds as in the callback; a failure is only logged.
            if (enableQuic && !ArrayUtils.isEmpty(supportQuicDomains)) {
                HQUICManager.asyncInit(context.getApplicationContext(), "huawei_module_quic_pro",
                    new HQUICManager.HQUICInitCallback() {
                        @Override
                        public void onFail(Exception exception) {
                            Logger.e(TAG, "load quic pro error: " + exception.getMessage());
                        }

                        @Override
                        public void onSuccess() {
                            Logger.i(TAG, "load quic pro success");
                        }
                    });
            }

            // The asset settings are stored only when a file name was given, so the non-deprecated
            // init leaves any earlier values in place.
            if (assetsFileName != null) {
                sBskFileName = assetsFileName;
            }
            if (assetsFileName != null) {
                sPassword = password;
            }
        }
    }

    /**
     * Creates a connection pool only for a positive size, with a keep-alive of CONNECT_ALIVE_TIME
     * minutes: size 8 gives initConnectionPool(8, 5, MINUTES), while null or 0 skips the pool
     * call. It then applies the options and routes the library's logging through RestClientLogger.
     */
    private static void initConfigs(JSONObject options, @Nullable Integer poolSize) {
        try {
            if (poolSize != null && poolSize > 0) {
                NetworkKit.getInstance().initConnectionPool(poolSize, CONNECT_ALIVE_TIME, TimeUnit.MINUTES);
            }
            NetworkKit.getInstance().setOptions(options.toString());
            AdvanceNetworkKit.getInstance().setWrapperLogger(new WrapExtLogger(new RestClientLogger()), false);
        } catch (Exception e) {
            Logger.e(TAG, "NetworkKitFacade init catch a Exception: " + e.getMessage());
        }
    }

    /**
     * Borrows the HttpClient of the shared rest client, built from the application context, so
     * warm-up requests go through the same HttpClient that request uses. Returns null when that
     * client cannot be built.
     */
    @Nullable
    private static HttpClient getHttpClient() {
        HiCloudRestClient restClient = getRestClient(ContextUtils.getApplicationContext());
        if (restClient == null) {
            return null;
        }
        return restClient.getHttpClient();
    }

    /**
     * Lazily builds the client checked by CbgX509TrustManager with StrictHostnameVerifier, using
     * double-checked locking on NO_CERT_LOCK. With asset settings it opens sBskFileName from the
     * app assets and closes the stream in finally; otherwise it uses the context constructor.
     * Every exception is logged and swallowed, leaving the field null, so null is returned and the
     * next call retries. A null context is rejected only when no client is cached yet.
     */
    @Nullable
    private static HiCloudRestClient getsNoCertRestClient(Context context) {
        if (sNoCertRestClient != null) {
            return sNoCertRestClient;
        }

        if (context == null) {
            Logger.e(TAG, "getsNoCertRestClient, context is null");
            return null;
        }

        InputStream inputStream = null;
        synchronized (NO_CERT_LOCK) {
            if (sNoCertRestClient == null) {
                try {
                    CbgX509TrustManager cbgX509TrustManager;
                    if (!TextUtils.isEmpty(sBskFileName) && sPassword != null) {
                        Logger.w(TAG, "Used deprecated CbgX509TrustManager constructor");
                        inputStream = context.getAssets().open(sBskFileName);
                        cbgX509TrustManager = new CbgX509TrustManager(inputStream, sPassword);
                    } else {
                        cbgX509TrustManager = new CbgX509TrustManager(context);
                    }

                    HttpClient httpClient = createHttpClient(
                        new SecureSSLSocketFactory(cbgX509TrustManager),
                        cbgX509TrustManager, new StrictHostnameVerifier());
                    sNoCertRestClient = new HiCloudRestClient(context, httpClient);
                } catch (NoSuchAlgorithmException e) {
                    Logger.e(TAG, "getsNoCertRestClient, NoSuchAlgorithmException");
                } catch (KeyManagementException e) {
                    Logger.e(TAG, "getsNoCertRestClient, KeyManagementException");
                } catch (IOException e) {
                    Logger.e(TAG, "getsNoCertRestClient, IOException");
                } catch (RuntimeException e) {
                    Logger.e(TAG, "getsNoCertRestClient, RuntimeException");
                } catch (Exception e) {
                    Logger.e(TAG, "getsNoCertRestClient, Exception");
                } finally {
                    CloseUtils.close(inputStream);
                }
            }
        }

        return sNoCertRestClient;
    }

    /**
     * Only status 200 counts as success and returns the body text. Every other code, including
     * other 2xx codes such as 204, takes the error-body path through convertErrorBody. Both paths
     * carry the response message and successIp, with null in the fourth argument.
     */
    private static HttpResult toHttpResult(@NonNull Response<String> response, @Nullable String successIp) {
        String message = response.getMessage();
        int statusCode = response.getCode();
        String responseBody;

        if (statusCode == 200) {
            responseBody = response.getBody();
            if (TextUtils.isEmpty(responseBody)) {
                Logger.i(TAG, "response body is empty");
            } else {
                Logger.i(TAG, "response data size: " + responseBody.length());
            }

            return new HttpResult(statusCode, message, responseBody, null, successIp);
        } else {
            responseBody = convertErrorBody(response);
            return new HttpResult(statusCode, message, responseBody, null, successIp);
        }
    }
}
