/*
 * Binds the shortcut_grid_card_layout to an OperationCardItem and an OperationCardViewModel. The
 * class holds no view references, only the two bindable variables, so any connection to views
 * depends on the implementations of the abstract setters. The factories follow the same chain as
 * the other bindings. Short overloads add the default component and delegate to the
 * component-taking ones, which pass R.layout.shortcut_grid_card_layout to ViewDataBinding.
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

public abstract class ShortcutGridCardLayoutBinding extends ViewDataBinding {
    @Bindable
    protected OperationCardItem mItemExt;

    @Bindable
    protected OperationCardViewModel mViewModel;

    /**
     * With no views to capture, the constructor only forwards the component, root and
     * observed-field count to ViewDataBinding.
     */
    protected ShortcutGridCardLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The property itemExt gets the setter setItemExt; getItemExt returns null until the setter
     * has been called.
     */
    public abstract void setItemExt(@Nullable OperationCardItem itemExt);

    @Nullable
    public OperationCardItem getItemExt() {
        return mItemExt;
    }

    public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);

    @Nullable
    public OperationCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShortcutGridCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutGridCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutGridCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutGridCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true the inflated root is added to root;
        // when false root only supplies layout params.
        return ViewDataBinding.<ShortcutGridCardLayoutBinding>inflateInternal(inflater, R.layout.shortcut_grid_card_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutGridCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShortcutGridCardLayoutBinding>inflateInternal(inflater, R.layout.shortcut_grid_card_layout, null, false, component);
    }

    @Deprecated
    public static ShortcutGridCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShortcutGridCardLayoutBinding)bind(component, view, R.layout.shortcut_grid_card_layout);
    }
}
