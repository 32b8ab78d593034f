/*
 * Runs a JavaScript snippet in a WebView and hands its result to a callback as a JSONObject. A
 * null WebView, an empty script, an empty result, a result that does not parse as a JSON object,
 * or an exception while starting the evaluation each lead to onError.
 */
package com.huawei.feedskit.newsfeedv2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJavascriptDataWrapper {
    private static final String TAG = "WebViewJavascriptDataHandler";

    public void setScriptDataHandler(WebView webView, String scripty,
                                     @NonNull WebViewJavascriptDataHandlerCallback callback) {
        try {
            if (webView == null || TextUtils.isEmpty(scripty)) {
                Logger.e(TAG, "onScriptDataHandler empty value.");
                callback.onError();
                return;
            }
            // The result arrives later through this value callback; text that is not a JSON
            // object, such as an array, fails parsing and goes to onError.
            webView.evaluateJavascript(scripty, value -> {
                if (TextUtils.isEmpty(value)) {
                    Logger.w(TAG, "onReceiveValue empty value.");
                    callback.onError();
                    return;
                }
                try {
                    callback.onDataHandler(new JSONObject(value));
                    return;
                } catch (JSONException e) {
                    callback.onError();
                    Logger.e(TAG, "onReceiveValue JSON parsing exception");
                    return;
                }
            });
        } catch (Exception e) {
            callback.onError();
            Logger.e(TAG, " JavaScript injection exception ");
        }
    }

    public interface WebViewJavascriptDataHandlerCallback {
        /**
         * When JSON data is parsed successfully
         *
         * @param jsonObject JSON object
         */
        void onDataHandler(JSONObject jsonObject);

        /**
         * Exception callback
         */
        void onError();
    }
}
