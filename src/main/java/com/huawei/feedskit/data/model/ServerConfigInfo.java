/*
 * Gson model of one server config entry with an int name, a numeric version and a maxVer string.
 * Without explicit values an instance holds -1, 0 and an empty string.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ServerConfigInfo {

    /**
     * -1 marks a name that was never set, since JSON without "name" leaves this initializer in
     * place.
     */
    @SerializedName("name")
    private int name = -1;

    @SerializedName("version")
    private long version = 0;

    @SerializedName("maxVer")
    @Nullable
    private String maxVer = "";

    /**
     * The explicit no-argument constructor is needed because the three-argument one below removes
     * the implicit default. Gson uses it so the field defaults still apply.
     */
    public ServerConfigInfo() {
    }

    @Nullable
    public String getMaxVer() {
        return maxVer;
    }

    public int getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }

    public void setMaxVer(@Nullable String maxVer) {
        this.maxVer = maxVer;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Sets all three fields at once; maxVer may be passed as null even though its field starts as
     * an empty string.
     */
    public ServerConfigInfo(int name, long version, String maxVer) {
        this.name = name;
        this.version = version;
        this.maxVer = maxVer;
    }
}
