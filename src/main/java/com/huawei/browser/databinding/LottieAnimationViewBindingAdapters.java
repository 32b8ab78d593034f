package com.huawei.browser.databinding;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.lottie.LottieAnimationRes;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.RtlUtils;

/**
 * LottieAnimationView binding adapters
 */
public class LottieAnimationViewBindingAdapters {
    private static final String LOG_TAG = "LottieAnimationViewBindingAdapters";

    /**
     * Night mode takes priority over system dark mode, and RTL picks the mirrored variant.
     * Example: nightMode false, dark true, RTL true gives getDarkRTLResId().
     */
    private static int resolveAnimationResId(@NonNull LottieAnimationRes lottieAnimationRes, boolean isDarkMode,
        boolean isNightMode, boolean isRtl) {
        if (isNightMode) {
            return isRtl ? lottieAnimationRes.getNightRTLResId() : lottieAnimationRes.getNightResId();
        }

        if (isDarkMode) {
            return isRtl ? lottieAnimationRes.getDarkRTLResId() : lottieAnimationRes.getDarkResId();
        }

        return isRtl ? lottieAnimationRes.getLightRTLResId() : lottieAnimationRes.getLightResId();
    }

    /**
     * bind setter the animation resource to lottie view
     *
     * @param view             lottie view
     * @param lottieAnimationRes lottie animation resource
     * @param nightMode        night mode
     */
    @BindingAdapter(value = { "lottieAnimationRes", "nightMode" }, requireAll = true)
    public static void setLottieAnimationRes(LottieAnimationView view, LottieAnimationRes lottieAnimationRes,
        boolean nightMode) {
        // With a null resource the view keeps whatever animation it already had.
        if (lottieAnimationRes == null) {
            Logger.errorLog(LOG_TAG, "lottieAnimationRes is null");
            return;
        }

        // System dark mode is read at bind time. A later system theme change takes effect only
        // when this adapter runs again.
        boolean isDarkMode = DarkModeUtil.isSystemDarkMode(view.getContext().getApplicationContext());
        int resId = resolveAnimationResId(lottieAnimationRes, isDarkMode, nightMode, RtlUtils.isRtl());
        view.setAnimation(resId);
    }

    /**
     * bind stop the animation
     *
     * @param view             lottie view param
     * @param lottiePlayAndVisible whether to stop the animation
     */
    @BindingAdapter("lottieStopAnimation")
    public static void setLottieStopAnimation(LottieAnimationView view, boolean lottiePlayAndVisible) {
        Logger.debugLog(LOG_TAG, "lottiePlayAndVisible = " + lottiePlayAndVisible);
        // True cancels any running animation and jumps to the end. False does nothing and does not
        // restart playback.
        if (lottiePlayAndVisible) {
            if (view.isAnimating()) {
                view.cancelAnimation();
            }
            // show the last frame of the animation
            view.setProgress(1);
        }
    }

    /**
     * bind animation listener
     *
     * @param view            lottie view param
     * @param listener animator listener
     */
    @BindingAdapter("lottieAnimationListener")
    public static void setLottieAnimationListener(LottieAnimationView view, Animator.AnimatorListener listener) {
        // Each call adds the listener again, and this adapter never removes one. A null listener
        // leaves the existing listeners in place.
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
    }
}
