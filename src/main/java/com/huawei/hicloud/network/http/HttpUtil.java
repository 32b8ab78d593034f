/*
 * Static HTTP helpers for an Android client. They cover REST GET and POST calls passed to
 * NetworkKitFacade, file download through the same facade, and a hand-built multipart upload over
 * HttpURLConnection. The request, GET and upload paths first check the context, the url and
 * connectivity. Every network path tags its thread's traffic with TrafficStats and clears the tag
 * in a finally block. Failures come back as integer result codes with a message, not as
 * exceptions. Two pieces of shared static state sit beside this: a copy-on-write list of
 * response-header hooks, managed by synchronized methods and run by onResponseHeaderHook, and one
 * optional callback that request fires when a failed call used DNKeeper or HttpDns resolution.
 */
package com.huawei.hicloud.network.http;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.exception.RestClientServiceIOException;
import com.huawei.hicloud.network.networkkit.NetworkKitConfig;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;
import com.huawei.hicloud.network.ssl.HbsTrustManagerFactory;
import com.huawei.hicloud.network.util.ExceptionCode;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HttpUtil类
 */
public final class HttpUtil {
    /**
     * Values for request's clientType argument: get passes the literal 1 and the post overloads
     * pass 0, which match these two constants.
     */
    public static final int CLIENT_TYPE_GET = 1;

    public static final int CLIENT_TYPE_POST = 0;

    /**
     * These are result codes produced locally, not HTTP statuses.
     */
    public static final int HTTP_CODE_BAD_PARAMETER = 3;

    public static final int HTTP_CODE_BAD_URL = 2;

    public static final int HTTP_CODE_FAIL = -1;

    public static final int HTTP_CODE_FAILED_TO_READ = 5;

    /**
     * The five-digit values share leading digits with a shorter code of the same family, for
     * example 15400 and 15100 with 15 for SSL, 16100 and 16300 with 16 for socket, and 11001 to
     * 11003 with 11 for timeout.
     */
    public static final int HTTP_CODE_FAIL_BIND_EXCEPTION = 16400;

    public static final int HTTP_CODE_FAIL_CONNECT_EXCEPTION = 16100;

    public static final int HTTP_CODE_FAIL_EXCEPTION = 13;

    public static final int HTTP_CODE_FAIL_HTTP_RETRY_EXCEPTION = 14;

    public static final int HTTP_CODE_FAIL_IOEXCEPTION = 12;

    public static final int HTTP_CODE_FAIL_NETWORK_UNREACHABLE = 12001;

    public static final int HTTP_CODE_FAIL_NO_ROUTE_TO_HOST_EXCEPTION = 16300;

    public static final int HTTP_CODE_FAIL_PORT_UNREACHABLE_EXCEPTION = 16200;

    public static final int HTTP_CODE_FAIL_READ_ERROR = 12002;

    public static final int HTTP_CODE_FAIL_SERVER = -2;

    public static final int HTTP_CODE_FAIL_SOCKET_EXCEPTION = 16;

    public static final int HTTP_CODE_FAIL_SSL_EXCEPTION = 15;

    public static final int HTTP_CODE_FAIL_SSL_HANDSHAKE_EXCEPTION = 15400;

    public static final int HTTP_CODE_FAIL_SSL_KEY_EXCEPTION = 15100;

    public static final int HTTP_CODE_FAIL_SSL_PEER_UNVERIFIED_EXCEPTION = 15200;

    public static final int HTTP_CODE_FAIL_SSL_PROTOCOL_EXCEPTION = 15300;

    public static final int HTTP_CODE_FAIL_TIMEOUT = 11;

    public static final int HTTP_CODE_FAIL_UNKNOWNHOST = 10;

    public static final int HTTP_CODE_FAIL_UNKNOWN_SERVICE_EXCEPTION = 17;

    public static final int HTTP_CODE_GONE = 8;

    public static final int HTTP_CODE_NOT_MODIFIED = 7;

    public static final int HTTP_CODE_NO_CONNECTION = 1;

    public static final int HTTP_CODE_NO_CONTENT = 6;

    public static final int HTTP_CODE_OK = 0;

    public static final int HTTP_CODE_FAIL_UNEXPECTED_EOF = 18001;

    public static final int HTTP_CODE_CANCEL_EXCEPTION = 18002;

