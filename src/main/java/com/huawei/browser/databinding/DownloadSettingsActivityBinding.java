/*
 * Typed handle over the download_settings_activity layout that holds two view models, a
 * UiChangeViewModel and a DownloadSettingsViewModel, for the layout's binding expressions. Callers
 * get an instance from bind, for a view that already exists, or from inflate, which creates the
 * views. Each short overload fills in DataBindingUtil's default component and delegates to the
 * deprecated overload that takes a component explicitly. The view models go in through the
 * abstract setters, which a concrete subclass implements, and come back out through the getters,
 * which return null until a setter has run.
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
import com.huawei.browser.viewmodel.DownloadSettingsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class DownloadSettingsActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected DownloadSettingsViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable local fields this binding tracks,
     * so it can size its listener slots before any variable is set.
     */
    protected DownloadSettingsActivityBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static DownloadSettingsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadSettingsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() is null unless the app has registered a default
        // component, and that null is passed on unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public DownloadSettingsViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable DownloadSettingsViewModel downloadSettingsViewModel);

    /**
     * The result of ViewDataBinding.bind is cast to this type, so view must be the root of a
     * download_settings_activity layout for the cast to hold.
     */
    @Deprecated
    public static DownloadSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadSettingsActivityBinding) ViewDataBinding.bind(component, view,
                R.layout.download_settings_activity);
    }

    @Deprecated
    @NonNull
    public static DownloadSettingsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot,
            @Nullable Object component) {
        return (DownloadSettingsActivityBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_settings_activity, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static DownloadSettingsActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadSettingsActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add getRoot() to a view hierarchy itself.
        return (DownloadSettingsActivityBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_settings_activity, null, false, component);
    }
}
