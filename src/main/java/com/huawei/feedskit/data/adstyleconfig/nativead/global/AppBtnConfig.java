/*
 * Gson model for a single int switch named enable, which keeps its initial value of 1 when the
 * JSON omits the key.
 */
package com.huawei.feedskit.data.adstyleconfig.nativead.global;

import com.google.gson.annotations.SerializedName;

public class AppBtnConfig {
    @SerializedName("enable")
    private int enable = 1;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
