/*
 * Binds setting_single_permisson_subtitle_layout to a SinglePermissionSettingViewModel and one
 * SinglePermissionSettingData entry. Unlike the other bindings here, it exposes no view fields, so
 * callers reach its views through getRoot(). The inflate and bind overloads all resolve to
 * ViewDataBinding with this layout id and substitute DataBindingUtil's default component when none
 * is passed. The setters are abstract, and the getters return the stored fields, which stay null
 * until set.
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

public abstract class SettingSinglePermissonSubtitleLayoutBinding extends ViewDataBinding {
    @Bindable
    protected SinglePermissionSettingViewModel mSinglePermissionSettingViewModel;

    @Bindable
    protected SinglePermissionSettingViewModel.SinglePermissionSettingData mSiteSetting;

    protected SettingSinglePermissonSubtitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // There are no views to store, so the constructor only forwards to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSinglePermissionSettingViewModel(
        @Nullable SinglePermissionSettingViewModel singlePermissionSettingViewModel);

    @Nullable
    public SinglePermissionSettingViewModel getSinglePermissionSettingViewModel() {
        return mSinglePermissionSettingViewModel;
    }

    public abstract void setSiteSetting(
        @Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData siteSetting);

    @Nullable
    public SinglePermissionSettingViewModel.SinglePermissionSettingData getSiteSetting() {
        return mSiteSetting;
    }

    @NonNull
    public static SettingSinglePermissonSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. The attachToRoot rules
        // of LayoutInflater apply unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSinglePermissonSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false attach, so the subtitle view is returned standalone.
        return (SettingSinglePermissonSubtitleLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_subtitle_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSinglePermissonSubtitleLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_subtitle_layout, root, attachToRoot, component);
    }

    public static SettingSinglePermissonSubtitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSinglePermissonSubtitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of binding the view under the subtitle layout id to this class.
        return (SettingSinglePermissonSubtitleLayoutBinding) bind(component, view,
            R.layout.setting_single_permisson_subtitle_layout);
    }
}
