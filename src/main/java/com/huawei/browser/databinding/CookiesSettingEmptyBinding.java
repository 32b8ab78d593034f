/*
 * Binds the cookies_setting_empty layout to a single cookie setting item, the cookies settings
 * view model and a UI-change view model, and exposes one LinearLayout from that layout as
 * emptyView. Instances come from an inflate overload, which builds the view tree, or from bind,
 * which wraps a view already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated twins, so every path ends in
 * ViewDataBinding's bind or inflateInternal.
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
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class CookiesSettingEmptyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @Bindable
    protected CookiesSettingViewModel.SingleCookieSettingData mCookieData;

    @Bindable
    protected CookiesSettingViewModel mCookiesViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected CookiesSettingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
    }

    public abstract void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData);

    public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public CookiesSettingViewModel.SingleCookieSettingData getCookieData() {
        return mCookieData;
    }

    @Nullable
    public CookiesSettingViewModel getCookiesViewModel() {
        return mCookiesViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public static CookiesSettingEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookiesSettingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type; the layout id
        // picks the binding class that gets built.
        return (CookiesSettingEmptyBinding)bind(component, view, R.layout.cookies_setting_empty);
    }

    @NonNull
    public static CookiesSettingEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to viewGroup; with false, viewGroup only
        // supplies layout parameters.
        return (CookiesSettingEmptyBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_empty, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CookiesSettingEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSettingEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Reached from inflate(layoutInflater); the null parent and false flag return a detached
        // root with no parent-derived layout parameters.
        return (CookiesSettingEmptyBinding)inflateInternal(layoutInflater, R.layout.cookies_setting_empty, null, false, component);
    }
}
