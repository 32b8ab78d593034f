/*
 * Connects the small shortcut card layout to an OperationCardItem and an OperationCardViewModel.
 * It keeps no view references of its own. Each bind and inflate overload resolves against
 * R.layout.shortcut_small_card_layout through ViewDataBinding and casts the result, using
 * DataBindingUtil's default component when none is given. State goes in through two abstract
 * setters, and the getters return the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.shortcut.model.OperationCardItem;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;

public abstract class ShortcutSmallCardLayoutBinding extends ViewDataBinding {
    /**
     * Card data, null until set through setItemExt.
     */
    @Bindable
    protected OperationCardItem mItemExt;

    @Bindable
    protected OperationCardViewModel mViewModel;

    /**
     * With no view fields to keep, this only passes the component, root and local field count to
     * ViewDataBinding.
     */
    protected ShortcutSmallCardLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Binds an existing view with the default component. The cast below assumes the view came from
     * shortcut_small_card_layout.
     */
    public static ShortcutSmallCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSmallCardLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSmallCardLayoutBinding) bind(component, view,
                R.layout.shortcut_small_card_layout);
    }

    /**
     * With attachToRoot false, a non-null root lends only layout parameters and does not receive
     * the view.
     */
    @NonNull
    public static ShortcutSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSmallCardLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_small_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSmallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with no attachment leaves the card root in no container until the caller
        // adds it.
        return (ShortcutSmallCardLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_small_card_layout, null, false, component);
    }

    /**
     * Abstract; the concrete binding class decides how the item reaches the views.
     */
    public abstract void setItemExt(@Nullable OperationCardItem itemExt);

    public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);

    @Nullable
    public OperationCardItem getItemExt() {
        return mItemExt;
    }

    @Nullable
    public OperationCardViewModel getViewModel() {
        return mViewModel;
    }
}
