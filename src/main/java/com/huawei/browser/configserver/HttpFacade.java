package com.huawei.browser.configserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hicloud.network.util.ExceptionCode;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over HttpUtil that checks the user agreement first and reports failed requests.
 */
public class HttpFacade {
    private static final String LOG_TAG = "HttpFacade";

    /**
     * Code for policy does not be agreed
     */
    public static final int CODE_NOT_AGREED = -4;

    /**
     * Request id
     */
    private static final String REQ_ID_KEY = "reqID";

    /**
     * Http request default timeout
     */
    public static final int DEFAULT_REQUEST_TIMEOUT = 2000;

    /**
     * download file to local disk
     *
     * @param fileName: the file's http location
     * @param saveFileName: the file local saved absolute name
     * @return Pair<Integer, String> the http return code and http file reason
     */
    public static Pair<Integer, String> downloadFile(Context context,
            @Nullable String fileName, String saveFileName) {
        // The agreement is checked before any network access. A refusal returns CODE_NOT_AGREED
        // and is never reported.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new Pair<Integer, String>(CODE_NOT_AGREED, "user policy not agreed");
        }
        Pair<Integer, String> downloadRes = HttpUtil.downloadFile(context, fileName, saveFileName);
        // Download results use the exact-200 check, so a 204 or 304 download is still passed on
        // for reporting.
        reportDownloadResult(downloadRes, fileName);
        return downloadRes;
    }

    @Nullable
    private static String extractRequestId(@Nullable String data) {
        String requestId = null;
        // Null data gives no request id. Data that is not a JSON object also gives null; the
        // failure is only logged.
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                requestId = findRequestId(jsonObject);
                Logger.infoLog(LOG_TAG, "request_id=" + requestId);
            } catch (JSONException exp) {
                Logger.infoLog(LOG_TAG, " get request_id from data failed.");
            }
        }
        return requestId;
    }

    @Nullable
    private static String findRequestId(JSONObject jsonObject) throws JSONException {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object value = jsonObject.get(key);
            if (value == null) {
                continue;
            }
            if (key.equals(REQ_ID_KEY)) {
                return value.toString();
            }
            if (value instanceof JSONObject) {
                String result = findRequestId((JSONObject) value);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        return null;
    }

    @Nullable
    private static String resolveMessage(int resultCode, HttpResult result) {
        String message = null;
        // Only -2, 204, 304 and 410 give a message. For example, 410 gives "410", while -2 uses
        // the result's own message. Any other code returns null, and reportFailure then sends
        // nothing.
        switch (resultCode) {
            case -2:
                message = result.getMessage();
                break;
            case 204:
            case 304:
            case 410:
                message = String.valueOf(resultCode);
                break;
            default:
                Logger.infoLog(LOG_TAG, "result code is : " + resultCode);
                break;
        }
        return message;
    }

    /**
     * http get noCert
     *
     * @param context: application context
     * @param url: the url to request
     * @return HttpResult the result struct return, if HttpResult.code == HTTP_OK, then success
     */
    public static HttpResult get(@Nullable Context context, String url) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new HttpResult(CODE_NOT_AGREED, "user policy not agreed");
        }
        HttpResult httpResult = HttpUtil.getWithoutCert(context, url);
        // Only get() uses the range check, so any 2xx or 3xx is silent here. Every other path
        // reports anything but exactly 200.
        reportFailure(httpResult, url, null, true);
        return httpResult;
    }

    /**
     * http get noCert
     *
     * @param context application context
     * @param url     the url to request
     * @param timeout timeout to connect the http server
     * @return HttpResult the result struct return, if HttpResult.code == HTTP_OK, then success
     */
    public static HttpResult getWithTimeout(Context context, String url, int timeout) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new HttpResult(CODE_NOT_AGREED, "user policy not agreed");
        }
        HttpResult httpResult = HttpUtil.getWithoutCertTimeout(context, url, timeout);
        reportResult(httpResult, url);
        return httpResult;
    }

    /**
     * http post json
     *
     * @param context: application context
     * @param url: the url to request
     * @param data: post request data
     * @return HttpResult the result struct return, if HttpResult.code == HTTP_OK, then success
     */
    public static HttpResult post(@Nullable Context context, String url, @Nullable String data,
            @Nullable Map<String, String> header) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new HttpResult(CODE_NOT_AGREED, "user policy not agreed");
        }
        HttpResult httpResult = HttpUtil.post(context, url, data, header);
        reportPostResult(httpResult, url, data);
        return httpResult;
    }

    /**
     * http post json
     *
     * @param context application context
     * @param url  the url to request
     * @param data post request data
     * @param header post request header map
     * @param timeout timeout to connect the http server
     * @return HttpResult the result struct return, if HttpResult.code == HTTP_OK, then success
     */
    public static HttpResult postWithTimeout(@Nullable Context context, String url,
            @Nullable String data, @Nullable Map<String, String> header, int timeout) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new HttpResult(CODE_NOT_AGREED, "user policy not agreed");
        }
        HttpResult httpResult = HttpUtil.postWithHeaderTimeout(context, url, data, header, timeout);
        reportPostResult(httpResult, url, data);
        return httpResult;
    }

    private static boolean reportNetworkError(int resultCode, @NonNull HttpResult httpResult,
            @Nullable String url, @Nullable String requestId) {
        String message = httpResult.getMessage();
        // Checks run in a fixed order and the first match wins. Returning true skips the generic
        // report in reportFailure.
        if (resultCode == 1) {
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(url, "101_001001", message,
                            requestId));
            return true;
        }

        if (resultCode == 2) {
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(url, "101_001002", message, requestId));
            return true;
        }

        if (ExceptionCode.isSocketTimeout(resultCode)) {
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(url, "101_001005",
                            message, requestId));
            return true;
        }

        return processSpecialErrorCode(resultCode, httpResult, url, message, requestId);
    }

    private static boolean processSpecialErrorCode(int resultCode, HttpResult httpResult,
            String url, String message, String requestId) {
        if (resultCode == 10) {
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(url, "101_001003",
                            message, requestId));
            return true;
        }

        if (ExceptionCode.isIOException(resultCode)) {
            // An interrupted-thread IO error is not reported but still returns true, so no generic
            // report follows either.
            if (message != null && message.contains("thread interrupted")) {
                Logger.infoLog(LOG_TAG, "reportNormalError: thread interrupted no need to report");
            } else {
                EventReporter.getInstance().reportEvent(
                        9999,
                        new ErrorReport(url, "101_001000",
                                message, requestId));
            }
            return true;
        }

        if (resultCode == 13) {
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(url, "101_001006",
                            message, requestId));
            return true;
        }

        // False means no network error matched. reportFailure then falls through to
        // resolveMessage.
        return false;
    }

    private static void reportDownloadResult(Pair<Integer, String> retryReturn,
            @Nullable String url) {
        // A null result reports nothing.
        if (retryReturn == null) {
            return;
        }
        reportFailure(new HttpResult(retryReturn.first, retryReturn.second), url, null, false);
    }

    private static void reportResult(HttpResult httpResult, String url) {
        reportFailure(httpResult, url, null, false);
    }

    private static void reportPostResult(HttpResult httpResult, String url, @Nullable String data) {
        reportFailure(httpResult, url, data, false);
    }

    private static void reportFailure(HttpResult httpResult, @Nullable String url,
            @Nullable String data, boolean shouldUseRangeCheck) {
        // A null result reports nothing.
        if (httpResult == null) {
            return;
        }
        // With the range check, 200 to 399 are skipped; without it, only 200 is. For example, 304
        // is silent for get() but reported for post().
        if (shouldUseRangeCheck) {
            if (httpResult.getCode() >= 200 && httpResult.getCode()
                    < 400) {
                return;
            }
        } else if (httpResult.getCode() == 200) {
            return;
        }

        int resultCode = httpResult.getCode();
        // Only the post paths pass a body, so get, download and upload reports always carry a null
        // request id.
        String requestId = extractRequestId(data);
        if (reportNetworkError(resultCode, httpResult, url, requestId)) {
            return;
        }

        String message = resolveMessage(resultCode, httpResult);
        if (message == null) {
            return;
        }
        EventReporter.getInstance().reportEvent(
                9999,
                new ErrorReport(url, "101_011000",
                        message, requestId));
    }

    /**
     * upload file
     *
     * @param context: application context
     * @param uploadUrl: the file's http location
     * @param header: the http header
     * @param fileName: the file name need to upload
     * @param fileNameUpload: the file name unique at server
     * @return Pair<Integer, String> the http return code and http file reason
     */
    public static Pair<Integer, String> uploadFile(Context context, String uploadUrl,
            Map<String, String> header, String fileName, String fileNameUpload) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new Pair<Integer, String>(CODE_NOT_AGREED, "user policy not agreed");
        }
        Pair<Integer, String> uploadRes =
                HttpUtil.uploadFile(context, uploadUrl, header, fileName, fileNameUpload);
        // Uploads reuse the download report path, so any code but exactly 200 is passed on for
        // reporting.
        reportDownloadResult(uploadRes, uploadUrl);
        return uploadRes;
    }
}
