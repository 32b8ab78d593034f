/*
 * Links the setting_ua_item_layout view tree to one UserAgentInfo item. Every static bind and
 * inflate overload ends in ViewDataBinding's bind or inflateInternal with this layout's id, and
 * the result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil's default component on to the overloads that take one. The radio button and
 * title view are final fields set once in the constructor. The item value lives in a bindable
 * field that the concrete subclass's setter writes and the getter reads back.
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
import com.huawei.browser.viewmodel.BrowserUaViewModel.UserAgentInfo;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingUaItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwRadioButton ivStatus;
    @NonNull
    public final HwTextView tvTitle;
    @Bindable
    protected UserAgentInfo mUserAgentType;

    /**
     * Hands the component, root view and count of observed local fields to ViewDataBinding, then
     * keeps the two child views so callers can reach them without a lookup; both are non-null per
     * their annotations.
     */
    protected SettingUaItemLayoutBinding(
            Object _bindingComponent, View _root, int _localFieldCount, HwRadioButton ivStatus, HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * bind
     * @param view view
     *
     * @return SettingUaItemLayoutBinding
     */
    public static SettingUaItemLayoutBinding bind(@NonNull View view) {
        // Same as bind(view, component) with the default component, which stays null unless
        // DataBindingUtil.setDefaultComponent has been called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     *
     * @return SettingUaItemLayoutBinding
     */
    @NonNull
    public static SettingUaItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getUserAgentType
     *
     * @return UserAgentType
     */
    @Nullable
    public UserAgentInfo getUserAgentType() {
        return mUserAgentType;
    }

    /**
     * bind
     * @param view view
     * @param component component
     *
     * @return SettingUaItemLayoutBinding
     */
    @Deprecated
    public static SettingUaItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of setting_ua_item_layout; the cast holds only because the
        // binding built for that layout id is a subclass of this type.
        return (SettingUaItemLayoutBinding) bind(component, view, R.layout.setting_ua_item_layout);
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     *
     * @return SettingUaItemLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingUaItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (SettingUaItemLayoutBinding) inflateInternal(inflater, R.layout.setting_ua_item_layout, root,
                attachToRoot, component);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     *
     * @return SettingUaItemLayoutBinding
     */
    @NonNull
    public static SettingUaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param component component
     *
     * @return SettingUaItemLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingUaItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attachToRoot leave the inflated view detached, so the caller
        // must add it to a parent itself.
        return (SettingUaItemLayoutBinding) inflateInternal(inflater, R.layout.setting_ua_item_layout, null, false,
            component);
    }

    /**
     * setUserAgentType setUserAgentType
     *
     * @param userAgentType userAgentType
     */
    public abstract void setUserAgentType(@Nullable UserAgentInfo userAgentType);
}
