/*
 * Wraps the download related-app recommendation container, exposing the recommendApps LinearLayout
 * and a FeedsHwRecyclerView for suggestion items. It carries a UiChangeViewModel and a
 * WebDownloadViewModel as bindable properties. Both are set through abstract setters a concrete
 * subclass provides and read back through plain getters. Each static factory resolves to
 * ViewDataBinding with R.layout.download_related_app_recommend_layout, defaulting the component
 * through DataBindingUtil when none is passed.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class DownloadRelatedAppRecommendLayoutBinding extends ViewDataBinding {
    /**
     * The list view for suggestion items. It is final, so the binding always refers to the
     * instance supplied at construction.
     */
    @NonNull
    public final FeedsHwRecyclerView downloadRelatedSuggestionItems;

    @NonNull
    public final LinearLayout recommendApps;

    /**
     * Null until assigned, like mWebDownloadViewModel. Code reading the getters must allow for
     * null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WebDownloadViewModel mWebDownloadViewModel;

    /**
     * Passes component, root and local field count straight to ViewDataBinding, then keeps both
     * view references.
     */
    protected DownloadRelatedAppRecommendLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FeedsHwRecyclerView downloadRelatedSuggestionItems,
            LinearLayout recommendApps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadRelatedSuggestionItems = downloadRelatedSuggestionItems;
        this.recommendApps = recommendApps;
    }

    /**
     * Abstract. How the model reaches mUiChangeViewModel is up to the concrete subclass.
     */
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
     * Supplies DataBindingUtil's default component, which is null when none has been set.
     */
    @NonNull
    public static DownloadRelatedAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadRelatedAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of inflating anew.
     */
    public static DownloadRelatedAppRecommendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadRelatedAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadRelatedAppRecommendLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_recommend_layout, root, attachToRoot,
                component);
    }

    /**
     * Null parent and false, so the returned root view is not yet attached anywhere.
     */
    @Deprecated
    @NonNull
    public static DownloadRelatedAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DownloadRelatedAppRecommendLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_recommend_layout, null, false,
                component);
    }

    /**
     * Explicit-component variant that the one-argument bind delegates to.
     */
    @Deprecated
    public static DownloadRelatedAppRecommendLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DownloadRelatedAppRecommendLayoutBinding) ViewDataBinding
            .bind(component, view, R.layout.download_related_app_recommend_layout);
    }
}
