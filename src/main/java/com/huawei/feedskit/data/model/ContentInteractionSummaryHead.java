/*
 * Gson-mapped pair of a Client and a list of document ids under the JSON keys "client" and
 * "docIds"; both fields start null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentInteractionSummaryHead {
    @SerializedName("client")
    @Nullable
    private Client client;
    @SerializedName("docIds")
    @Nullable
    private List<String> docIds;

    @Nullable
    public Client getClient() {
        return this.client;
    }

    /**
     * Named for a single id, but returns the whole "docIds" list, which setDocId stores without
     * copying.
     */
    @Nullable
    public List<String> getDocId() {
        return this.docIds;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDocId(List<String> docIds) {
        this.docIds = docIds;
    }
}
