package com.huawei.browser.h5page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.hybrid.HybridLayout;

/**
 * Shortcut hybrid layout to control webview pause and resume.
 */
public class ShortcutHybridLayout extends HybridLayout {
    private static final String LOG_TAG = "ShortcutHybridLayout";

    /**
     * While true, visibility changes leave the pause state alone; only setCovered changes it.
     */
    private boolean covered = false;

    public ShortcutHybridLayout(@NonNull Context context) {
        super(context);
    }

    public ShortcutHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortcutHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShortcutHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (getWebView() == null) {
            Logger.errorLog(LOG_TAG, "onVisibilityChanged webView is null");
            return;
        }
        // Covered wins over visibility; otherwise becoming shown would resume a web view hidden
        // behind another view.
        if (covered) {
            Logger.warnLog(LOG_TAG, "Shortcut is covered by other view");
            return;
        }
        boolean isShown = isShown();
        Logger.infoLog(LOG_TAG, "Shortcut is shown: " + isShown);
        setWebViewPaused(!isShown);
    }

    /**
     * Set shortcut is covered by other view
     *
     * @param covered is covered
     */
    public void setCovered(boolean covered) {
        Logger.infoLog(LOG_TAG, "setCovered covered: " + covered);
        this.covered = covered;
        // The pause state follows the flag. After uncovering, the web view resumes only if the
        // layout is shown.
        setWebViewPaused(covered || !isShown());
    }
}
