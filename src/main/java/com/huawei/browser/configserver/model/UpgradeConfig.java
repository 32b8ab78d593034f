/*
 * Holds one Integer flag read from useAutoUpgradeDetect, with constants 1 and 0 for its on and off
 * values.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class UpgradeConfig {
    public static final int AUTO_DETECT_ON = 1;
    public static final int AUTO_DETECT_OFF = 0;

    @SerializedName("useAutoUpgradeDetect")
    private Integer useAutoUpgradeDetect = AUTO_DETECT_OFF;

    public void setUseAutoUpgradeDetect(Integer useAutoUpgradeDetect) {
        this.useAutoUpgradeDetect = useAutoUpgradeDetect;
    }

    public Integer getUseAutoUpgradeDetect() {
        return useAutoUpgradeDetect;
    }
}
