/*
 * Binds the setting_no_permission_layout layout to three variables and no view references: a
 * description string, an Integer named mPermissionPic and a UiChangeViewModel. Each public factory
 * either binds an existing view or inflates the layout. When no component is given, it fills in
 * DataBindingUtil's default component and casts ViewDataBinding's result to this class. Each
 * variable is read through a getter that returns its field and written through an abstract setter.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingNoPermissionLayoutBinding extends ViewDataBinding {
    @Bindable
    protected String mPermissionDesc;

    /**
     * A boxed Integer rather than an int, so it can be null; unboxing getPermissionPic() without a
     * null check would throw NullPointerException.
     */
    @Bindable
    protected Integer mPermissionPic;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * No view fields are declared, so the constructor only forwards its arguments to
     * ViewDataBinding.
     */
    protected SettingNoPermissionLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingNoPermissionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingNoPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getPermissionDesc() {
        return mPermissionDesc;
    }

    public abstract void setPermissionDesc(@Nullable String permissionDesc);

    @Nullable
    public Integer getPermissionPic() {
        return mPermissionPic;
    }

    public abstract void setPermissionPic(@Nullable Integer permissionPic);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Deprecated overload that lets a caller choose the component; the one-argument bind delegates
     * here.
     */
    @Deprecated
    public static SettingNoPermissionLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingNoPermissionLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_no_permission_layout);
    }

    @Deprecated
    @NonNull
    public static SettingNoPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingNoPermissionLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_no_permission_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SettingNoPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingNoPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingNoPermissionLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_no_permission_layout, null, false, component);
    }
}
