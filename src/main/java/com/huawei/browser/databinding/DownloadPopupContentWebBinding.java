/*
 * Wraps the inflated download popup web content layout, holding its download widget and two view
 * models. Every static factory ends in ViewDataBinding with R.layout.download_popup_content_web,
 * and uses DataBindingUtil's default component when the caller passes none. A concrete subclass
 * must supply the two abstract setters; the getters here only read the protected fields those
 * setters target.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;

public abstract class DownloadPopupContentWebBinding extends ViewDataBinding {
    @NonNull
    public final AdDownloadButtonCompat downloadWidget;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WebDownloadViewModel mWebDownloadViewModel;

    /**
     * Passes the component, root view and local field count to ViewDataBinding unchanged, then
     * stores the widget reference.
     */
    protected DownloadPopupContentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdDownloadButtonCompat downloadWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadWidget = downloadWidget;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel);

    @Nullable
    public WebDownloadViewModel getWebDownloadViewModel() {
        return mWebDownloadViewModel;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root. With a null root the inflater
     * has no parent to attach to.
     */
    @NonNull
    public static DownloadPopupContentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadPopupContentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from download_popup_content_web instead of inflating a new
     * one.
     */
    public static DownloadPopupContentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The non-deprecated factories all route into these three overloads, so they are the only
     * places that name the layout resource.
     */
    @Deprecated
    @NonNull
    public static DownloadPopupContentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadPopupContentWebBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.download_popup_content_web, root, attachToRoot, component);
    }

    /**
     * Always inflates without a parent, so the returned root view is detached until the caller
     * adds it.
     */
    @Deprecated
    @NonNull
    public static DownloadPopupContentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DownloadPopupContentWebBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.download_popup_content_web, null, false, component);
    }

    @Deprecated
    public static DownloadPopupContentWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadPopupContentWebBinding) ViewDataBinding.bind(component, view,
            R.layout.download_popup_content_web);
    }
}
