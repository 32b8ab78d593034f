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
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentsRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * Abstract binding for the popup comment area: the sub header, the comment list and the standby
 * layout holding the five state layouts (not supported, no comment, loading, no connection, load
 * failed).
 */
public abstract class CommentsPopupCommentAreaLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommentsRecyclerView commentList;
    @NonNull
    public final CommentsCommentDetailAreaLoadingBinding commentsCommentDetailAreaLoading;
    @NonNull
    public final CommentsCommentDetailAreaNoConnectionBinding commentsCommentDetailAreaNoConnection;
    @NonNull
    public final CommentsNewsNoCommentBinding commentsNewsNoComment;
    @NonNull
    public final CommentsNewsNotSupportBinding commentsNewsNotSupport;
    @NonNull
    public final CommentsNewsSubHeaderBinding commentsNewsSubHeader;
    @NonNull
    public final CommentsPopupCommentLoadFailBinding commentsPopupCommentLoadFail;
    @NonNull
    public final FrameLayout commentsStandbyLayout;
    /**
     * Bindable inputs set by the owner. Each one is null until its setter is called.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected PopupCommentAreaViewModel mViewModel;

    protected CommentsPopupCommentAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommentsRecyclerView commentList, CommentsCommentDetailAreaLoadingBinding commentsCommentDetailAreaLoading,
        CommentsCommentDetailAreaNoConnectionBinding commentsCommentDetailAreaNoConnection,
        CommentsNewsNoCommentBinding commentsNewsNoComment, CommentsNewsNotSupportBinding commentsNewsNotSupport,
        CommentsNewsSubHeaderBinding commentsNewsSubHeader,
        CommentsPopupCommentLoadFailBinding commentsPopupCommentLoadFail, FrameLayout commentsStandbyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentList = commentList;
        this.commentsCommentDetailAreaLoading = commentsCommentDetailAreaLoading;
        this.commentsCommentDetailAreaNoConnection = commentsCommentDetailAreaNoConnection;
        this.commentsNewsNoComment = commentsNewsNoComment;
        this.commentsNewsNotSupport = commentsNewsNotSupport;
        this.commentsNewsSubHeader = commentsNewsSubHeader;
        this.commentsPopupCommentLoadFail = commentsPopupCommentLoadFail;
        this.commentsStandbyLayout = commentsStandbyLayout;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public PopupCommentAreaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable PopupCommentAreaViewModel viewModel);

    @NonNull
    public static CommentsPopupCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsPopupCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<CommentsPopupCommentAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_area_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsPopupCommentAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_area_layout, root, attachToRoot, component);
    }

    /**
     * The view must be the root of comments_popup_comment_area_layout.
     */
    public static CommentsPopupCommentAreaLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsPopupCommentAreaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsPopupCommentAreaLayoutBinding)bind(component, view, R.layout.comments_popup_comment_area_layout);
    }
}
