/*
 * Binds the shortcut settings screen. No widget fields are exposed, so the constructor only hands
 * the component, the root view and the observed-field count to the base class. Two bindable slots
 * carry a UI-change view model and a SettingShortcutViewModel, each with an abstract setter that a
 * subclass implements and a getter that returns the stored field. Instances are built by inflate
 * from the layout resource or by bind around an existing tree, and both use the default component
 * unless one is given.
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
import com.huawei.browser.setting.shortcut.SettingShortcutViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingShortcutActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * This is null until assigned, so callers of getViewModel must handle null before the screen's
     * view model is set.
     */
    @Bindable
    protected SettingShortcutViewModel mViewModel;

    /**
     * Because no views are stored, getRoot() is the only path to the screen's widgets.
     */
    protected SettingShortcutActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable SettingShortcutViewModel viewModel);

    @Nullable
    public SettingShortcutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingShortcutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot true adds the inflated screen to root. Otherwise the
        // screen is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingShortcutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingShortcutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the top element's layout_ attributes are not applied.
        return ViewDataBinding.<SettingShortcutActivityBinding>inflateInternal(inflater, R.layout.setting_shortcut_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingShortcutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingShortcutActivityBinding>inflateInternal(inflater, R.layout.setting_shortcut_activity, root, attachToRoot, component);
    }

    public static SettingShortcutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingShortcutActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view passed in must be the root of a tree built from this layout, since the layout
        // id drives the base-class lookup.
        return (SettingShortcutActivityBinding)bind(component, view, R.layout.setting_shortcut_activity);
    }
}
