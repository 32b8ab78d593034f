/*
 * Binds the bookmark_cloud_sync_tip layout, which exposes two FrameLayout containers and four
 * bindable variables: a BaseBookmarkModel plus bookmark, history and UI-change view models. Each
 * variable has an abstract setter that a concrete subclass must supply, and a getter that returns
 * the stored field, which is null until set. The static inflate and bind methods create instances
 * and forward to deprecated overloads that fix the layout resource.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class BookmarkCloudSyncTipBinding extends ViewDataBinding {
    /**
     * Both FrameLayout fields are final and set only by the constructor.
     */
    @NonNull
    public final FrameLayout notOpenTem;

    @NonNull
    public final FrameLayout startNow;

    /**
     * Unlike the three view-model variables, this one is a model object; all four start as null.
     */
    @Bindable
    protected BaseBookmarkModel mBaseBookmarkModel;

    @Bindable
    protected BookmarkViewModel mBookmarkViewModel;

    @Bindable
    protected HistoryViewModel mHistoryViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Only two views are passed, after the component and the local field count that go to
     * ViewDataBinding.
     */
    protected BookmarkCloudSyncTipBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout notOpenTem, FrameLayout startNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notOpenTem = notOpenTem;
        this.startNow = startNow;
    }

    /**
     * Abstract, so a concrete subclass decides how the model is stored and reflected in the views;
     * null is accepted.
     */
    public abstract void setBaseBookmarkModel(@Nullable BaseBookmarkModel baseBookmarkModel);

    @Nullable
    public BaseBookmarkModel getBaseBookmarkModel() {
        return mBaseBookmarkModel;
    }

    public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

    @Nullable
    public BookmarkViewModel getBookmarkViewModel() {
        return mBookmarkViewModel;
    }

    public abstract void setHistoryViewModel(@Nullable HistoryViewModel historyViewModel);

    @Nullable
    public HistoryViewModel getHistoryViewModel() {
        return mHistoryViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static BookmarkCloudSyncTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookmarkCloudSyncTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookmarkCloudSyncTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookmarkCloudSyncTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookmarkCloudSyncTipBinding>inflateInternal(inflater,
                R.layout.bookmark_cloud_sync_tip, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookmarkCloudSyncTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookmarkCloudSyncTipBinding>inflateInternal(inflater,
                R.layout.bookmark_cloud_sync_tip, null, false, component);
    }

    @Deprecated
    public static BookmarkCloudSyncTipBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result of the base bind is cast because it is typed as ViewDataBinding.
        return (BookmarkCloudSyncTipBinding) bind(component, view,
                R.layout.bookmark_cloud_sync_tip);
    }
}
