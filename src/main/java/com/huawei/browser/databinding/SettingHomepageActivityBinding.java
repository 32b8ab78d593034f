/*
 * Binds the setting_homepage_activity layout to two bindable view models, one for homepage
 * settings and one for UI changes, and exposes no view fields. Callers get an instance by
 * inflating the layout or by binding its existing root. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that call ViewDataBinding.
 * Each model reaches the layout only through its abstract setter, implemented by a concrete
 * subclass, and the matching getter returns the stored field, which is null until set.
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
import com.huawei.browser.viewmodel.HomePageSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingHomepageActivityBinding extends ViewDataBinding {
    /**
     * Bindable UI-change model, stored independently of mViewModel.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    /**
     * Bindable homepage-setting model; getViewModel returns it as stored.
     */
    @Bindable
    protected HomePageSettingViewModel mViewModel;

    protected SettingHomepageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The base class uses _localFieldCount to size its table of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingHomepageActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingHomepageActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for setting_homepage_activity to this type.
        return (SettingHomepageActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_homepage_activity);
    }

    @NonNull
    public static SettingHomepageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingHomepageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingHomepageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_homepage_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SettingHomepageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingHomepageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no attachment.
        return (SettingHomepageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_homepage_activity, null, false, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public HomePageSettingViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable HomePageSettingViewModel homePageSettingViewModel);
}
