/*
 * Plays the like and unlike Lottie animations in place of a static like image. showLikeAnimation
 * shows the activated view and hides the plain one; showUnlikeAnimation does the reverse. The
 * static image is hidden while an animation plays. A listener fitted before each play hides the
 * Lottie view again when the animation ends, shows the image and runs the optional end action.
 * setLottieViewMode chooses the light or dark asset files for both views.
 */
package com.huawei.feedskit.detailpage.helper;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;

/**
 * Like animation.
 */
public class LikeAnimation {
    private static final String TAG = "LikeAnimation";

    @Nullable
    private final ImageView mImgLike;

    private final LottieAnimationView mLottieLike;

    private final LottieAnimationView mLottieLikeActivated;

    public LikeAnimation(@Nullable ImageView imgLike, LottieAnimationView lottieLike, LottieAnimationView lottieLikeActivated) {
        this.mImgLike = imgLike;
        this.mLottieLike = lottieLike;
        this.mLottieLikeActivated = lottieLikeActivated;
    }

    /**
     * If either Lottie view or the image is null, nothing is shown and animationEnd is never run,
     * so the callers' end steps are skipped too.
     */
    private void showAndHideAnimation(LottieAnimationView lottieToShow, LottieAnimationView lottieToHide,
        @Nullable ImageView imgLike, @Nullable Action0 animationEnd) {
        if (lottieToShow == null || lottieToHide == null || imgLike == null) {
            return;
        }

        lottieToShow.setVisibility(View.VISIBLE);
        lottieToHide.setVisibility(View.GONE);
        imgLike.setVisibility(View.INVISIBLE);
        // Earlier listeners are cleared first so that repeated taps do not stack listeners and run
        // the end action more than once.
        lottieToShow.removeAllAnimatorListeners();
        lottieToShow.addAnimatorListener(new LikeAnimatorListener(lottieToShow, imgLike, animationEnd));
        lottieToShow.playAnimation();
    }

    @Nullable
    public ImageView getImgLike() {
        return this.mImgLike;
    }

    @UiThread
    public void setLottieViewMode() {
        Logger.d(TAG, "set Lottie ViewMode");
        // Both views must be present; otherwise neither view gets an asset set here.
        if (mLottieLike == null || mLottieLikeActivated == null) {
            Logger.d(TAG, "set Lottie ViewMode\uff1aLottieView is null");
            return;
        }

        // The dark assets are used when either the app's night mode or the system's dark mode is
        // on.
        if (NightModeManager.isNightMode() || DarkModeManager.isSystemDarkMode()) {
            mLottieLike.setAnimation("feedskit_ic_comment_like_dark.json");
            mLottieLikeActivated.setAnimation("feedskit_ic_comment_like_actived_dark.json");
        } else {
            mLottieLike.setAnimation("feedskit_ic_comment_like.json");
            mLottieLikeActivated.setAnimation("feedskit_ic_comment_like_actived.json");
        }
    }

    public void showLikeAnimation(@Nullable Action0 animationEnd) {
        showAndHideAnimation(this.mLottieLikeActivated, this.mLottieLike, this.mImgLike, animationEnd);
    }

    public void showUnlikeAnimation(@Nullable Action0 animationEnd) {
        showAndHideAnimation(mLottieLike, mLottieLikeActivated, mImgLike, animationEnd);
    }

    private static class LikeAnimatorListener implements Animator.AnimatorListener {

        private final LottieAnimationView lottieToShow;

        private final ImageView imgLike;

        @Nullable
        private final Action0 animationEnd;

        public LikeAnimatorListener(LottieAnimationView lottieToShow, ImageView imgLike, @Nullable Action0 animationEnd) {
            this.lottieToShow = lottieToShow;
            this.imgLike = imgLike;
            this.animationEnd = animationEnd;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Only the end event restores the image and runs the action; the other events do nothing.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            lottieToShow.setVisibility(View.GONE);
            imgLike.setVisibility(View.VISIBLE);
            Optional.ofNullable(animationEnd).ifPresent(action -> action.call());
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
