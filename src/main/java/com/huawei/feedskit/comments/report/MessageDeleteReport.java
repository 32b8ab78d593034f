/*
 * Sends the "MD" report for a message deletion, with the caller's action and no extra fields.
 */
package com.huawei.feedskit.comments.report;

/**
 * 删除消息上报
 *
 */
public class MessageDeleteReport extends BaseMessageReport {


    public MessageDeleteReport(String action) {
        super("MD", action);
    }
}
