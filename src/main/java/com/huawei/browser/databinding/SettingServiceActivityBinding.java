/*
 * Binds the service settings screen, whose layout exposes no widget fields. The constructor
 * therefore only forwards the component, the root view and the observed-field count to the base
 * class. Two bindable slots hold a UI-change view model and an AppServiceViewModel. Each slot has
 * an abstract setter for a subclass and a getter that returns the stored field. Instances come
 * from inflate, which creates the view tree from the layout resource, or from bind, which wraps an
 * existing tree, and both pass the layout id and a component.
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
import com.huawei.browser.servicesetting.AppServiceViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingServiceActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * This is null until a view model is assigned, and getViewModel returns the field exactly as
     * it is.
     */
    @Bindable
    protected AppServiceViewModel mViewModel;

    /**
     * No widget references are kept, so other code reaches views in this screen only through
     * getRoot().
     */
    protected SettingServiceActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable AppServiceViewModel viewModel);

    @Nullable
    public AppServiceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Root and attachToRoot follow LayoutInflater's rules: the view is added only when root is
        // non-null and attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingServiceActivityBinding>inflateInternal(inflater, R.layout.setting_service_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingServiceActivityBinding>inflateInternal(inflater, R.layout.setting_service_activity, root, attachToRoot, component);
    }

    public static SettingServiceActivityBinding bind(@NonNull View view) {
        // getDefaultComponent returns null when no default has been set, and the component
        // parameter here accepts null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingServiceActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingServiceActivityBinding)bind(component, view, R.layout.setting_service_activity);
    }
}
