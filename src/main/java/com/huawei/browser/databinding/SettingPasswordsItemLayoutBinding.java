/*
 * Connects one row inflated from R.layout.setting_passwords_item_layout to a
 * SavePasswordViewModel.PasswordTypeItem, and exposes the row's radio button, divider and title as
 * final fields. A caller gets an instance in one of two ways: an inflate overload builds a new
 * view tree, and bind wraps a view already made from that layout. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its component-taking variant.
 * The item then goes in through setPasswordType and comes back out through getPasswordType.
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
import com.huawei.browser.viewmodel.SavePasswordViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingPasswordsItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwRadioButton ivStatus;

    @NonNull
    public final View passwordDivider;

    @NonNull
    public final HwTextView tvTitle;

    @Bindable
    protected SavePasswordViewModel.PasswordTypeItem mPasswordType;

    /**
     * The child views are stored once and are final, so they refer to the same views for the life
     * of the binding. _localFieldCount goes to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    protected SettingPasswordsItemLayoutBinding(
        Object _bindingComponent, View _root, int _localFieldCount, HwRadioButton ivStatus,
        View passwordDivider, HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.passwordDivider = passwordDivider;
        this.tvTitle = tvTitle;
    }

    /**
     * This method is abstract, so how the item reaches the three views is decided by the subclass.
     * The annotation allows null.
     */
    public abstract void setPasswordType(@Nullable SavePasswordViewModel.PasswordTypeItem passwordType);

    @Nullable
    public SavePasswordViewModel.PasswordTypeItem getPasswordType() {
        return mPasswordType;
    }

    /**
     * Passes the default binding component. If attachToRoot is false, root is used only to resolve
     * the row's layout parameters. If it is true, the row is also added to root.
     */
    @NonNull
    public static SettingPasswordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent view. The layout root's own layout parameters are therefore not
     * resolved against any container, and the caller must attach the view itself.
     */
    @NonNull
    public static SettingPasswordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingPasswordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here. The layout id ties this binding type to its XML file.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_passwords_item_layout, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static SettingPasswordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_passwords_item_layout, null, false,
                component);
    }

    /**
     * Use this for a view that already exists, such as a recycled row, instead of inflating a new
     * one.
     */
    public static SettingPasswordsItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingPasswordsItemLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if the view was inflated from setting_passwords_item_layout. The
        // library chooses the binding class by layout id.
        return (SettingPasswordsItemLayoutBinding) ViewDataBinding.bind(component, view,
            R.layout.setting_passwords_item_layout);
    }
}
