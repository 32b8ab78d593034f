/*
 * Binds one automatic tab-closing option row to a CloseTabsAutoViewModel.CloseTabsModeItem and to
 * the CloseTabsAutoViewModel that owns it. The row exposes its name text and radio button as final
 * fields set in the constructor. The inflate and bind overloads share one route: the short forms
 * add the default component, and the deprecated forms call inflateInternal or bind with
 * R.layout.setting_close_tabs_auto_item_layout.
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
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingCloseTabsAutoItemLayoutBinding extends ViewDataBinding {

    /**
     * The field's type is nested inside CloseTabsAutoViewModel, so this row can hold only items of
     * that model's own CloseTabsModeItem type. It is null until setCloseTabsAutoItem runs.
     */
    @Bindable
    protected CloseTabsAutoViewModel.CloseTabsModeItem mCloseTabsAutoItem;

    @Bindable
    protected CloseTabsAutoViewModel mViewModel;

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    protected SettingCloseTabsAutoItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView name, HwRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.radioButton = radioButton;
    }

    @NonNull
    public static SettingCloseTabsAutoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null. Either way, the call continues in the four-argument
        // overload, so every inflate path shares one inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingCloseTabsAutoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingCloseTabsAutoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the row comes back detached and without
        // container layout params.
        return ViewDataBinding
                .<SettingCloseTabsAutoItemLayoutBinding>inflateInternal(inflater,
                        R.layout.setting_close_tabs_auto_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingCloseTabsAutoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingCloseTabsAutoItemLayoutBinding>inflateInternal(
                inflater, R.layout.setting_close_tabs_auto_item_layout, root, attachToRoot,
                component);
    }

    public static SettingCloseTabsAutoItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingCloseTabsAutoItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // This only succeeds for a view whose layout is setting_close_tabs_auto_item_layout,
        // because the layout id selects the binding type the library returns.
        return (SettingCloseTabsAutoItemLayoutBinding) bind(component, view,
                R.layout.setting_close_tabs_auto_item_layout);
    }

    @Nullable
    public CloseTabsAutoViewModel.CloseTabsModeItem getCloseTabsAutoItem() {
        return mCloseTabsAutoItem;
    }

    /**
     * This setter is abstract, so a concrete subclass stores the item and passes it on to the
     * views. getCloseTabsAutoItem returns the stored field, which may be null.
     */
    public abstract void setCloseTabsAutoItem(
            @Nullable CloseTabsAutoViewModel.CloseTabsModeItem closeTabsAutoItem);

    @Nullable
    public CloseTabsAutoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CloseTabsAutoViewModel viewModel);
}
