/*
 * Gson model of SLA settings for one entry, keyed by an int name and carrying two times in
 * seconds; all fields are primitives that default to 0.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

public class SLACacheInfo {
    /**
     * Despite its name this is an int, so a JSON string value for "name" would not map onto it.
     */
    @SerializedName("name")
    private int name;

    /**
     * TP SDK内部使用的SLA时间（单位：秒）
     */
    @SerializedName("slaTime")
    private int slaTime;

    /**
     * 菜单切换时，使用的SLA时间（单位：秒）
     */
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
