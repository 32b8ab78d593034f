/*
 * Binds one default page choice row, with an icon, a radio button and a title, to a
 * LaboratoryViewModel.DefaultPageItem. Unlike the other row bindings here, it has a single
 * bindable field and no view model field, so the row's bindings can only draw on that item. The
 * views are stored in final public fields by the constructor, and the static overloads inflate or
 * bind R.layout.setting_default_page_item_layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingDefaultPageItemLayoutBinding extends ViewDataBinding {

    /**
     * An ImageView from the platform widget set, unlike the HwTextView and HwRadioButton used for
     * the other two views.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final HwRadioButton laboratoryStatus;

    @NonNull
    public final HwTextView tvTitle;

    /**
     * This is the binding's only bindable field. It is null until setSettingDefaultPageInfo runs.
     */
    @Bindable
    protected LaboratoryViewModel.DefaultPageItem mSettingDefaultPageInfo;

    /**
     * The views arrive in the order iconView, laboratoryStatus, tvTitle and are stored unchanged
     * in the matching final fields.
     */
    protected SettingDefaultPageItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView iconView, HwRadioButton laboratoryStatus,
            HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.laboratoryStatus = laboratoryStatus;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SettingDefaultPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingDefaultPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingDefaultPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the row is returned detached, without
        // container layout params.
        return ViewDataBinding
                .<SettingDefaultPageItemLayoutBinding>inflateInternal(inflater,
                        R.layout.setting_default_page_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingDefaultPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingDefaultPageItemLayoutBinding>inflateInternal(
                inflater, R.layout.setting_default_page_item_layout, root, attachToRoot,
                component);
    }

    public static SettingDefaultPageItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingDefaultPageItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when the view was inflated from setting_default_page_item_layout,
        // because that layout id selects the binding type.
        return (SettingDefaultPageItemLayoutBinding) bind(component, view,
                R.layout.setting_default_page_item_layout);
    }

    @Nullable
    public LaboratoryViewModel.DefaultPageItem getSettingDefaultPageInfo() {
        return mSettingDefaultPageInfo;
    }

    /**
     * This setter is abstract, so a concrete subclass stores the item and passes it to the icon,
     * radio button and title.
     */
    public abstract void setSettingDefaultPageInfo(
            @Nullable LaboratoryViewModel.DefaultPageItem settingDefaultPageInfo);
}
