/*
 * Binds one clear-history row layout to that row's ClearItem and to a
 * ClearHistorySettingViewModel. The constructor stores the checkbox, divider and two title views
 * in final public fields, so callers can reach them right after inflate or bind. The short
 * overloads add the default component and then call inflateInternal or bind with
 * R.layout.setting_clearhistory_item_layout. The item and the view model are set through abstract
 * setters and read back through getters that return the stored fields.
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

import clearitem.ClearItem;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.ClearHistorySettingViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for one clear-history row. It holds a checkbox, a divider and two title texts, plus the
 * row's ClearItem and the shared settings view model.
 */
public abstract class SettingClearhistoryItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwCheckBox cbStatus;

    @NonNull
    public final View clearDivider;

    @NonNull
    public final HwTextView tvTitle1;

    @NonNull
    public final HwTextView tvTitle2;

    /**
     * This field is kept apart from mClearItem, so one view model instance can be set on many rows
     * while each row holds its own item. Both fields start null until their setters run.
     */
    @Bindable
    protected ClearHistorySettingViewModel mClearHistorySettingViewModel;

    @Bindable
    protected ClearItem mClearItem;

    protected SettingClearhistoryItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwCheckBox cbStatus, View clearDivider, HwTextView tvTitle1,
            HwTextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbStatus = cbStatus;
        this.clearDivider = clearDivider;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @NonNull
    public static SettingClearhistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingClearhistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingClearhistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the inflated row gets no parent layout params. When the row will sit
        // in a container, use the root-taking overload so its layout attributes resolve against
        // that container.
        return ViewDataBinding
                .<SettingClearhistoryItemLayoutBinding>inflateInternal(inflater,
                        R.layout.setting_clearhistory_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingClearhistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingClearhistoryItemLayoutBinding>inflateInternal(
                inflater, R.layout.setting_clearhistory_item_layout, root, attachToRoot,
                component);
    }

    public static SettingClearhistoryItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingClearhistoryItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from setting_clearhistory_item_layout. For any
        // other layout the library builds a different binding type and the cast fails.
        return (SettingClearhistoryItemLayoutBinding) bind(component, view,
                R.layout.setting_clearhistory_item_layout);
    }

    @Nullable
    public ClearHistorySettingViewModel getClearHistorySettingViewModel() {
        return mClearHistorySettingViewModel;
    }

    public abstract void setClearHistorySettingViewModel(
            @Nullable ClearHistorySettingViewModel clearHistorySettingViewModel);

    @Nullable
    public ClearItem getClearItem() {
        return mClearItem;
    }

    /**
     * This setter is abstract, so a concrete subclass decides how the new item reaches mClearItem
     * and the row's views. getClearItem only returns the stored field, which may be null.
     */
    public abstract void setClearItem(@Nullable ClearItem clearItem);
}
