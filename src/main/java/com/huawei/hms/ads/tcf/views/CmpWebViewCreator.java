/*
 * Builds and configures the WebView that loads the consent page, then reports the outcome to a
 * CreateViewListener. createView assembles the page URL from a stored base URL and attaches a
 * CmpWebViewClient that reports to the inner CreateViewClient. It also registers a JavaScript
 * bridge whose dismiss and close callbacks reach the same listener. CreateViewClient turns load
 * events into onSuccess, onFail or onChangeView. The shouldShowDialog flag, cleared by a load
 * failure or by a close with code 9, tells the caller on success whether to show the dialog.
 */
package com.huawei.hms.ads.tcf.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.hms.ads.tcf.CMPDialog;
import com.huawei.hms.ads.tcf.DialogErrorInfo;
import com.huawei.hms.ads.tcf.NetProcessor;
import com.huawei.hms.ads.tcf.SpHandler;
import com.huawei.hms.ads.tcf.util.CMPJS;
import com.huawei.hms.ads.tcf.util.DeviceInfo2;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CmpWebViewCreator {
    /**
     * Replaced on each createView call; the inner client reads it back when reloading or
     * reporting.
     */
    RoundedWebView webView;
    /**
     * Starts true; cleared by a load failure or by a close callback with code 9, and read when
     * onSuccess is delivered.
     */
    boolean shouldShowDialog;
    private Context context;
    /**
     * Stores the time the update reminder was accepted. It is created in createView before the
     * close callback can use it.
     */
    private TcfPreferenceStore reminderStore;

    public CmpWebViewCreator(Context context) {
        this.shouldShowDialog = true;
        this.context = context;
    }

    public interface CreateViewListener {
        void onFail(DialogErrorInfo errorInfo);

        void onChangeView(RoundedWebView webView);

        void onSuccess(RoundedWebView webView, String pageUrl, boolean isFirst, boolean shouldShowDialog);
    }

    public void createView(boolean shouldShowErrorPage, final String pagePath, String country, String language, final CreateViewListener listener) {
        Log.i("CMPWebViewInit", "start create view");
        webView = new RoundedWebView(this.context);
        reminderStore = new TcfPreferenceStore(this.context.getApplicationContext());
        // Older platform versions register these JavaScript bridges on WebViews. They are removed
        // so the page reaches only the hwcmpsdk bridge added below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The page needs JavaScript and DOM storage. File and content access, geolocation and
        // caching are turned off, pinch zoom is disabled, and text zoom is fixed at 100 percent so
        // the layout ignores the system font size.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setSavePassword(false);
        }
        String baseUrl = SpHandler.getInstance(context).getServerUrl(context, "cmpBaseUrl");
        // Without a base URL nothing is loaded and the listener gets code 1.
        if (TextUtils.isEmpty(baseUrl)) {
            if (listener != null) {
                Log.i("CMPWebViewInit", "INTERNAL_ERROR : baseUrl is empty");
                listener.onFail(new DialogErrorInfo(1));
            }
            return;
        }
        // Example: base B, page home, country DE and language de give
        // B/index.html#/home?country=DE&language=de&pkgName= followed by this app's package name.
        // The values are concatenated without URL encoding.
        String url = baseUrl
                + "/index.html#/"
                + pagePath
                + "?country="
                + country
                + "&language="
                + language
                + "&pkgName="
                + context.getPackageName() ;

        Map<String, String> headers = new HashMap<>();
        String model = DeviceInfo2.getModel();
        // The model header is always sent, as an empty string when the model is unknown.
        String modelHeader = "";
        if (!TextUtils.isEmpty(model)) {
            modelHeader = model;
        }
        headers.put("X-HW-AD-Model", modelHeader);
        webView.setWebViewClient(new CmpWebViewClient(shouldShowErrorPage, new CreateViewClient(url, headers, listener)));

        // Bridge callbacks arrive off the main thread, so the dismiss callback is posted to the
        // main looper before it reaches the listener as onFail with the page's error info.
        webView.addJavascriptInterface(new CMPJS(this.context, new CMPDialog.OnCMPDialogDismissedListener() {
            @Override
            public void onCMPDialogDismissed(final DialogErrorInfo errorInfo) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("CMPWebViewInit", errorInfo == null ? "onCMPDialogDismissed, no errorInfo" : "onCMPDialogDismissed: errCode: " + errorInfo.getErrCode() + ", " + "message: " + errorInfo.getMessage());
                        if (listener != null) {
                            listener.onFail(errorInfo);
                        }
                    }
                });
            }
        }, new CMPJS.CloseCallback() {
            @Override
            public void onClose(int code) {
                // Code 2 from the expiry reminder page stores the current time. Code 9 stops the
                // dialog from being shown instead of sending a report, and every other code is
                // reported with the country.
                if (pagePath.equals("expire/reminder") && code == 2) {
                    reminderStore.setTcUpdateTime(new Date().getTime());
                }
                if (code != 9) {
                    new NetProcessor(context).uploadTcReport(country, code, context);
                } else {
                    shouldShowDialog = false;
                }
            }
        }), "hwcmpsdk");
        // WebView JavaScript timers are shared across the process, so pausing and then resuming
        // them leaves them running before the load.
        webView.pauseTimers();
        webView.resumeTimers();
        webView.loadUrl(url, headers);
        webView.requestFocus();
    }

    /**
     * Adapts CmpWebViewClient events to the CreateViewListener, and keeps the URL and headers for
     * a reload.
     */
    private class CreateViewClient implements CmpWebViewClient.WebViewLoadListener {
        private Map<String, String> headers;
        private String url;
        private CreateViewListener listener;

        CreateViewClient(String url, Map<String, String> headers, CreateViewListener listener) {
            this.headers = headers;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onNetFail(WebView webView, final int errCode) {
            Log.i("CMPWebViewInit", "onNetFail: errCode: " + errCode);
            // Only 404, sent when the error view is wanted, switches views; other codes are only
            // logged.
            if (errCode == 404) {
                if (listener != null) {
                    listener.onChangeView(CmpWebViewCreator.this.webView);
                }
            }
        }

        @Override
        public void onFail(DialogErrorInfo errorInfo) {
            Log.i("CMPWebViewInit", errorInfo == null ? "onFail, no errorInfo" : "onFail: " + "errCode: " + errorInfo.getErrCode() + ", " + "message: " + errorInfo.getMessage());
            // Whatever error arrives, the caller gets code 2, and any later success says not to
            // show the dialog.
            shouldShowDialog = false;
            if (listener != null) {
                Log.i("CMPWebViewInit", "INTERNET_ERROR : onFail");
                listener.onFail(new DialogErrorInfo(2));
            }
        }

        @Override
        public void onPageLoaded(final String pageUrl, final boolean isFirst) {
            Log.i("CMPWebViewInit", "view load success, isFirst: " + isFirst);
            // A finished about:blank while the target is a different URL means the real page has
            // not loaded yet, so it is loaded again with the same headers.
            if ("about:blank".equals(pageUrl) && !"about:blank".equals(url)) {
                Log.i("CMPWebViewInit", "load real url start");
                CmpWebViewCreator.this.webView.loadUrl(this.url, this.headers);
            } else {
                // shouldShowDialog is read when the delayed task runs, 100 ms later, so a code-9
                // close arriving in that window still stops the dialog.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(webView, pageUrl, isFirst, shouldShowDialog);
                        }
                    }
                }, 100L);
            }
        }
    }
}
