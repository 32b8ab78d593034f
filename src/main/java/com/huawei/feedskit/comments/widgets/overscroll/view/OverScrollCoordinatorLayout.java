/*
 * A CoordinatorLayout that answers every OverScrollCallback query by forwarding it to a delegate,
 * which starts as a SimpleOverScrollCallback; when the delegate is null it gives false, 0 or
 * nothing. After each layout pass it takes the last visible AppBarLayout child and the last
 * visible other child. It measures the content's height from the reply-area view when that is
 * visible, and otherwise from the detail RecyclerView's scroll range. It then caps the minimum
 * height of the app bar's first child by the empty space below the content. onMeasureChild
 * measures every non-app-bar child at exactly this layout's own height.
 */
package com.huawei.feedskit.comments.widgets.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.widgets.overscroll.OverScroll;
import com.huawei.feedskit.comments.widgets.overscroll.OverScrollCallback;
import com.huawei.feedskit.comments.widgets.overscroll.SimpleOverScrollCallback;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

/**
 * Re-write the CoordinatorLayout that implements the OverScrollCallback.
 *
 */
public class OverScrollCoordinatorLayout extends CoordinatorLayout implements OverScrollCallback {

    /**
     * Fallback callback instance, built once per layout and used as the starting delegate.
     */
    private OverScrollCallback mDefaultOverCallback = new SimpleOverScrollCallback();

    /**
     * Delegate read by every callback method, each of which checks it for null before forwarding.
     */
    private OverScrollCallback mOverScrollCallback = mDefaultOverCallback;

    public OverScrollCoordinatorLayout(Context context) {
        this(context, null);
    }

    public OverScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScroll(OverScroll parent, View views, int direction) {
        // A null delegate means no direction can over-scroll.
        return mOverScrollCallback != null && mOverScrollCallback.canScroll(parent, views, direction);
    }

    @Override
    public float getDampingFactor(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getDampingFactor(parent, views, direction);
        }

        // Zero damping is the result when there is no delegate to ask.
        return 0;
    }

    @Override
    public int getMaxFlingOffset(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMaxFlingOffset(parent, views, direction);
        }

        return 0;
    }

    @Override
    public int getMinFlingVelocity(OverScroll parent, View views, int direction) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMinFlingVelocity(parent, views, direction);
        }

        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent lays out first, so children report real heights for the scan below.
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        View content = null;
        AppBarLayout appBarLayout = null;
        int appHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone children are skipped; because later matches overwrite earlier ones, the last
            // visible app bar and the last visible other child win.
            if (child.getVisibility() == GONE) {
                continue;
            }

            if (child instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) child;
                appHeight = child.getHeight();
            } else {
                content = child;
            }
        }

        // Without a content child there is no height to compare against, so the header's minimum
        // height is left as it was.
        if (content == null) {
            return;
        }

        int contentHeight;
        // try replies list.
        View replyArea = content.findViewById(R.id.comments_comment_reply_area_info_view);
        // The reply area is used only when it is both found inside the content and visible.
        if (replyArea == null || replyArea.getVisibility() != VISIBLE) {
            // fall back to the detail list.
            View dynamicView = content.findViewById(R.id.comments_comment_detail_area_content);
            // If the detail area is missing or is not a RecyclerView, the method returns and the
            // header stays untouched.
            if (!(dynamicView instanceof RecyclerView)) {
                return;
            }

            // The scroll range is the full height of all list content, not just the part on
            // screen.
            contentHeight = ((RecyclerView) dynamicView).computeVerticalScrollRange();
        } else {
            contentHeight = replyArea.getHeight();
        }

        onLayoutCompleted(appBarLayout, appHeight, contentHeight);
    }

    /**
     * When view layout has completed and compute the content size, you can calculates the max scroll offset
     * of the whole view.
     *
     * @param appBarLayout child view.
     * @param appHeight appBarLayout height.
     * @param contentHeight content height.
     */
    public void onLayoutCompleted(@Nullable AppBarLayout appBarLayout, int appHeight, int contentHeight) {
        // Only the first child of the app bar gets a minimum height, so an empty app bar, or none
        // at all, is skipped.
        if (appBarLayout == null || appBarLayout.getChildCount() < 1) {
            return;
        }

        // The scroll view will scroll over the offset, so the min height
        // can not large than the space.
        int hiddenSpace = getHeight() - contentHeight;
        // Example: layout height 1000 and content 700 give 300 of space; content 1200 gives -200,
        // which is clamped to 0.
        int canHideHeight = hiddenSpace < 0 ? 0 : hiddenSpace;

        // Get real space.
        int realSpace = Math.min(appHeight, canHideHeight);

        // The minimum height of the header can not exceed the height of its visible children.
        View child = appBarLayout.getChildAt(0);
        // With app bar height 400 and space 300, realSpace is 300; if the first child's visible
        // children add up to 250, this block lowers realSpace to 250.
        if (child instanceof ViewGroup) {
            View view;
            ViewGroup viewGroup = (ViewGroup) child;
            int count = viewGroup.getChildCount();
            int min = 0;
            for (int i = 0; i < count; i++) {
                view = viewGroup.getChildAt(i);
                if (ViewUtils.isViewVisible(view)) {
                    min += view.getHeight();
                }
            }

            realSpace = Math.min(min, realSpace);
        }

        // The result goes to UiUtils.setMiniHeight for the first child, whether or not that child
        // is a ViewGroup.
        UiUtils.setMiniHeight(child, realSpace);
    }

    @Override
    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        if (!(child instanceof AppBarLayout)) {
            // Non-app-bar children are measured at exactly this layout's current height, which is
            // 0 before the first layout.
            parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Over scroll offset change.
     *
     * @param parent over parent.
     * @param viewChild view child that over scroll.
     * @param offset over scroll offset.
     */
    @Override
    public void onOffsetChanged(OverScroll parent, View viewChild, int offset) {
        // Offset changes are passed on only when a delegate exists.
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onOffsetChanged(parent, viewChild, offset);
        }
    }

    @Override
    public boolean onSpringBack(OverScroll parent, View viewChild) {
        // Without a delegate, spring-back is reported as not handled.
        return mOverScrollCallback != null && mOverScrollCallback.onSpringBack(parent, viewChild);
    }

    @Override
    public void onStopSpringingBack(OverScroll parent, View viewChild) {
        // Forwarded only when a delegate exists; otherwise nothing happens.
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onStopSpringingBack(parent, viewChild);
        }
    }
}
