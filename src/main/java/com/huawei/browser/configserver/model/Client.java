/*
 * Identity block sent with requests: device and user objects, a per-request ID string and a
 * timestamp. They are serialized under the keys shown and printed by toString for logs.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Client {
    /**
     * 设备信息.
     */
    @SerializedName("device")
    @Nullable
    private Device device;

    /**
     * 用户信息.
     */
    @SerializedName("user")
    @Nullable
    private User user;

    /**
     * 客户端每次请求唯一ID号.
     */
    @SerializedName("reqID")
    @Nullable
    private String reqID;

    /**
     * 时间戳.
     */
    @SerializedName("timestamp")
    private long timestamp;

    @Nullable
    public Device getDevice() {
        return device;
    }

    @Nullable
    public String getReqID() {
        return reqID;
    }

    /**
     * Java default 0 until set; the unit is whatever the caller stores, since nothing here fills
     * it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setDevice(@Nullable Device device) {
        this.device = device;
    }

    /**
     * The class does not generate the ID, so each request needs a fresh value from the caller to
     * keep IDs unique.
     */
    public void setReqID(@Nullable String reqID) {
        this.reqID = reqID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    /**
     * Prints device and user through their own toString, plus the raw reqID and timestamp; a null
     * prints as "null".
     */
    @Override
    public String toString() {
        return "Client {"
            + "device = " + device + ", user = " + user + ", reqID = "
            + reqID + ", timestamp = " + timestamp + '}';
    }
}
