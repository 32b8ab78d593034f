/*
 * Binds setting_single_permisson_switch_layout to a SinglePermissionSettingViewModel and one
 * SinglePermissionSettingData entry, and exposes the layout's HwTextView title2. An instance is
 * created through inflate or bind. Each overload passes this layout id to ViewDataBinding and uses
 * DataBindingUtil's default component when none is supplied. The setters are abstract for a
 * subclass to provide, and the getters only return the protected fields, so they yield null until
 * the matching setter runs.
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
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class SettingSinglePermissonSwitchLayoutBinding extends ViewDataBinding {
    /**
     * The only view exposed as a field. It is stored once in the constructor and never reassigned.
     */
    @NonNull
    public final HwTextView title2;

    @Bindable
    protected SinglePermissionSettingViewModel mSinglePermissionSettingViewModel;

    @Bindable
    protected SinglePermissionSettingViewModel.SinglePermissionSettingData mSiteSetting;

    protected SettingSinglePermissonSwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored after the base constructor runs, so the field is set before any caller can obtain
        // the binding.
        this.title2 = title2;
    }

    public abstract void setSinglePermissionSettingViewModel(
        @Nullable SinglePermissionSettingViewModel singlePermissionSettingViewModel);

    @Nullable
    public SinglePermissionSettingViewModel getSinglePermissionSettingViewModel() {
        // Plain read of the field, with no default applied when it is null.
        return mSinglePermissionSettingViewModel;
    }

    public abstract void setSiteSetting(
        @Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData siteSetting);

    @Nullable
    public SinglePermissionSettingViewModel.SinglePermissionSettingData getSiteSetting() {
        return mSiteSetting;
    }

    @NonNull
    public static SettingSinglePermissonSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSinglePermissonSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent, so nothing is attached.
        return (SettingSinglePermissonSwitchLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_switch_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSinglePermissonSwitchLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_switch_layout, root, attachToRoot, component);
    }

    public static SettingSinglePermissonSwitchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSinglePermissonSwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the existing view under the switch layout id and casts the result to this type.
        return (SettingSinglePermissonSwitchLayoutBinding) bind(component, view,
            R.layout.setting_single_permisson_switch_layout);
    }
}
