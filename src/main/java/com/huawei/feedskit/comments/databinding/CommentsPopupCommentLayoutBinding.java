package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.comments.widgets.PopupCommentLayoutContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * Abstract binding for the popup comment layout: the sliding container with the comment area,
 * the comment list page and the comment detail page.
 */
public abstract class CommentsPopupCommentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PopupCommentLayoutContainer commentContainer;
    @NonNull
    public final FrameLayout popupCommentCommentArea;
    @NonNull
    public final FrameLayout popupCommentDetailPage;
    @NonNull
    public final FrameLayout popupCommentListPage;
    /**
     * Bindable inputs set by the owner. Each one is null until its setter is called.
     */
    @Bindable
    protected PopupCommentViewModel mPopupCommentViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected CommentsPopupCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PopupCommentLayoutContainer commentContainer, FrameLayout popupCommentCommentArea,
        FrameLayout popupCommentDetailPage, FrameLayout popupCommentListPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentContainer = commentContainer;
        this.popupCommentCommentArea = popupCommentCommentArea;
        this.popupCommentDetailPage = popupCommentDetailPage;
        this.popupCommentListPage = popupCommentListPage;
    }

    @Nullable
    public PopupCommentViewModel getPopupCommentViewModel() {
        return mPopupCommentViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setPopupCommentViewModel(@Nullable PopupCommentViewModel popupCommentViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @NonNull
    public static CommentsPopupCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsPopupCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<CommentsPopupCommentLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsPopupCommentLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_layout, root, attachToRoot, component);
    }

    /**
     * The view must be the root of comments_popup_comment_layout.
     */
    public static CommentsPopupCommentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsPopupCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsPopupCommentLayoutBinding)bind(component, view, R.layout.comments_popup_comment_layout);
    }
}
