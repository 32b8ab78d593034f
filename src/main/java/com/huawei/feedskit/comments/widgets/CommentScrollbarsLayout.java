/*
 * Draws one vertical scroll bar over a collapsing app bar plus either a reply list or an info
 * scroll view. The offset combines how far the app bar has collapsed with the visible child's
 * offset. The range adds the app bar's total scroll range to the visible child's range, and a
 * short info view is stretched to the full content height. Redraws come from the app bar offset
 * listener and from onScroll, which the app bar behavior calls. Until setAssociatedView supplies
 * all three views, the offset is 0 and the range is the view height.
 */
package com.huawei.feedskit.comments.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * 滚动条布局，联动AppBarLayout、RecyclerView和NestedScrollView计算滚动条位置
 */
public class CommentScrollbarsLayout extends FrameLayout implements BaseAppBarLayoutChangeBehavior.NestedScrollCallback {
    @Nullable
    private AppBarLayout appBarLayout;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private NestedScrollView nestedScrollView;
    /**
     * Final and created once, so the same instance that was added can be removed from a previous
     * app bar.
     */
    private final AppBarLayout.OnOffsetChangedListener onAppbarLayoutChanged;
    /**
     * Last app bar offset seen, 0 when expanded and negative down to minus the total scroll range
     * when collapsed.
     */
    private int verticalOffset;

    public CommentScrollbarsLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentScrollbarsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentScrollbarsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentScrollbarsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        onAppbarLayoutChanged = (AppBarLayout appBarLayout, int offset) -> {
            // Only real offset changes trigger a redraw; the draw it requests runs on a later
            // frame, after the field below is updated.
            if (verticalOffset != offset) {
                onScroll();
                verticalOffset = offset;
            }
        };
        setWillNotDraw(false);
    }

    private int getCommentDetailContentHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Usable content height is the window height passed through dp2px, minus the nav bar and
        // bottom bar dimensions; a null context gives 0.
        int height = UiUtils.getAppWindowHeight(context);
        int navBarHeight = ResUtils.getDimensionPixelSize(context, R.dimen.comments_nav_bar_height);
        int bottomHeight = ResUtils.getDimensionPixelSize(context, R.dimen.comments_cs_56_dp);
        return DensityUtil.dp2px(height) - navBarHeight - bottomHeight;
    }

    /**
     * 是否可见
     *
     * @param view View
     * @return boolean
     */
    private boolean isVisible(View view) {
        return view != null && view.getVisibility() == VISIBLE;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected int computeVerticalScrollOffset() {
        // All three views are needed; without them the bar shows no movement.
        if (appBarLayout == null || recyclerView == null || nestedScrollView == null) {
            return 0;
        }
        int offset = 0;
        offset += isVisible(recyclerView) ? recyclerView.computeVerticalScrollOffset() : 0;
        offset += isVisible(nestedScrollView) ? nestedScrollView.computeVerticalScrollOffset() : 0;
        // Negating the app bar offset turns collapse into a positive distance; offset -120 plus a
        // list offset 400 gives 520.
        return Math.max(0, -verticalOffset + offset);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected int computeVerticalScrollRange() {
        if (appBarLayout == null || recyclerView == null || nestedScrollView == null) {
            return getHeight();
        }
        int range = 0;
        int contentHeight = getCommentDetailContentHeight(getContext());
        int infoViewMinHeight = ResUtils.getDimensionPixelSize(getContext(), R.dimen.comments_info_view_min_height);
        range += appBarLayout.getTotalScrollRange();
        if (isVisible(recyclerView)) {
            range += recyclerView.computeVerticalScrollRange();
        } else if (isVisible(nestedScrollView)) {
            // With app bar range 200, minimum info height 300 and content height 1500: 500 <=
            // 1500, so 1500 is returned; otherwise the info view's own range is added.
            if (infoViewMinHeight + range <= contentHeight) {
                return contentHeight;
            } else {
                range += nestedScrollView.computeVerticalScrollRange();
            }
        }
        // When neither child is visible, the range is only the app bar's total scroll range.
        return range;
    }

    @Override
    public void onScroll() {
        // If awakenScrollBars does not start a redraw, one is requested for the next animation
        // frame.
        if (!awakenScrollBars()) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * @param appBarLayout     The appBarLayout.
     * @param recyclerView     The Recyclerview.
     * @param nestedScrollView The nestedScrollView.
     */
    public void setAssociatedView(@Nullable AppBarLayout appBarLayout, @Nullable RecyclerView recyclerView, @Nullable NestedScrollView nestedScrollView) {
        // The listener is removed from the previous app bar. A non-null bar gets the listener
        // added, and all three fields are replaced either way.
        if (this.appBarLayout != null) {
            this.appBarLayout.removeOnOffsetChangedListener(onAppbarLayoutChanged);
        }
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(onAppbarLayoutChanged);
        }
        // Setting any of the three to null sends the offset and range back to 0 and the view
        // height.
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
    }
}
