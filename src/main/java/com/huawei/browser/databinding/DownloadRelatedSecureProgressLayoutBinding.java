/*
 * Wraps the related secure-download progress layout. It holds a market download button, a cancel
 * control made of a frame and its image, and an AdDownloadProgressWrapper. Like the related-app
 * progress binding, it carries an observable night-mode flag, a RecommendAppItem and a
 * RecommendAppHelper. The fourth view, the progress wrapper, is what sets the two apart. The
 * constructor stores all four views once, the abstract setters are left to a concrete subclass,
 * and the getters return the protected fields. All factories resolve to ViewDataBinding with
 * R.layout.download_related_secure_progress_layout, using DataBindingUtil's default component when
 * the caller gives none.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper;

import recommend.RecommendAppItem;

public abstract class DownloadRelatedSecureProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SearchAppDownloadBtn appmarketBtn;

    /**
     * The cancel control's container. Its image is held separately in downloadCancelButtonImage.
     */
    @NonNull
    public final FrameLayout downloadCancelButton;

    @NonNull
    public final ImageView downloadCancelButtonImage;

    @NonNull
    public final AdDownloadProgressWrapper downloadProgressWrapper;

    /**
     * An ObservableBoolean, so its value can change and be observed after the object is set on the
     * binding.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * Together with mRecommendHelper, null until assigned. The getters return the fields as they
     * are.
     */
    @Bindable
    protected RecommendAppItem mRecommendApp;

    @Bindable
    protected RecommendAppHelper mRecommendHelper;

    /**
     * Forwards the first three arguments to ViewDataBinding unchanged, then stores the four views
     * in parameter order.
     */
    protected DownloadRelatedSecureProgressLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SearchAppDownloadBtn appmarketBtn, FrameLayout downloadCancelButton,
            ImageView downloadCancelButtonImage, AdDownloadProgressWrapper downloadProgressWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appmarketBtn = appmarketBtn;
        this.downloadCancelButton = downloadCancelButton;
        this.downloadCancelButtonImage = downloadCancelButtonImage;
        this.downloadProgressWrapper = downloadProgressWrapper;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Abstract. The subclass decides how the item reaches mRecommendApp.
     */
    public abstract void setRecommendApp(@Nullable RecommendAppItem recommendApp);

    @Nullable
    public RecommendAppItem getRecommendApp() {
        return mRecommendApp;
    }

    public abstract void setRecommendHelper(@Nullable RecommendAppHelper recommendHelper);

    @Nullable
    public RecommendAppHelper getRecommendHelper() {
        return mRecommendHelper;
    }

    /**
     * Delegates using DataBindingUtil.getDefaultComponent(), which may be null when no default is
     * set.
     */
    @NonNull
    public static DownloadRelatedSecureProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadRelatedSecureProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches the binding to a view already inflated from this layout.
     */
    public static DownloadRelatedSecureProgressLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadRelatedSecureProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadRelatedSecureProgressLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_secure_progress_layout, root,
                attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must add the returned root view.
     */
    @Deprecated
    @NonNull
    public static DownloadRelatedSecureProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DownloadRelatedSecureProgressLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_secure_progress_layout, null, false,
                component);
    }

    /**
     * Explicit-component form of bind. The one-argument bind above calls it.
     */
    @Deprecated
    public static DownloadRelatedSecureProgressLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DownloadRelatedSecureProgressLayoutBinding) ViewDataBinding
            .bind(component, view, R.layout.download_related_secure_progress_layout);
    }
}
