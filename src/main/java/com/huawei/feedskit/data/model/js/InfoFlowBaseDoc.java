/*
 * Holds a document id that may be null, mapped by Gson to the lower-case key docid. It is the base
 * type that InfoFlowStatus stores and that InfoFlowDocUpStatus extends.
 */
package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InfoFlowBaseDoc {
    @Nullable
    @SerializedName("docid")
    private String docId;

    public InfoFlowBaseDoc(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * getDocId
     *
     * @return @Nullable String
     */
    @Nullable
    public String getDocId() {
        return docId;
    }

    /**
     * setDocId
     *
     * @param docId @Nullable String
     */
    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }
}
