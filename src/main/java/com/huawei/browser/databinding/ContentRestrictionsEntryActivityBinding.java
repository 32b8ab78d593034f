/*
 * Holds the bound variables for the content-restrictions entry activity layout: a UI-change view
 * model and the entry view model. It exposes no view references, so callers work through getRoot
 * and the bound variables. Instances come from inflate or bind, and the short overloads add the
 * default binding component before forwarding to the deprecated forms that name the layout
 * resource.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsEntryActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stays null until setViewModel stores a value through the concrete subclass.
     */
    @Bindable
    protected ContentRestrictionsEntryViewModel mViewModel;

    protected ContentRestrictionsEntryActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // With no child views exposed, the constructor only hands the root and _localFieldCount to
        // the base class, which sizes its observer slots from that count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Abstract, so the concrete binding stores the value and schedules the layout refresh.
     */
    public abstract void setViewModel(@Nullable ContentRestrictionsEntryViewModel viewModel);

    @Nullable
    public ContentRestrictionsEntryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionsEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the inflated view to root. Passing false uses root
        // only to resolve layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionsEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so nothing is attached and the root layout parameters are
        // not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionsEntryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path reaches this call with the fixed layout id.
        return ViewDataBinding.<ContentRestrictionsEntryActivityBinding>inflateInternal(inflater, R.layout.content_restrictions_entry_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionsEntryActivityBinding>inflateInternal(inflater, R.layout.content_restrictions_entry_activity, null, false, component);
    }

    @Deprecated
    public static ContentRestrictionsEntryActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Cast needed because the base bind returns ViewDataBinding.
        return (ContentRestrictionsEntryActivityBinding)bind(component, view, R.layout.content_restrictions_entry_activity);
    }
}
