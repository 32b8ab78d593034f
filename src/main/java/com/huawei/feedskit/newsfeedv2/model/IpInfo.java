package com.huawei.feedskit.newsfeedv2.model;

import com.google.gson.annotations.SerializedName;

/**
 * Client IP sent to the server: type "0" IPv4, "1" IPv6, and the address.
 */
public class IpInfo {
    @SerializedName("type")
    private String type;

    @SerializedName("ip")
    private String ip;

    public IpInfo(String type, String ip) {
        this.type = type;
        this.ip = ip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
