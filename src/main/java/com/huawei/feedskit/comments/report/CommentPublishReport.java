/*
 * Sends the "CMP" report after a comment or reply is published, using the publication's target
 * type to place the new and existing ids. It records anonymity as "True" or "False", copies
 * source, CP channel and follow fields from settings, and adds trafficTraceInfo.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 评论发布事件上报
 *
 */
public class CommentPublishReport extends BaseCommentReport {

    /**
     * 流量链路信息
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    public CommentPublishReport(@NonNull Comments.CommentSettings settings, @NonNull PublicationComment comment) {
        super("CMP", settings);

        // The target type is stored as the comment type. For "0" only the new comment id is set.
        // Otherwise the comment id goes to cmid and the new reply id to newrpid, and "2" also sets
        // rpid to the mentioned reply. For example, target "2" with comment "c1", reply "r5" and
        // mention "r2" gives cmid "c1", newrpid "r5" and rpid "r2".
        String targetType = comment.getTargetType();
        setCmType(targetType);
        if (StringUtils.equals(targetType, "0")) {
            setNewCmId(comment.getCommentId());
        } else {
            setCmId(comment.getCommentId());
            setNewRpId(comment.getReplyId());
        }
        if (StringUtils.equals(targetType, "2")) {
            setRpId(comment.getMentionReplyId());
        }
        // Stored as text, not a JSON boolean.
        setAnonymous(comment.isAnonymous() ? "True" : "False");
        setSo(settings.getSo());
        setSourceId(settings.getSourceId());
        setCpCh(settings.getCpCh());
        setAllowFollow(settings.getAllowFollow());
        setFollowStatus(settings.getFollowStatus());
        setLogoShowStatus(settings.getLogoShowStatus());
        // Read separately from settings, as in the delete report.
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
