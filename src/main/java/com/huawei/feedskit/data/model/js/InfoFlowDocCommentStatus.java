package com.huawei.feedskit.data.model.js;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Comment count of a document, sent to a page when it changes.
 */
public class InfoFlowDocCommentStatus extends InfoFlowBaseDoc {
    @SerializedName("totalComment")
    private int totalComment;

    public InfoFlowDocCommentStatus(@Nullable String docId, int totalComment) {
        super(docId);
        this.totalComment = totalComment;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }
}
