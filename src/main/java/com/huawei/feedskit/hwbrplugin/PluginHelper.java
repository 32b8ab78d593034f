package com.huawei.feedskit.hwbrplugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.webview.HwbrWebView;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PluginHelper helper class
 *
 */
public class PluginHelper {
    /**
     * Name of the back event fired to the webpage.
     */
    public static final String EVENT_ON_BACK = "onBack";

    private static final String TAG = "PluginHelper";

    private static final String INTERCEPT_RESULT_KEY = "eventIntercept";

    /**
     * Reads eventIntercept from the first item of the array. A null array, a first item that is
     * not an object, or a missing key all give false.
     */
    private static boolean isIntercept(@Nullable JSONArray result) {
        return Optional.ofNullable(result)
                .map(jsonArray -> jsonArray.optJSONObject(0))
                .map(jsonObject -> jsonObject.optBoolean(INTERCEPT_RESULT_KEY))
                .orElse(false);
    }

    /**
     * The webpage is notified to process the back event.
     *
     * @param webView The web view to notify.
     * @param serviceName Service name of the plugin.
     * @param timeout Timeout interval for receiving response.
     * @return Whether the back event needs to be intercepted by the webpage.
     */
    @NonNull
    public static Promise<Boolean> onBack(@NonNull HwbrWebView webView, @NonNull String serviceName, long timeout) {
        Logger.i(TAG, "onBack: " + timeout);

        // Every branch completes with code 0 and a boolean, so callers never see the error code. A
        // timeout, an error or an unusable result counts as not intercepted.
        return webView.fireJavascriptEvent(serviceName, EVENT_ON_BACK,
                        new PluginResult(PluginResult.Status.STATUS_OK), timeout, TimeUnit.MILLISECONDS)
                .thenCompose(result -> {
                    // code 2: timeout
                    if (result.getCode() == 2) {
                        Logger.w(TAG, "onBack: get intercept result timeout");
                        return wrapInterceptResult(false);
                    }

                    if (result.getCode() != 0
                            || null == result.getResult()) {
                        return wrapInterceptResult(false);
                    }

                    JSONArray resultArray = result.getResult();
                    Logger.i(TAG, "onBack result: " + resultArray.toString());

                    if (resultArray.length() <= 0) {
                        return wrapInterceptResult(false);
                    }

                    // Single result: the first item is the result object.
                    if (resultArray.optJSONObject(0) != null) {
                        // JSON format: [{"eventIntercept":true}]
                        return wrapInterceptResult(isIntercept(resultArray));
                    }

                    // Multiple results: each item is an array whose first item is the result object.
                    for (int i = 0; i < resultArray.length(); i++) {
                        // JSON format: [[{"eventIntercept":true}], ...]
                        if (isIntercept(resultArray.optJSONArray(i))) {
                            // One item asking to intercept is enough. Later items are not read.
                            return wrapInterceptResult(true);
                        }
                    }

                    // No item asked to intercept, or no item was an array.
                    return wrapInterceptResult(false);
                });
    }

    /**
     * Returns a promise already completed with code 0, so thenCompose can hand it on directly.
     */
    private static Promise<Boolean> wrapInterceptResult(boolean value) {
        Promise<Boolean> promise = new Promise<>();
        promise.complete(0, value);
        return promise;
    }
}
