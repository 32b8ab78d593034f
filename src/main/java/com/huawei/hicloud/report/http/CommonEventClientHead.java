/*
 * Holds the JSON body of the configuration query: a client head and a user identity under the keys
 * "head" and "userIdentity", both nullable. buildCommonClientHead fills it, and
 * queryReportConfigParams serializes it with Gson.
 */
package com.huawei.hicloud.report.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Data structure of interface request
 *
 */
public class CommonEventClientHead {

    @SerializedName("head")
    @Nullable
    private EventClientHead head;

    @SerializedName("userIdentity")
    @Nullable
    private EventUserIdentity userIdentity;

    @Nullable
    public EventClientHead getHead() {
        return head;
    }

    @Nullable
    public EventUserIdentity getUserIdentity() {
        return userIdentity;
    }

    public void setHead(@Nullable EventClientHead head) {
        this.head = head;
    }

    public void setUserIdentity(EventUserIdentity userIdentity) {
        this.userIdentity = userIdentity;
    }
}
