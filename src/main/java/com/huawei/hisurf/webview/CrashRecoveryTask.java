package com.huawei.hisurf.webview;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * Recovers the WebView of a {@link CrashRecoveryHelper} or shows the crashed view.
 */
final class CrashRecoveryTask implements Runnable  {

    private CrashRecoveryHelper owner;

    CrashRecoveryTask(CrashRecoveryHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebView webView = CrashRecoveryHelper.getWebViewOf(owner);
        if (webView == null) {
            return;
        }

        // True when the previous recovery was under 10000 ms (10 s) ago, for example 4 s earlier.
        boolean isInQuickRecovery = CrashRecoveryHelper.getLastRecoveryTime(owner) > 0
                && (System.currentTimeMillis() - CrashRecoveryHelper.getLastRecoveryTime(owner) < 10000);

        // reload right away only if the WebView is active; otherwise show the crashed view
        boolean isActiveState = true;
        // isAttachedToWindow needs API 19; on older releases the WebView is always treated as
        // active.
        if (Build.VERSION.SDK_INT >= 19) {
            isActiveState = webView.getVisibility() == View.VISIBLE && webView.isAttachedToWindow() && !webView.isPaused();
        }
        // Example of the count rule: counts 0 to 3 reload, 4 shows the crashed view, 5 to 8
        // reload, 9 shows it, and so on.
        if (isActiveState) {
            // When WebView crashed again in a short period of time, or this has happened
            // for a certain number of times, show the crashed view to the user instead of
            // doing quick recovery, to avoid frequent crash and recovery scenarios.
            if (!isInQuickRecovery && CrashRecoveryHelper.getRecoveryCount(owner) % 5 != 4) {
                // do the quick recovery
                CrashRecoveryHelper.triggerReload(owner);
            } else {
                // show crashed view
                Bundle params = new Bundle();
                params.putBoolean("autoRecoveryWhenVisible", false);
                CrashRecoveryHelper.getWebViewOf(owner).getHiSurfWebViewExtension().invokeMiscMethod("showCrashedView", params);
            }
            // Counted on both branches of the active case, so a shown crashed view also advances
            // the cycle.
            CrashRecoveryHelper.setRecoveryCount(owner, CrashRecoveryHelper.getRecoveryCount(owner) + 1);
        } else {
            // Not active: show the crashed view and let it recover once the WebView is visible,
            // without increasing the recovery count.
            Bundle params = new Bundle();
            // Here the crashed view is told to recover by itself once the WebView becomes visible.
            params.putBoolean("autoRecoveryWhenVisible", true);
            CrashRecoveryHelper.getWebViewOf(owner).getHiSurfWebViewExtension().invokeMiscMethod("showCrashedView", params);
        }

        // Stamped on every run, including inactive ones, so the 10 s window starts from the latest
        // crash.
        CrashRecoveryHelper.setLastRecoveryTime(owner, System.currentTimeMillis());
    }
}
