/*
 * Wraps the related-app download progress layout, exposing a market download button and a cancel
 * control built from a frame and its image. It carries three bindable values: an observable
 * night-mode flag, a RecommendAppItem and a RecommendAppHelper. The constructor fixes the three
 * view references for the binding's lifetime. The abstract setters leave it to a concrete subclass
 * how values reach the fields, and each getter simply returns its field. Every static factory
 * resolves to ViewDataBinding with R.layout.download_related_app_progress_layout, substituting
 * DataBindingUtil's default component when none is given.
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

import recommend.RecommendAppItem;

public abstract class DownloadRelatedAppProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SearchAppDownloadBtn appmarketBtn;

    /**
     * The cancel control is held as two references, this container and downloadCancelButtonImage.
     * Code that changes the control's look may need to touch either one.
     */
    @NonNull
    public final FrameLayout downloadCancelButton;

    @NonNull
    public final ImageView downloadCancelButtonImage;

    /**
     * An ObservableBoolean rather than a plain boolean, so a later change to its value can be
     * observed without supplying a new object.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * Null until assigned, as is mRecommendHelper. The getters below return these fields directly.
     */
    @Bindable
    protected RecommendAppItem mRecommendApp;

    @Bindable
    protected RecommendAppHelper mRecommendHelper;

    /**
     * Hands the first three arguments to ViewDataBinding unchanged, then stores the views in the
     * order given.
     */
    protected DownloadRelatedAppProgressLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SearchAppDownloadBtn appmarketBtn, FrameLayout downloadCancelButton,
            ImageView downloadCancelButtonImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appmarketBtn = appmarketBtn;
        this.downloadCancelButton = downloadCancelButton;
        this.downloadCancelButtonImage = downloadCancelButtonImage;
    }

    /**
     * Abstract, so each concrete binding decides how the flag reaches mInNightMode and the views.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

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
     * Delegates with DataBindingUtil.getDefaultComponent(), which returns null when no default
     * component has been set.
     */
    @NonNull
    public static DownloadRelatedAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadRelatedAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout rather than creating one.
     */
    public static DownloadRelatedAppProgressLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadRelatedAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadRelatedAppProgressLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_progress_layout, root, attachToRoot,
                component);
    }

    /**
     * Passes a null parent and false, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    @Deprecated
    @NonNull
    public static DownloadRelatedAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DownloadRelatedAppProgressLayoutBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.download_related_app_progress_layout, null, false, component);
    }

    /**
     * Explicit-component form of bind. The one-argument bind above delegates here.
     */
    @Deprecated
    public static DownloadRelatedAppProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadRelatedAppProgressLayoutBinding) ViewDataBinding
            .bind(component, view, R.layout.download_related_app_progress_layout);
    }
}
