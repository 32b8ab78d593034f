/*
 * Binds the setting_font_dialog_laout layout to a list of FontSettingViewModel.FontItem entries
 * and a FontSettingViewModel. Unlike the per-row item binding, it holds no view fields, only these
 * two bindable values, which enter the layout through abstract setters that a subclass implements.
 * The factory methods mirror each other: those without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding to bind or inflate.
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

import java.util.List;

public abstract class SettingFontDialogLaoutBinding extends ViewDataBinding {
    /**
     * Bindable list of font items; it is null until set, and getSettingList returns the stored
     * reference as it is.
     */
    @Bindable
    protected List<FontSettingViewModel.FontItem> mSettingList;
    /**
     * Bindable view model, set through setViewModel separately from the list.
     */
    @Bindable
    protected FontSettingViewModel mViewModel;

    protected SettingFontDialogLaoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingFontDialogLaoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFontDialogLaoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingFontDialogLaoutBinding) ViewDataBinding.bind(component, view, R.layout.setting_font_dialog_laout);
    }

    @NonNull
    public static SettingFontDialogLaoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontDialogLaoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view joins root only when attachToRoot is true and root is non-null.
        return (SettingFontDialogLaoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_font_dialog_laout, root, attachToRoot, component);
    }

    @NonNull
    public static SettingFontDialogLaoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontDialogLaoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container.
        return (SettingFontDialogLaoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_font_dialog_laout, null, false, component);
    }

    @Nullable
    public List<FontSettingViewModel.FontItem> getSettingList() {
        return this.mSettingList;
    }

    @Nullable
    public FontSettingViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setSettingList(@Nullable List<FontSettingViewModel.FontItem> list);

    public abstract void setViewModel(@Nullable FontSettingViewModel fontSettingViewModel);
}
