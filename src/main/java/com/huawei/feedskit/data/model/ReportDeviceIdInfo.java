/*
 * Each new instance receives a fresh id from StringUtils.generateUUID and the current time in
 * milliseconds; Gson overwrites both when the parsed JSON supplies them, and the setters replace
 * them.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 上报设备信息
 */
public class ReportDeviceIdInfo {
    /**
     * 设备ID
     */
    @SerializedName("deviceId")
    private String deviceId = StringUtils.generateUUID();

    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    private long updateTime = System.currentTimeMillis();

    public String getDeviceId() {
        return deviceId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
