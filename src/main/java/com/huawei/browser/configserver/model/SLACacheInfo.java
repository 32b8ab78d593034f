/*
 * Holds SLA timing data: a name and two time values. All three are ints that Gson reads from name,
 * slaTime and slaTimeM.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * SLA时间信息类
 */
public class SLACacheInfo {
    /**
     * The name is an int, not a string. Any missing key leaves its field at 0.
     */
    @SerializedName("name")
    private int name;

    @SerializedName("slaTime")
    private int slaTime;

    @SerializedName("slaTimeM")
    private int slaTimeM;

    public int getName() {
        return name;
    }

    public int getSlaTime() {
        return slaTime;
    }

    public int getSlaTimeM() {
        return slaTimeM;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setSlaTime(int slaTime) {
        this.slaTime = slaTime;
    }

    public void setSlaTimeM(int slaTimeM) {
        this.slaTimeM = slaTimeM;
    }
}
