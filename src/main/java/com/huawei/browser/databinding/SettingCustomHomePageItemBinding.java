/*
 * Binds one custom home page choice row to a CustomHomePageViewModel.HomePageItem and its
 * CustomHomePageViewModel. Four views are exposed as final fields from the constructor: editUrl, a
 * radio button, and two title texts. The static overloads inflate or bind
 * R.layout.setting_custom_home_page_item, and the short forms add the default data binding
 * component first.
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
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingCustomHomePageItemBinding extends ViewDataBinding {

    /**
     * The field's type is the view model's nested HomePageItem. It is null until
     * setCustomHomePageInfo runs, so getCustomHomePageInfo may return null.
     */
    @Bindable
    protected CustomHomePageViewModel.HomePageItem mCustomHomePageInfo;

    @Bindable
    protected CustomHomePageViewModel mViewModel;

    /**
     * editUrl is typed as HwTextView, not as an edit field, so code using it gets text view
     * behaviour only.
     */
    @NonNull
    public final HwTextView editUrl;

    @NonNull
    public final HwRadioButton radioButton;

    @NonNull
    public final HwTextView title1;

    @NonNull
    public final HwTextView title2;

    /**
     * The parameters arrive in the order editUrl, radioButton, title1, title2. editUrl, title1 and
     * title2 share one type, so the compiler cannot catch a swapped order.
     */
    protected SettingCustomHomePageItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView editUrl, HwRadioButton radioButton, HwTextView title1,
            HwTextView title2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editUrl = editUrl;
        this.radioButton = radioButton;
        this.title1 = title1;
        this.title2 = title2;
    }

    @NonNull
    public static SettingCustomHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingCustomHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the row is returned detached, without a
        // container's layout params.
        return ViewDataBinding
                .<SettingCustomHomePageItemBinding>inflateInternal(inflater,
                        R.layout.setting_custom_home_page_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingCustomHomePageItemBinding>inflateInternal(
                inflater, R.layout.setting_custom_home_page_item, root, attachToRoot, component);
    }

    public static SettingCustomHomePageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingCustomHomePageItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only for a view holding setting_custom_home_page_item.
        return (SettingCustomHomePageItemBinding) bind(component, view,
                R.layout.setting_custom_home_page_item);
    }

    @Nullable
    public CustomHomePageViewModel.HomePageItem getCustomHomePageInfo() {
        return mCustomHomePageInfo;
    }

    /**
     * This setter is abstract, so a concrete subclass stores the item and passes it to the row's
     * views.
     */
    public abstract void setCustomHomePageInfo(
            @Nullable CustomHomePageViewModel.HomePageItem customHomePageInfo);

    @Nullable
    public CustomHomePageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CustomHomePageViewModel viewModel);
}
