/*
 * Fades a card's top view out or in with the feedskit fade animations, loaded from the application
 * context. hideTop acts only on a visible view and sets it GONE once the fade-out ends, through
 * the private listener. showTop acts only on a view that is not visible: it makes the view VISIBLE
 * first, then fades it in and passes the end callback to the caller's listener.
 */
package com.huawei.feedskit.video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.utils.ContextUtils;

public class VideoCardViewAnim {
    void hideTop(@Nullable View viewInTheTop) {
        if (viewInTheTop != null && viewInTheTop.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(),
                    R.anim.feedskit_video_fade_out);
            // If the animation cannot be loaded, the view stays visible and nothing is hidden.
            if (anim == null) {
                return;
            }
            viewInTheTop.startAnimation(anim);
            anim.setAnimationListener(new VideoSimpleWrapAnimationListener(viewInTheTop));
        }
    }

    protected void showTop(@Nullable View viewInTheTop, SimpleWrapAnimationListener videoCardViewSimpleWrapAnimationListener) {
        if (viewInTheTop != null && viewInTheTop.getVisibility() != View.VISIBLE) {
            // Visibility is set before the fade-in starts, so the view is drawn while its alpha
            // rises. If loading fails, the view is simply left visible without animation.
            viewInTheTop.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(),
                    R.anim.feedskit_video_fade_in);
            if (anim == null) {
                return;
            }
            viewInTheTop.startAnimation(anim);
            anim.setAnimationListener(videoCardViewSimpleWrapAnimationListener);
        }
    }

    /**
     * Keeps the view that was faded out, so its end callback can remove it from layout with GONE
     * instead of leaving an invisible gap.
     */
    private static class VideoSimpleWrapAnimationListener extends SimpleWrapAnimationListener {
        private final View viewInTheTop;

        public VideoSimpleWrapAnimationListener(View viewInTheTop) {
            this.viewInTheTop = viewInTheTop;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            ViewUtils.setViewVisibility(viewInTheTop, View.GONE);
        }
    }
}
