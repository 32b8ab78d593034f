/*
 * Sets the start and end margins of each small-card icon after measuring, from the width each grid
 * cell turns out to have. After the frame is measured, it treats its first child as a RecyclerView
 * with a GridLayoutManager. It takes the child's measured width, subtracts a fixed spacing and
 * divides by the span count to get an item width. It then gives each attached item's icon 5% of
 * that width as start and end margin. A wrong child or manager type, no children, a missing icon
 * or non-LinearLayout params is logged, and the whole pass or that item is skipped.
 */
package com.huawei.browser.widget.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;

public class ShortcutSmallCardFrameLayout extends FrameLayout {
    private static final String TAG = "ShortcutSmallCardFrameLayout";

    private static final float SPACING_RATIO = 0.05F;

    // ICON_MARGIN_RATIO is the ratio of icon margin start/end to the width of a single item
    private static final float ICON_MARGIN_RATIO = 0.05F;

    public ShortcutSmallCardFrameLayout(Context context) {
        this(context, null);
    }

    public ShortcutSmallCardFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutSmallCardFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs after super so that the RecyclerView's measured width is already available.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View view = getChildAt(0);
        if (!(view instanceof RecyclerView)) {
            Logger.infoLog(TAG, "view is not recyclerView");
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            Logger.infoLog(TAG, "layoutManager is not GridLayoutManager");
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int spanCount = gridLayoutManager.getSpanCount();
        int orientation = gridLayoutManager.getOrientation();
        // Counts only the children attached now, not all adapter items.
        int totalItemNum = recyclerView.getChildCount();
        // Also keeps the later division by spanCount from dividing by zero.
        if (totalItemNum == 0 || spanCount == 0) {
            Logger.infoLog(TAG, "totalItemNum/spanCount is zero");
            return;
        }
        if (orientation != RecyclerView.VERTICAL) {
            // For a non-vertical grid, the divisor becomes the quotient rounded up, e.g. 7
            // children with spanCount 2 give 3 + 1 = 4.
            int row = totalItemNum / spanCount;
            int column = totalItemNum % spanCount;
            spanCount = row + (column > 0 ? 1 : 0);
        }
        int recyclerViewMeasuredWidth = recyclerView.getMeasuredWidth();
        // There is an extra interval on the left and right sides of the RecyclerView.
        int totalSpacing = (spanCount + 1) * ResUtils.getDimensionPixelSize(getContext(), R.dimen.cs_12_dp);
        int actualWidth = recyclerViewMeasuredWidth - totalSpacing;
        // Suppose a width of 1000 px, spanCount 4 and a dimension of 36 px: spacing is 5 * 36 =
        // 180, the actual width is 820, the item width is 205 and the icon margin is (int) 10.25 =
        // 10.
        int singleItemWidth = actualWidth / spanCount;

        int iconMargin = (int) (singleItemWidth * ICON_MARGIN_RATIO);
        for (int i = 0; i < totalItemNum; i++) {
            // Each attached child is looked up by its index. A child without a holder
            // is skipped.
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder == null) {
                Logger.infoLog(TAG, "viewHolder is null");
                continue;
            }
            View itemView = viewHolder.itemView;
            View iconView = itemView.findViewById(R.id.small_card_item_icon);
            if (iconView == null) {
                Logger.infoLog(TAG, "iconView is null");
                continue;
            }
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // Only LinearLayout params are changed; an icon with any other params type is logged
            // and left as it is.
            if (!(params instanceof LinearLayout.LayoutParams)) {
                Logger.infoLog(TAG, "lp is not valid ");
                continue;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.setMarginStart(iconMargin);
            lp.setMarginEnd(iconMargin);
            // Setting the params again makes the icon use the new margins.
            iconView.setLayoutParams(params);
        }
    }
}
