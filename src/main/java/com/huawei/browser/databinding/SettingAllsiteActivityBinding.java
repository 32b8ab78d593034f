/*
 * Binds the all-site settings screen. It exposes no child views as fields and holds two bindable
 * variables, a UI-change view model and an AllSiteViewModel. Instances come from inflate, which
 * builds setting_allsite_activity, or from bind, which wraps a view already inflated from it.
 * Variables are then supplied through the abstract setters and read back with the getters.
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
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingAllsiteActivityBinding extends ViewDataBinding {
    /**
     * Both variables are null until set, since Java starts reference fields at null and nothing in
     * this class assigns them.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AllSiteViewModel mViewModel;

    protected SettingAllsiteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable AllSiteViewModel viewModel);

    @Nullable
    public AllSiteViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
     * four- or two-argument forms. That component is null unless the app registered one.
     */
    @NonNull
    public static SettingAllsiteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingAllsiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingAllsiteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_allsite_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingAllsiteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_allsite_activity, root, attachToRoot, component);
    }

    /**
     * The view must be the root of a setting_allsite_activity inflation, because the binder is
     * chosen by that layout id before the cast.
     */
    public static SettingAllsiteActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingAllsiteActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingAllsiteActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_allsite_activity);
    }
}
