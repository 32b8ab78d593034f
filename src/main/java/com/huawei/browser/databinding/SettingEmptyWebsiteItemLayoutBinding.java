/*
 * Wraps the setting_empty_website_item_layout view tree in a data-binding object whose one
 * bindable value is the empty-state text. Callers get an instance either by inflating the layout
 * or by binding a root view that is already inflated. Each public entry point without a component
 * argument adds DataBindingUtil's default component and forwards to the overload that calls into
 * ViewDataBinding. A concrete subclass supplies setEmptyText, the only path by which text reaches
 * the layout.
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

public abstract class SettingEmptyWebsiteItemLayoutBinding extends ViewDataBinding {
    /**
     * Bindable text for the empty item; it stays null until a value is stored, so getEmptyText may
     * return null.
     */
    @Bindable
    protected String mEmptyText;

    protected SettingEmptyWebsiteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingEmptyWebsiteItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingEmptyWebsiteItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, and the binding returned for this layout id is
        // cast to this type.
        return (SettingEmptyWebsiteItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.setting_empty_website_item_layout);
    }

    @NonNull
    public static SettingEmptyWebsiteItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingEmptyWebsiteItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SettingEmptyWebsiteItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_empty_website_item_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static SettingEmptyWebsiteItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingEmptyWebsiteItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view comes back detached, and layout
        // attributes on its root that need a parent are not applied.
        return (SettingEmptyWebsiteItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_empty_website_item_layout, null, false, component);
    }

    @Nullable
    public String getEmptyText() {
        return this.mEmptyText;
    }

    public abstract void setEmptyText(@Nullable String emptyText);
}
