/*
 * Pairs a Client with a BussinessOperInfo for serialization under the JSON keys "client" and
 * "operInfo". Both start as null until set.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyncAdlog {
    @SerializedName("client")
    @Nullable
    private Client client = null;

    @SerializedName("operInfo")
    @Nullable
    private BussinessOperInfo operInfo = null;

    @Nullable
    public Client getClient() {
        return client;
    }

    /**
     * Named in the plural but returns the single operInfo object.
     */
    @Nullable
    public BussinessOperInfo getOperInfos() {
        return operInfo;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setOperInfos(BussinessOperInfo operInfo) {
        this.operInfo = operInfo;
    }
}
