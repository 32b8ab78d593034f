package com.huawei.browser.childmode;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * this interface will be notified when child mode change
 */
public interface ChildModeClientChangeListener {

    /**
     * Notify child Mode enabled or disable change
     *
     * @param isParentControlMode notify child mode change, isParentControlMode is true
     *                            when child mode changed on, other is false
     */
    void onParentControlModeStatusChange(boolean isParentControlMode);

    /**
     * Notify child mode account change.
     *
     * @param isChild if current account change to child account
     */
    void onChildAccountChange(boolean isChild);

    /**
     * notify URL changes when the black or white list are updated
     *
     * @param restrictUrls url list need update.
     * @param updateTime update time
     * @param restrictType 1 - black list;2 - white list
     */
    void onRestrictUrlChangeChange(@Nullable List<String> restrictUrls, String updateTime,
        int restrictType);

    /**
     * notify the type of browser's URLs when it changes
     *
     * @param restrictType sync url type
     */
    void onBrowserRestrictTypeChange(int restrictType);

    /**
     * notify the updated time of the browser's URLs when it changes
     *
     * @param updateTime the updated time
     */
    void onBrowserRestrictUpdateTimeChange(String updateTime);
}
