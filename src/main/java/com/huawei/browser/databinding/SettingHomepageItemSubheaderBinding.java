/*
 * Binds the setting_homepage_item_subheader layout to two bindable values: a title string and a
 * Boolean named mIsGone. It holds no view fields. Both values enter the layout through abstract
 * setters that a concrete subclass implements, and the getters return the stored fields. Factory
 * methods without a component forward DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding to bind or inflate.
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

public abstract class SettingHomepageItemSubheaderBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so it can hold true, false or null, and it is null until a value is stored.
     */
    @Bindable
    protected Boolean mIsGone;
    /**
     * Bindable title string; null until set.
     */
    @Bindable
    protected String mTitle1Var;

    protected SettingHomepageItemSubheaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingHomepageItemSubheaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingHomepageItemSubheaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Requires the root of setting_homepage_item_subheader; the returned binding is cast to
        // this type.
        return (SettingHomepageItemSubheaderBinding) ViewDataBinding.bind(component, view, R.layout.setting_homepage_item_subheader);
    }

    @NonNull
    public static SettingHomepageItemSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingHomepageItemSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the subheader is added to root during
        // inflation.
        return (SettingHomepageItemSubheaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_homepage_item_subheader, root, attachToRoot, component);
    }

    @NonNull
    public static SettingHomepageItemSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingHomepageItemSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the subheader is returned unattached.
        return (SettingHomepageItemSubheaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_homepage_item_subheader, null, false, component);
    }

    @Nullable
    public Boolean getIsGone() {
        return this.mIsGone;
    }

    @Nullable
    public String getTitle1Var() {
        return this.mTitle1Var;
    }

    public abstract void setIsGone(@Nullable Boolean isGone);

    public abstract void setTitle1Var(@Nullable String title1Var);
}
