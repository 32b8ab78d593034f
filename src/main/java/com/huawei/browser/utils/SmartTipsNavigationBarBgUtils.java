/*
 * Animates an activity's navigation bar colour while a smart tip is shown or hidden. On show, the
 * bar's current colour is saved per activity and the bar animates from it toward black. On hide,
 * the saved colour is read back, the entry is cleared, and the animation runs in reverse. A hide
 * call must follow a show for the same activity, or nothing happens.
 */
package com.huawei.browser.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.WeakHashMap;

/**
 * Utility class that changes the navigation bar background
 */
public class SmartTipsNavigationBarBgUtils {
    /**
     * Holds each activity's bar colour from before the tip. Weak keys let a finished activity be
     * collected without an explicit removal.
     */
    private static WeakHashMap<Activity, Integer> navBarColorMap =
        new WeakHashMap<Activity, Integer>();

    /**
     * Callback after Animator is started
     */
    public interface AnimatorStartCallback {
        /**
         * Method called when the Animator starts.
         */
        void onAnimationStart();
    }

    private static void updateNavigationBarColor(int originNavBarColor, Activity activity,
        ValueAnimator showSmartTipAnim) {
        // The fraction rises from 0 to 0.6 on show and falls from 0.6 to 0 on hide.
        float fraction = (float) showSmartTipAnim.getAnimatedValue();
        int destColor = 0xff000000;
        // The colour is always derived from the saved original, not from the bar's current colour,
        // so frames never compound.
        int color = ColorUtil.overlayColor(originNavBarColor, destColor, fraction);
        StatusBarUtil.setNavigationBarColor(activity, color);
    }

    public static void animateNavigationBarBg(@NonNull final Activity activity, boolean isDisplayed,
        boolean isPadLayout, @Nullable final AnimatorStartCallback startCallback) {
        int originNavBarColor;
        if (isDisplayed) {
            originNavBarColor = StatusBarUtil.getNavigationBarColor(activity);
            SmartTipsNavigationBarBgUtils.navBarColorMap.put(activity, originNavBarColor);
        } else {
            Integer savedColor = SmartTipsNavigationBarBgUtils.navBarColorMap.get(activity);
            // With no saved colour (no earlier show, or a second hide), there is nothing to
            // restore, so no animation starts.
            if (savedColor == null) {
                return;
            }
            originNavBarColor = savedColor;
            // The entry is set to null so that a repeated hide exits at the null check above.
            SmartTipsNavigationBarBgUtils.navBarColorMap.put(activity, null);
        }

        ValueAnimator showSmartTipAnim;
        if (isDisplayed) {
            showSmartTipAnim = ValueAnimator.ofFloat(0.f, 0.6f);
        } else {
            showSmartTipAnim = ValueAnimator.ofFloat(0.6f, 0.f);
        }
        int duration = isDisplayed ? 300 : 200;
        // Show runs 300 ms at once. Hide runs 200 ms after a 280 ms delay, or with no delay on a
        // pad layout.
        int delay = isPadLayout || isDisplayed ? 0 : 280;
        showSmartTipAnim.setDuration(duration);
        showSmartTipAnim.setStartDelay(delay);
        showSmartTipAnim.setInterpolator(new LinearOutSlowInInterpolator());
        showSmartTipAnim.addUpdateListener(animation -> {
            updateNavigationBarColor(originNavBarColor, activity, animation);
        });
        showSmartTipAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startCallback != null) {
                    startCallback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showSmartTipAnim.start();
    }
}
