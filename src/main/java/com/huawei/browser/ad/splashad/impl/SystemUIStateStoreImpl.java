/*
 * Saves the decor view's system UI visibility flags and writes them back later. restore does
 * nothing until a store has succeeded, and both methods skip work when the activity has no window.
 */
package com.huawei.browser.ad.splashad.impl;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.huawei.browser.ad.splashad.api.SystemUIStateStore;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.StatusBarUtil;

/**
 * SystemUIStateStore实现，保存窗口的System UI相关参数
 */
public class SystemUIStateStoreImpl implements SystemUIStateStore {
    private static final String TAG = "SystemUIStateStoreImpl";

    /**
     * Set only after a successful store, so a window missing at store time makes restore a no-op
     * instead of applying a default 0.
     */
    private boolean stored = false;
    private int systemUiVisibility;

    @Override
    public void restore(@NonNull final Activity activity) {
        if (!stored) {
            Logger.infoLog(TAG, "Not stored yet!");
            return;
        }

        final Window window = activity.getWindow();
        if (window == null) {
            Logger.errorLog(TAG, "Get window from activity is null!");
            return;
        }
        View decorView = StatusBarUtil.getDecorView(window);
        // Writes back exactly the flags captured by the latest successful store.
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    @Override
    public void store(@NonNull final Activity activity) {
        final Window window = activity.getWindow();
        if (window == null) {
            Logger.errorLog(TAG, "Get window from activity is null!");
            return;
        }
        View decorView = StatusBarUtil.getDecorView(window);
        this.systemUiVisibility = decorView.getSystemUiVisibility();
        this.stored = true;
    }
}
