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
     * @param s String
     */
    void onItemClicked(@Nullable String s);

    /**
     * on toggle switch.
     *
     * @param view View
     * @param s    String
     */
    void onToggleSwitch(View view, @Nullable String s);
}
