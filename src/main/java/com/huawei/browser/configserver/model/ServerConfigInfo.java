/*
 * Extends AdServerConfigInfo with a long functionID carried under the JSON key functionID, and
 * fills it either explicitly or with a fixed fallback.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class ServerConfigInfo extends AdServerConfigInfo {
    @SerializedName("functionID")
    private long functionID;

    public long getFunctionID() {
        return functionID;
    }

    public void setFunctionID(long functionID) {
        this.functionID = functionID;
    }

    /**
     * Leaves functionID at 0, and Gson can build the object through this constructor before
     * filling the fields.
     */
    public ServerConfigInfo() {}

    /**
     * Delegates to the four-argument constructor with functionID fixed at 62L, so every caller of
     * this form gets that value.
     */
    public ServerConfigInfo(int name, long version, String maxVer) {
        this(name, version, maxVer, 62L);
    }

    public ServerConfigInfo(int name, long version, String maxVer, long functionID) {
        super(name, version, maxVer);
        this.functionID = functionID;
    }
}
