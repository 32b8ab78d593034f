/*
 * Hooks a refresh layout to a CoordinatorLayout content view. Nested scrolling on the refresh
 * layout is turned off, and each direct AppBarLayout child reports two flags to the given listener
 * on every offset change.
 */
package com.huawei.hicloud.widget.layout.refresh.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;

public class CoordinatorLayoutUtil {
    private static final String TAG = "CoordinatorLayoutUtil";

    /**
     * Acts only when view is a CoordinatorLayout; any Throwable is caught and only logged.
     */
    public static void checkCoordinatorLayout(View view, RefreshKernel kernel, CoordinatorLayoutListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) view, kernel.getRefreshLayout(), listener);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "checkCoordinatorLayout failed");
        }
    }

    private static void wrapperCoordinatorLayout(ViewGroup coordinatorLayout, RefreshLayout layout, CoordinatorLayoutListener listener) {
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            // The first flag is true when the offset is at least 0, with the bar fully expanded.
            // The second is true when load more is enabled and the bar is fully collapsed; for
            // example, a range of 200 and an offset of -200 sum to 0.
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                        listener.update(verticalOffset >= 0, layout.isEnableLoadMore() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0));
            }
        }
    }
}
