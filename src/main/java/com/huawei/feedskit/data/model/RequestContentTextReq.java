/*
 * Request body listing the document ids whose text is wanted, together with a request id; both
 * fields are null until set.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestContentTextReq {
    /**
     * 唯一标识，分布式系统内SUUID
     */
    @SerializedName("requestId")
    @Nullable
    private String requestId;

    /**
     * 文章IDlist
     */
    @SerializedName("docIdList")
    @Nullable
    private List<String> docIdList;

    @Nullable
    public List<String> getDocIdList() {
        return docIdList;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    /**
     * Stores the caller's list by reference; a null or empty list is accepted without complaint.
     */
    public void setDocIdList(@Nullable List<String> docIdList) {
        this.docIdList = docIdList;
    }

    public void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }
}
