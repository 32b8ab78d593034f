/*
 * Declares the bound views and bindable variables of the feedskit_h5_news_list_layout layout, with
 * the same inflate and bind entry points as the error page binding. The layout nests the error
 * page, so that part is held as a FeedskitErrorPageBinding rather than a plain view, beside three
 * container views. The setters for uiChangeViewModel and viewModel are abstract. The getters here
 * return whatever a subclass last stored.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.h5.H5NewsListViewModel;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public abstract class FeedskitH5NewsListLayoutBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Nullable
    @Bindable
    protected H5NewsListViewModel mViewModel;

    @NonNull
    public final EnableGrayedFrameLayout content;

    /**
     * Holds the binding of the nested error page, so its views are reached through it, for example
     * feedskitErrorPageView.loadingButton.
     */
    @NonNull
    public final FeedskitErrorPageBinding feedskitErrorPageView;

    @NonNull
    public final ColumnContainer loadingContainer;

    @NonNull
    public final GestureDetectContainer webviewContainer;

    /**
     * The views arrive already mapped, including the nested error page binding, and are kept
     * final.
     */
    protected FeedskitH5NewsListLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EnableGrayedFrameLayout content,
        FeedskitErrorPageBinding feedskitErrorPageView, ColumnContainer loadingContainer,
        GestureDetectContainer webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.feedskitErrorPageView = feedskitErrorPageView;
        this.loadingContainer = loadingContainer;
        this.webviewContainer = webviewContainer;
    }

    /**
     * The subclass decides what a new value changes; this class only declares the field.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable H5NewsListViewModel viewModel);

    @Nullable
    public H5NewsListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root with the default component, attaching only when attachToRoot is true.
     */
    @NonNull
    public static FeedskitH5NewsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the result is neither attached nor given parent layout params.
     */
    @NonNull
    public static FeedskitH5NewsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take the component explicitly, and the non-deprecated ones pass the
     * default.
     */
    @Deprecated
    @NonNull
    public static FeedskitH5NewsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Always uses feedskit_h5_news_list_layout, so the result matches this binding type.
        return (FeedskitH5NewsListLayoutBinding)ViewDataBinding.<FeedskitH5NewsListLayoutBinding>inflateInternal(inflater, R.layout.feedskit_h5_news_list_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FeedskitH5NewsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FeedskitH5NewsListLayoutBinding)ViewDataBinding.<FeedskitH5NewsListLayoutBinding>inflateInternal(inflater, R.layout.feedskit_h5_news_list_layout, root, attachToRoot, component);
    }

    /**
     * For a view that is already inflated, using the default component.
     */
    public static FeedskitH5NewsListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitH5NewsListLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FeedskitH5NewsListLayoutBinding)bind(component, view, R.layout.feedskit_h5_news_list_layout);
    }
}
