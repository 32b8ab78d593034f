/*
 * Binds the clear-history settings screen layout to two view models: a
 * ClearHistorySettingViewModel and a UiChangeViewModel. Every static inflate overload ends in
 * inflateInternal with R.layout.setting_clearhistory_activity. The short overloads fill in the
 * default data binding component first. bind attaches this binding type to a view that already
 * holds that layout. Both view models are read through plain getters and written through abstract
 * setters, so a concrete subclass supplies the setter bodies.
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
import com.huawei.browser.viewmodel.ClearHistorySettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingClearhistoryActivityBinding extends ViewDataBinding {

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected ClearHistorySettingViewModel mViewModel;

    protected SettingClearhistoryActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SettingClearhistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds as its default and may
        // be null. Passing it keeps both short inflate overloads on the same inflateInternal path
        // as the explicit-component forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingClearhistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingClearhistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root view gets no layout
        // params from a container and is not added to one. The caller must attach it.
        return ViewDataBinding.<SettingClearhistoryActivityBinding>inflateInternal(
                inflater, R.layout.setting_clearhistory_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingClearhistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingClearhistoryActivityBinding>inflateInternal(
                inflater, R.layout.setting_clearhistory_activity, root, attachToRoot, component);
    }

    public static SettingClearhistoryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingClearhistoryActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only when the view was inflated from setting_clearhistory_activity,
        // because the layout id decides which binding type the library builds for the view.
        return (SettingClearhistoryActivityBinding) bind(component, view,
                R.layout.setting_clearhistory_activity);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public ClearHistorySettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ClearHistorySettingViewModel viewModel);
}
