/*
 * Gives typed access to six views of the download_mgr_recommend_item layout: an info view, a
 * download button, an image, an app-info container, a click area and a title. It also holds two
 * bindable values, a DownloadViewModel and a RecommendAppListItem. The constructor fixes the view
 * references, the abstract setters implemented by a concrete subclass push in new values, and the
 * getters return what the fields currently hold. The static inflate methods create the layout,
 * bind attaches to an existing one, and every short overload adds the default binding component
 * before calling a longer one.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.recommend.downloadmgr.RecommendAppListItem;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadMgrRecommendItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned only by the constructor, so each one refers to the
     * same view throughout the life of the binding.
     */
    @NonNull
    public final DownloadFactorInfoView downloadFactorInfoView;

    @NonNull
    public final AdDownloadButtonCompat downloadWidget;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final LinearLayout recommendAppInfo;

    /**
     * A separate FrameLayout reference, kept apart from the other views so callers can reach it
     * directly.
     */
    @NonNull
    public final FrameLayout relatedSuggestionClickArea;

    @NonNull
    public final HwTextView title;

    /**
     * Null until assigned through a setter, so the getters below can return null.
     */
    @Bindable
    protected DownloadViewModel mDownloadViewModel;

    @Bindable
    protected RecommendAppListItem mRecommendItem;

    /**
     * Sets up the base binding with the component, root and local field count, then stores the six
     * views it was given.
     */
    protected DownloadMgrRecommendItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DownloadFactorInfoView downloadFactorInfoView,
            AdDownloadButtonCompat downloadWidget, ImageView imageview,
            LinearLayout recommendAppInfo, FrameLayout relatedSuggestionClickArea,
            HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadFactorInfoView = downloadFactorInfoView;
        this.downloadWidget = downloadWidget;
        this.imageview = imageview;
        this.recommendAppInfo = recommendAppInfo;
        this.relatedSuggestionClickArea = relatedSuggestionClickArea;
        this.title = title;
    }

    /**
     * Abstract: the concrete subclass decides how a new view model or recommended item is stored
     * and applied to the views.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    public abstract void setRecommendItem(@Nullable RecommendAppListItem recommendItem);

    /**
     * Returns the field without copying it, so the caller gets the same object that was stored.
     */
    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public RecommendAppListItem getRecommendItem() {
        return mRecommendItem;
    }

    @NonNull
    public static DownloadMgrRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadMgrRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot set to false, the inflated tree is detached and has no
        // parent layout parameters, so the caller must add getRoot() to a container.
        return (DownloadMgrRecommendItemBinding) ViewDataBinding.<DownloadMgrRecommendItemBinding>inflateInternal(
                inflater, R.layout.download_mgr_recommend_item, null, false, component);
    }

    @NonNull
    public static DownloadMgrRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot as given; true attaches the layout to root while it is
        // inflated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadMgrRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadMgrRecommendItemBinding) ViewDataBinding.<DownloadMgrRecommendItemBinding>inflateInternal(
                inflater, R.layout.download_mgr_recommend_item, root, attachToRoot, component);
    }

    public static DownloadMgrRecommendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadMgrRecommendItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binding is chosen by the download_mgr_recommend_item layout id, so the view must be
        // the root of that layout.
        return (DownloadMgrRecommendItemBinding) ViewDataBinding.bind(component, view, R.layout.download_mgr_recommend_item);
    }
}
