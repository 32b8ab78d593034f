/*
 * Binds one shortcut_grid_item_layout to a SiteItem and an OperationCardViewModel and exposes its
 * two ImageViews, itemIcon and superscriptIcon. The image references are fixed at construction.
 * The site item and view model are supplied later through the abstract setters and read back from
 * the protected fields. Every factory ends in ViewDataBinding.inflateInternal or bind, with
 * R.layout.shortcut_grid_item_layout as the layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;

public abstract class ShortcutGridItemLayoutBinding extends ViewDataBinding {
    /**
     * Both ImageViews are final and non-null, assigned once from the inflated hierarchy in the
     * constructor.
     */
    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView superscriptIcon;

    /**
     * mItem and mViewModel default to null and nothing in this class assigns them, so their values
     * depend entirely on how the setters are implemented.
     */
    @Bindable
    protected SiteItem mItem;

    @Bindable
    protected OperationCardViewModel mViewModel;

    protected ShortcutGridItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView itemIcon, ImageView superscriptIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.superscriptIcon = superscriptIcon;
    }

    public abstract void setItem(@Nullable SiteItem item);

    @Nullable
    public SiteItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);

    @Nullable
    public OperationCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShortcutGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutGridItemLayoutBinding bind(@NonNull View view) {
        // If no default component is registered, the component passed on is null, which the
        // component-taking overload accepts.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutGridItemLayoutBinding>inflateInternal(inflater, R.layout.shortcut_grid_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the three-argument form called with a null parent and attachToRoot false.
        return ViewDataBinding.<ShortcutGridItemLayoutBinding>inflateInternal(inflater, R.layout.shortcut_grid_item_layout, null, false, component);
    }

    @Deprecated
    public static ShortcutGridItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShortcutGridItemLayoutBinding)bind(component, view, R.layout.shortcut_grid_item_layout);
    }
}
