/*
 * Binds the custom home page settings screen layout to a single CustomHomePageViewModel. No child
 * views are exposed as fields, so the screen's views reach the model only through the layout's
 * bindings. The short inflate and bind overloads add the default component and continue into the
 * deprecated forms, which use R.layout.setting_custom_home_page_activity.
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
import com.huawei.browser.viewmodel.CustomHomePageViewModel;

public abstract class SettingCustomHomePageActivityBinding extends ViewDataBinding {

    @Bindable
    protected CustomHomePageViewModel mViewModel;

    protected SettingCustomHomePageActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // The base constructor records the component, the root view and how many observable local
        // fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SettingCustomHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingCustomHomePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the screen root comes back unattached
        // and the caller must add it, for example as an activity's content view.
        return ViewDataBinding
                .<SettingCustomHomePageActivityBinding>inflateInternal(inflater,
                        R.layout.setting_custom_home_page_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingCustomHomePageActivityBinding>inflateInternal(
                inflater, R.layout.setting_custom_home_page_activity, root, attachToRoot,
                component);
    }

    public static SettingCustomHomePageActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingCustomHomePageActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when the view holds setting_custom_home_page_activity, because
        // the layout id picks the binding type.
        return (SettingCustomHomePageActivityBinding) bind(component, view,
                R.layout.setting_custom_home_page_activity);
    }

    @Nullable
    public CustomHomePageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This setter is abstract, so the concrete subclass decides how the model reaches mViewModel
     * and the bound views.
     */
    public abstract void setViewModel(@Nullable CustomHomePageViewModel viewModel);
}
