/*
 * Sends the "CML" report for a like or an unlike, with the action text telling the two apart. Root
 * comments and replies are told apart the same way as in the delete report, and the source and
 * follow fields are then copied from settings.
 */
package com.huawei.feedskit.comments.report;

import android.text.TextUtils;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;

/**
 * <p>点赞操作上报 </p>
 *
 */
public class CommentLikeReport extends BaseCommentReport {

    /**
     * Action values sent with the report: isLike true gives "like", false gives "cancelLike".
     */
    private static final String LIKE = "like";
    private static final String CANCEL_LIKE = "cancelLike";

    public CommentLikeReport(Comments.CommentSettings settings, CommentInfoVo commentInfo, boolean isLike) {
        super("CML", isLike ? LIKE : CANCEL_LIKE, settings);

        String replyType = commentInfo.getReplyType();
        // An empty or "0" reply type is a root comment with its own id. Otherwise the settings'
        // comment id becomes cmid and the liked item's id becomes rpid.
        if (TextUtils.isEmpty(replyType) || TextUtils.equals(replyType, "0")) {
            setCmType("0");
            setCmId(commentInfo.getCommentId());
        } else {
            setCmType(commentInfo.getReplyType());
            setCmId(settings.getCommentId());
            setRpId(commentInfo.getCommentId());
        }
        // Unlike the delete report, the source, source id and follow fields are copied here; the
        // settings must not be null, because they are read directly.
        setSo(settings.getSo());
        setSourceId(settings.getSourceId());
        setAllowFollow(settings.getAllowFollow());
        setFollowStatus(settings.getFollowStatus());
        setLogoShowStatus(settings.getLogoShowStatus());
    }
}
