/*
 * Binds the cookies_setting_other layout to a single cookie setting item and the cookies settings
 * view model, and keeps no references to child views. Static inflate overloads create the view
 * tree and bind overloads wrap an existing one. Each overload without a component argument
 * delegates with DataBindingUtil.getDefaultComponent(), and the getters only read back the
 * protected bindable fields.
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

public abstract class CookiesSettingOtherBinding extends ViewDataBinding {
    @Bindable
    protected CookiesSettingViewModel.SingleCookieSettingData mCookieData;

    /**
     * Declared protected and never written here, so getCookiesViewModel reports null until the
     * field is assigned outside this class.
     */
    @Bindable
    protected CookiesSettingViewModel mCookiesViewModel;

    protected CookiesSettingOtherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No child views are captured, so construction only forwards the component, root view and
        // local field count to ViewDataBinding.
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

    public static CookiesSettingOtherBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookiesSettingOtherBinding bind(@NonNull View view, @Nullable Object component) {
        return (CookiesSettingOtherBinding)bind(component, view, R.layout.cookies_setting_other);
    }

    @NonNull
    public static CookiesSettingOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot, @Nullable Object component) {
        // Trace: inflate(inflater, parent, true) forwards the default component here, and the
        // inflated root ends up added to parent.
        return (CookiesSettingOtherBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_other, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CookiesSettingOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (CookiesSettingOtherBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_other, null, false, component);
    }
}
