/*
 * Supplies RecyclerView layout managers lazily. Each static method returns a LayoutManagerFactory
 * whose create call builds a new linear, grid or staggered grid manager from captured settings,
 * using the given view's context for all but the staggered grid. Because every create call makes a
 * new manager, one factory can serve several views. The grid and staggered grid methods log a
 * warning and return null for a span count below 1.
 */
package com.huawei.hicloud.databinding.layout;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.hicloud.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * LayoutManager Creation
 * <p>
 * RecyclerView默认有3中布局管理器，分别是LinearLayoutManager(现行布局管理器)、
 * GridLayoutManager(网格布局管理器)、StaggeredGridLayoutManager(瀑布布局管理器)
 * <p>
 * LayoutManagerFactory layoutManagerFactory = LayoutManagers.grid(3);
 * viewBind.hicloudVersionsView.setLayoutManager(layoutManagerFactory);
 *
 */
@SuppressWarnings({"unused", "UtilityClass"})
public class LayoutManagers {

    private static final String TAG = "LayoutManagers";

    protected LayoutManagers() {
    }

    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }

    public static LayoutManagerFactory linear(@Orientation final int orientation, boolean reverseLayout) {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
    }

    public static LayoutManagerFactory stripTabLinear(@Orientation final int orientation, boolean reverseLayout) {
        return new LayoutManagerFactory() {

            @Override
            public RecyclerView.LayoutManager create(View recyclerView) {
                // This anonymous subclass catches any Exception from the normal layout pass and
                // only logs its message, so the pass ends early instead of propagating the error.
                return new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout) {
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

    @Nullable
    public static LayoutManagerFactory grid(final int spanCount) {
        // A span count of 0 or less yields null instead of a factory, so grid(0) logs a warning
        // and returns null, and callers must check the result.
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        return recyclerView -> new GridLayoutManager(recyclerView.getContext(), spanCount);
    }

    @Nullable
    public static LayoutManagerFactory grid(final int spanCount, @Orientation final int orientation,
        boolean reverseLayout) {
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        return recyclerView -> new GridLayoutManager(recyclerView.getContext(), spanCount, orientation,
            reverseLayout);
    }

    @Nullable
    public static LayoutManagerFactory staggeredGrid(final int spanCount, @Orientation final int orientation) {
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }
        // This constructor takes no Context, so the view passed to create is not used.
        return recyclerView -> new StaggeredGridLayoutManager(spanCount, orientation);
    }

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(View view);
    }

    // Source retention means lint can limit arguments to RecyclerView.HORIZONTAL or VERTICAL, but
    // nothing checks them at run time.
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RecyclerView.HORIZONTAL, RecyclerView.VERTICAL})
    public @interface Orientation {
    }
}
