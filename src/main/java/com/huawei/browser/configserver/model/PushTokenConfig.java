/*
 * Holds the push-token report switch as a string read from JSON. The class exposes a helper that
 * checks it against the open value.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class PushTokenConfig {
    public static final String REPORT_SWITCH_OPEN = "1";
    public static final String REPORT_SWITCH_CLOSE = "0";

    @SerializedName("reportSwitch")
    @Nullable
    private String reportSwitch;

    public @Nullable
    String getReportSwitch() {
        return reportSwitch;
    }

    /**
     * True only when the stored value equals "1". "0" and any other value give false.
     */
    public boolean isReportSwitchOpen() {
        return StringUtils.equals(reportSwitch, REPORT_SWITCH_OPEN);
    }

    public void setReportSwitch(@Nullable String reportSwitch) {
        this.reportSwitch = reportSwitch;
    }
}
