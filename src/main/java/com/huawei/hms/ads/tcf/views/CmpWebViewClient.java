/*
 * Watches page loads in the consent WebView and turns them into three listener events: page
 * loaded, a request for the error view, or a failure with a code. Each page start arms a 30-second
 * timeout under a tag unique to this client. A finish or an error cancels it, and expiry reports
 * code 4. isLoading separates failures during a load from later ones, and short time windows drop
 * repeated finish and error callbacks. Links to another host are handed to an external app.
 */
package com.huawei.hms.ads.tcf.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hms.ads.tcf.DialogErrorInfo;
import com.huawei.hms.ads.tcf.R;
import com.huawei.hms.ads.tcf.util.MainThreadExecutor;

import java.util.Arrays;
import java.util.List;

public class CmpWebViewClient extends WebViewClient {
    /**
     * Built from this client's hash code, so removing this tag cancels only this client's pending
     * timeout.
     */
    private final String timeoutTag;
    private WebViewLoadListener webViewLoadListener;
    /**
     * True from a page start until that page finishes or fails; passed to onPageLoaded as its
     * first-load flag.
     */
    private boolean isLoading;
    /**
     * When true, an error during loading asks for the error view through onNetFail with 404,
     * instead of failing with code 2.
     */
    private boolean shouldShowErrorPage;
    /**
     * Time of the last handled finish; together with lastErrorTime it drives the debouncing below,
     * and zero means none yet.
     */
    private long lastLoadEndTime;
    private long lastErrorTime;

    public interface WebViewLoadListener {
        void onNetFail(WebView webView, int errCode);

        void onPageLoaded(String url, boolean isFirst);

        void onFail(DialogErrorInfo errorInfo);
    }

    public CmpWebViewClient(boolean shouldShowErrorPage, WebViewLoadListener listener) {
        Log.i("CMPWebViewClient", "new CMPWebViewClient");
        timeoutTag = "cmp_" + hashCode();
        lastLoadEndTime = 0L;
        lastErrorTime = 0L;
        webViewLoadListener = listener;
        this.shouldShowErrorPage = shouldShowErrorPage;
    }

    /**
     * Cancels the timeout and reports code 2 whatever the load state. It is used for HTTP errors
     * and for a lost renderer.
     */
    private void notifyFail() {
        cancelTimeout();

        if (webViewLoadListener != null) {
            webViewLoadListener.onFail(new DialogErrorInfo(2));
        }
    }

    private void showNetworkError(View view) {
        if (view != null) {
            Context context = view.getContext();
            Toast.makeText(context.getApplicationContext(), R.string.cmp_network_error, 0).show();
        }
    }

    /**
     * During a load, isLoading is cleared and the listener gets either the error-view request or
     * code 2. After the page has loaded, an error on a known consent page only shows a toast and
     * keeps the page, while any other URL fails with code 2.
     */
    private void handleError(WebView webView) {
        cancelTimeout();
        if (isLoading) {

            isLoading = false;
            if (shouldShowErrorPage) {
                if (webViewLoadListener != null) {
                    webViewLoadListener.onNetFail(webView, 404);
                }
                return;
            } else if (webViewLoadListener != null) {
                webViewLoadListener.onFail(new DialogErrorInfo(2));
            }
            return;
        }
        if (isAllowedPath(webView.getUrl())) {
            showNetworkError(webView);
        } else if (webViewLoadListener != null) {
            webViewLoadListener.onFail(new DialogErrorInfo(2));
        }
    }

    private static final List<String> allowedPages = Arrays.asList(
            "home",
            "update-time",
            "privacy-notice-detail",
            "purpose/setting",
            "vendor/setting",
            "vendor/detail",
            "changes/notice",
            "expire/reminder",
            "purpose/detail"
    );

    /**
     * Uses a substring match, so a URL with the fragment #/vendor/detail?country=DE matches
     * vendor/detail.
     */
    private boolean isAllowedPath(String url) {
        for (String page : allowedPages) {
            if (url.contains(page)) {
                return true;
            }
        }
        return false;
    }

    private void cancelTimeout() {
        MainThreadExecutor.removeTag(timeoutTag);
    }

    /**
     * Code 4 marks a timeout, unlike the code 2 used for load errors.
     */
    private void onTimeout() {
        if (webViewLoadListener != null) {
            webViewLoadListener.onFail(new DialogErrorInfo(4));
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        Log.i("CMPWebViewClient", "onLoadResource");
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Log.i("CMPWebViewClient", "onPageFinished");
        // Repeated finish callbacks within 150 ms are ignored
        if (lastLoadEndTime == 0 || System.currentTimeMillis() - lastLoadEndTime >= 150) {
            // Example: finishes at 1000 ms and 1100 ms run this block once, since the gap of 100
            // is below 150. A finish at 1200 ms runs it again, 200 ms after the last handled one.
            lastLoadEndTime = System.currentTimeMillis();
            Log.i("CMPWebViewClient", "url load finish");
            cancelTimeout();

            if (webViewLoadListener != null) {
                // isLoading is read before it is cleared, so only the first finish after a page
                // start reports true.
                webViewLoadListener.onPageLoaded(url, isLoading);
                isLoading = false;
            }
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Log.i("CMPWebViewClient", "url start load");
        isLoading = true;

        // The task runs 30000 ms later unless cancelTimeout removes it by tag first. It then
        // cancels its own tag and reports code 4.
        MainThreadExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelTimeout();
                onTimeout();
            }
        }, timeoutTag, 30000);
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Log.i("CMPWebViewClient", "onReceivedError");
        // getErrorCode exists only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("CMPWebViewClient", "web view has onReceivedError " + webResourceError.getErrorCode());
        }
        long currentTimeMillis = System.currentTimeMillis();
        // lastErrorTime is updated even for ignored errors, so an error is handled only if it
        // comes more than one second after the previous one. Example: errors at 5000, 5500 and
        // 6200 ms handle only the first, because each gap is under 1000.
        if (currentTimeMillis - lastErrorTime > 1000) {
            handleError(webView);
        }
        lastErrorTime = currentTimeMillis;
        Log.i("CMPWebViewClient", "onReceivedError end");
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Log.i("CMPWebViewClient", "onReceivedHttpError");
        // Failed favicon requests are ignored. Any other HTTP error, including one for a
        // subresource, ends the load with code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webResourceRequest.getUrl().getPath().endsWith("/favicon.ico")) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            return;
        }
        notifyFail();
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Returning true marks the renderer crash as handled, so the app process is not killed
        // with it. The listener is told so the dead WebView is not used again.
        notifyFail();
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Log.i("CMPWebViewClient", "shouldInterceptRequest");
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("CMPWebViewClient", "shouldOverrideUrlLoading");
        String currentUrl = view.getUrl();
        Uri target = request.getUrl();
        // Only links with a host different from the current page's host are handed off. Same-host
        // links and links without a host fall through to the default handling.
        if (currentUrl != null && target != null && target.getHost() != null
                && !target.getHost().equals(Uri.parse(currentUrl).getHost())) {
            // Pages on other hosts open outside this WebView.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, target);
                // The view's context may not be an Activity, so a new task is requested.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("CMPWebViewClient", "no activity to open link");
            }
            // Returning true keeps the WebView on the current page, even when no app could open
            // the link.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
