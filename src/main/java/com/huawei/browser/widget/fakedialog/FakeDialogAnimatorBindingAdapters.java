/*
 * Data-binding adapter that shows or hides a view from a bound boolean, either at once or by
 * running the bound show or hide animation. Hiding is deferred to the animation's end so the hide
 * animation stays visible.
 */
package com.huawei.browser.widget.fakedialog;

import android.view.View;
import android.view.animation.Animation;

import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * Adapter class of fake dialog animator data binding
 */
public class FakeDialogAnimatorBindingAdapters {

    private static final String TAG = "FakeDialogAnimatorBindingAdapters";

    /**
     * 动画结束后，Visibility的设置
     */
    @BindingAdapter(value = {"animationVisible", "withMultiAnimation", "showAnimation",
            "hideAnimation", "animationListener"}, requireAll = false)
    public static void setAnimationVisible(View view, Boolean visibility,
            Boolean withMultiAnimation, Animation showAnimation, Animation hideAnimation,
            Animation.AnimationListener animationListener) {
        // Because requireAll is false, any unbound attribute arrives as null, so both Boolean
        // attributes go through SafeUnbox before use.
        boolean withAnimation = SafeUnbox.unbox(withMultiAnimation);
        boolean doAnimation = SafeUnbox.unbox(visibility);
        doVisibleAnimation(view, doAnimation, withAnimation, showAnimation, hideAnimation,
                animationListener);
    }

    private static void doVisibleAnimation(final View view, final boolean visibility,
            boolean withAnimation, Animation showAnimation, Animation hideAnimation,
            final Animation.AnimationListener listener) {
        Logger.infoLog(TAG, "doVisibleAnimation: " + visibility + ", " + withAnimation);
        if (!withAnimation) {
            // Without animation, false maps to GONE, not INVISIBLE, and any running animation is
            // left alone.
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
            Logger.debugLog(TAG, "doVisibleAnimation has set visibility with no animation ");
            return;
        }
        Animation visibleAnimation;
        if (visibility) {
            // Showing makes the view visible before animating so the show animation is seen;
            // hiding keeps it visible until onAnimationEnd.
            view.setVisibility(View.VISIBLE);
            visibleAnimation = showAnimation;
        } else {
            view.clearFocus();
            visibleAnimation = hideAnimation;
        }
        // With no animation for the requested direction, a show still leaves the view VISIBLE from
        // above, while a hide leaves visibility unchanged.
        if (visibleAnimation == null) {
            Logger.errorLog(TAG, "doVisibleAnimation animation is null!");
            return;
        }
        Animation beforeAnimation = view.getAnimation();
        if (beforeAnimation != null) {
            Logger.debugLog(TAG, "cancel last animation!");
            // The old listener is detached before cancel so its end callback cannot set the view
            // GONE after a newer show has started.
            beforeAnimation.setAnimationListener(null);
            beforeAnimation.cancel();
        }
        // Each call replaces the listener on the passed Animation, so an Animation object shared
        // between views keeps only the latest wrapper.
        visibleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debugLog(TAG, "onAnimationStart");
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debugLog(TAG, "onAnimationEnd");
                // Hiding completes here, after the animation and before the caller's listener
                // runs.
                if (!visibility) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        view.startAnimation(visibleAnimation);
    }
}
