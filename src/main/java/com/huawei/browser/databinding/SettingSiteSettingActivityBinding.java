/*
 * Binds setting_site_setting_activity to a SiteSettingViewModel and a UiChangeViewModel and
 * exposes no view fields, so views are reached through getRoot(). Instances are created by inflate
 * or bind, and each overload passes this layout id on to ViewDataBinding, using DataBindingUtil's
 * default component when none is given. The setters are abstract for a subclass to implement, and
 * the getters return the stored fields, which stay null until set.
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
import com.huawei.browser.viewmodel.SiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingSiteSettingActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SiteSettingViewModel mViewModel;

    /**
     * No views are held, so construction only forwards to ViewDataBinding.
     */
    protected SettingSiteSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the concrete binding decides how a new value is stored and applied to the
     * layout.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable SiteSettingViewModel viewModel);

    @Nullable
    public SiteSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingSiteSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Convenience form that supplies the default component to the four-argument variant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSiteSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSiteSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the view is not attached to any container.
        return (SettingSiteSettingActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_site_setting_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSiteSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSiteSettingActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_site_setting_activity, root, attachToRoot, component);
    }

    public static SettingSiteSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSiteSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view under this layout id and casts it to this class.
        return (SettingSiteSettingActivityBinding) bind(component, view, R.layout.setting_site_setting_activity);
    }
}
