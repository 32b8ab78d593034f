/*
 * Gson-mapped subscription state held as an int, with SUBSCRIBED as 1 and UNSUBSCRIBED as 0. The
 * field starts at 1, so a record whose JSON omits subscribeStatus reads as subscribed.
 */
package com.huawei.feedskit.data.model.inventory.datasource;

import com.google.gson.annotations.SerializedName;

public class SubscribeInfo {
    public static final int SUBSCRIBED = 1;
    public static final int UNSUBSCRIBED = 0;
    @SerializedName("subscribeStatus")
    private int subscribeStatus = 1;

    public int getSubscribeStatus() {
        return this.subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
