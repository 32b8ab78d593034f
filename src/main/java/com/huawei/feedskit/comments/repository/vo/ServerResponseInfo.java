/*
 * Mutable carrier for a single server response page. It holds comment and message lists, a paging
 * cursor, an end flag, a total comment count and an unread message count. Every field is set
 * through a plain setter with no validation, so callers fill only what a response contains.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.Nullable;

import java.util.List;

public class ServerResponseInfo {

    /**
     * Stays null until set, and the setter accepts null, so readers must handle null as well as an
     * empty list.
     */
    @Nullable
    private List<CommentInfoVo> commentInfoVos;
    private boolean end = false;

    @Nullable
    private List<MessageInfoVo> messageInfoVos;

    /**
     * Null by default and whenever the setter is given null; the end flag separately defaults to
     * false.
     */
    @Nullable
    private String nextCursor = null;

    /**
     * Defaults to 0 when the response never sets it, as does the unread count.
     */
    private int totalComments = 0;

    private int unreadMessageCount;

    @Nullable
    public List<CommentInfoVo> getCommentInfoVos() {
        return commentInfoVos;
    }

    @Nullable
    public List<MessageInfoVo> getMessageInfoVos() {
        return messageInfoVos;
    }

    @Nullable
    public String getNextCursor() {
        return nextCursor;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isEnd() {
        return end;
    }

    public void setCommentInfoVos(@Nullable List<CommentInfoVo> commentInfoVos) {
        this.commentInfoVos = commentInfoVos;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setMessageInfoVos(@Nullable List<MessageInfoVo> messageInfoVos) {
        this.messageInfoVos = messageInfoVos;
    }

    public void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
