/*
 * Item animator that reveals a comment's reply list after setReplyChange(true). On the next
 * change, animateChange remembers the holder, hides its reply list and shows the reply button in
 * place of the count. The first move start or move finish then runs a fade-and-slide set on that
 * holder. That run clears the flag, so each setReplyChange(true) drives one reveal; otherwise the
 * DefaultItemAnimator behaviour is unchanged.
 */
package com.huawei.feedskit.comments.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;

/**
 * ReplyItemAnimator is used for animate view holders when
 * view holder property is changing.
 *
 */
public class ReplyItemAnimator extends DefaultItemAnimator {
    /**
     * Duration in milliseconds shared by all four animators in the reveal set.
     */
    public static final int ANIM_DURATION = 300;
    /**
     * Start delay in milliseconds applied only to the list fade; the slide and both alpha changes
     * on the button and count begin at once.
     */
    public static final int ANIM_DELAY = 100;
    private static final String TAG = "ReplyItemAnimator";

    /**
     * Holder from the latest animateChange; the move callbacks read it and the reveal's end
     * listener clears it.
     */
    @Nullable
    private RecyclerView.ViewHolder replyHolder;
    private boolean isReplyChange = false;

    @Override
    public boolean animateChange(@Nullable RecyclerView.ViewHolder oldHolder,
            @Nullable RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Uses the new holder when there is one, else the old one.
        replyHolder = newHolder == null ? oldHolder : newHolder;
        if (isReplyChange && replyHolder != null) {
            View itemView = replyHolder.itemView;
            View listViewArea = itemView.findViewById(R.id.comments_reply_list_area);
            View comments_reply_button = itemView.findViewById(R.id.comments_reply_button);
            View comments_reply_numbers = itemView.findViewById(R.id.comments_reply_numbers);
            // If any of the three views is missing from the item, the item gets only the default
            // change animation.
            if (listViewArea == null || comments_reply_button == null || comments_reply_numbers == null) {
                return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
            }
            // Sets the starting look before the default animation runs: list invisible, button
            // shown, count gone. onReplyChangeStarting animates from this state.
            listViewArea.setAlpha(0f);
            comments_reply_button.setVisibility(View.VISIBLE);
            comments_reply_numbers.setVisibility(View.GONE);
        }
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        super.onMoveFinished(item);
        // Either move callback can start the reveal; the first one clears isReplyChange, so the
        // other returns early.
        onReplyChangeStarting(replyHolder);
    }

    @Override
    public void onMoveStarting(RecyclerView.ViewHolder item) {
        onReplyChangeStarting(replyHolder);
    }

    private void onReplyChangeStarting(@Nullable RecyclerView.ViewHolder replyHolder) {
        if (!isReplyChange || replyHolder == null) {
            return;
        }
        // Cleared before the view lookups, so the flag is used up even when the views cannot be
        // found.
        isReplyChange = false;
        View holderView = replyHolder == null ? null : replyHolder.itemView;
        if (holderView == null) {
            return;
        }
        Logger.i(TAG, "onReplyChangeStarting");
        View listViewArea = holderView.findViewById(R.id.comments_reply_list_area);
        View commentsReplyButton = holderView.findViewById(R.id.comments_reply_button);
        View commentsReplyNumbers = holderView.findViewById(R.id.comments_reply_numbers);
        if (listViewArea != null && commentsReplyButton != null && commentsReplyNumbers != null) {
            // Read now so the slide starts one full list height above its resting place; for a 240
            // px list, translationY runs from -240 to 0.
            int listViewHeight = listViewArea.getHeight();
            listViewArea.setAlpha(0f);

            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator alphaButtonAnim = ObjectAnimator.ofFloat(commentsReplyButton, "alpha", 1, 0);
            ObjectAnimator alphaNumbersAnim = ObjectAnimator.ofFloat(commentsReplyNumbers, "alpha", 0, 1);
            ObjectAnimator listAlphaAnim = ObjectAnimator.ofFloat(listViewArea, "alpha", 0, 1);
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(listViewArea, "translationY", -listViewHeight, 0);
            // Example: with a 100 ms delay and a 300 ms duration, the list fades in from 100 to
            // 400 ms while the slide runs from 0 to 300 ms.
            listAlphaAnim.setStartDelay(ANIM_DELAY);
            animSet.playTogether(alphaButtonAnim, alphaNumbersAnim, listAlphaAnim, translationAnim);
            animSet.setInterpolator(new HwFastOutSlowInInterpolator());
            animSet.setDuration(ANIM_DURATION);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger.i(TAG, "onReplyChangeStarting onAnimationStart");
                    // The count is made visible at alpha 0 so it can fade in while the button
                    // fades out.
                    commentsReplyNumbers.setVisibility(View.VISIBLE);
                    commentsReplyNumbers.setAlpha(0f);
                    commentsReplyButton.setAlpha(1f);
                    commentsReplyButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.i(TAG, "onReplyChangeStarting onAnimationEnd");
                    // Final values are set explicitly: list and count fully opaque, button gone
                    // with its alpha reset to 1 for the next time it is shown.
                    listViewArea.setAlpha(1f);
                    commentsReplyNumbers.setAlpha(1f);
                    commentsReplyButton.setVisibility(View.GONE);
                    commentsReplyButton.setAlpha(1f);
                    ReplyItemAnimator.this.replyHolder = null;
                }
            });
            animSet.start();
        } else {
            Logger.e(TAG, "onReplyChangeStarting findView is null");
        }
    }

    public void setReplyChange(boolean replyChange) {
        isReplyChange = replyChange;
    }
}
