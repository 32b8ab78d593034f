/*
 * Data binding adapters that run view animations from layout attributes and keep one static count
 * of visibility animations in flight. doViewAnimation plays a given animation, or clears the
 * view's animation when playback is switched off. The public doVisibleAnimation unboxes its
 * Boolean attributes and hands them to the private overload. That overload either sets visibility
 * at once, skips a change that is already in place, or animates the change. Its listener raises
 * sAnimatingCount on start and lowers it on end, and isAnimating and resetAnimationStatus read and
 * clear that count.
 */
package com.huawei.hicloud.databinding.animator;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

public class AnimatorBindingAdapters {
    private static final String TAG = "AnimatorBindingAdapters";

    /**
     * Shared by every view using doVisibleAnimation, not tracked per view.
     */
    private static int sAnimatingCount = 0;

    @BindingAdapter(
            value = {"playAnimation","viewAnimation", "animationListener"},
            requireAll = false)
    public static void doViewAnimation(final View view, Boolean playAnimation, Animation animation, final Animation.AnimationListener listener) {
        // Playback switched off cancels whatever animation the view is running, then stops.
        if (!SafeUnbox.unbox(playAnimation)){
            view.clearAnimation();
            return;
        }
        if (animation == null){
            return;
        }
        // Setting this wrapper replaces any listener already on the animation, and each callback
        // null-checks the optional binding listener.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null){
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null){
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null){
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        view.startAnimation(animation);
    }


    /**
     * With requireAll false, any subset of these attributes triggers the adapter, and the missing
     * ones arrive as null.
     */
    @BindingAdapter(
            value = {"animationVisible",
                    "withAnimation", "showAnimation", "hideAnimation", "animationListener"},
            requireAll = false)
    public static void doVisibleAnimation(final View view, Boolean isVisible, Boolean withAnimation,
                                          @Nullable Animation showAnimation, @Nullable Animation hideAnimation, Animation.AnimationListener listener) {
        doVisibleAnimation(view, SafeUnbox.unbox(isVisible), SafeUnbox.unbox(withAnimation), showAnimation, hideAnimation, listener);
    }

    /**
     * True while at least one visibility animation has started without its end callback having
     * run.
     */
    public static boolean isAnimating() {
        return sAnimatingCount > 0;
    }

    /**
     * Zeroes the count even if animations are still running.
     */
    public static void resetAnimationStatus() {
        sAnimatingCount = 0;
    }

    private static void doVisibleAnimation(final View view, final boolean isVisible, boolean withAnimation, @Nullable Animation showAnimation, @Nullable Animation hideAnimation, final Animation.AnimationListener listener) {
        Logger.i(TAG, "mainMenuAnimShow: " + isVisible + ", " + withAnimation + ", " + sAnimatingCount);
        // The listener is removed before cancel, so this animation's onAnimationEnd will not lower
        // the count. A run that started and has not ended already raised the count, so it is
        // lowered here instead.
        if (!withAnimation) {
            Animation last = view.getAnimation();
            if (last != null) {
                if (last.hasStarted() && !last.hasEnded()) {
                    sAnimatingCount--;
                }
                // 置空以及取消动画派发
                last.setAnimationListener(null);
                last.cancel();
            }
            // 直接设置control状态
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            Logger.d(TAG, "doVisibleAnimation has set visibility with no animation ");
            return;
        }
        // A hide request for a view that is already INVISIBLE or GONE needs no work.
        if (!isVisible && view.getVisibility() != View.VISIBLE) {
            Logger.d(TAG, "doVisibleAnimation view has hide already!");
            return;
        }
        Animation running = view.getAnimation();
        // A show request is skipped only when nothing is still running, so a hide animation in
        // progress on a visible view gets replaced by the show animation.
        if (isVisible && view.getVisibility() == View.VISIBLE && (running == null || running.hasEnded())) {
            Logger.d(TAG, "doVisibleAnimation view has show already!");
            return;
        }
        Animation animation;
        // Show makes the view visible before animating so the animation can be seen, while hide
        // leaves it visible until onAnimationEnd sets GONE.
        if (isVisible) {
            animation = showAnimation;
            view.setVisibility(View.VISIBLE);
        } else {
            animation = hideAnimation;
            view.clearFocus();
        }
        if (animation == null) {
            Logger.e(TAG, "doVisibleAnimation animation is null!");
            return;
        }
        // Cancels the view's current animation so the new one replaces it.
        Animation previous = view.getAnimation();
        if (previous != null) {
            Logger.d(TAG, "cancel last animation!");
            previous.cancel();
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(TAG, "onAnimationStart");
                sAnimatingCount++;
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "onAnimationEnd");
                sAnimatingCount--;
                Animation current = view.getAnimation();
                // GONE is applied only if this hide is still the view's animation. For example, if
                // a show starts before a hide ends, then when the hide's end runs the current
                // animation is the show, and the view stays visible.
                if (!isVisible && (current == null || current == animation)) {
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
        view.startAnimation(animation);
    }
}
