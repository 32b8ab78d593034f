package com.huawei.browser.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;

/**
 * Slide animation utils
 *
 */
public class SlideAnimationUtils {
    private static final String TAG = "SlideAnimationUtil";

    /**
     * Slide self animation
     *
     * @param context context
     * @param view view
     * @param res res
     */
    public static void startSlideAnimation(Context context, View view, int res) {
        // Same path as the listener variant, with no listener attached.
        startSlideAnimationWithListener(context, view, res, null);
    }

    /**
     * Slide self animation
     *
     * @param context context
     * @param view view
     * @param res res
     * @param listener listener
     */
    public static void startSlideAnimationWithListener(Context context, View view, int res,
        @Nullable Animation.AnimationListener listener) {
        Animation animation;
        // A Resources.NotFoundException while loading is logged, and the view is left without an
        // animation. Other exceptions propagate.
        try {
            animation = AnimationUtils.loadAnimation(context, res);
        } catch (Resources.NotFoundException e) {
            Logger.errorLog(TAG, "Not Found " + res);
            return;
        }
        // The listener may be null, which leaves the animation without callbacks.
        animation.setAnimationListener(listener);
        // Starting a new animation replaces any animation currently set on the view.
        view.startAnimation(animation);
    }

    /**
     * Slide animation
     *
     * @param context context
     * @param view view
     * @param left left
     * @param listener animation listener
     */
    public static void startSlideAnimationFromSide(Context context, View view, boolean left,
        Animation.AnimationListener listener) {
        // left picks slide_from_left, otherwise slide_from_right. The listener is passed through
        // unchanged.
        startSlideAnimationWithListener(context, view, left? R.anim.slide_from_left: R.anim.slide_from_right, listener);
    }

    /**
     * Slide animation from left to right
     *
     * @param context context
     * @param view view
     */
    public static void slideInFromLeft(Context context, View view) {
        startSlideAnimation(context, view, R.anim.slide_from_left);
    }

    /**
     * Slide animation from right to left
     *
     * @param context context
     * @param view view
     */
    public static void slideInFromRight(Context context, View view) {
        startSlideAnimation(context, view, R.anim.slide_from_right);
    }

    /**
     * Slide animation from right to left
     *
     * @param context context
     * @param view view
     */
    public static void slideOutToLeft(Context context, View view) {
        startSlideAnimation(context, view, R.anim.slide_to_left);
    }

    /**
     * Slide animation from left to right
     *
     * @param context context
     * @param view view
     */
    public static void slideOutToRight(Context context, View view) {
        startSlideAnimation(context, view, R.anim.slide_to_right);
    }
}
