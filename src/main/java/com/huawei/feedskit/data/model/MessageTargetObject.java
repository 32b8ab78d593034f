/*
 * Holds the comment and the reply that a MessageReminder's targetObject refers to. Each is read
 * from its own JSON key and stays null when that key is absent. Nothing here requires that only
 * one of them be set.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MessageTargetObject {
    @Nullable
    @SerializedName("comment")
    private Comment comment;

    @Nullable
    @SerializedName("reply")
    private Reply reply;

    @Nullable
    public Comment getComment() {
        return this.comment;
    }

    @Nullable
    public Reply getReply() {
        return this.reply;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }
}
