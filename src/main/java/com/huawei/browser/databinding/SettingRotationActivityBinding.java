/*
 * Connects the screen inflated from R.layout.setting_rotation_activity to a UiChangeViewModel and
 * a RotationSettingViewModel. It exposes no child views as fields. Instances come from an inflate
 * overload, which builds a new tree, or from bind, which wraps an existing view. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * component-taking variant. Each view model has its own abstract setter and a getter that returns
 * the stored field.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingRotationActivityBinding extends ViewDataBinding {

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * getViewModel returns this field as stored, so it is null until a subclass sets it.
     */
    @Bindable
    protected RotationSettingViewModel mViewModel;

    /**
     * There are no view arguments, so the constructor only forwards the base values.
     * _localFieldCount sizes the table of observed fields.
     */
    protected SettingRotationActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This method is abstract and accepts null.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This setter is independent of setUiChangeViewModel.
     */
    public abstract void setViewModel(
        @Nullable RotationSettingViewModel viewModel);

    @Nullable
    public RotationSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * If attachToRoot is true, the screen is added to root. Otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static SettingRotationActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the root of the XML are not applied.
     */
    @NonNull
    public static SettingRotationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingRotationActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end here, with the activity layout id.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_rotation_activity, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static SettingRotationActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_rotation_activity, null, false, component);
    }

    /**
     * Wraps an already inflated view using the default component.
     */
    public static SettingRotationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingRotationActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view came from setting_rotation_activity.
        return (SettingRotationActivityBinding) bind(component, view,
            R.layout.setting_rotation_activity);
    }
}