    public static final int HTTP_CODE_CONNECTION_SHUT_DOWN_EXCEPTION = 18003;

    public static final int HTTP_CODE_OTHER_INTERRUPTED_EXCEPTION = 18004;

    public static final int HTTP_CODE_FAIL_SOCKET_CLOSE = 16001;

    public static final int HTTP_CODE_FAIL_CONNECTION_RESET = 16101;

    public static final int HTTP_CODE_FAIL_CONNECTION_ABORT = 16102;

    public static final int HTTP_CODE_FAIL_CONNECT_FAILED = 16103;

    public static final int HTTP_CODE_FAIL_CONNECTION_REFUSED = 16104;

    public static final int HTTP_CODE_FAIL_PROTOCOL_EXCEPTION = 18;

    public static final int HTTP_CODE_FAIL_SOCKET_CONNECT_TIMEOUT = 11001;

    public static final int HTTP_CODE_FAIL_SOCKET_READ_TIMEOUT = 11002;

    public static final int HTTP_CODE_FAIL_SOCKET_WRITE_TIMEOUT = 11003;

    /**
     * Unlike the HTTP_CODE_ group above, these are compared against server status values:
     * getInstanceLength checks 206 and getUploadFilePair compares against 400.
     */
    public static final int SERVER_HTTP_CODE_AUTH_FAIL = 401;

    public static final int SERVER_HTTP_CODE_BAD_REQUEST = 400;

    public static final int SERVER_HTTP_CODE_GONE = 410;

    public static final int SERVER_HTTP_CODE_INTERNAL_SERVER_ERROR = 500;

    public static final int SERVER_HTTP_CODE_INTERNET_DISCONNECTED = -106;

    public static final int SERVER_HTTP_CODE_INVALID_REQUEST = 600;

    public static final int SERVER_HTTP_CODE_NOT_MODIFIED = 304;

    public static final int SERVER_HTTP_CODE_NO_CONTENT = 204;

    public static final int SERVER_HTTP_CODE_OK = 200;

    public static final int SERVER_HTTP_CODE_OK_FOR_UPDOWNLOAD = 206;

    public static final int SERVER_HTTP_MULTIPLE_CHOICE = 300;

    /**
     * Used as milliseconds by setConnectTimeout and setReadTimeout in uploadFile, so 20 seconds;
     * it is also the default timeout for the post overloads that take none.
     */
    public static final int TIMEOUT = 20000;

    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * TrafficStats thread tags: REST calls, uploads and downloads each carry a distinct tag, so
     * their traffic can be counted apart in per-tag network statistics.
     */
    private static final int HTTP_TAG_RESTAPI = 61453;

    private static final String TAG = "HttpUtil";

    private static final int HTTP_TAG_UPLOAD = 61454;

    private static final int HTTP_TAG_DOWNLOAD = 61455;

    private static final int MAX_FILE_SIZE = 10485760;

    private static final String CONTENT_TYPE_JSON = "application/json";

    private static final int BUFFER_SIZE = 33554432;

    /**
     * Compared case-insensitively with the DNS type from a failed request's metrics in
     * dealRequestFail.
     */
    private static final String HTTP_DNS = "HttpDns";

    private static final String DN_KEEPER = "DNKeeper";

    private static final String HTTP_METHOD_POST = "POST";

    /**
     * Copy-on-write lets onResponseHeaderHook iterate without a lock while the synchronized
     * register, remove and clear methods change the list; each pass iterates over the snapshot
     * taken when it began.
     */
    private static CopyOnWriteArrayList<Action1<Map<String, List<String>>>> respHeaderHookList = new CopyOnWriteArrayList<>();

    @Nullable
    private static Action0 domainBlockingCallBack;

    /**
     * Holds only static members, so no instances are made.
     */
    private HttpUtil() {
    }

    /**
     * Removes every hook, including those registered by other modules.
     */
    public static synchronized void clearResponseHeaderHook() {
        Logger.i(TAG, "clearResponseHeaderHook size: " + respHeaderHookList.size());
        respHeaderHookList.clear();
    }

