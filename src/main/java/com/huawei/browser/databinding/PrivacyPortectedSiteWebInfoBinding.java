/*
 * Wraps the privacy_portected_site_web_info layout. Its layoutPermissions LinearLayout becomes a
 * final field, and two bindable variables are held: a UiChangeViewModel and a
 * PrivacyReportDetailViewModel. Callers obtain an instance through inflate or bind, then pass both
 * view models through the abstract setters, which a subclass implements. The getters return the
 * protected fields those setters fill. Every factory reaches ViewDataBinding with the same layout
 * id.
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
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class PrivacyPortectedSiteWebInfoBinding extends ViewDataBinding {

    /**
     * The only named child view; the annotation promises it is never null after construction.
     */
    @NonNull
    public final LinearLayout layoutPermissions;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Null until setViewModel runs, so getViewModel can return null on a binding that has not been
     * filled yet.
     */
    @Bindable
    protected PrivacyReportDetailViewModel mViewModel;

    /**
     * Hands _localFieldCount to ViewDataBinding for observable tracking and stores the single view
     * unchanged.
     */
    protected PrivacyPortectedSiteWebInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout layoutPermissions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPermissions = layoutPermissions;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Implemented by a subclass; the annotation allows null.
     */
    public abstract void setViewModel(
            @Nullable PrivacyReportDetailViewModel viewModel);

    @Nullable
    public PrivacyReportDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrivacyPortectedSiteWebInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and lets the four-argument overload inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyPortectedSiteWebInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyPortectedSiteWebInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and no attachment mean the caller must add getRoot() to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.privacy_portected_site_web_info,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static PrivacyPortectedSiteWebInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.privacy_portected_site_web_info,
                root, attachToRoot, component);
    }

    public static PrivacyPortectedSiteWebInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyPortectedSiteWebInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast only matches when view is the root of privacy_portected_site_web_info.
        return (PrivacyPortectedSiteWebInfoBinding) bind(component, view,
                R.layout.privacy_portected_site_web_info);
    }
}
