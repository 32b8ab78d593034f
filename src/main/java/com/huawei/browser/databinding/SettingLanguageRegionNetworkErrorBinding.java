/*
 * Exposes the setting_language_region_network_error layout as a binding that holds two view
 * references, a LinearLayout and a ConstraintLayout, plus one LanguageRegionViewModel variable.
 * The convenience bind and inflate calls fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take a component. Those overloads hand the layout id to
 * ViewDataBinding and cast the binding it returns. Both view fields are final and are set once in
 * the constructor, after the base class has been initialised.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;

public abstract class SettingLanguageRegionNetworkErrorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout networkSettingButton;

    @NonNull
    public final ConstraintLayout settingLanguageRegionNetworkError;

    @Bindable
    protected LanguageRegionViewModel mViewModel;

    /**
     * Calls the ViewDataBinding constructor first, as Java requires, then stores the two views;
     * _localFieldCount is passed through unchanged.
     */
    protected SettingLanguageRegionNetworkErrorBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout networkSettingButton,
            ConstraintLayout settingLanguageRegionNetworkError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkSettingButton = networkSettingButton;
        this.settingLanguageRegionNetworkError = settingLanguageRegionNetworkError;
    }

    public static SettingLanguageRegionNetworkErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingLanguageRegionNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the stored model or null; the value reflects only what has been assigned to
     * mViewModel.
     */
    @Nullable
    public LanguageRegionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LanguageRegionViewModel languageRegionViewModel);

    /**
     * Kept for callers that supply their own binding component; a null component is passed on to
     * ViewDataBinding as it is.
     */
    @Deprecated
    public static SettingLanguageRegionNetworkErrorBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingLanguageRegionNetworkErrorBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_language_region_network_error);
    }

    @Deprecated
    @NonNull
    public static SettingLanguageRegionNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingLanguageRegionNetworkErrorBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_language_region_network_error, root, attachToRoot, component);
    }

    @NonNull
    public static SettingLanguageRegionNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingLanguageRegionNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view stays detached and
        // gets no layout parameters from a parent; the caller must add it to a view hierarchy
        // itself.
        return (SettingLanguageRegionNetworkErrorBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_language_region_network_error, null, false, component);
    }
}
