/*
 * Carries two on/off flags read by Gson from the keys configSwitch and blockImages; as primitives
 * both start false and stay false when their key is missing.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

public class DualWebViewConfig {
    @SerializedName("configSwitch")
    private boolean configSwitch;

    @SerializedName("blockImages")
    private boolean blockImages;

    public boolean getBlockImages() {
        return blockImages;
    }

    public boolean getConfigSwitch() {
        return configSwitch;
    }

    public void setBlockImages(boolean blockImages) {
        this.blockImages = blockImages;
    }

    public void setConfigSwitch(boolean configSwitch) {
        this.configSwitch = configSwitch;
    }
}