    /**
     * Reads the DNS type of the failed call from the Submit's finished-request metrics. Only
     * request calls this; getWithoutCertTimeout does not, so GET failures on that path never reach
     * the callback.
     */
    private static void dealRequestFail(RestClientServiceIOException restClientServiceIOException) {
        Submit submit = restClientServiceIOException.getSubmit();
        if (submit == null) {
            Logger.i(TAG, "dealGrsEscape submit is null");
            return;
        }
        // Each map step yields an empty Optional when its input is null, so a missing info,
        // metrics or DNS type all end as null and return at the emptiness check.
        String dnsType = Optional.ofNullable(submit.getRequestFinishedInfo()).map(RequestFinishedInfo::getMetrics).map(RequestFinishedInfo.Metrics::getDnsType).orElse(null);
        if (TextUtils.isEmpty(dnsType)) {
            return;
        }
        boolean isDNKeeper = dnsType.equalsIgnoreCase(DN_KEEPER);
        boolean isHttpDns = dnsType.equalsIgnoreCase(HTTP_DNS);
        Logger.i(TAG, DN_KEEPER + " " + isDNKeeper + " " + HTTP_DNS + " " + isHttpDns);
        boolean dnsMatch = isDNKeeper || isHttpDns;
        if (dnsMatch) {
            Logger.i(TAG, "dealRequestFail dNKeeperOrHttpDns is match");
            // Copied to a local first, so the null check and the call act on the same reference
            // even if the field is reset meanwhile.
            Action0 callBack = domainBlockingCallBack;
            if (callBack != null) {
                callBack.call();
            }
        }
    }

