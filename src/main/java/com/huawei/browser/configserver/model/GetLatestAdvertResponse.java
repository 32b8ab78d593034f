/*
 * Response model that adds a nullable list of GetLatestAdvert items and a nullable ClientHead,
 * read from the data and head JSON keys, on top of ApiResponse.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

public class GetLatestAdvertResponse extends ApiResponse {
    @SerializedName("data")
    @Nullable
    private List<GetLatestAdvert> data = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public List<GetLatestAdvert> getData() {
        return this.data;
    }

    @Nullable
    public ClientHead getHead() {
        return this.head;
    }

    public void setData(@Nullable List<GetLatestAdvert> data) {
        this.data = data;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    /**
     * Builds a multi-line dump using the platform line separator. A null field prints as null, and
     * the list prints each element through that element's toString. Fields inherited from
     * ApiResponse are left out.
     */
    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class GetLatestAdvertResponse {");
        sb.append(lineSeparator);
        sb.append("  data: ");
        sb.append(this.data);
        sb.append(lineSeparator);
        sb.append("  head: ");
        sb.append(this.head);
        sb.append(lineSeparator);
        sb.append("}");
        sb.append(lineSeparator);
        return sb.toString();
    }
}
