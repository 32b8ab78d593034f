/*
 * Holds the views of the settings about screen: a bounce scroll container, app title and version
 * text, an image, a nested binding for a setting row without right-hand content, legal and
 * open-source text, and several layout containers. Two bindable variables, a UI-change view model
 * and an AboutViewModel, are read back by the getters once the subclass setters store them. The
 * static inflate methods build setting_about_activity, and bind wraps a view already inflated from
 * it. Both return this abstract type.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AboutViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingAboutActivityBinding extends ViewDataBinding {
    @NonNull
    public final BounceScrollView aboutBrowserScroll;

    @NonNull
    public final HwTextView appTitle;

    @NonNull
    public final HwTextView appVersion;

    @NonNull
    public final ImageView imageView;

    /**
     * This is a nested binding rather than a View, so the included row's own views and variables
     * are reached through itemLayout.
     */
    @NonNull
    public final SettingItemLayoutNoRightContentBinding itemLayout;

    @NonNull
    public final LinearLayout legalInfo;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final HwTextView openSourceLicense;

    @NonNull
    public final HwTextView titleLegal;

    @NonNull
    public final ConstraintLayout versionlayout;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AboutViewModel mViewModel;

    /**
     * Takes ten views and one nested binding in the same order as the fields. The base constructor
     * receives only the component, the root and the local field count.
     */
    protected SettingAboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BounceScrollView aboutBrowserScroll, HwTextView appTitle, HwTextView appVersion,
            ImageView imageView, SettingItemLayoutNoRightContentBinding itemLayout,
            LinearLayout legalInfo, LinearLayout linearLayout2, LinearLayout linearLayout3,
            HwTextView openSourceLicense, HwTextView titleLegal, ConstraintLayout versionlayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutBrowserScroll = aboutBrowserScroll;
        this.appTitle = appTitle;
        this.appVersion = appVersion;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.legalInfo = legalInfo;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.openSourceLicense = openSourceLicense;
        this.titleLegal = titleLegal;
        this.versionlayout = versionlayout;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This class never writes mViewModel, so the subclass setter must store it for getViewModel to
     * return it. It is null until then.
     */
    public abstract void setViewModel(@Nullable AboutViewModel viewModel);

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, layout attributes on the root element are not turned into layout
        // parameters, so the caller must attach the view where it needs them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_about_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_about_activity, root, attachToRoot, component);
    }

    public static SettingAboutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingAboutActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id, so a view from another layout cannot yield this
        // binding.
        return (SettingAboutActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_about_activity);
    }
}
