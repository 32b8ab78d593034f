package com.huawei.litefeedskit.webview;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Lets the pager decide about navigations a page starts: the callback is asked for every
 * navigation that is not a redirect, and returning true keeps the page where it is.
 */
public class WebOverrideProcessor {
    private static final String TAG = "WebOverrideProcessor";

    @NonNull
    private final WeakReference<Activity> activityRef;

    @NonNull
    private final OverrideCallback callback;

    private WebOverrideProcessor(@Nullable Activity activity, @NonNull OverrideCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    /**
     * @param activity the activity showing the pages.
     * @param callback decides about navigations.
     * @return the processor.
     */
    @NonNull
    public static WebOverrideProcessor create(@Nullable Activity activity, @NonNull OverrideCallback callback) {
        return new WebOverrideProcessor(activity, callback);
    }

    /**
     * A new client that applies this processor.
     */
    @NonNull
    public WebViewClient createWebViewClient() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? new OverrideClient() : new OverrideClientN();
    }

    private boolean override(WebView webView, @Nullable String url) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || url == null) {
            Logger.i(TAG, "activity gone or url null, not overriding");
            return false;
        }
        return callback.onOverride(webView, url);
    }

    /**
     * Decides about one navigation.
     */
    public interface OverrideCallback {
        /**
         * @return true to keep the page from loading the URL.
         */
        boolean onOverride(WebView webView, String url);
    }

    private class OverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return override(webView, url);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private class OverrideClientN extends OverrideClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            if (request == null || request.getUrl() == null) {
                return false;
            }
            if (request.isRedirect()) {
                return false;
            }
            return override(webView, request.getUrl().toString());
        }
    }
}
