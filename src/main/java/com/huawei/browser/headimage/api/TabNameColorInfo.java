package com.huawei.browser.headimage.api;

import androidx.annotation.Nullable;

/**
 * Tab name color
 *
 */
public class TabNameColorInfo {
    // Current tab name color
    @Nullable
    private String tabNameColor;

    // Tab default tab color
    @Nullable
    private String tabNameDefaultColor;

    // Whether the tab color should be modified
    private boolean tabNameColorValid;

    /**
     * TabNameColorInfo.
     *
     * @param tabNameColorValid   boolean
     * @param tabNameColor        String
     * @param tabNameDefaultColor String
     */
    public TabNameColorInfo(boolean tabNameColorValid,
            @Nullable String tabNameColor,
            @Nullable String tabNameDefaultColor) {
        // Stored as given with no validation; a color can be null even when tabNameColorValid is
        // true.
        this.tabNameColorValid = tabNameColorValid;
        this.tabNameColor = tabNameColor;
        this.tabNameDefaultColor = tabNameDefaultColor;
    }

    /**
     * Get the current tab name color
     *
     * @return String
     */
    @Nullable
    public String getTabNameColor() {
        return tabNameColor;
    }

    /**
     * Get tab default tab color
     *
     * @return String
     */
    @Nullable
    public String getTabNameDefaultColor() {
        return tabNameDefaultColor;
    }

    /**
     * Whether tab colors need to be modified
     *
     * @return boolean
     */
    public boolean isTabNameColorValid() {
        return tabNameColorValid;
    }

    /**
     * Fields stay mutable after construction, so readers may see values that differ from the ones
     * passed to the constructor.
     */
    public void setTabNameColor(@Nullable String tabNameColor) {
        this.tabNameColor = tabNameColor;
    }

    public void setTabNameColorValid(boolean tabNameColorValid) {
        this.tabNameColorValid = tabNameColorValid;
    }

    public void setTabNameDefaultColor(@Nullable String tabNameDefaultColor) {
        this.tabNameDefaultColor = tabNameDefaultColor;
    }
}
