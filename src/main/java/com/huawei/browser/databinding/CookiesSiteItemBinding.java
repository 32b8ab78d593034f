/*
 * Binds the cookies_site_item layout to one cookie setting item and the cookies settings view
 * model, and keeps final references to an ImageView named ivArray and an HwTextView named tvTitle
 * from that layout. The constructor fixes both view references once. Instances are created through
 * the static inflate or bind overloads, which pass R.layout.cookies_site_item and, when no
 * component is given, DataBindingUtil.getDefaultComponent().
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
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CookiesSiteItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArray;

    @NonNull
    public final HwTextView tvTitle;

    /**
     * Stays null until assigned outside this class; the getter just returns it.
     */
    @Bindable
    protected CookiesSettingViewModel.SingleCookieSettingData mCookieData;

    @Bindable
    protected CookiesSettingViewModel mCookiesViewModel;

    /**
     * Both view arguments are stored unchanged in final fields, so the same two views serve every
     * later bind of data.
     */
    protected CookiesSiteItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArray,
        HwTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArray = ivArray;
        this.tvTitle = tvTitle;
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

    public static CookiesSiteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookiesSiteItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting is required because ViewDataBinding.bind returns the base type, and the layout
        // id chooses the concrete class.
        return (CookiesSiteItemBinding)bind(component, view, R.layout.cookies_site_item);
    }

    @NonNull
    public static CookiesSiteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
        boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSiteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
        boolean attachToRoot, @Nullable Object component) {
        // Trace: inflate(inflater, list, false) arrives here with the default component; the root
        // takes list's layout parameters but is not added to it.
        return (CookiesSiteItemBinding)inflateInternal(layoutInflater, R.layout.cookies_site_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CookiesSiteItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CookiesSiteItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (CookiesSiteItemBinding)inflateInternal(layoutInflater, R.layout.cookies_site_item, null, false, component);
    }
}
