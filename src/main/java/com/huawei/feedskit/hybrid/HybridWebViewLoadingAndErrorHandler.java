/*
 * Turns web view page-load callbacks into loading-page and error-page changes on a shared
 * LoadingAndErrorPageViewModel. One of two paint signals hides the loading page, chosen by the
 * view model's FCP flag. Page finish also hides it, using the view model's delay and JS-check
 * settings. A commit-visible callback clears a removable error page, while load and SSL errors
 * show the error page. Page start, render-process loss and URL loading do nothing here.
 */
package com.huawei.feedskit.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;

import androidx.annotation.NonNull;


import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;

public class HybridWebViewLoadingAndErrorHandler implements HybridWebViewEvent {

    private final LoadingAndErrorPageViewModel errorPageViewModel;

    public HybridWebViewLoadingAndErrorHandler(@NonNull LoadingAndErrorPageViewModel errorPageViewModel) {
        this.errorPageViewModel = errorPageViewModel;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onFirstContentfulPaint(WebView view) {
        // Only one paint signal hides the loading page: this one when the FCP flag is true, the
        // next one when it is false.
        if(errorPageViewModel.isHideLoadingViewByFCP()) {
            errorPageViewModel.hideLoadingPage(false, false);
        }
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView view) {
        if(!errorPageViewModel.isHideLoadingViewByFCP()) {
            errorPageViewModel.hideLoadingPage(false, false);
        }
    }

    @Override
    public void onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        errorPageViewModel.hideErrorPage();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        errorPageViewModel.setIsPageFinished(true);
        // Page finish is recorded first, so the view model's timeout task no longer turns a
        // still-shown loading page into a timeout error.
        errorPageViewModel.hideLoadingPage(
                errorPageViewModel.isHideLoadingViewNeedDelay(),
                errorPageViewModel.isHideLoadingViewCheckJs());
    }

    @Override
    public void onLoadUrl(WebView view) {

    }

    @Override
    public void onReceivedError(int errorCode, @NonNull WebResourceRequest request) {
        errorPageViewModel.showErrorPageByCode(errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL request is cancelled rather than allowed to proceed, and then the SSL error page
        // is shown.
        handler.cancel();
        errorPageViewModel.showSslErrPage();
    }
}
