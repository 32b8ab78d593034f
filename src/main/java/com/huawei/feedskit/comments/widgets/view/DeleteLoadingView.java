/*
 * Puts a full-screen overlay, inflated from a layout, into the activity's content frame and fades
 * it in, at most one at a time. hide removes the overlay at once, while hideWithAnim fades it out
 * and removes it when the animation ends. mBackgroundView holds the overlay currently shown; while
 * it is set, show does nothing, and clearing it lets show add a new one.
 */
package com.huawei.feedskit.comments.widgets.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;

/**
 * Loading view on delete option.
 *
 */
public class DeleteLoadingView {
    /**
     * Fade duration in milliseconds, for both fade-in and fade-out.
     */
    private static final int ANIM_DURATION = 150;

    @NonNull
    protected final Activity mActivity;

    @Nullable
    private View mBackgroundView;

    public DeleteLoadingView(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    public void hide() {
        if (mBackgroundView == null) {
            return;
        }

        // The overlay was added to the content frame, so it is removed from there.
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        parent.removeView(mBackgroundView);
        // Clearing the reference lets a later show() inflate a new overlay.
        mBackgroundView = null;
    }

    public void hideWithAnim() {
        if (mBackgroundView == null) {
            return;
        }

        final View fadingView = mBackgroundView;
        final ViewPropertyAnimator animator = fadingView.animate();
        // hide() may have removed the view, and show() may have added a new one, before the fade
        // ends, hence the identity check. The listener is cleared so it only fires once.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mBackgroundView != fadingView) {
                    return;
                }
                ViewGroup anim = mActivity.findViewById(android.R.id.content);
                anim.removeView(mBackgroundView);
                mBackgroundView = null;

                animator.setListener(null);
            }
        });

        // The reference stays set until the fade ends, so a show() during the fade returns early
        // and does not add a second overlay.
        animator.alpha(0.0f).setDuration(ANIM_DURATION);
    }

    public void show() {
        if (mBackgroundView != null) {
            return;
        }

        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated with no parent, so full-size frame params are set explicitly before it is
        // added.
        mBackgroundView = inflater.inflate(R.layout.comments_delete_loading_layout, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mBackgroundView.setLayoutParams(params);

        mBackgroundView.setVisibility(View.VISIBLE);

        ViewGroup viewGroup = mActivity.findViewById(android.R.id.content);
        viewGroup.addView(mBackgroundView);

        final ViewPropertyAnimator animator = mBackgroundView.animate();
        // The fade-in has no end listener.
        animator.setListener(null);
        animator.alpha(1.0f).setDuration(ANIM_DURATION);
    }
}
