package com.huawei.browser.viewmodel.listener;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Setting item callbacks. The string may be null in both methods, so implementations must check
 * it.
 */
public interface SettingItemListener {
    /**
     * on item clicked.
     *
     * @param key String
     */
    void onItemClicked(@Nullable String key);

    /**
     * on toggle switch.
     *
     * @param view View
     * @param key  String
     */
    void onToggleSwitch(View view, @Nullable String key);
}
