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
import com.huawei.browser.viewmodel.BrowserUaViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Setting UA activity
 *
 */
public abstract class SettingUaActivityBinding extends ViewDataBinding {
    /**
     * Both variables stay null until their setters run. The getters never substitute a default.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected BrowserUaViewModel mViewModel;

    /**
     * Constructor
     *
     * @param _bindingComponent The instance
     * @param _root The View object
     * @param _localFieldCount The localField
     */
    protected SettingUaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No views are exposed here. The activity layout is driven through the two bound view
        // models.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @return SettingUaActivityBinding
     */
    public static SettingUaActivityBinding bind(@NonNull View view) {
        // Uses the registered default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @return SettingUaActivityBinding
     */
    @NonNull
    public static SettingUaActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is null, attachToRoot has no effect and the root's layout_* attributes are
        // dropped.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get ui change view model
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Get view model
     *
     * @return BrowserUaViewModel
     */
    @Nullable
    public BrowserUaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @param component The Object
     * @return SettingUaActivityBinding
     */
    @Deprecated
    public static SettingUaActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of setting_ua_activity, or binding fails before the cast.
        return (SettingUaActivityBinding) bind(component, view, R.layout.setting_ua_activity);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @param component The Object
     * @return SettingUaActivityBinding
     */
    @Deprecated
    @NonNull
    public static SettingUaActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // All inflate overloads resolve to setting_ua_activity through this call or the one below.
        return (SettingUaActivityBinding) inflateInternal(inflater, R.layout.setting_ua_activity, root, attachToRoot,
            component);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @return SettingUaActivityBinding
     */
    @NonNull
    public static SettingUaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param component The Object
     * @return SettingUaActivityBinding
     */
    @Deprecated
    @NonNull
    public static SettingUaActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached view with no parent layout params applied.
        return (SettingUaActivityBinding) inflateInternal(inflater, R.layout.setting_ua_activity, null, false,
            component);
    }

    /**
     * Set ui change view model
     *
     * @param uiChangeViewModel The UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set view model
     *
     * @param viewModel The BrowserUaViewModel
     */
    public abstract void setViewModel(@Nullable BrowserUaViewModel viewModel);
}
