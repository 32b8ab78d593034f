/*
 * Binding adapters for the sub-header widget: one installs a single-item
 * SubHeaderTitleActionAdapter built from an item binder, another sets the layout manager from a
 * factory, and a pair of night-mode adapters keep the current mode in a view tag and push it into
 * any installed adapter.
 */
package com.huawei.hicloud.databinding.subheader;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwsubheader.widget.HwSubHeader;

import huawei.support.v7.widget.HwSubHeaderEx;

public class SubHeaderBindingAdapter {
    private static final String TAG = "SubHeaderBindingAdapter";

    /**
     * This view tag holds the last night mode set. setItemViewBinder reads it when it builds the
     * adapter.
     */
    private static final int KEY_SUB_HEADER_VIEW_NIGHT_MODE = -125;

    @BindingAdapter(value = {"itemViewBinder", "clickHandler", "clickViewId"}, requireAll = false)
    public static <T> void setItemViewBinder(HwSubHeader view, ItemBinder<T> itemBinder, @Nullable ClickHandler<T> clickHandler, int clickViewId) {
        Logger.i(TAG, "setItemViewBinder: " + clickViewId);
        if (itemBinder == null) {
            Logger.w(TAG, "itemViewBinder is null");
            return;
        }

        // The lifecycle owner is taken from the view's context only when that context is one;
        // otherwise the bindings get null.
        LifecycleOwner lifecycleOwner = view.getContext() instanceof LifecycleOwner ? (LifecycleOwner) view.getContext() : null;
        boolean isNightMode = SafeUnbox.unbox((Boolean) view.getTag(KEY_SUB_HEADER_VIEW_NIGHT_MODE));
        // Each call replaces the adapter and its click handler with new ones, so nothing from the
        // previous adapter carries over except the night mode held in the tag.
        SubHeaderTitleActionAdapter<T> adapter = new SubHeaderTitleActionAdapter<>(lifecycleOwner, itemBinder, clickViewId, isNightMode);
        adapter.setClickHandler(clickHandler);
        view.setAdapter(adapter);
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(HwSubHeaderEx view, LayoutManagers.LayoutManagerFactory layoutManager) {
        Logger.d(TAG, "setLayoutManager: " + layoutManager);
        // A null factory leaves the current layout manager unchanged.
        if (layoutManager != null) {
            view.setLayoutManager(layoutManager.create(view));
        }
    }

    @BindingAdapter(value = {"subheaderNightMode"})
    public static void setNightMode(HwSubHeaderEx view, Boolean nightMode) {
        // Boxed values from the layout are unboxed and handled by the primitive overload below.
        setNightMode(view, SafeUnbox.unbox(nightMode));
    }

    @BindingAdapter(value = {"subheaderNightMode"})
    public static void setNightMode(HwSubHeaderEx view, boolean nightMode) {
        Logger.d(TAG, "setNightMode: " + nightMode);
        com.huawei.uikit.hwsubheader.widget.HwSubHeader.SubHeaderRecyclerAdapter adapter = view.getAdapter();
        // An existing adapter is updated in place. The value is kept in the tag in both cases, so
        // these attributes may be applied in either order.
        if (adapter instanceof SubHeaderTitleActionAdapter) {
            ((SubHeaderTitleActionAdapter) adapter).setNightMode(nightMode);
        }
        view.setTag(KEY_SUB_HEADER_VIEW_NIGHT_MODE, nightMode);
    }
}
