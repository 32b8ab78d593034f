/*
 * Phone variant shown as a full-width bottom sheet. show sets the width to the screen width, shows
 * the window on the decor view, dims the content background, slides the panel up and sets the
 * navigation bar color. dismiss slides the panel back down and closes the window only when that
 * animation ends or is cancelled, restoring the navigation bar color first. The padding is 8dp at
 * the top and 24dp at the sides.
 */
package com.huawei.feedskit.negativefeedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.negativefeedback.param.AdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;

/**
 * 广告反馈pop的phone端实现.
 */
public class AdNegativeFeedbackPopupWindow4Phone extends AdNegativeFeedbackPopupWindow<AdNegativeFeedbackParams> {
    public AdNegativeFeedbackPopupWindow4Phone(@NonNull NegativeFeedbackParams param) {
        super(param);
    }

    @Override
    @NonNull
    protected View generateContentLayout(Activity context) {
        return View.inflate(context, R.layout.feedskit_negative_feedback_ad_phone, null);
    }

    @Override
    protected int getAdContentPaddingTopPx() {
        return DensityUtil.dp2px(8);
    }

    @Override
    protected int getItemPaddingLeftAndRightPx() {
        return DensityUtil.dp2px(24);
    }

    /**
     * The view is measured with UNSPECIFIED specs so its natural height is known before layout. A
     * 300px panel then starts 300px down and moves to 0 in 200 ms.
     */
    private void enterAnim() {
        if (mDialogContentView == null) {
            return;
        }
        mDialogContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = mDialogContentView.getMeasuredHeight();
        final ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mDialogContentView, "translationY",
                height, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(contentAnimator);
        animatorSet.start();
    }

    /**
     * Restores the navigation bar color before the real dismissal. Both the animation end and
     * cancel callbacks route here, so the window also closes when the slide is interrupted.
     */
    private void finalDismiss() {
        resetNavigationBarColor();
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Without a dialog content view this returns before super.dismiss(), so the window is not
        // closed.
        if (mDialogContentView == null) {
            return;
        }
        mDialogContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = mDialogContentView.getMeasuredHeight();
        // Slides down by the panel's own measured height, which is the reverse of enterAnim.
        mDialogContentView.animate().translationY(height).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finalDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                finalDismiss();
            }
        }).start();
    }

    @Override
    public void show() {
        // Applies the style named for no animation, leaving the movement to the slide in
        // enterAnim.
        setAnimationStyle(R.style.feedskit_negative_feedback_anim_null);
        int width = getResource().getDisplayMetrics().widthPixels;
        View decorView = mActivity.getWindow().getDecorView();
        setWidth(width);
        showLocation(decorView);
        showViewBackground((ViewGroup) mActivity.findViewById(android.R.id.content));
        // Runs after the window is shown and the background is dimmed.
        enterAnim();
        // set navigation bar color
        setNavigationBarColor();
    }
}
