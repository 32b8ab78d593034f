/*
 * Hosts the personal-center page. It measures the total height of its non-scrolling children once
 * and finds the NestedScrollView child, then shows or hides an animated header as that view
 * scrolls past a distance given by the identity layout. Data binding supplies three inputs: a
 * visibility callback, a freeform-window flag that forces the header to be measured again, and a
 * selected flag that scrolls back to the top when cleared. onFinishInflate builds the header
 * animator, and onMeasure wires the scroll listener.
 */
package com.huawei.browser.personalcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.personalcenter.PersonalCenterAnimator;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;

/**
 * The personal-center body view.
 *
 */
public class PersonalCenterCoordinatorLayout extends CoordinatorLayout {
    private static final String TAG = "PersonalCenterCoordinatorLayout";

    private NestedScrollView scrollView;
    private PersonalCenterAnimator personHeader;

    /**
     * Identity layout found in onFinishInflate; stays null if that view does not implement
     * AnimatorDistanceProvider.
     */
    private AnimatorDistanceProvider distanceProvider;

    /**
     * -1 means not yet measured. Values above 0 stop onMeasure from scanning children again.
     * Example: children of 120 and 80 px give -1 + 120 + 80 = 199.
     */
    private int headerHeight = -1;

    private Action1<Boolean> visibilityChangedAction;

    /**
     * Set once a real visibility change has been delivered, so setVisibilityChangedAction skips
     * its initial call afterwards.
     */
    private boolean isVisibilityNotified;

    private boolean isInMultiWindowFreeform;

    public PersonalCenterCoordinatorLayout(Context context) {
        super(context);
    }

    public PersonalCenterCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("visibilityChangedAction")
    public static void setBannerVisibleChange(PersonalCenterCoordinatorLayout view, Action1<Boolean> action) {
        view.setVisibilityChangedAction(action);
    }

    @BindingAdapter("isInMultiWindowFreeform")
    public static void setIsInMultiWindowFreeform(PersonalCenterCoordinatorLayout view, Boolean value) {
        boolean flag = SafeUnbox.unbox(value);
        // Only an actual change resets headerHeight and requests layout, so the next onMeasure
        // sums the children again.
        if (view.isInMultiWindowFreeform != flag) {
            view.isInMultiWindowFreeform = flag;
            // trigger recalculation of header height
            view.headerHeight = -1;
            view.requestLayout();
        }
    }

    /**
     * Measures with an unspecified height to get the child's natural height, then adds its top and
     * bottom margins.
     */
    private int measureChildHeight(@NonNull final View child, final int widthMeasureSpec) {
        child.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childHeight = child.getMeasuredHeight();
        final CoordinatorLayout.LayoutParams childParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (childParams != null) {
            childHeight += childParams.topMargin + childParams.bottomMargin;
        }
        return Math.max(childHeight, 0);
    }

    private void setOnScrollChangeListener(@NonNull final NestedScrollView nestedScrollView) {

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> onScrollChanged(nestedScrollView, x, y, oldX, oldY));
    }

    /**
     * The header shows once the scroll offset passes the provider's distance and hides at or below
     * it. Both the animator and the provider must exist, otherwise scrolling has no effect.
     */
    private void onScrollChanged(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (personHeader != null && distanceProvider != null) {

            if (y > distanceProvider.getDistance()) {
                personHeader.show();
            } else {
                personHeader.hide();
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (findViewById(R.id.person_identity_layout) instanceof AnimatorDistanceProvider) {
            distanceProvider = ClassCastUtils.cast(findViewById(R.id.person_identity_layout));
        }
        final View title = findViewById(R.id.person_title);
        final View userIcon = findViewById(R.id.person_avatar);
        final View userName = findViewById(R.id.person_name);
        if (title != null && userIcon != null && userName != null
                && distanceProvider != null) {
            // The animator is built only when all three header views and the distance provider
            // exist.
            personHeader = new PersonalCenterAnimator(title, userIcon, userName);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Once headerHeight is positive, later passes measure normally without touching the
        // children.
        if (headerHeight > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            if (child instanceof NestedScrollView) {
                scrollView = (NestedScrollView) child;
                // Registered on each scan, replacing any earlier listener on the same view.
                setOnScrollChangeListener(scrollView);
            } else {
                // If every non-scrolling child measures zero, headerHeight stays at or below 0,
                // and the scan and listener setup repeat on every measure.
                headerHeight += measureChildHeight(child, widthMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resetScrollY() {
        if (scrollView == null) {
            return;
        }
        scrollView.setScrollY(0);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.debug(TAG, "onVisibilityChanged() called with: "
                + "changedView = [" + changedView + "], "
                + "visibility = [" + visibility + "], "
                + "visibilityChangedAction = [" + (visibilityChangedAction != null) + "]");
        if (visibilityChangedAction != null) {
            isVisibilityNotified = true;
            // isShown also reflects ancestor visibility, so the action receives the page's
            // effective visibility, not just the changed view's.
            visibilityChangedAction.call(isShown());
        }
    }

    /**
     * Visibility change listener.
     *
     * @param visibilityChangedAction visibility change callback
     */
    public void setVisibilityChangedAction(Action1<Boolean> visibilityChangedAction) {
        this.visibilityChangedAction = visibilityChangedAction;
        // Sends the current state once when the action is set before any visibility change, so the
        // listener starts in sync.
        if (!isVisibilityNotified && visibilityChangedAction != null) {
            visibilityChangedAction.call(isShown());
        }
    }

    @BindingAdapter("selected")
    public static void setSelected(PersonalCenterCoordinatorLayout layout, Boolean isSelected) {
        // Leaving the page resets the scroll view to the top; selecting it changes nothing.
        if (!SafeUnbox.unbox(isSelected)) {
            Logger.debug(TAG, "back to the original position ");
            layout.resetScrollY();
        }
    }

    /**
     * Provides the scroll distance after which the header animation switches.
     *
     */
    public interface AnimatorDistanceProvider {
        /**
         * Gets the scroll distance after which the header animation switches.
         *
         * @return the distance
         */
        int getDistance();
    }
}
