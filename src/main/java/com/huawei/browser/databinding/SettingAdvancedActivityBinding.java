/*
 * Binds the advanced settings screen. Its layout exposes no child views through fields, so the
 * binding carries only two variables: a UI-change view model and an AdvancedSettingViewModel.
 * Callers inflate setting_advanced_activity or bind an existing view of it, then set the variables
 * through the abstract setters. The getters return the protected fields.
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
import com.huawei.browser.viewmodel.AdvancedSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingAdvancedActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AdvancedSettingViewModel mViewModel;

    /**
     * The constructor takes no view arguments. With no child fields to fill, it only forwards its
     * three arguments to ViewDataBinding.
     */
    protected SettingAdvancedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * getViewModel returns mViewModel, which only a subclass can write, so a value becomes visible
     * only once the subclass setter stores it.
     */
    public abstract void setViewModel(@Nullable AdvancedSettingViewModel viewModel);

    @Nullable
    public AdvancedSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns the layout detached from any parent. The root's layout attributes stay
        // unresolved until the view is added to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_advanced_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingAdvancedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_advanced_activity, root, attachToRoot, component);
    }

    public static SettingAdvancedActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingAdvancedActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by setting_advanced_activity, and the result is cast to this type.
        return (SettingAdvancedActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_advanced_activity);
    }
}
