/*
 * Spreads a row's spare width evenly among the RecyclerView's children by rewriting each child's
 * start and end margins, not by filling outRect. getItemOffsets measures every child at its
 * natural width and subtracts the sum from the padded container width. It then has applyMargins
 * give the same margin to both sides of each child. In pad mode the first and last children also
 * get outer margins; otherwise their outer edges stay at zero.
 */
package com.huawei.browser.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LocaleDirectionUtils;

/**
 * GovSitesItemDecoration
 */
public class GovSitesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "GovSitesItemDecoration";

    /**
     * need to show how many item in each row
     */
    int spanCount;

    /**
     * when true, the spare width is also put before the first and after the last item;
     * otherwise it is only put between the items
     */
    private final boolean padFacade;

    /**
     * Constructor
     *
     * @param spanCount spanCount
     * @param isPad isPad
     */
    public GovSitesItemDecoration(int spanCount, boolean isPad) {
        this.spanCount = spanCount;
        this.padFacade = isPad;
    }

    /**
     * Null layout params are ignored, leaving the view unchanged.
     */
    private void setStartEndMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        if (layoutParams == null) {
            return;
        }
        layoutParams.setMarginStart(start);
        layoutParams.setMarginEnd(end);
    }

    /**
     * The first child gets firstStartMargin on its outer side and the last child gets
     * lastEndMargin, with start and end swapped under RTL; all other children get margin on both
     * sides.
     */
    private void applyMargins(@NonNull RecyclerView parent, int childCount, int margin,
                              int firstStartMargin, int lastEndMargin) {
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // only margin layout params are handled
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                // This is break rather than continue, so the first child without margin params
                // ends the pass and later children keep their old margins.
                break;
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
            if (index == 0) {
                if (LocaleDirectionUtils.isRtlLayoutDirection()) {
                    setStartEndMargin(lp, margin, firstStartMargin);
                } else {
                    setStartEndMargin(lp, firstStartMargin, margin);
                }
            } else if (index == childCount - 1) {
                if (LocaleDirectionUtils.isRtlLayoutDirection()) {
                    setStartEndMargin(lp, lastEndMargin, margin);
                } else {
                    setStartEndMargin(lp, margin, lastEndMargin);
                }
            } else {
                setStartEndMargin(lp, margin, margin);
            }

            // Setting the params again makes the view lay itself out with the new margins.
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();

        // A single-column row or a row with fewer children than spanCount keeps its current
        // margins.
        if (spanCount <= 1 || childCount < spanCount) {
            // not need handle decoration
            return;
        }

        int totalWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            // A spec of 0 is UNSPECIFIED with zero size, so each child reports the width it wants
            // on its own.
            child.measure(0, 0);
            totalWidth += child.getMeasuredWidth();
        }

        int containerWidth = parent.getMeasuredWidth() - parent.getPaddingStart() - parent.getPaddingEnd();
        int averageWidth;
        // When the children already fill or overflow the usable width, there is no spare space to
        // hand out.
        if (containerWidth <= totalWidth) {
            Logger.p(TAG, "no need to add decoration!");
            return;
        }

        if (padFacade) {
            // Example: container 1000, children 800, 4 children gives 200 / 4 / 2 = 25 on each
            // side, using all 8 × 25 = 200.
            averageWidth = (int) ((float) (containerWidth - totalWidth) / childCount / 2);
            applyMargins(parent, childCount, averageWidth, averageWidth, averageWidth);
        } else {
            // childCount is at least spanCount, which is at least 2, so the divisor is never zero;
            // 200 spare over 4 children gives 33 per side, making 3 inner gaps of 66.
            averageWidth = (int) ((float) (containerWidth - totalWidth) / (childCount - 1) / 2);
            applyMargins(parent, childCount, averageWidth, 0, 0);
        }
    }
}
