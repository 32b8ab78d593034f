/*
 * Ties the cookies_setting_subtitle layout to a cookie setting item and the cookies settings view
 * model, and holds no references to child views. Both values sit in @Bindable protected fields
 * that this class reads through its getters but never writes. Views are either produced by
 * inflate, which creates them from the layout resource, or adopted by bind. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the
 * work.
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
import com.huawei.browser.viewmodel.CookiesSettingViewModel;

public abstract class CookiesSettingSubtitleBinding extends ViewDataBinding {
    @Bindable
    protected CookiesSettingViewModel.SingleCookieSettingData mCookieData;

    @Bindable
    protected CookiesSettingViewModel mCookiesViewModel;

    protected CookiesSettingSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData);

    public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);

    @Nullable
    public CookiesSettingViewModel.SingleCookieSettingData getCookieData() {
        return mCookieData;
    }

    @Nullable
    public CookiesSettingViewModel getCookiesViewModel() {
        return mCookiesViewModel;
    }

    public static CookiesSettingSubtitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookiesSettingSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which class to build, which is why casting the
        // base-type result to this class holds.
        return (CookiesSettingSubtitleBinding)bind(component, view, R.layout.cookies_setting_subtitle);
    }

    @NonNull
    public static CookiesSettingSubtitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingSubtitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot false with a non-null viewGroup still lets the parent shape the
        // root's layout parameters, but the root is not added to it.
        return (CookiesSettingSubtitleBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_subtitle, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CookiesSettingSubtitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingSubtitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // With no parent and a false flag, the returned root is standalone and the caller must
        // attach it.
        return (CookiesSettingSubtitleBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_subtitle, null, false, component);
    }
}
