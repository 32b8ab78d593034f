/*
 * Connects one row inflated from R.layout.setting_rotation_item_layout to a
 * RotationSettingViewModel.RotationType. It exposes the row's name text, radio button and divider
 * as final fields. Instances come from an inflate overload, which builds a new row, or from bind,
 * which wraps an existing one. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking variant. The rotation value goes
 * in through setRotation and comes back unchanged through getRotation.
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
import com.huawei.browser.viewmodel.RotationSettingViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingRotationItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    /**
     * The divider is kept as a field so that its visibility can be changed per row.
     */
    @NonNull
    public final View rotationDivider;

    /**
     * This field is null until assigned. getRotation returns it as stored, with no default.
     */
    @Bindable
    protected RotationSettingViewModel.RotationType mRotation;

    /**
     * The three views are final and stored once. The order of the arguments must match the order
     * of the parameters.
     */
    protected SettingRotationItemLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HwTextView name, HwRadioButton radioButton,
        View rotationDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.radioButton = radioButton;
        this.rotationDivider = rotationDivider;
    }

    /**
     * This method is abstract. The subclass decides how the rotation value reaches the views. null
     * is allowed.
     */
    public abstract void setRotation(
        @Nullable RotationSettingViewModel.RotationType rotation);

    @Nullable
    public RotationSettingViewModel.RotationType getRotation() {
        return mRotation;
    }

    /**
     * If attachToRoot is true, the row is added to root. Otherwise root only resolves its layout
     * parameters.
     */
    @NonNull
    public static SettingRotationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the root of the XML are ignored.
     */
    @NonNull
    public static SettingRotationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingRotationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end here, with the item layout id.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_rotation_item_layout, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static SettingRotationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_rotation_item_layout, null, false,
                component);
    }

    /**
     * Wraps an existing row view using the default component.
     */
    public static SettingRotationItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingRotationItemLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from setting_rotation_item_layout.
        return (SettingRotationItemLayoutBinding) ViewDataBinding.bind(component, view,
            R.layout.setting_rotation_item_layout);
    }
}
