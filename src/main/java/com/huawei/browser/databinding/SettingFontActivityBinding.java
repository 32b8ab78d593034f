/*
 * Binds the setting_font_activity layout, exposing eight of its views as final fields plus two
 * bindable view models, one for font settings and one for UI changes. The views are handed in once
 * through the constructor and never reassigned, so callers can hold seekBar, the preview WebView
 * and the labels for the binding's whole life. Each inflate and bind entry point without a
 * component argument passes DataBindingUtil's default component to the deprecated overload that
 * does the work. The two view models reach the layout only through abstract setters that a
 * subclass implements, and the getters return the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.TouchEventControllerLayout;
import com.huawei.hisurf.webview.WebView;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingFontActivityBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout columnFontSize;
    @NonNull
    public final WebView fontSettingPreviewWebview;
    @NonNull
    public final TouchEventControllerLayout fontSizeSetting;
    @NonNull
    public final HwTextView largeTextSize;


    @NonNull
    public final LinearLayout llFontSize;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected FontSettingViewModel mViewModel;

    @NonNull
    public final HwSeekBar seekBar;


    @NonNull
    public final HwTextView smallTextSize;

    @NonNull
    public final HwTextView tvTextStatus;

    protected SettingFontActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, HwColumnLinearLayout columnFontSize, WebView fontSettingPreviewWebview, TouchEventControllerLayout fontSizeSetting, HwTextView largeTextSize, LinearLayout llFontSize, HwSeekBar seekBar, HwTextView smallTextSize, HwTextView tvTextStatus) {
        // _localFieldCount sizes the base class's tracking of observable fields; the view
        // arguments are then stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.columnFontSize = columnFontSize;
        this.fontSettingPreviewWebview = fontSettingPreviewWebview;
        this.fontSizeSetting = fontSizeSetting;
        this.largeTextSize = largeTextSize;
        this.llFontSize = llFontSize;
        this.seekBar = seekBar;
        this.smallTextSize = smallTextSize;
        this.tvTextStatus = tvTextStatus;
    }

    public static SettingFontActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingFontActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingFontActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_font_activity);
    }

    @NonNull
    public static SettingFontActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; when attachToRoot is true
        // and viewGroup is non-null, the inflated root is added to that parent.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SettingFontActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_font_activity, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static SettingFontActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingFontActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and no attachment, the returned root is not added anywhere, and the
        // caller must place it.
        return (SettingFontActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.setting_font_activity, null, false, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public FontSettingViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable FontSettingViewModel fontSettingViewModel);
}
