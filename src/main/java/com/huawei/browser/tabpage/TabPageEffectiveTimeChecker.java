/*
 * Tests whether a config entry's effective window contains one instant fixed when the checker is
 * built. The display-icon and degrade-icon methods unwrap their entries and share the same window
 * rule, so one checker can serve as a stream filter across a whole list.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.DisplayTabPageIcon;
import com.huawei.browser.configserver.model.homepagetab.TabDegradeIcon;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class TabPageEffectiveTimeChecker {
    private final long currentTimeMillis;

    public TabPageEffectiveTimeChecker(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    /**
     * A missing start means not effective, and a missing end means open-ended. Both bounds are
     * inclusive, so a window of 100..200 accepts 100 and 200 but rejects 99 and 201.
     */
    private boolean isWithinEffectiveTime(@Nullable Long effectiveTime, @Nullable Long expirationTime) {
        if (effectiveTime == null) {
            return false;
        }
        if (expirationTime == null) {
            return currentTimeMillis >= SafeUnbox.unbox(effectiveTime);
        }
        return currentTimeMillis >= SafeUnbox.unbox(effectiveTime)
                && currentTimeMillis <= SafeUnbox.unbox(expirationTime);
    }

    /**
     * isDisplayIconEffective
     *
     * @param displayIcon displayIcon
     * @return boolean
     */
    public boolean isDisplayIconEffective(@Nullable DisplayTabPageIcon displayIcon) {
        // Null entries count as not effective, so stream filters drop them before findFirst.
        if (displayIcon == null) {
            return false;
        }
        return isWithinEffectiveTime(displayIcon.getEffectiveTime(), displayIcon.getExpirationTime());
    }

    /**
     * isDegradeIconEffective
     *
     * @param degradeIcon degradeIcon
     * @return boolean
     */
    public boolean isDegradeIconEffective(@Nullable TabDegradeIcon degradeIcon) {
        if (degradeIcon == null) {
            return false;
        }
        return isWithinEffectiveTime(degradeIcon.getEffectiveTime(), degradeIcon.getExpirationTime());
    }
}
