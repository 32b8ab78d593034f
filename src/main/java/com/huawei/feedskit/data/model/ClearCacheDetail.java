/*
 * Holds one entry of a cache-clearing list: an id and a vendor id, mapped from the JSON keys "id"
 * and "vendorID".
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ClearCacheDetail {
    @SerializedName("id")
    @Nullable
    private String id;

    /**
     * The JSON key keeps the capital "ID", so the incoming key must match that spelling exactly.
     */
    @SerializedName("vendorID")
    @Nullable
    private String vendorID;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getVendorID() {
        return vendorID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }
}
