/*
 * Describes the client side of a request as a device, a user, a request id and a timestamp. Gson
 * serializes it, and toString prints it.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Client {
    @SerializedName("device")
    @Nullable
    private Device device;

    /**
     * The Java name is reqId and the JSON key is "reqID"; toString also prints it as reqID.
     */
    @SerializedName("reqID")
    @Nullable
    private String reqId;

    /**
     * A primitive long that stays 0 until set. Its unit is not fixed by this class.
     */
    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("user")
    @Nullable
    private User user;

    @Nullable
    public Device getDevice() {
        return device;
    }

    @Nullable
    public String getReqId() {
        return reqId;
    }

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

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(@Nullable User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The concatenation calls toString on device and user, or prints "null" when they are
        // null, so the output includes whatever those classes print.
        return "Client {"
                + "device = " + device
                + ", user = " + user
                + ", reqID = " + reqId
                + ", timestamp = " + timestamp + '}';
    }
}
