/*
 * Gives typed access to five views of the download_popup_content_secure layout: an info view, a
 * download button, an image, an app-info container and a title. It holds three bindable values: an
 * ObservableBoolean night-mode flag, a UiChangeViewModel and a WebDownloadViewModel. The views are
 * stored once by the constructor, and the values pass through abstract setters implemented by a
 * concrete subclass and come back through getters. The static inflate methods create the popup
 * content, bind attaches to views that already exist, and the short overloads pass the library's
 * default binding component on to the longer ones.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadPopupContentSecureBinding extends ViewDataBinding {
    /**
     * Final view references, each assigned only in the constructor.
     */
    @NonNull
    public final DownloadFactorInfoView downloadFactorInfoView;

    @NonNull
    public final AdDownloadButtonCompat downloadWidget;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final LinearLayout recommendAppInfo;

    @NonNull
    public final HwTextView title;

    /**
     * The field holds the ObservableBoolean container, not a plain boolean, so its current flag is
     * read with get(), and the field itself is null until a setter assigns it.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * The two view-model fields start null and hold whatever the subclass stores through the
     * setters.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WebDownloadViewModel mWebDownloadViewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then keeps the five
     * views it was handed, without searching the tree.
     */
    protected DownloadPopupContentSecureBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DownloadFactorInfoView downloadFactorInfoView,
            AdDownloadButtonCompat downloadWidget, ImageView imageview,
            LinearLayout recommendAppInfo, HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadFactorInfoView = downloadFactorInfoView;
        this.downloadWidget = downloadWidget;
        this.imageview = imageview;
        this.recommendAppInfo = recommendAppInfo;
        this.title = title;
    }

    /**
     * Abstract setters: the concrete subclass defines how each new value is stored and applied to
     * the popup's views.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel);

    /**
     * Returns the stored container itself, so a caller that changes its value changes the same
     * object this binding holds.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public WebDownloadViewModel getWebDownloadViewModel() {
        return mWebDownloadViewModel;
    }

    @NonNull
    public static DownloadPopupContentSecureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadPopupContentSecureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot set to false returns a detached tree, so the caller must
        // add getRoot() to a container before it can be shown.
        return (DownloadPopupContentSecureBinding) ViewDataBinding.<DownloadPopupContentSecureBinding>inflateInternal(
                inflater, R.layout.download_popup_content_secure, null, false, component);
    }

    @NonNull
    public static DownloadPopupContentSecureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true, the content is added to
        // root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadPopupContentSecureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadPopupContentSecureBinding) ViewDataBinding.<DownloadPopupContentSecureBinding>inflateInternal(
                inflater, R.layout.download_popup_content_secure, root, attachToRoot, component);
    }

    public static DownloadPopupContentSecureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadPopupContentSecureBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a download_popup_content_secure layout, because the binding
        // is looked up by that layout id.
        return (DownloadPopupContentSecureBinding) ViewDataBinding.bind(component, view, R.layout.download_popup_content_secure);
    }
}
