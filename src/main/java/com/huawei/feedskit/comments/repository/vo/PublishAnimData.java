/*
 * Runs a one-time background highlight for a newly published comment, painting each frame onto
 * whichever view is attached at that moment. The constructor starts the animation at once with no
 * view attached. handleAnim, given a view and the CommentInfoVo it shows, attaches or detaches
 * that view. The view is held weakly and frames with no view are skipped. When the animation ends,
 * the publish flag of the last attached entry is cleared.
 */
package com.huawei.feedskit.comments.repository.vo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;

public class PublishAnimData {
    private static final String TAG = "PublishAnimData";
    /**
     * Replaced rather than cleared when the attached view changes, and read on every frame.
     */
    @NonNull
    private WeakReference<View> viewRef;
    /**
     * The entry whose flag is cleared at the end; if no view was ever attached it stays null and
     * nothing is cleared.
     */
    @Nullable
    private CommentInfoVo commentInfoVo;

    public PublishAnimData(boolean isMyComment,
                           Boolean isNightMode, @NonNull Context context) {
        viewRef = new WeakReference<>(null);
        initPublishAnim(isMyComment, SafeUnbox.unbox(isNightMode), context);
    }

    private void initPublishAnim(boolean isMyComment, boolean isNightMode,
                                 @NonNull Context context) {
        // Own comments start at once with 100 ms fades; others wait 100 ms and use 200 ms fades.
        // With the 1000 ms hold, that totals 1200 ms and 1500 ms respectively.
        int startDelay = isMyComment ? 0 : 100;
        int animTime = isMyComment ? 100 : 200;
        int highlightColor = ResUtils.getColor(context,
                isNightMode
                        ? R.color.comments_card_bg_highlight_blue_night
                : R.color.comments_card_bg_highlight_blue);
        // Starts from 0, which is fully transparent. ArgbEvaluator blends each channel, so the
        // alpha rises together with the colour.
        ValueAnimator fadeInAnim = ValueAnimator.ofInt(0, highlightColor);
        fadeInAnim.setEvaluator(new ArgbEvaluator());
        fadeInAnim.setDuration(animTime);
        fadeInAnim.addUpdateListener(new ColorAnimUpdateListener());
        // Start and end are the same colour, so the highlight holds steady for one second.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(highlightColor, highlightColor);
        alphaAnim.setEvaluator(new ArgbEvaluator());
        alphaAnim.setDuration(1000L);
        alphaAnim.addUpdateListener(new ColorAnimUpdateListener());
        // Ends at 0, so the last frame leaves the view transparent.
        ValueAnimator fadeOutAnim = ValueAnimator.ofInt(highlightColor, 0);
        fadeOutAnim.setEvaluator(new ArgbEvaluator());
        fadeOutAnim.setDuration(animTime);
        fadeOutAnim.addUpdateListener(new ColorAnimUpdateListener());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(startDelay);
        animatorSet.playSequentially(fadeInAnim, alphaAnim, fadeOutAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.i(TAG, "publishAnim, anim start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.i(TAG, "publishAnim, anim end");
                // Clearing the flag lets a later handleAnim call on the same view detach it and
                // reset its background.
                resetVo(commentInfoVo);
            }
        });
        // Starting here means frames before handleAnim attaches a view have no effect.
        animatorSet.start();
    }

    private static void resetBg(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(0);
    }

    private static void resetVo(@Nullable CommentInfoVo commentInfoVo) {
        if (commentInfoVo == null) {
            return;
        }
        commentInfoVo.setPublishAnim(false);
    }

    /**
     * Only two cases act. Same view with the flag off detaches the view and clears it. A new view
     * with the flag on attaches it, stores vo and clears the previous view. All other cases change
     * nothing.
     */
    public void handleAnim(@Nullable View view, @Nullable CommentInfoVo vo) {
        if (view == null || vo == null) {
            return;
        }
        boolean isPublishAnim = vo.isPublishAnim();
        View viewCache = viewRef.get();
        // A view never equals a null cache, so the first call counts as a new view.
        boolean isSameView = view.equals(viewCache);
        if (isSameView && !isPublishAnim) {
            viewRef = new WeakReference<>(null);
            resetBg(view);
            return;
        }
        if (!isSameView && isPublishAnim) {
            viewRef = new WeakReference<>(view);
            commentInfoVo = vo;
            resetBg(viewCache);
        }
    }

    /**
     * An inner class so each frame reads the current viewRef; switching views moves the running
     * highlight to the new view.
     */
    class ColorAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            View view = viewRef.get();
            if (view == null) {
                return;
            }
            // ofInt produces Integer values, so the cast unboxes the frame's colour.
            int color = (int) valueAnimator.getAnimatedValue();
            view.setBackgroundColor(color);
        }
    }


}
