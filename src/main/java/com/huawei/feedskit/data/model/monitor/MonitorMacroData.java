/*
 * Carries the runtime values that replace macros in monitor URLs: an exposure time and an optional
 * click type. getMacroReplaceValue maps a macro name to one of these two fields.
 */
package com.huawei.feedskit.data.model.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DSP monitorMacro data, support request and storages.
 *
 */
public class MonitorMacroData {
    private String exposureTime;

    @Nullable
    private String clickType;

    public MonitorMacroData(String exposureTime, @Nullable String clickType) {
        this.exposureTime = exposureTime;
        this.clickType = clickType;
    }

    @Nullable
    public String getClickType() {
        return clickType;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    /**
     * Returns the value that replaces the given macro.
     *
     * @param macroName macro field
     * @return macro value
     */
    @Nullable
    public String getMacroReplaceValue(@NonNull String macroName) {
        // Switching on a null String throws NullPointerException, which is why macroName must be
        // non-null.
        switch (macroName) {
            case MonitorConstants.MACRO_VALUE_EXPOSURE_TIME:
                return getExposureTime();
            case MonitorConstants.MACRO_VALUE_CLICK_TYPE:
                // May return null when no click type was given, which differs from the empty
                // string returned for unknown names.
                return getClickType();
            default:
                // Any unrecognised macro name, for example "USER_ID", yields "" rather than null.
                return "";
        }
    }

    public void setClickType(@Nullable String clickType) {
        this.clickType = clickType;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }
}
