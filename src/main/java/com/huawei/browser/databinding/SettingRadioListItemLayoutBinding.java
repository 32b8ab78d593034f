/*
 * Connects one row inflated from R.layout.setting_radio_list_item_layout to two values: its own
 * RadioListSettingViewModel.RadioListItem, and the RadioListSettingViewModel that owns the list.
 * It exposes the row's name text view and radio button. Instances come from an inflate overload,
 * which builds a new row, or from bind, which wraps an existing one. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its component-taking variant.
 * The item and the view model are set separately through abstract setters, and their getters
 * return whatever each field holds.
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
import com.huawei.browser.viewmodel.RadioListSettingViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingRadioListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    /**
     * This field holds this row's entry. It is null until assigned, and getDataItem returns it
     * without a default.
     */
    @Bindable
    protected RadioListSettingViewModel.RadioListItem mDataItem;

    /**
     * This field holds the list's view model. Unlike mDataItem, it is not specific to this row.
     */
    @Bindable
    protected RadioListSettingViewModel mViewModel;

    /**
     * name and radioButton are final and are stored once for the life of the binding.
     */
    protected SettingRadioListItemLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HwTextView name, HwRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.radioButton = radioButton;
    }

    /**
     * This method is abstract and accepts null. Calling it does not change mViewModel.
     */
    public abstract void setDataItem(
        @Nullable RadioListSettingViewModel.RadioListItem dataItem);

    @Nullable
    public RadioListSettingViewModel.RadioListItem getDataItem() {
        return mDataItem;
    }

    /**
     * This method is abstract. It can be called before or after setDataItem.
     */
    public abstract void setViewModel(@Nullable RadioListSettingViewModel viewModel);

    @Nullable
    public RadioListSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * If attachToRoot is true, the row is added to root. Otherwise root only resolves its layout
     * parameters.
     */
    @NonNull
    public static SettingRadioListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the root of the XML are ignored.
     */
    @NonNull
    public static SettingRadioListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingRadioListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here, with the item layout id.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_radio_list_item_layout, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static SettingRadioListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_radio_list_item_layout, null, false,
                component);
    }

    /**
     * Wraps an existing row view, such as a recycled one, using the default component.
     */
    public static SettingRadioListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingRadioListItemLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from setting_radio_list_item_layout.
        return (SettingRadioListItemLayoutBinding) ViewDataBinding.bind(component, view,
            R.layout.setting_radio_list_item_layout);
    }
}
