/*
 * Binds one service-mode row. A radio button and a title text view are captured at construction,
 * and two bindable slots carry the row's ServiceModeItem and an AppServiceViewModel. That view
 * model type is the same one the service settings screen binds. The factories either inflate the
 * row layout or wrap an existing view, and each passes the layout id and a binding component to
 * the base class. The abstract setters leave it to a subclass to decide how the item and view
 * model reach the two widgets.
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
import com.huawei.browser.servicesetting.AppServiceViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingServiceStatusItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwRadioButton ivStatus;

    @NonNull
    public final HwTextView tvTitle;

    /**
     * Per-row data of a type nested in AppServiceViewModel. It is null until assigned.
     */
    @Bindable
    protected AppServiceViewModel.ServiceModeItem mServiceInfo;

    /**
     * This is set separately from mServiceInfo, and each getter returns only its own field, so one
     * slot can be filled while the other is still null.
     */
    @Bindable
    protected AppServiceViewModel mViewModel;

    /**
     * Only these two widgets are kept. Any other view in the row layout is reachable only through
     * getRoot().
     */
    protected SettingServiceStatusItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwRadioButton ivStatus, HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.tvTitle = tvTitle;
    }

    public abstract void setServiceInfo(@Nullable AppServiceViewModel.ServiceModeItem serviceInfo);

    @Nullable
    public AppServiceViewModel.ServiceModeItem getServiceInfo() {
        return mServiceInfo;
    }

    public abstract void setViewModel(@Nullable AppServiceViewModel viewModel);

    @Nullable
    public AppServiceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingServiceStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingServiceStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's top-level layout params are dropped until it is
        // added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingServiceStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SettingServiceStatusItemLayoutBinding>inflateInternal(inflater, R.layout.setting_service_status_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingServiceStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot is ignored and the row comes back detached.
        return ViewDataBinding.<SettingServiceStatusItemLayoutBinding>inflateInternal(inflater, R.layout.setting_service_status_item_layout, root, attachToRoot, component);
    }

    public static SettingServiceStatusItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingServiceStatusItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from this same row layout, because the layout id selects how the base
        // class maps its children.
        return (SettingServiceStatusItemLayoutBinding)bind(component, view, R.layout.setting_service_status_item_layout);
    }
}
