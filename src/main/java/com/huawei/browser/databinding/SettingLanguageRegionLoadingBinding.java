/*
 * Ties the setting_language_region_loading layout to one LinearLayout reference and one
 * LanguageRegionViewModel variable. Each public bind and inflate entry point forwards to an
 * overload that takes a binding component, passing DataBindingUtil's default component. Those
 * overloads call ViewDataBinding to bind an existing view or inflate the layout, then cast the
 * result to this type. The view model is read through getViewModel and set through the abstract
 * setViewModel, which a concrete subclass must supply.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;

public abstract class SettingLanguageRegionLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout settingLanguageRegionLoading;

    /**
     * Starts as null under Java field defaults, and getViewModel returns whatever is in it, so
     * callers must handle null before a model has been assigned.
     */
    @Bindable
    protected LanguageRegionViewModel mViewModel;

    protected SettingLanguageRegionLoadingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout settingLanguageRegionLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingLanguageRegionLoading = settingLanguageRegionLoading;
    }

    public static SettingLanguageRegionLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingLanguageRegionLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when true the inflated view is added to root,
        // and when false root is used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LanguageRegionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LanguageRegionViewModel languageRegionViewModel);

    @Deprecated
    public static SettingLanguageRegionLoadingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingLanguageRegionLoadingBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_language_region_loading);
    }

    @Deprecated
    @NonNull
    public static SettingLanguageRegionLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingLanguageRegionLoadingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_language_region_loading, root, attachToRoot, component);
    }

    @NonNull
    public static SettingLanguageRegionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingLanguageRegionLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingLanguageRegionLoadingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_language_region_loading, null, false, component);
    }
}
