/*
 * Binds the browser style setting screen, which holds two parallel groups of views. Each group has
 * an icon, a name text view and a radio button: the unsuffixed fields form one group and those
 * suffixed 2 form the other. A UI-change view model and a BrowserStyleSettingViewModel are the
 * bindable variables; the subclass setters store them and the getters return them. Instances come
 * from inflate on setting_browserstyle_change_activity or from bind on a view already inflated
 * from it.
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
import com.huawei.browser.viewmodel.BrowserStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingBrowserstyleChangeActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwTextView name2;

    @NonNull
    public final HwRadioButton radioButton;

    @NonNull
    public final HwRadioButton radioButton2;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * This class never assigns mViewModel, so getViewModel sees a value only after the subclass
     * setter stores one.
     */
    @Bindable
    protected BrowserStyleSettingViewModel mViewModel;

    /**
     * Takes the six views in field order: both icons, both names, then both radio buttons.
     * Swapping two arguments of the same type would still compile, so the order matters.
     */
    protected SettingBrowserstyleChangeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, ImageView icon2, HwTextView name, HwTextView name2,
            HwRadioButton radioButton, HwRadioButton radioButton2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.icon2 = icon2;
        this.name = name;
        this.name2 = name2;
        this.radioButton = radioButton;
        this.radioButton2 = radioButton2;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable BrowserStyleSettingViewModel viewModel);

    @Nullable
    public BrowserStyleSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component, which is null unless one was registered with DataBindingUtil.
     * With attachToRoot true the layout is added to root.
     */
    @NonNull
    public static SettingBrowserstyleChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBrowserstyleChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingBrowserstyleChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: with no parent, the root's layout attributes are not resolved.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_browserstyle_change_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingBrowserstyleChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_browserstyle_change_activity, root, attachToRoot, component);
    }

    /**
     * The view must come from setting_browserstyle_change_activity, because the binder is looked
     * up by that id before the cast to this type.
     */
    public static SettingBrowserstyleChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingBrowserstyleChangeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingBrowserstyleChangeActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_browserstyle_change_activity);
    }
}
