/*
 * Sends the "CMD" report when a comment or reply is deleted, deciding from the deleted item's
 * reply type whether it is reported as a root comment or as a reply under the settings' comment.
 * It also carries trafficTraceInfo, which is separate from the inherited cpTrafficTraceInfo.
 */
package com.huawei.feedskit.comments.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;

/**
 * 评论删除事件上报
 *
 */
public class CommentDeleteReport extends BaseCommentReport {

    /**
     * 流量链路信息
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    public CommentDeleteReport(@NonNull Comments.CommentSettings settings, CommentInfoVo commentInfo) {
        super("CMD", settings);
        String replyType = commentInfo.getReplyType();
        // An empty or "0" reply type means a root comment, identified by its own id. Otherwise it
        // is a reply: for example, reply type "1", item id "r9" and settings comment id "c1" give
        // cmtype "1", cmid "c1" and rpid "r9".
        if (TextUtils.isEmpty(replyType) || TextUtils.equals(replyType, "0")) {
            setCmType("0");
            setCmId(commentInfo.getCommentId());
        } else {
            setCmType(commentInfo.getReplyType());
            setCmId(settings.getCommentId());
            setRpId(commentInfo.getCommentId());
        }
        // Read from settings separately, because updateBySettings copies only the CP traffic
        // trace.
        trafficTraceInfo = settings.getTrafficTraceInfo();
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setTrafficTraceInfo(String traceInfo) {
        this.trafficTraceInfo = traceInfo;
    }
}
