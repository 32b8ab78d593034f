/*
 * Binds the setting_mobile_download_item_layout layout to four view references: two HwTextView
 * fields, an HwRadioButton and a divider View. It also carries two variables, a
 * MobileNetDownloadSettingViewModel.MobileDownloadItem and a MobileNetDownloadSettingViewModel.
 * Default-component helpers forward to the overloads that take a component, which call
 * ViewDataBinding with this layout id and cast the returned binding. Both variables are plain
 * fields read by getters and written only through abstract setters, so the item and the view model
 * are set separately.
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
import com.huawei.browser.viewmodel.MobileNetDownloadSettingViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingMobileDownloadItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView addr;

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    @NonNull
    public final View searchDivider;

    /**
     * Holds the item value separately from mViewModel, so a binding can carry an item with or
     * without a view model, and either getter may return null.
     */
    @Bindable
    protected MobileNetDownloadSettingViewModel.MobileDownloadItem mMobileModeItemInfo;

    @Bindable
    protected MobileNetDownloadSettingViewModel mViewModel;

    /**
     * Stores the four views after the base constructor runs; the parameter order here must match
     * the order in which callers pass the views.
     */
    protected SettingMobileDownloadItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView addr, HwTextView name, HwRadioButton radioButton,
            View searchDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addr = addr;
        this.name = name;
        this.radioButton = radioButton;
        this.searchDivider = searchDivider;
    }

    /**
     * Binds a view that has already been inflated; the view is expected to come from this layout,
     * because ViewDataBinding is given this layout id and the result is cast to this class.
     */
    public static SettingMobileDownloadItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingMobileDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MobileNetDownloadSettingViewModel.MobileDownloadItem getMobileModeItemInfo() {
        return mMobileModeItemInfo;
    }

    public abstract void setMobileModeItemInfo(
            @Nullable MobileNetDownloadSettingViewModel.MobileDownloadItem mobileDownloadItem);

    @Nullable
    public MobileNetDownloadSettingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(
            @Nullable MobileNetDownloadSettingViewModel mobileNetDownloadSettingViewModel);

    @Deprecated
    public static SettingMobileDownloadItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingMobileDownloadItemLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_mobile_download_item_layout);
    }

    @Deprecated
    @NonNull
    public static SettingMobileDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingMobileDownloadItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_mobile_download_item_layout, root, attachToRoot, component);
    }

    /**
     * Convenience form that uses the default component; it returns a new binding whose root view
     * has no parent yet.
     */
    @NonNull
    public static SettingMobileDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingMobileDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingMobileDownloadItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_mobile_download_item_layout, null, false, component);
    }
}
