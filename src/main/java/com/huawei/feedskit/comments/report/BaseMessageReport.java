/*
 * Base for message-center reports: it forwards only the command and an optional action to
 * BaseFeedsEventReport and adds no fields.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.report.api.BaseFeedsEventReport;

/**
 * 基础的 评论消息上报
 *
 */
public class BaseMessageReport extends BaseFeedsEventReport {

    /**
     * Passes a null action.
     */
    public BaseMessageReport(@NonNull String cmd) {
        this(cmd, null);
    }

    public BaseMessageReport(@NonNull String cmd, @Nullable String action) {
        super(cmd, action);
    }
}
