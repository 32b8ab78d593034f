/*
 * Listens to a view animation and, when it ends, clears the play-like-animation flag on the
 * comment it was built with; start and repeat events are ignored.
 */
package com.huawei.feedskit.comments.widgets;

import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;

/**
 * callback for comments like animation end
 *
 */
public class CommentsLikeAnimationEndCallback implements Animation.AnimationListener {
    @Nullable
    private CommentInfoVo commentInfo;

    public CommentsLikeAnimationEndCallback(@Nullable CommentInfoVo commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null comment turns the end event into a no-op, so the callback can be built before a
        // comment is known.
        if (commentInfo != null) {
            commentInfo.setPlayLikeAnimation(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
