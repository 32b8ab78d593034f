/*
 * Binds the setting_font_style_activity layout to a single bindable FontSettingViewModel and
 * exposes no view fields. Instances come from inflating the layout or from binding an existing
 * root. Each overload without a component forwards DataBindingUtil's default component to its
 * deprecated twin, which calls ViewDataBinding. The model reaches the layout only through
 * setViewModel, which a concrete subclass implements, and getViewModel returns the stored field.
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
import com.huawei.browser.viewmodel.FontSettingViewModel;

public abstract class SettingFontStyleActivityBinding extends ViewDataBinding {
    /**
     * Null until a model is stored, so getViewModel can return null.
     */
    @Bindable
    protected FontSettingViewModel mViewModel;

    protected SettingFontStyleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingFontStyleActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFontStyleActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of setting_font_style_activity; the returned binding is cast
        // to this type.
        return (SettingFontStyleActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_font_style_activity);
    }

    @NonNull
    public static SettingFontStyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontStyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root before
        // this returns.
        return (SettingFontStyleActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_font_style_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SettingFontStyleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontStyleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout attributes that depend on a parent are not
        // applied.
        return (SettingFontStyleActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_font_style_activity, null, false, component);
    }

    @Nullable
    public FontSettingViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable FontSettingViewModel fontSettingViewModel);
}
