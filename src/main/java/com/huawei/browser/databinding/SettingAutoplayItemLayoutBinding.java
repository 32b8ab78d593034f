/*
 * Binds one row of the autoplay options. The row has a radio button and a title text view, plus
 * one bindable AutoPlayViewModel.AutoPlayItem holding the row's data. Rows are created with
 * inflate from setting_autoplay_item_layout or with bind on an existing row view. setAutoPlayInfo
 * supplies the item and getAutoPlayInfo returns it.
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
import com.huawei.browser.viewmodel.AutoPlayViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingAutoplayItemLayoutBinding extends ViewDataBinding {
    /**
     * AutoPlayItem is a nested type of AutoPlayViewModel. This field is null until the subclass
     * implementation of setAutoPlayInfo stores an item.
     */
    @Bindable
    protected AutoPlayViewModel.AutoPlayItem mAutoPlayInfo;

    @NonNull
    public final HwRadioButton ivStatus;

    @NonNull
    public final HwTextView tvTitle;

    /**
     * The two views arrive in field order, radio button then title. The base class gets only the
     * component, the root and the local field count.
     */
    protected SettingAutoplayItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwRadioButton ivStatus, HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.tvTitle = tvTitle;
    }

    public abstract void setAutoPlayInfo(@Nullable AutoPlayViewModel.AutoPlayItem autoPlayInfo);

    @Nullable
    public AutoPlayViewModel.AutoPlayItem getAutoPlayInfo() {
        return mAutoPlayInfo;
    }

    /**
     * For list rows, pass the parent with attachToRoot false. The row then gets its layout
     * parameters from the parent without being added to it.
     */
    @NonNull
    public static SettingAutoplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingAutoplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingAutoplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_autoplay_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingAutoplayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_autoplay_item_layout, root, attachToRoot, component);
    }

    public static SettingAutoplayItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingAutoplayItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast works only for a view whose binder is keyed by setting_autoplay_item_layout.
        return (SettingAutoplayItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.setting_autoplay_item_layout);
    }
}
