package com.huawei.litefeedskit.webview;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.WebViewClientExtension;

import java.lang.ref.WeakReference;

/**
 * Client extension of the pager's pages: knows the activity (weakly) and whether pages are shown
 * dark, and closes the page's open context (popup) menu on request.
 */
public class WebViewClientExtension2 extends WebViewClientExtension {
    private final WeakReference<Activity> activityRef;

    private final boolean isDarkMode;

    public WebViewClientExtension2(@Nullable Activity activity, boolean isDarkMode) {
        this.activityRef = new WeakReference<>(activity);
        this.isDarkMode = isDarkMode;
    }

    /**
     * Closes the context menu the page opened, if one is showing.
     */
    public void dismissPopupMenu() {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.closeContextMenu();
        }
    }
}
