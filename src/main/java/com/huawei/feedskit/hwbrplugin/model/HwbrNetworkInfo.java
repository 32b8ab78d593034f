package com.huawei.feedskit.hwbrplugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Network state told to a page: type 0 (mobile), 1 (wifi) or -1, and whether connected.
 */
public class HwbrNetworkInfo {
    @SerializedName("type")
    private int type;

    @SerializedName("connected")
    private boolean connected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
