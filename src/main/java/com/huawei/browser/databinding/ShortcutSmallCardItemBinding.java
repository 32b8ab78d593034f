/*
 * Connects one small shortcut card entry to its container and icon views, which the constructor
 * keeps in final fields. Each bind and inflate overload resolves against
 * R.layout.shortcut_small_card_item through ViewDataBinding and casts the result. Overloads
 * without a component argument pass DataBindingUtil's default. A SiteItem and an
 * OperationCardViewModel go in through abstract setters and come back unchanged through the
 * getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;

public abstract class ShortcutSmallCardItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout smallCardItem;

    @NonNull
    public final ImageView smallCardItemIcon;

    /**
     * Data for this one entry; null until set through setItem.
     */
    @Bindable
    protected SiteItem mItem;

    @Bindable
    protected OperationCardViewModel mViewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then keeps the
     * container and icon views.
     */
    protected ShortcutSmallCardItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout smallCardItem, ImageView smallCardItemIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smallCardItem = smallCardItem;
        this.smallCardItemIcon = smallCardItemIcon;
    }

    /**
     * Binds an existing view with the default component. The cast below assumes the view was
     * inflated from shortcut_small_card_item.
     */
    public static ShortcutSmallCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSmallCardItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSmallCardItemBinding) bind(component, view,
                R.layout.shortcut_small_card_item);
    }

    /**
     * A non-null root with attachToRoot false gives layout parameters only; LayoutInflater does
     * not add the view.
     */
    @NonNull
    public static ShortcutSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSmallCardItemBinding) inflateInternal(inflater,
                R.layout.shortcut_small_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSmallCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSmallCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attachment, so the entry view is in no container until the caller
        // adds it.
        return (ShortcutSmallCardItemBinding) inflateInternal(inflater,
                R.layout.shortcut_small_card_item, null, false, component);
    }

    /**
     * Abstract; the concrete binding class decides how the item reaches the views.
     */
    public abstract void setItem(@Nullable SiteItem item);

    public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);

    @Nullable
    public SiteItem getItem() {
        return mItem;
    }

    @Nullable
    public OperationCardViewModel getViewModel() {
        return mViewModel;
    }
}
