/*
 * Binds the setting_main_activity layout, carrying a nested binding object and two variables, a
 * UiChangeViewModel and a SettingViewModel. Static bind and inflate helpers get the default
 * component from DataBindingUtil and defer to the deprecated overloads. Those overloads call
 * ViewDataBinding with the layout id and cast the result. Each variable has a getter over its
 * field and an abstract setter, so a concrete subclass decides how a new value reaches the views.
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
import com.huawei.browser.viewmodel.SettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingMainActivityBinding extends ViewDataBinding {
    /**
     * Holds a binding object for another layout rather than a single View, so that layout's views
     * and variables are reached through this object.
     */
    @NonNull
    public final SettingItemSingleLineRightArrowLayoutBinding cloudSyncSetting;

    /**
     * Both variable fields start as null; getUiChangeViewModel and getViewModel return them
     * exactly as stored, with no fallback value.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SettingViewModel mViewModel;

    protected SettingMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SettingItemSingleLineRightArrowLayoutBinding cloudSyncSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudSyncSetting = cloudSyncSetting;
    }

    public static SettingMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SettingViewModel settingViewModel);

    @Deprecated
    public static SettingMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingMainActivityBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_main_activity);
    }

    @Deprecated
    @NonNull
    public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingMainActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_main_activity, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, the same as passing a null root and attachToRoot false together
     * with the default component.
     */
    @NonNull
    public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingMainActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_main_activity, null, false, component);
    }
}