    /**
     * 下载文件接口
     * @return 返回码->返回的描述信息
     */
    @NonNull
    public static Pair<Integer, String> downloadFile(Context context, String url, String savePath) {
        // Download traffic gets its own tag. Every exception, not only IO failures, becomes
        // HTTP_CODE_FAIL_EXCEPTION with its message.
        TrafficStats.setThreadStatsTag(HTTP_TAG_DOWNLOAD);
        try {
            // Unlike request, nothing checks context, url or connectivity here; whatever pair the
            // facade returns is passed through, and finally clears the tag on both return paths.
            return NetworkKitFacade.downloadFile(context, url, savePath);
        } catch (Exception e) {
            String errorMsg = "Exception while requesting: " + e.getMessage();
            Logger.e(TAG, errorMsg);
            return new Pair<>(HTTP_CODE_FAIL_EXCEPTION, errorMsg);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * get接口
     */
    @NonNull
    public static HttpResult get(Context context, String url, String contentType, Map<String, String> map, int timeout) {
        // A GET carries no body, so null is passed for it, along with clientType 1.
        return request(context, url, null, contentType, map, timeout, 1);
    }

    /**
     * Joins the IOException message with the body of the connection's error stream when one
     * exists, logging at error level; otherwise it uses a placeholder and logs at info level. The
     * error body comes from readData, so it reads as "null" in the text when that read fails or
     * exceeds the cap.
     */
    private static String getErrorMessage(@Nullable HttpURLConnection httpURLConnection, IOException ioException) {
        String errorMessage = "no additional error info";
        InputStream inputStream = null;
        try {
            if (httpURLConnection != null) {
                inputStream = httpURLConnection.getErrorStream();
                if (inputStream != null) {
                    String errorInfo = readData(inputStream);
                    errorMessage = "IOException while requesting: " + ioException.getMessage() + " | additional error info: " + errorInfo;
                    Logger.e(TAG, errorMessage);
                    return errorMessage;
                }
            }
            errorMessage = "IOException while requesting: " + ioException.getMessage() + " | " + "no additional error info";
            Logger.i(TAG, errorMessage);
            return errorMessage;
        } finally {
            CloseUtils.close(inputStream);
        }
    }

    /**
     * Gives the full resource length. A 206 response takes the part after "/" in Content-Range, so
     * "bytes 0-99/1000" splits into "bytes 0-99" and "1000" and gives 1000. A 200 or 201 response
     * parses Content-Length. Any other status, a null header or a range with no "/" gives -1,
     * which is also the default passed to parseLong.
     */
    public static long getInstanceLength(int statusCode, @Nullable String contentRange, @Nullable String contentLength) {
        if (statusCode == SERVER_HTTP_CODE_OK_FOR_UPDOWNLOAD) {
            if (contentRange == null) {
                return -1;
            }
            // the total length follows the "/" of the range
            String[] split = contentRange.split("/");
            if (split.length < 2) {
                return -1;
            }
            return StringUtils.parseLong(split[1], -1);
        } else if (statusCode == 200 || statusCode == 201) {
            if (contentLength == null) {
                return -1;
            }
            return StringUtils.parseLong(contentLength, -1);
        } else {
            Logger.e(TAG, "unexpected status code: " + statusCode);
            return -1;
        }
    }

    /**
     * An IOException from getInputStream is not caught here; it reaches uploadFile, which turns it
     * into code 12, or 11 for a socket timeout.
     */
    private static Pair<Integer, String> getUploadFilePair(HttpURLConnection httpURLConnection, int responseCode) throws IOException {
        Pair<Integer, String> pair;
        // The body is read only for status 200. Only status 200 with a readable body
        // gives code 0; a read failure there gives 5, and any other status gives -2 with the
        // status as text.
        String respData = responseCode == 200 ? readData(httpURLConnection.getInputStream()) : null;
        if (responseCode == 200) {
            if (respData == null) {
                pair = new Pair<>(HTTP_CODE_FAILED_TO_READ, "failed to read");
            } else {
                Logger.i(TAG, "resp data size: " + respData.length());
                pair = new Pair<>(HTTP_CODE_OK, respData);
            }
        } else if (responseCode < SERVER_HTTP_CODE_BAD_REQUEST) {
            return new Pair<>(HTTP_CODE_FAIL_SERVER, String.valueOf(responseCode));
        } else {
            Logger.e(TAG, "getUploadFilePair Error: " + getErrorMessage(httpURLConnection));
            pair = new Pair<>(HTTP_CODE_FAIL_SERVER, String.valueOf(responseCode));
        }
        return pair;
    }

    /**
     * Sends no extra headers and uses the default 20-second timeout.
     */
    public static HttpResult getWithoutCert(Context context, String url) {
        return getWithoutCertTimeout(context, url, new HashMap(), TIMEOUT);
    }

    public static HttpResult getWithoutCertTimeout(Context context, String url, int timeout) {
        return getWithoutCertTimeout(context, url, new HashMap(), timeout);
    }

    /**
     * @deprecated 这是废弃的方法
     */
    @Deprecated
    public static void init(Context context, String appName, String appVersion, @NonNull NetworkKitConfig networkKitConfig) {
        // Also passes the app name and version on to the facade, unlike the two-argument init.
        NetworkKitFacade.init(context, appName, appVersion, networkKitConfig);
    }

    /**
     * 遍历所有的头信息钩子
     * @param map 响应头
     */
    public static void onResponseHeaderHook(Map<String, List<String>> map) {
        // Hooks run in registration order and all get the same map. A hook that throws stops the
        // rest and propagates: in uploadFile this lands in the RuntimeException branch and gives
        // code 13.
        Logger.i(TAG, "onResponseHeaderHook begin");
        Iterator<Action1<Map<String, List<String>>>> it = respHeaderHookList.iterator();
        while (it.hasNext()) {
            it.next().call(map);
        }
        Logger.i(TAG, "onResponseHeaderHook end");
    }

    @NonNull
    public static HttpResult post(Context context, String url, @Nullable String body, String contentType, @Nullable Map<String, String> map, int timeout) {
        return request(context, url, body, contentType, map, timeout, 0);
    }

    public static HttpResult postWithHeader(Context context, String url, String body, Map<String, String> map) {
        // Fixes the content type to JSON and the timeout to the 20-second default.
        return post(context, url, body, "application/json", map, TIMEOUT);
    }

    public static HttpResult postWithHeaderTimeout(Context context, String url, String body, Map<String, String> map, int timeout) {
        return post(context, url, body, "application/json", map, timeout);
    }

    /**
     * 读取流中的全部文本，超过上限时返回null
     */
    @Nullable
    private static String readData(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[1024];
        Logger.d(TAG, "readData begin ...");
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            int read;
            do {
                // For a non-empty buffer, Reader.read blocks until data arrives and returns -1
                // only at end of stream, so the else branch is the normal exit.
                read = inputStreamReader.read(buffer);
                if (read > 0) {
                    sb.append(new String(buffer, 0, read));
                } else {
                    return sb.toString();
                }
            } while (sb.length() <= 33554432);
            Logger.e(TAG, "very big response");
            return null;
        } catch (SocketTimeoutException e) {
            Logger.e(TAG, "SocketTimeoutException while reading: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.e(TAG, "IOException while reading: " + e.getMessage());
            return null;
        } finally {
            CloseUtils.close(inputStream);
        }
    }

    /**
     * Being synchronized makes the contains check and the add one step with respect to the other
     * list changes. A null hook or one already present, by equals, is ignored with a log; module
     * is used only in the log text.
     */
    public static synchronized void registerResponseHeaderHook(Action1<Map<String, List<String>>> hook, String module) {
        Logger.i(TAG, "registerResponseHeaderHook: module " + module + " " + hook);
        if (hook == null) {
            Logger.e(TAG, "hook can not be null");
        } else if (respHeaderHookList.contains(hook)) {
            Logger.w(TAG, "already exist: " + hook);
        } else {
            respHeaderHookList.add(hook);
            Logger.i(TAG, "added hook to respHeaderHookList, now size is: " + respHeaderHookList.size());
        }
    }

    @NonNull
    public static HttpResult request(Context context, String url, @Nullable String body, String contentType, @Nullable Map<String, String> map, int timeout, int clientType) {
        Logger.d(TAG, "post");
        if (context == null || url == null) {
            Logger.e(TAG, "Http POST: bad parameter");
            return new HttpResult(HTTP_CODE_BAD_PARAMETER, "Http POST: bad parameter");
        } else if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.e(TAG, "Http POST: network disconnect, stop requesting.");
            return new HttpResult(HTTP_CODE_NO_CONNECTION, "Http POST: network disconnect, stop requesting.", null, null);
        } else {
            TrafficStats.setThreadStatsTag(HTTP_TAG_RESTAPI);
            try {
                return NetworkKitFacade.request(context, url, body, contentType, map, timeout, clientType);
            } catch (RestClientServiceIOException e) {
                int parseIOExceptionCode = ExceptionCode.parseIOExceptionCode(e.getIOException());
                String errorMsg = "IOException while requesting, errorCode: " + parseIOExceptionCode + ", " + e.getMessage();
                Logger.e(TAG, errorMsg);
                dealRequestFail(e);
                return new HttpResult(parseIOExceptionCode, errorMsg, null, e.getIOException());
            } catch (Exception e) {
                String errorMsg = "Exception while requesting: " + e.getMessage();
                String message = e.getMessage();
                if ((e instanceof IllegalArgumentException) && message != null && message.contains("Unexpected char")) {
                    errorMsg = "IllegalArgumentException, Unexpected char while requesting";
                }
                Logger.e(TAG, errorMsg);
                return new HttpResult(HTTP_CODE_FAIL_EXCEPTION, errorMsg, null, e);
            } finally {
                TrafficStats.clearThreadStatsTag();
            }
        }
    }

    /**
     * Replaces any earlier callback; null disables it.
     */
    public static void setDomainBlockingCall(@Nullable Action0 callBack) {
        domainBlockingCallBack = callBack;
    }

    /**
     * Does nothing for plain HTTP. A null or empty trust-manager array uses the factory from
     * SecureSSLSocketFactoryNew.getInstance; otherwise a new factory is built from the first trust
     * manager only. The same object arrives as both connection arguments, so the type check on one
     * makes the cast of the other valid.
     */
    private static void setHttpsURLConnection(@NonNull Context context, URLConnection urlConnection, HttpURLConnection httpURLConnection, X509TrustManager[] trustManagers) throws GeneralSecurityException, IOException, IllegalAccessException {
        if (!(urlConnection instanceof HttpsURLConnection)) {
            return;
        }
        SSLSocketFactory socketFactory;
        if (trustManagers == null || trustManagers.length == 0) {
            socketFactory = SecureSSLSocketFactoryNew.getInstance(context, SafeRandom.getRandom());
        } else {
            socketFactory = new SecureSSLSocketFactoryNew(trustManagers[0], SafeRandom.getRandom());
        }
        ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(socketFactory);
        ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(HbsTrustManagerFactory.getHostnameVerifier());
    }

    /**
     * 上传文件接口
     * @return 返回码->返回描述
     */
    public static Pair<Integer, String> uploadFile(Context context, String url, Map<String, String> map, String filePath, String fileName) {
        String lineSeparator = "\r\n";
        Logger.i(TAG, "uploadFile Begin: " + filePath + " | " + fileName);
        if (context == null || url == null) {
            Logger.e(TAG, "bad parameter");
            return new Pair<>(HTTP_CODE_BAD_PARAMETER, "bad parameter");
        } else if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "network disconnect, stop requesting.");
            return new Pair<>(HTTP_CODE_NO_CONNECTION, "network disconnect, stop requesting.");
        } else {
            X509TrustManager[] trustManager = HbsTrustManagerFactory.getTrustManager(context);
            if (ArrayUtils.isEmpty(trustManager)) {
                Logger.e(TAG, "HbsTrustManagerFactory maybe init error");
                return new Pair<>(HTTP_CODE_FAIL, "TM init failed!");
            }
            TrafficStats.setThreadStatsTag(HTTP_TAG_UPLOAD);
            HttpURLConnection httpURLConnection = null;
            DataOutputStream dataOutputStream = null;
            FileInputStream fileInputStream = null;
            int resultCode;
            String errorMsg;
            try {
                // A URL whose protocol does not give an HTTP connection, such as file:, returns
                // code 2. A malformed string throws MalformedURLException, an IOException, and
                // ends with code 12 and no error body, since the connection is still null.
                URLConnection openConnection = new URL(url).openConnection();
                if (!(openConnection instanceof HttpURLConnection)) {
                    return new Pair<>(HTTP_CODE_BAD_URL, "bad url");
                }
                Logger.i(TAG, "openConnection ok");
                httpURLConnection = (HttpURLConnection) openConnection;
                setHttpsURLConnection(context, openConnection, httpURLConnection, trustManager);
                httpURLConnection.setConnectTimeout(TIMEOUT);
                httpURLConnection.setReadTimeout(TIMEOUT);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                // The boundary "*****" must match the opening and closing markers written into the
                // body below.
                httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****");
                // Caller headers are applied after the defaults, so an entry with the same name
                // replaces a default. A null map throws here and ends in the RuntimeException
                // branch with HTTP_CODE_FAIL_EXCEPTION.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // With doOutput set, getOutputStream already connects, so the later connect() call
                // has no further effect.
                dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                // multipart body with a single file part
                dataOutputStream.writeBytes("--*****" + lineSeparator);
                // writeBytes keeps only the low byte of each char, and URL-encoding keeps the
                // filename ASCII: "my file.txt" becomes "my+file.txt". A null fileName throws and
                // gives code 13.
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"" + lineSeparator);
                dataOutputStream.writeBytes(lineSeparator);
                // The file is opened only after the part header is written. A missing file throws
                // FileNotFoundException, an IOException, giving code 12; the file is copied in
                // 1024-byte chunks with no size limit.
                fileInputStream = new FileInputStream(filePath);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    dataOutputStream.write(buffer, 0, read);
                }
                dataOutputStream.writeBytes(lineSeparator);
                dataOutputStream.writeBytes("--*****--" + lineSeparator);
                dataOutputStream.flush();
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                Logger.i(TAG, "resp code: " + httpURLConnection.getResponseCode());
                Logger.i(TAG, "resp msg : " + httpURLConnection.getResponseMessage());
                // Header hooks run before the body is read, so they see the headers even when
                // reading the body later fails.
                onResponseHeaderHook(httpURLConnection.getHeaderFields());
                return getUploadFilePair(httpURLConnection, responseCode);
            } catch (KeyManagementException e) {
                errorMsg = "KeyManagementException while requesting: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_EXCEPTION;
            } catch (NoSuchAlgorithmException e) {
                errorMsg = "NoSuchAlgorithmException while requesting: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_EXCEPTION;
            } catch (UnknownHostException e) {
                errorMsg = "the IP address of a host could not be determined, Exception msg: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_UNKNOWNHOST;
            } catch (SocketTimeoutException e) {
                errorMsg = "SocketTimeoutException while requesting: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_TIMEOUT;
            } catch (IOException e) {
                resultCode = HTTP_CODE_FAIL_IOEXCEPTION;
                errorMsg = getErrorMessage(httpURLConnection, e);
            } catch (RuntimeException e) {
                errorMsg = "some wrong happened when uploadFile, RuntimeException: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_EXCEPTION;
            } catch (Exception e) {
                errorMsg = "some wrong happened when uploadFile, Exception: " + e.getMessage();
                Logger.e(TAG, errorMsg);
                resultCode = HTTP_CODE_FAIL_EXCEPTION;
            } finally {
                // Runs after every return, success included. By then getUploadFilePair has already
                // read the body, so closing the streams and the connection does not lose the
                // result.
                CloseUtils.close(fileInputStream);
                CloseUtils.close(dataOutputStream);
                CloseUtils.close(httpURLConnection);
                TrafficStats.clearThreadStatsTag();
            }
            // Reached only through one of the catch branches, each of which set both values.
            return new Pair<>(resultCode, errorMsg);
        }
    }

    /**
     * Like request but through the facade's GET-with-headers call: a null header map becomes an
     * empty one, and failures never fire the domain-blocking callback.
     */
    public static HttpResult getWithoutCertTimeout(Context context, String url, Map<String, String> map, int timeout) {
        if (context == null || url == null) {
            Logger.e(TAG, "Http GET: bad parameter");
            return new HttpResult(HTTP_CODE_BAD_PARAMETER, "Http GET: bad parameter");
        } else if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.e(TAG, "HTTP GET: network disconnect, stop requesting.");
            return new HttpResult(HTTP_CODE_NO_CONNECTION, "HTTP GET: network disconnect, stop requesting.");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            TrafficStats.setThreadStatsTag(HTTP_TAG_RESTAPI);
            try {
                return NetworkKitFacade.getWithHeader(context, url, map, timeout);
            } catch (RestClientServiceIOException e) {
                int parseIOExceptionCode = ExceptionCode.parseIOExceptionCode(e.getIOException());
                String errorMsg = "IOException while requesting, errorCode: " + parseIOExceptionCode + ", " + e.getMessage();
                Logger.e(TAG, errorMsg);
                return new HttpResult(parseIOExceptionCode, errorMsg, null, e.getIOException());
            } catch (Exception e) {
                String errorMsg = "Exception while requesting: " + e.getMessage();
                String message = e.getMessage();
                if ((e instanceof IllegalArgumentException) && message != null && message.contains("Unexpected char")) {
                    errorMsg = "IllegalArgumentException, Unexpected char while requesting";
                }
                Logger.e(TAG, errorMsg);
                return new HttpResult(HTTP_CODE_FAIL_EXCEPTION, errorMsg, null, e);
            } finally {
                TrafficStats.clearThreadStatsTag();
            }
        }
    }

    /**
     * Passes the config on without an app name or version.
     */
    public static void init(Context context, @NonNull NetworkKitConfig networkKitConfig) {
        NetworkKitFacade.init(context, networkKitConfig);
    }

    /**
     * Uses the JSON content type and the 20-second default.
     */
    public static HttpResult post(Context context, String url, @Nullable String body, Map<String, String> map) {
        return post(context, url, body, "application/json", map, TIMEOUT);
    }

    @Deprecated
    public static void registerResponseHeaderHook(Action1<Map<String, List<String>>> hook) {
        // Registers under the fixed label "example_module", which appears only in the logs.
        registerResponseHeaderHook(hook, "example_module");
    }

    /**
     * Removes the first hook equal to the argument; an unknown hook leaves the list unchanged, and
     * the log shows whether anything was removed.
     */
    public static synchronized void removeResponseHeaderHook(Action1<Map<String, List<String>>> hook, String module) {
        Logger.i(TAG, "removeResponseHeaderHook: module " + module + " " + hook);
        Logger.i(TAG, "remove hook from respHeaderHookList: " + respHeaderHookList.remove(hook) + " , now size is: " + respHeaderHookList.size());
    }

    public static HttpResult post(Context context, String url, String body) {
        return post(context, url, body, "application/json", null, TIMEOUT);
    }

    /**
     * Sends no extra headers.
     */
    public static HttpResult post(Context context, String url, String body, String contentType, int timeout) {
        return post(context, url, body, contentType, null, timeout);
    }

    public static HttpResult post(Context context, String url, String body, String contentType, @Nullable Map<String, String> map) {
        return post(context, url, body, contentType, map, TIMEOUT);
    }

    @Nullable
    private static String getErrorMessage(HttpURLConnection httpURLConnection) {
        InputStream inputStream = null;
        try {
            if (httpURLConnection == null) {
                return "no additional error info";
            }
            inputStream = httpURLConnection.getErrorStream();
            if (inputStream == null) {
                return "no additional error info";
            }
            return readData(inputStream);
        } finally {
            CloseUtils.close(inputStream);
        }
    }
}
