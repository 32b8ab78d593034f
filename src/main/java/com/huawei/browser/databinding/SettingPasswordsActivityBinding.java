/*
 * Binds the setting_passwords_activity layout to a single SavePasswordViewModel variable and keeps
 * no view references. The non-deprecated bind and inflate methods fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those overloads pass
 * this layout id to ViewDataBinding and cast the returned binding to this class. The model is read
 * through getViewModel and supplied through the abstract setViewModel.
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
import com.huawei.browser.viewmodel.SavePasswordViewModel;

public abstract class SettingPasswordsActivityBinding extends ViewDataBinding {
    /**
     * The field has no initializer, so it is null until assigned and getViewModel can return null.
     */
    @Bindable
    protected SavePasswordViewModel mViewModel;

    protected SettingPasswordsActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingPasswordsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null; with attachToRoot true the new view is added to root, and otherwise root,
     * if given, only informs the layout parameters.
     */
    @NonNull
    public static SettingPasswordsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public SavePasswordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SavePasswordViewModel savePasswordViewModel);

    @Deprecated
    public static SettingPasswordsActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view should come from setting_passwords_activity, since that is the layout id handed
        // to ViewDataBinding before the result is cast to this class.
        return (SettingPasswordsActivityBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_passwords_activity);
    }

    @Deprecated
    @NonNull
    public static SettingPasswordsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingPasswordsActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_passwords_activity, root, attachToRoot, component);
    }

    /**
     * Shortest form: no parent, not attached, and the default component.
     */
    @NonNull
    public static SettingPasswordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingPasswordsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingPasswordsActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_passwords_activity, null, false, component);
    }
}
