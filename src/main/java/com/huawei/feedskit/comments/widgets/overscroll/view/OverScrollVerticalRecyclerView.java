/*
 * A comments RecyclerView that gets OverScrollVerticalBehavior as its default behavior when placed
 * in a CoordinatorLayout. It answers each OverScrollCallback method by forwarding to a delegate
 * that starts as a SimpleOverScrollCallback; a null delegate yields false, 0 or no action. The
 * forwarding is the same as in OverScrollCoordinatorLayout.
 */
package com.huawei.feedskit.comments.widgets.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.huawei.feedskit.comments.widgets.CommentsRecyclerView;
import com.huawei.feedskit.comments.widgets.overscroll.OverScroll;
import com.huawei.feedskit.comments.widgets.overscroll.OverScrollCallback;
import com.huawei.feedskit.comments.widgets.overscroll.OverScrollVerticalBehavior;
import com.huawei.feedskit.comments.widgets.overscroll.SimpleOverScrollCallback;

/**
 * Implementation OverScrollVerticalRecyclerView with RecyclerView.
 *
 */
@CoordinatorLayout.DefaultBehavior(OverScrollVerticalBehavior.class)
public class OverScrollVerticalRecyclerView extends CommentsRecyclerView implements OverScrollCallback {

    /**
     * Default callback, created once for each view instance.
     */
    private OverScrollCallback mDefaultOverCallback = new SimpleOverScrollCallback();

    /**
     * The delegate consulted by every callback override; each override guards it against null.
     */
    private OverScrollCallback mOverScrollCallback = mDefaultOverCallback;

    public OverScrollVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public OverScrollVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollVerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScroll(OverScroll parent, View views, int direction) {
        // A null delegate blocks over-scroll in every direction.
        return mOverScrollCallback != null && mOverScrollCallback.canScroll(parent, views, direction);
    }

    @Override
    public float getDampingFactor(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getDampingFactor(parent, views, direction);
        }

        // Zero is the damping factor when no delegate is present.
        return 0;
    }

    @Override
    public int getMaxFlingOffset(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMaxFlingOffset(parent, views, direction);
        }

        // Zero maximum fling offset when no delegate is present.
        return 0;
    }

    @Override
    public int getMinFlingVelocity(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMinFlingVelocity(parent, views, direction);
        }

        // Zero minimum fling velocity when no delegate is present.
        return 0;
    }

    @Override
    public void onOffsetChanged(OverScroll parent, View viewChild, int offset) {
        // Offset updates reach the delegate only when one is set.
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onOffsetChanged(parent, viewChild, offset);
        }
    }

    @Override
    public boolean onSpringBack(OverScroll parent, View viewChild) {
        // Reports spring-back as unhandled if there is no delegate.
        return mOverScrollCallback != null && mOverScrollCallback.onSpringBack(parent, viewChild);
    }

    @Override
    public void onStopSpringingBack(OverScroll parent, View viewChild) {
        if (mOverScrollCallback != null) {
            // No action when the delegate is null.
            mOverScrollCallback.onStopSpringingBack(parent, viewChild);
        }
    }
}
