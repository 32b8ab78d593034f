/*
 * Binds the setting_font_dialog_item layout, which holds a radio button and a text view, to one
 * FontSettingViewModel.FontItem. Both views are fixed at construction and exposed as final fields.
 * The item reaches the layout only through setSettingItem, which a concrete subclass implements.
 * Every factory method without a component argument forwards to an overload that passes
 * DataBindingUtil's default component to ViewDataBinding.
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
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingFontDialogItemBinding extends ViewDataBinding {
    /**
     * The radio button and the text view are non-null views from the layout, assigned once in the
     * constructor.
     */
    @NonNull
    public final HwRadioButton radioButton;


    @NonNull
    public final HwTextView text;

    /**
     * Bindable item for this row; getSettingItem returns null until one is stored.
     */
    @Bindable
    protected FontSettingViewModel.FontItem mSettingItem;

    protected SettingFontDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HwRadioButton radioButton, HwTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.text = text;
    }

    public static SettingFontDialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFontDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing root of setting_font_dialog_item and casts the binding returned for
        // that layout id to this type.
        return (SettingFontDialogItemBinding) ViewDataBinding.bind(component, view, R.layout.setting_font_dialog_item);
    }

    @NonNull
    public static SettingFontDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null viewGroup, the row is added to that parent during
        // inflation; with false, the parent only supplies layout parameters.
        return (SettingFontDialogItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_font_dialog_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static SettingFontDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontDialogItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (SettingFontDialogItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_font_dialog_item, null, false, component);
    }

    @Nullable
    public FontSettingViewModel.FontItem getSettingItem() {
        return this.mSettingItem;
    }

    public abstract void setSettingItem(@Nullable FontSettingViewModel.FontItem fontItem);
}
