package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;

/**
 * Comment count of a document, sent to a page when it changes.
 */
public class InfoFlowDocCommentStatus {
    @SerializedName("docId")
    private String docId;

    @SerializedName("totalComment")
    private int totalComment;

    public InfoFlowDocCommentStatus(String docId, int totalComment) {
        this.docId = docId;
        this.totalComment = totalComment;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }
}
