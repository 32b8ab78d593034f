/*
 * Ties the toolbar_style_setting_activity layout to code. It exposes two HwRadioButton fields and
 * two HwTextView fields, plus slots for a UiChangeViewModel and a ToolbarStyleSettingViewModel.
 * Instances come from the inflate or bind factories, and callers then pass view models in through
 * the abstract setters. The radio buttons are separate fields, so this class does nothing to keep
 * them mutually exclusive.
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
import com.huawei.browser.viewmodel.ToolbarStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ToolbarStyleSettingActivityBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView menuStyleTv;

    @NonNull
    public final HwRadioButton navigationStyleRadioButton;

    @NonNull
    public final HwRadioButton tabStyleRadioButton;

    @NonNull
    public final HwTextView tabStyleTv;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected ToolbarStyleSettingViewModel mViewModel;

    /**
     * Receives the four views in the order of its parameters; swapping two arguments of the same
     * type, such as the radio buttons, would compile but bind the wrong widgets.
     */
    protected ToolbarStyleSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView menuStyleTv, HwRadioButton navigationStyleRadioButton, HwRadioButton tabStyleRadioButton, HwTextView tabStyleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuStyleTv = menuStyleTv;
        this.navigationStyleRadioButton = navigationStyleRadioButton;
        this.tabStyleRadioButton = tabStyleRadioButton;
        this.tabStyleTv = tabStyleTv;
    }

    @NonNull
    public static ToolbarStyleSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarStyleSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates toolbar_style_setting_activity and returns the typed binding
        // for it; attachToRoot decides whether the new view joins root.
        return ViewDataBinding.<ToolbarStyleSettingActivityBinding>inflateInternal(inflater, R.layout.toolbar_style_setting_activity, root, attachToRoot, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public ToolbarStyleSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract; a concrete subclass decides how the model reaches the views, and null is allowed.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable ToolbarStyleSettingViewModel viewModel);

    @NonNull
    public static ToolbarStyleSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarStyleSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must attach the root view, for
        // example through setContentView.
        return ViewDataBinding.<ToolbarStyleSettingActivityBinding>inflateInternal(inflater, R.layout.toolbar_style_setting_activity, null, false, component);
    }

    public static ToolbarStyleSettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarStyleSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated; it must be the root of
        // toolbar_style_setting_activity, or the cast and lookup do not match.
        return (ToolbarStyleSettingActivityBinding) bind(component, view, R.layout.toolbar_style_setting_activity);
    }
}
