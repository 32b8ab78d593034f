/*
 * Keeps a floating snack bar's view as its child at index 0, along the bottom of a column-width
 * frame, and shows or dismisses it with or without animation. showSnackBar either installs a new
 * snack bar's root view, replacing earlier children, or re-reveals the existing hidden child when
 * passed null. dismissSnackBar either hides the child or removes it and forgets the snack bar,
 * depending on the action code. When animation is requested, it waits for the snack bar's own
 * animator to finish first. Dismiss callbacks act only if the held floatSnackBar still refers to
 * the snack bar they started for.
 */
package com.huawei.browser.widget.floatsnackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class FloatSnackBarContainer extends ColumnSnackBarContainer {
    private static final String TAG = "FloatSnackBarContainer";

    /**
     * The snack bar whose root view is the current child. It is null before any show and after a
     * nonzero dismiss code has removed the view.
     */
    @Nullable
    private FloatSnackBar floatSnackBar;

    public FloatSnackBarContainer(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * addView with a width and height gives the view FrameLayout layout params, so the cast holds.
     * Setting gravity on that same params object pins the full-width, wrap-height view to the
     * bottom edge.
     */
    private void attachRootView(@NonNull final View view) {
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
    }

    private void handleDismissAction(@SnackBarDismissActionCode final int actionCode) {
        final View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Action code 0 only hides the view; any other code removes it and drops the snack bar
        if (actionCode == 0) {
            ViewLayoutUtils.setViewVisibility(child, View.GONE);
        } else {
            removeView(child);
            floatSnackBar = null;
        }
    }

    /**
     * With no held snack bar, any leftover children are cleared whatever the action code.
     */
    private void dismissSnackBar(final int actionCode, final boolean needAnimation) {
        Logger.p(TAG, "dismissSnackBar, actionCode:" + actionCode + ",needAnimation:" + needAnimation);
        if (floatSnackBar == null) {
            Logger.u(TAG, "dismissSnackBar, mFloatSnackBar is null.");
            if (getChildCount() != 0) {
                removeAllViews();
            }
            return;
        }
        final View viewToDismiss = getChildAt(0);
        if (viewToDismiss == null) {
            Logger.u(TAG, "dismissSnackBar, no child to dismiss.");
            return;
        }
        if (!needAnimation) {
            handleDismissAction(actionCode);
            return;
        }
        // Captured so the callbacks can tell whether a new snack bar was shown before the
        // animation finished; if one was, they leave its child alone. If both cancel and end
        // arrive, a nonzero code has already nulled the field on the first call, so the second
        // does nothing. With code 0, the second call just hides the view again.
        final FloatSnackBar snackBarToDismiss = floatSnackBar;
        floatSnackBar.getAnimatorOperator().dismiss(viewToDismiss, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animator) {
                super.onAnimationCancel(animator);
                if (floatSnackBar == snackBarToDismiss) {
                    handleDismissAction(actionCode);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (floatSnackBar == snackBarToDismiss) {
                    handleDismissAction(actionCode);
                }
            }
        });
    }

    /**
     * A non-null argument becomes the held snack bar even when its root view is null. In that case
     * nothing is attached, and the previous children stay.
     */
    private void showSnackBar(@Nullable final FloatSnackBar floatSnackBar, final boolean needAnimation) {
        if (floatSnackBar == null) {
            final View child = getChildAt(0);
            if (child == null) {
                Logger.u(TAG, "showSnackBar, child is null.");
                return;
            }
            // An already visible child needs no re-show, so neither its state nor its animation
            // changes.
            if (child.getVisibility() == View.VISIBLE) {
                Logger.u(TAG, "showSnackBar, already show.");
                return;
            }
            // Made visible, opaque and in place (a dismiss animation leaves it transparent and
            // shifted down) before the held snack bar is checked, so it shows even without one,
            // just unanimated.
            ViewLayoutUtils.setViewVisibility(child, View.VISIBLE);
            child.setAlpha(1F);
            child.setTranslationY(0F);

            final FloatSnackBar snackBar = this.floatSnackBar;
            if (snackBar == null) {
                Logger.u(TAG, "mFloatSnackBar is null.");
                return;
            }
            if (needAnimation) {
                snackBar.getAnimatorOperator().show(child, null);
            }
        } else {
            this.floatSnackBar = floatSnackBar;
            final ViewGroup rootView = floatSnackBar.getRootView();
            if (rootView == null) {
                Logger.u(TAG, "rootView is null.");
                return;
            }
            // Earlier children are dropped so that index 0 holds the new root view.
            removeAllViews();
            attachRootView(rootView);
            ViewLayoutUtils.setViewVisibility(rootView, View.VISIBLE);
            if (needAnimation) {
                this.floatSnackBar.getAnimatorOperator().show(rootView, null);
            }
        }
    }

    public void dismissSnackBarWithAnimation(@SnackBarDismissActionCode final int actionCode) {
        dismissSnackBar(actionCode, true);
    }

    public void dismissSnackBarWithoutAnimation(@SnackBarDismissActionCode final int actionCode) {
        dismissSnackBar(actionCode, false);
    }

    /**
     * Returns false when there is no child, and so does isSnackBarHidden. The two are therefore
     * not simple opposites.
     */
    public boolean isSnackBarShowing() {
        final View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        return child.getVisibility() == View.VISIBLE;
    }

    public boolean isSnackBarHidden() {
        final View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        return child.getVisibility() != View.VISIBLE;
    }

    public void showSnackBarWithAnimation(@Nullable final FloatSnackBar floatSnackBar) {
        showSnackBar(floatSnackBar, true);
    }

    public void showSnackBarWithoutAnimation(@Nullable final FloatSnackBar floatSnackBar) {
        showSnackBar(floatSnackBar, false);
    }

    /**
     * Forces an exact width: the column width in dp from ColumnContainerWidthHelper, converted to
     * pixels, minus the horizontal margin on each side. The height spec passes through unchanged.
     * For example, 360 dp at density 3 is 1080 px, and a margin of 48 gives 1080 - 96 = 984 px.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthDp = ColumnContainerWidthHelper.getViewWidthDp(getContext(), false, columnEnabled);
        int widthMargins = computeHorizontalMargin(widthDp);
        int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(UIUtils.dp2px(getContext(), widthDp) - (2 * widthMargins),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpecNew, heightMeasureSpec);
    }

    /**
     * Both shorter constructors chain into the three-argument one, with a default style attribute
     * of 0.
     */
    public FloatSnackBarContainer(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatSnackBarContainer(@NonNull final Context context, @Nullable final AttributeSet attrs,
        final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
