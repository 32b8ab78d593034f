/*
 * Adds a cfgVersion number, starting at 0, to the head fields inherited from CommonClientHead,
 * under the JSON key cfgVersion.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class AppFilterCtrlClientHead extends CommonClientHead {
    @SerializedName("cfgVersion")
    private int cfgVersion;

    public int getCfgVersion() {
        return cfgVersion;
    }

    public void setCfgVersion(int cfgVersion) {
        this.cfgVersion = cfgVersion;
    }
}
