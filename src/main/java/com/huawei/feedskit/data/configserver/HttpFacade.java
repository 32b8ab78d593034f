/*
 * Wraps HttpUtil GET, POST and download calls and returns each result unchanged after reporting
 * failures through NewsCylaVel under event 20001. Each public method calls HttpUtil, then one of
 * the reportOnErrorResult overloads, all of which end in the four-argument form. That form skips
 * null results and code 200, or any 2xx for ad requests. It takes a reqID from the POST body JSON
 * when present and maps the result code to a report category string.
 */
package com.huawei.feedskit.data.configserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.hicloud.network.util.ExceptionCode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A facade used for replace HttpUtil.
 */
public class HttpFacade {
    private static final String TAG = "HttpFacade";

    private static final String REQ_ID = "reqID";

    public static final int HTTP_CODE_POLICY_NOT_AGREED = -4;

    /**
     * Success code of HTTP request.
     */
    public static final int HTTP_CODE_SUCCESS = 200;

    public static Pair<Integer, String> downloadFile(Context context, String url, String saveFileName) {
        Pair<Integer, String> ret = HttpUtil.downloadFile(context, url, saveFileName);
        // The download result pair is wrapped into an HttpResult so it follows the same reporting
        // path.
        reportOnErrorResult(ret, url);
        return ret;
    }

    public static HttpResult get(@Nullable Context context, String url, @Nullable Map<String, String> headerMap,
        int timeout) {
        // Zero or negative timeouts become 20000 before the call.
        final HttpResult ret = HttpUtil.get(context, url, null, headerMap, getFixedTimeout(timeout));
        reportOnErrorResult(ret, url);
        return ret;
    }

    @Nullable
    private static String getReportCode(HttpResult result) {
        if (result == null) {
            return null;
        }
        int code = result.getCode();
        if (code >= 200 && code < 400) {
            return null;
        }
        // Map internal result codes back to their HTTP status codes
        if (code == 6) {
            code = 204;
        } else if (code == 7) {
            code = 304;
        } else if (code == 8) {
            code = 410;
        }
        return String.valueOf(code);
    }

    @Nullable
    private static String getReqId(@Nullable String requestInfo) {
        String requestId = null;
        try {
            if (requestInfo != null) {
                requestId = getRequestID(new JSONObject(requestInfo));
                Logger.i(TAG, "request_id=" + requestId);
            }
        } catch (JSONException e) {
            Logger.i(TAG, " get request_id from data failed.");
        }
        return requestId;
    }

    @Nullable
    private static String getRequestID(JSONObject jsonObject) throws JSONException {
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            Object next = jsonObject.get(key);
            if (next == null) {
                continue;
            }

            if (key.equals(REQ_ID)) {
                return next.toString();
            } else if (next instanceof JSONObject) {
                String requestID = getRequestID((JSONObject) next);
                if (!TextUtils.isEmpty(requestID)) {
                    return requestID;
                }
            }
        }
        return null;
    }

    public static HttpResult getWithHeader(Context context, @Nullable String urlWithParams,
        Map<String, String> headerMap, int timeout) {
        // The timeout is passed through unchanged here.
        HttpResult ret = HttpUtil.getWithoutCertTimeout(context, urlWithParams, headerMap, timeout);
        reportOnErrorResult(ret, urlWithParams);
        return ret;
    }

    public static HttpResult getWithoutCert(Context context, String urlWithParams) {
        HttpResult ret = HttpUtil.getWithoutCert(context, urlWithParams);
        reportOnErrorResult(ret, urlWithParams);
        return ret;
    }

    public static HttpResult getWithoutCert4Ad(Context context, String urlWithParams) {
        HttpResult ret = HttpUtil.getWithoutCert(context, urlWithParams);
        // Flagged as an ad request, so any 2xx code, not only 200, goes unreported.
        reportOnErrorResult(ret, urlWithParams, null, true);
        return ret;
    }

    public static HttpResult getWithoutCertTimeout(Context context, String urlWithParams, int timeout) {
        HttpResult ret = HttpUtil.getWithoutCertTimeout(context, urlWithParams, new HashMap<>(), timeout);
        reportOnErrorResult(ret, urlWithParams);
        return ret;
    }

    public static HttpResult post(Context context, String urlWithParams, String postData,
        Map<String, String> headerMap) {
        // Uses a 20-second timeout.
        return post(context, urlWithParams, postData, headerMap, 20 * 1000);
    }

    public static HttpResult postWithHeader(Context context, String urlWithParams, String postData,
        Map<String, String> headerMap) {
        HttpResult ret = HttpUtil.postWithHeader(context, urlWithParams, postData, headerMap);
        // The post body goes to reporting so a reqID inside it can be attached.
        reportOnErrorResult(ret, urlWithParams, postData);
        return ret;
    }

    private static void reportOnErrorResult(HttpResult result, @Nullable String urlWithParams) {
        reportOnErrorResult(result, urlWithParams, null, false);
    }

    public static HttpResult post(@Nullable Context context, String url, @Nullable String postData,
        @Nullable Map<String, String> headerMap, int timeout) {
        final HttpResult ret = HttpUtil.post(context, url, postData, null, headerMap, getFixedTimeout(timeout));
        reportOnErrorResult(ret, url, postData);
        return ret;
    }

    /**
     * A null pair is ignored; first is used as the code and second as the message.
     */
    private static void reportOnErrorResult(Pair<Integer, String> result, String urlWithParams) {
        if (result == null) {
            return;
        }
        reportOnErrorResult(new HttpResult(result.first, result.second), urlWithParams, null, false);
    }

    private static void reportOnErrorResult(HttpResult result, String urlWithParams, @Nullable String postData) {
        reportOnErrorResult(result, urlWithParams, postData, false);
    }

    private static void reportOnErrorResult(HttpResult result, @Nullable String urlWithParams,
        @Nullable String postData, boolean isAd) {
        if (result == null) {
            return;
        }
        // Ad requests skip the whole 2xx range, while other requests skip only exactly 200 and
        // send other codes through the checks below.
        if (isAd && result.getCode() >= 200 && result.getCode() < 300) {
            return;
        }
        if (result.getCode() == HTTP_CODE_SUCCESS) {
            return;
        }

        // GET paths pass a null body, so their reports carry a null request id.
        String requestId = getReqId(postData);

        int resultCode = result.getCode();
        String message = result.getMessage();
        // The first matching check picks the category. The socket-timeout check runs before the
        // general IO check, so a code matching both is reported as a timeout.
        if (resultCode == 1) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001001", message, requestId));
        } else if (resultCode == 2) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001002", message, requestId));
        } else if (ExceptionCode.isSocketTimeout(resultCode)) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001005", message, requestId));
        } else if (resultCode == 10) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001003", message, requestId));
        } else if (ExceptionCode.isIOException(resultCode)) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001000", message, requestId));
        } else if (resultCode == 13) {
            NewsCylaVel.instance().doReport(20001, new OperateData(urlWithParams, "101_001006", message, requestId));
        } else {
            // Other failures are reported with the mapped status code as the message in place of
            // the result message, and only when getReportCode returns non-null.
            String code = getReportCode(result);
            if (code != null) {
                NewsCylaVel.instance().doReport(
                        20001, new OperateData(urlWithParams, "101_011000", code, requestId));
            }
        }
    }

    private static int getFixedTimeout(int time) {
        // For example 0 or -1 becomes 20000, while 5000 stays 5000.
        return time <= 0 ? 20000 : time;
    }
}
