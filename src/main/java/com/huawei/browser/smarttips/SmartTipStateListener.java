package com.huawei.browser.smarttips;

import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;

/**
 * Smart Tip State Listener.
 */
public interface SmartTipStateListener {
    /**
     * Shows a smart tip in the search bar.
     */
    void showSearchBarSmartTip(Tab tab, @Nullable String appName,
        SmartTipModel.SmartTipType smartTipType);
}
