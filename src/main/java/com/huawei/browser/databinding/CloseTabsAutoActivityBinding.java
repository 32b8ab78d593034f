/*
 * Gives typed access to the close_tabs_auto_activity layout, which exposes no view fields and
 * holds only two bindable view models. Instances come from bind on an already inflated view or
 * from inflate. The shorter overloads supply DataBindingUtil's default component and delegate to
 * the overloads that take a component explicitly. Those pass this layout's resource id to
 * ViewDataBinding and cast the result.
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
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class CloseTabsAutoActivityBinding extends ViewDataBinding {
    /**
     * Both view models start as null, and their getters return null until the matching abstract
     * setter has been called.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CloseTabsAutoViewModel mViewModel;

    /**
     * No view references are kept, so the constructor only forwards its arguments to
     * ViewDataBinding.
     */
    protected CloseTabsAutoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CloseTabsAutoActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CloseTabsAutoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CloseTabsAutoViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CloseTabsAutoViewModel viewModel);

    /**
     * Casts the binding that ViewDataBinding.bind produces for close_tabs_auto_activity using the
     * given component.
     */
    @Deprecated
    public static CloseTabsAutoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (CloseTabsAutoActivityBinding)bind(component, view, R.layout.close_tabs_auto_activity);
    }

    @Deprecated
    @NonNull
    public static CloseTabsAutoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CloseTabsAutoActivityBinding)inflateInternal(inflater, R.layout.close_tabs_auto_activity, root, attachToRoot, component);
    }

    /**
     * Delegates with the default component, which may be null when none has been installed.
     */
    @NonNull
    public static CloseTabsAutoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as calling the four-argument inflate with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static CloseTabsAutoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CloseTabsAutoActivityBinding)inflateInternal(inflater, R.layout.close_tabs_auto_activity, (ViewGroup)null, false, component);
    }
}
