/*
 * Sends the "MC" report when a comment message is clicked, with the caller's action and the
 * document id, message id and message type. The message type is limited to the like ("101") and
 * reply ("102") codes. Public constants give callers named values for the entry points and the
 * click.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息点击上报
 *
 */
public class MessageClickReport extends BaseMessageReport {

    /**
     * 点赞消息
     */
    private static final String LIKE_MESSAGE = "101";

    /**
     * 回复消息
     */
    private static final String REPLY_MESSAGE = "102";

    public static final int FROM_OLD_HOMEPAGE = 0;

    /**
     * 评论消息中心入口
     */
    public static final String ENTER_MESSAGE_CENTER = "0";

    /**
     * 消息Tab 点击消息
     */
    public static final String CLICK_MESSAGE = "1";

    /**
     * 通过首页消息Tab 进入消息中心
     */
    public static final String ENTER_MESSAGE_CENTER_HOME_PAGE_TAB = "2";

    /**
     * 文档ID
     */
    @SerializedName("doc")
    @Nullable
    private String docId;

    /**
     * 消息ID
     */
    @SerializedName("mid")
    @Nullable
    private String messageId;

    /**
     * 消息类型
     */
    @SerializedName("mtype")
    @Nullable
    private String messageType;

    /**
     * The action goes to the base report unchanged.
     */
    public MessageClickReport(String action) {
        super("MC", action);
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public String getMessageType() {
        return messageType;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * Stored as given; it is null until this is called.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Maps the numeric type to its code text: 101 gives "101" and 102 gives "102". Any other
     * value, for example 103, gives an empty string, so an unknown type is sent as "" and not left
     * null.
     */
    public void setMessageType(int messageType) {
        if (messageType == 101) {
            this.messageType = MessageClickReport.LIKE_MESSAGE;
        } else if (messageType == 102) {
            this.messageType = MessageClickReport.REPLY_MESSAGE;
        } else {
            this.messageType = "";
        }
    }
}
