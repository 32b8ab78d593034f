/*
 * Binds the setting_single_permission_activity layout to a SinglePermissionSettingViewModel, a
 * UiChangeViewModel and a night-mode flag, and exposes the layout's ColumnButton. Callers get an
 * instance through inflate or bind. Every overload reaches ViewDataBinding with this layout id and
 * uses DataBindingUtil's default component when none is given. The setters are abstract and left
 * to a concrete subclass, while the getters only read the protected fields, so each value is null
 * until it is set.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ColumnButton;

public abstract class SettingSinglePermissionActivityBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it refers to the same button for the whole
     * life of the binding.
     */
    @NonNull
    public final ColumnButton feedbackSubmit;

    /**
     * Boxed Boolean, so null means the flag has not been set yet, which is different from false.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SinglePermissionSettingViewModel mViewModel;

    protected SettingSinglePermissionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ColumnButton feedbackSubmit) {
        // _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackSubmit = feedbackSubmit;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable SinglePermissionSettingViewModel viewModel);

    @Nullable
    public SinglePermissionSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingSinglePermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that hands off to the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSinglePermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view comes back detached
        // from any container.
        return (SettingSinglePermissionActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permission_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSinglePermissionActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permission_activity, root, attachToRoot, component);
    }

    public static SettingSinglePermissionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSinglePermissionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the view against this layout id and casts the result to this binding type.
        return (SettingSinglePermissionActivityBinding) bind(component, view,
            R.layout.setting_single_permission_activity);
    }
}
