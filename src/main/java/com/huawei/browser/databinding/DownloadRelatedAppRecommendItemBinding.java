/*
 * Wraps one recommended-app item of the download related-app list. It holds six views: an icon, a
 * title, an info row, a factor info view, a download widget and a click area. Three bindable
 * values come with it: a night-mode flag, the RecommendAppItem shown and the WebDownloadViewModel.
 * The constructor stores each view reference once. A concrete subclass implements the abstract
 * setters, and the getters only return the protected fields. The inflate and bind factories all
 * end in ViewDataBinding with R.layout.download_related_app_recommend_item, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import recommend.RecommendAppItem;

public abstract class DownloadRelatedAppRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final DownloadFactorInfoView downloadFactorInfoView;

    /**
     * A widget of the same type as in the popup content binding. Holding it here gives each list
     * item its own instance.
     */
    @NonNull
    public final AdDownloadButtonCompat downloadWidget;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final LinearLayout recommendAppInfo;

    /**
     * Kept apart from recommendAppInfo, so click handling and the info content are two separate
     * references.
     */
    @NonNull
    public final FrameLayout relatedSuggestionClickArea;

    @NonNull
    public final HwTextView title;

    /**
     * An observable flag whose value can change after it is set. mRecommendApp and
     * mWebDownloadViewModel are plain references that change only through their setters.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected RecommendAppItem mRecommendApp;

    @Bindable
    protected WebDownloadViewModel mWebDownloadViewModel;

    /**
     * Forwards the first three arguments to ViewDataBinding, then assigns the six views in
     * parameter order.
     */
    protected DownloadRelatedAppRecommendItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DownloadFactorInfoView downloadFactorInfoView,
            AdDownloadButtonCompat downloadWidget, ImageView imageview, LinearLayout recommendAppInfo,
            FrameLayout relatedSuggestionClickArea, HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadFactorInfoView = downloadFactorInfoView;
        this.downloadWidget = downloadWidget;
        this.imageview = imageview;
        this.recommendAppInfo = recommendAppInfo;
        this.relatedSuggestionClickArea = relatedSuggestionClickArea;
        this.title = title;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Abstract. The item shown depends on how the subclass stores it, and getRecommendApp returns
     * null until then.
     */
    public abstract void setRecommendApp(@Nullable RecommendAppItem recommendApp);

    @Nullable
    public RecommendAppItem getRecommendApp() {
        return mRecommendApp;
    }

    public abstract void setWebDownloadViewModel(@Nullable WebDownloadViewModel webDownloadViewModel);

    @Nullable
    public WebDownloadViewModel getWebDownloadViewModel() {
        return mWebDownloadViewModel;
    }

    /**
     * Uses the default component. With attachToRoot true the item is added to root straight away.
     */
    @NonNull
    public static DownloadRelatedAppRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadRelatedAppRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view from this layout, for example one that was already inflated.
     */
    public static DownloadRelatedAppRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadRelatedAppRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadRelatedAppRecommendItemBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_recommend_item, root, attachToRoot,
                component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller places the returned root view.
     */
    @Deprecated
    @NonNull
    public static DownloadRelatedAppRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DownloadRelatedAppRecommendItemBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_recommend_item, null, false,
                component);
    }

    /**
     * Target of the one-argument bind, with the component supplied explicitly.
     */
    @Deprecated
    public static DownloadRelatedAppRecommendItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DownloadRelatedAppRecommendItemBinding) ViewDataBinding
            .bind(component, view, R.layout.download_related_app_recommend_item);
    }
}
