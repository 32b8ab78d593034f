package com.huawei.hisurf.webview;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Helper class for WebView recovery
 */
public final class CrashRecoveryHelper {

    private int recoveryCount;
    /**
     * Zero means no recovery has happened yet; CrashRecoveryTask tests for a value above zero.
     */
    private long lastRecoveryTime;

    /**
     * Held weakly so the helper does not keep a destroyed WebView alive; every access must handle
     * null.
     */
    private WeakReference<WebView> webViewRef;

    /**
     * Constructor of {@link CrashRecoveryHelper}
     *
     * @param webView the WebView whose render process gone
     */
    public CrashRecoveryHelper(WebView webView) {
        recoveryCount = 0;
        lastRecoveryTime = 0;
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Static package-level accessors let CrashRecoveryTask read and update the state without
     * public members.
     */
    static int getRecoveryCount(CrashRecoveryHelper helper) {
        return helper.recoveryCount;
    }

    /**
     * Get the WebView
     *
     * @return WebView object
     */
    private WebView getWebView() {
        return webViewRef.get();
    }

    static long getLastRecoveryTime(CrashRecoveryHelper helper) {
        return helper.lastRecoveryTime;
    }

    /**
     * Reload WebView and reattach
     */
    private void reloadAndReattach() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.reload();
        View view = webView.getView();
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The parent and layout params are captured before removal so the view goes back into the
        // same container with the same layout.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
            // Resumed while detached, then re-added. A view with no parent is only reloaded.
            webView.onResume();
            viewGroup.addView(view, params);
        }
    }

    static void setRecoveryCount(CrashRecoveryHelper helper, int recoveryCount) {
        helper.recoveryCount = recoveryCount;
    }

    static void setLastRecoveryTime(CrashRecoveryHelper helper, long lastRecoveryTime) {
        helper.lastRecoveryTime = lastRecoveryTime;
    }

    static WebView getWebViewOf(CrashRecoveryHelper helper) {
        return helper.getWebView();
    }

    static void triggerReload(CrashRecoveryHelper helper) {
        helper.reloadAndReattach();
    }

    /**
     * whether the WebView handled here is same as the webView param
     *
     * @param webView this will be compared with the WebView stored in webViewRef
     * @return true if they are the same
     */
    public final boolean isCurrentView(WebView webView) {
        return webView == getWebView();
    }

}
