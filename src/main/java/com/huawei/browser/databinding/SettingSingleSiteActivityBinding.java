/*
 * Binds setting_single_site_activity to a SingleSiteSettingViewModel, a UiChangeViewModel and a
 * night-mode flag. It exposes the ColumnButton btnClearAndReset and the LinearLayout
 * layoutPermissions as final fields set in the constructor. All inflate and bind overloads lead to
 * ViewDataBinding with this layout id and default to DataBindingUtil's component when none is
 * passed. The setters are abstract, and the getters simply return the protected fields, so each
 * returns null until the matching setter has been called.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SingleSiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ColumnButton;

public abstract class SettingSingleSiteActivityBinding extends ViewDataBinding {
    @NonNull
    public final ColumnButton btnClearAndReset;

    /**
     * Final, so this always refers to the same container, although children can still be added to
     * or removed from it as with any LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutPermissions;

    /**
     * Boxed Boolean, so null stands for unset and is not the same as false.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SingleSiteSettingViewModel mViewModel;

    protected SettingSingleSiteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ColumnButton btnClearAndReset, LinearLayout layoutPermissions) {
        // The two views are stored after ViewDataBinding has been initialised with
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearAndReset = btnClearAndReset;
        this.layoutPermissions = layoutPermissions;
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

    public abstract void setViewModel(@Nullable SingleSiteSettingViewModel viewModel);

    @Nullable
    public SingleSiteSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingSingleSiteActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument inflate. attachToRoot decides whether the view is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSingleSiteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSingleSiteActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and attachToRoot false, so the activity layout is returned detached.
        return (SettingSingleSiteActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_site_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSingleSiteActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSingleSiteActivityBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_site_activity, root, attachToRoot, component);
    }

    public static SettingSingleSiteActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSingleSiteActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view under the site activity layout id and casts the result to this type.
        return (SettingSingleSiteActivityBinding) bind(component, view, R.layout.setting_single_site_activity);
    }
}
