package com.huawei.hicloud.widget.databinding.layout;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.hicloud.base.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Utility methods and factories that interact with {@link RecyclerView.LayoutManager}.
 */
public class LayoutManagers {

    private static final String TAG = "LayoutManagers";

    /**
     * Protected rather than private, so the class can still be subclassed; every factory is
     * static.
     */
    protected LayoutManagers() {
    }

    /**
     * Get a {@link GridLayoutManager} factory.
     *
     * @param spanCount number of columns/rows
     * @return {@link GridLayoutManager} factory.
     */
    public static LayoutManagerFactory grid(int spanCount) {
        // spanCount must be at least 1. Otherwise null is returned instead of a factory, so
        // callers must handle a null factory.
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        // Each create call builds a new manager, because one LayoutManager can be attached to only
        // one RecyclerView.
        return (view) -> new GridLayoutManager(view.getContext(), spanCount);
    }

    /**
     * Get a {@link LinearLayoutManager} factory.
     *
     * @return {@link LinearLayoutManager} factory.
     */
    public static LayoutManagerFactory linear() {
        return (view) -> new LinearLayoutManager(view.getContext());
    }

    /**
     * Get a {@link StaggeredGridLayoutManager} factory.
     *
     * @param spanCount   number of columns/rows
     * @param orientation either {@link StaggeredGridLayoutManager#VERTICAL} or
     *                    {@link StaggeredGridLayoutManager#HORIZONTAL}
     * @return {@link StaggeredGridLayoutManager} factory.
     */
    public static LayoutManagerFactory staggeredGrid(int spanCount, @Orientation int orientation) {
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        // Unlike the other factories, this one takes nothing from the view, not even its context.
        return (view) -> new StaggeredGridLayoutManager(spanCount, orientation);
    }

    /**
     * Linear factory whose layout pass catches any exception from super.onLayoutChildren. Only the
     * message is logged and nothing is rethrown to the caller.
     */
    public static LayoutManagerFactory stripTabLinear(@Orientation final int orientation, final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(View view) {
                return new LinearLayoutManager(view.getContext(), orientation, reverseLayout) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            Logger.e(TAG, "stripTabLinear onLayoutChildren " + e.getMessage());
                        }
                    }
                };
            }
        };
    }

    /**
     * Get a {@link LinearLayoutManager} factory.
     *
     * @param orientation   {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL}
     * @param reverseLayout When set true, layouts from end to start.
     * @return {@link LinearLayoutManager} factory.
     */
    public static LayoutManagerFactory linear(@Orientation final int orientation, final boolean reverseLayout) {
        return (view) -> new LinearLayoutManager(view.getContext(), orientation, reverseLayout);
    }

    /**
     * Get a {@link GridLayoutManager} factory.
     *
     * @param spanCount     number of columns/rows
     * @param orientation   {@link GridLayoutManager#VERTICAL} or {@link GridLayoutManager#HORIZONTAL}
     * @param reverseLayout When set true, layouts from end to start.
     * @return {@link GridLayoutManager} factory.
     */
    public static LayoutManagerFactory grid(int spanCount, @Orientation final int orientation,
            final boolean reverseLayout) {
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        return (view) -> new GridLayoutManager(view.getContext(), spanCount, orientation, reverseLayout);
    }

    /**
     * Source-only marker that lists no values, so any int compiles; the expected constants are the
     * ones named in the javadocs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    /**
     * Interface definition for a {@link RecyclerView.LayoutManager} factory.
     */
    public interface LayoutManagerFactory {
        /**
         * forView is the view the manager is made for; the factories use at most its context.
         */
        RecyclerView.LayoutManager create(View forView);
    }
}
