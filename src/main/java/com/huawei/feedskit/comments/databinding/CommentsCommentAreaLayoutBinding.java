/*
 * Declares the binding for the comment area layout. It holds the comment list, four included
 * sub-layout bindings and a standby FrameLayout as final fields that the constructor sets once,
 * plus two bindable view-model variables whose setters are left abstract. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or bind with the
 * comments_comment_area_layout resource. When no component is given, they substitute
 * DataBindingUtil.getDefaultComponent().
 */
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

import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentsRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * The BinderData of the viewmodel and data of the comment module,
 * R.layout.comments_comment_area_layout.
 *
 */
public abstract class CommentsCommentAreaLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CommentsRecyclerView commentList;

    /**
     * Each included sub-layout is exposed as its own binding object, so its views are reached
     * through that binding rather than through this class.
     */
    @NonNull
    public final CommentsNewsLoadmoreFootViewBinding commentsLoadMoreFoot;

    @NonNull
    public final CommentsNewsNoCommentBinding commentsNewsNoComment;

    @NonNull
    public final CommentsNewsNotSupportBinding commentsNewsNotSupport;

    @NonNull
    public final CommentsNewsSubHeaderBinding commentsNewsSubHeader;

    @NonNull
    public final FrameLayout commentsStandbyLayout;

    /**
     * Both bindable fields start as null and are returned unchanged by the getters below.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommentAreaViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view and binding arguments are stored
     * as given, so a caller must pass them in this parameter order.
     */
    protected CommentsCommentAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommentsRecyclerView commentList, CommentsNewsLoadmoreFootViewBinding commentsLoadMoreFoot,
        CommentsNewsNoCommentBinding commentsNewsNoComment, CommentsNewsNotSupportBinding commentsNewsNotSupport,
        CommentsNewsSubHeaderBinding commentsNewsSubHeader, FrameLayout commentsStandbyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentList = commentList;
        this.commentsLoadMoreFoot = commentsLoadMoreFoot;
        this.commentsNewsNoComment = commentsNewsNoComment;
        this.commentsNewsNotSupport = commentsNewsNotSupport;
        this.commentsNewsSubHeader = commentsNewsSubHeader;
        this.commentsStandbyLayout = commentsStandbyLayout;
    }

    /**
     * Left abstract, so how a new UI-change model is stored and rebound is decided by the concrete
     * binding; getUiChangeViewModel only reads mUiChangeViewModel.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable CommentAreaViewModel viewModel);

    @Nullable
    public CommentAreaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommentsCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The component is typed Object and forwarded as is, while the type argument fixes the
        // return type to this binding.
        return ViewDataBinding.<CommentsCommentAreaLayoutBinding>inflateInternal(inflater,
            com.huawei.feedskit.comments.R.layout.comments_comment_area_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attachToRoot false, so the returned root view is
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<CommentsCommentAreaLayoutBinding>inflateInternal(inflater,
            com.huawei.feedskit.comments.R.layout.comments_comment_area_layout, null, false, component);
    }

    public static CommentsCommentAreaLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentAreaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (CommentsCommentAreaLayoutBinding)bind(component, view, com.huawei.feedskit.comments.R.layout.comments_comment_area_layout);
    }
}
