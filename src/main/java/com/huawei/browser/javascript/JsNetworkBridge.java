/*
 * Lets a page send an HTTP GET or POST through the app and learn the outcome through a named
 * JavaScript callback. The bridge gates sendData by a report switch and a request quota, then
 * moves to the UI thread. There it checks that the tab is alive, that the tab's current page is a
 * search page over HTTPS, and that the service location allows it. Requests run on the network IO
 * executor. Their HTTP codes are mapped to a small set and posted back to the UI thread, where the
 * callback is run in the tab together with any report id.
 */
package com.huawei.browser.javascript;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.HttpFacade;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.javascript.manager.SearchReportSwitchManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsNetworkBridge extends BaseJsBridge {
    private static final String TAG = "JsNetwork";
    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";
    public static final String JS_OBJECT_NAME = "hwJSNetwork";

    /**
     * The tab is held weakly and re-read before each use; a collected or destroyed tab silently
     * drops the request or callback.
     */
    private WeakReference<Tab> tabRef = new WeakReference<>(null);

    @Nullable
    private Context context;
    /**
     * Counts calls that passed the switch and limit checks; it is never decremented, only zeroed
     * by resetRequestCount.
     */
    private int requestCount;

    public JsNetworkBridge(@NonNull Context context, @NonNull Tab tab) {
        this.context = context;
        this.tabRef = new WeakReference<>(tab);
    }

    /**
     * when POST data, get header from js and parse it.
     *
     * @param headerStr Header string.
     * @return Map Headers
     */
    @Nullable
    private static Map<String, String> parseJsonToMap(@NonNull String headerStr) {
        // Copies each top-level JSON key into a string map, turning non-string values into text
        // with String.valueOf; for example, {"n":1} gives "n" -> "1". Malformed JSON returns null,
        // so the POST gets an empty report id and a null header map.
        try {
            JSONObject jsonObject = new JSONObject(headerStr);
            Iterator<String> keys = jsonObject.keys();
            Map<String, String> headerMaps = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                headerMaps.put(key, String.valueOf(jsonObject.get(key)));
            }
            return headerMaps;
        } catch (JSONException e) {
            Logger.errorLog(TAG, "getMapFromJson error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Maps the HTTP code for the page: 200 stays 200; 204, 304 and 410 pass unchanged; every other
     * code, such as 201 or 500, becomes -2.
     */
    private void notifyCallbackWithCode(String jsCallbackFun, int originalCode,
            @Nullable String ReportNum) {
        Logger.infoLog(TAG, "code is " + originalCode);
        if (originalCode == HttpURLConnection.HTTP_OK) {
            postCallbackToUi(200, ReportNum, jsCallbackFun);
        } else if (originalCode == HttpURLConnection.HTTP_NO_CONTENT
                || originalCode == HttpURLConnection.HTTP_NOT_MODIFIED
                || originalCode == HttpURLConnection.HTTP_GONE) {
            postCallbackToUi(originalCode, ReportNum, jsCallbackFun);
        } else {
            postCallbackToUi(-2, ReportNum, jsCallbackFun);
        }
    }

    private void postCallbackToUi(final int code, @Nullable final String ReportNum,
            final String jsCallbackFun) {
        ThreadUtils.runOnUiThread(() -> evaluateCallback(jsCallbackFun, code, ReportNum));
    }

    /**
     * The callback name must be alphanumeric, because it is placed in the script unquoted;
     * otherwise nothing is called. For example, name cb, code 200 and id "abc" give
     * javascript:cb(200, 'abc'), with the id passed through filterJsParam.
     */
    private void evaluateCallback(String jsCallbackFun, int code, String ReportNo) {
        String jsFunctionName = jsCallbackFun;
        if (!BrowserTextUtils.isAlphanumeric(jsCallbackFun)) {
            Logger.errorLog(TAG, "isJsIdentifierValid is false");
            return;
        }

        jsFunctionName = "javascript:" + jsFunctionName + "(" + code + ", '"
                + StringUtils.filterJsParam(ReportNo) + "')";
        Tab tab = tabRef.get();
        if (tab == null) {
            Logger.errorLog(TAG, "jsNetworkCallback : tab is null!");
            return;
        }

        if (tab.isDestroyed()) {
            Logger.infoLog(TAG, "jsNetworkCallback : tab has destroyed");
            return;
        }

        tab.getWebViewWrapper().evaluateJavascript(jsFunctionName, null);
    }

    private static WebView getWebView(Tab tab) {
        return tab.getWebViewWrapper().getWebView();
    }

    /**
     * Runs on the UI thread because it reads the web view's current URL.
     */
    private void sendDataIfNeeded(String url, String method, String header, String data,
            String jsCallbackFun) {
        Tab tab = tabRef.get();
        if (tab == null) {
            Logger.errorLog(TAG, "sendData : tab is null!");
            return;
        }

        if (tab.isDestroyed()) {
            Logger.infoLog(TAG, "sendData : tab has destroyed");
            return;
        }

        String currentUrl = getUrl(() -> getWebView(tab));
        if (currentUrl == null) {
            Logger.infoLog(TAG, "sendData : null url");
            return;
        }
        // All three conditions must hold: a search page, an HTTPS URL, and a location that allows
        // it. The check uses the tab's current URL, not the target url.
        boolean needSendData =
                SearchPageIdentifier.getInstance().identify(currentUrl).isSearchPage()
                        && URLUtil.isHttpsUrl(currentUrl)
                        && ServiceLocationManager.getInstance().isNotificationPushAllowed();
        Logger.infoLog(TAG, "sendData : needSendData = " + needSendData);
        if (!needSendData) {
            return;
        }
        dispatchRequest(url, method, header, data, jsCallbackFun);
    }

    private HttpResult postRequest(String url, String data, Map headerMap) throws Exception {
        return HttpFacade.post(context, url, data, headerMap);
    }

    /**
     * A null promise result or null HttpResult ends here, so the page callback is never invoked
     * for that request.
     */
    private void onPostResult(String jsCallbackFun, String reportNum,
            Promise.Result<HttpResult> result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "result is null");
            return;
        }

        notifyCallbackWithCode(jsCallbackFun, result.getResult().getCode(), reportNum);
    }

    private HttpResult getRequest(String url) throws Exception {
        return HttpFacade.get(context, url);
    }

    private void onGetResult(String jsCallbackFun, Promise.Result<HttpResult> result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "result is null");
            return;
        }

        int code = result.getResult().getCode();
        // Folds any 2xx into 200 before mapping, so a GET returning 201 reports 200, while a POST
        // returning 201 reports -2.
        code = code >= 200 && code < 300 ? 200 : code;
        notifyCallbackWithCode(jsCallbackFun, code, "");
    }

    private void dispatchRequest(String url, String method, String header, String data,
            String jsCallbackFun) {
        if (TextUtils.equals(method, METHOD_POST)) {
            // A POST needs both a body and a header JSON; the report id is read from the
            // X-HW-ReqID header and echoed to the callback.
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(header)) {
                Logger.warnLog(TAG, "sendData : body or header is empty!");
                return;
            }
            Map headerMap = parseJsonToMap(header);
            String reportInfoNum = headerMap == null ? "" : (String) headerMap.get("X-HW-ReqID");

            // The request runs on the network IO executor; onPostResult then hands the mapped code
            // to postCallbackToUi for the UI thread.
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .promise(() -> postRequest(url, data, headerMap))
                    .thenAccept(result -> onPostResult(jsCallbackFun, reportInfoNum, result));
        } else if (TextUtils.equals(method, METHOD_GET)) {
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .promise(() -> getRequest(url))
                    .thenAccept(result -> onGetResult(jsCallbackFun, result));
        } else {
            // Method names are compared case-sensitively, so "post" or "get" in lower case end
            // here with no callback.
            Logger.infoLog(TAG, "sendData : type is unusable!");
        }
    }

    /**
     * Resets the request counter.
     */
    public void resetRequestCount() {
        requestCount = 0;
    }

    /**
     * The switch is checked before the quota, so calls made while reporting is off are not
     * counted. The counter rises before the URL check, so calls with an empty URL still use quota.
     * After 1000 counted calls, every further call is rejected until resetRequestCount runs.
     */
    @JavascriptInterface
    public void sendData(final String url, final String method, final String header,
            final String data, final String jsCallbackFun) {
        Logger.infoLog(TAG, "sendData");
        if (!SearchReportSwitchManager.getInstance().isJsReportEnabled()) {
            Logger.infoLog(TAG, "sendData : no need to report");
            return;
        }
        if (requestCount >= 1000) {
            Logger.errorLog(TAG, "sendData : count is larger than 1000!");
            return;
        }
        requestCount += 1;
        if (TextUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "sendData : url is empty!");
            return;
        }
        ThreadUtils.runOnUiThread(
                () -> sendDataIfNeeded(url, method, header, data, jsCallbackFun));
    }
}
