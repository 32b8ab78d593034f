/*
 * Ties the comment reply area layout to code by holding typed references to its scrolling comment
 * list, its scroll container and four included state layouts (loading, load failed, no comments,
 * no connection), together with two bindable view models. The static inflate and bind overloads
 * fill in the default binding component where none is given. They then pass this layout's resource
 * id to the ViewDataBinding helpers and cast the result to this type. Pushing view model values
 * into the views is left to the concrete subclass, through the two abstract setters.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentsRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * Abstract, so callers get an instance only through inflate or bind, which return the concrete
 * subclass for this layout.
 */
public abstract class CommentsCommentReplyAreaLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CommentsRecyclerView commentsCommentDetailAreaContent;
    /**
     * Included layouts are exposed as their own binding objects, so their inner views are reached
     * through these fields, not looked up by id.
     */
    @NonNull
    public final CommentsCommentDetailAreaLoadFailBinding commentsCommentDetailAreaLoadFail;
    @NonNull
    public final CommentsCommentDetailAreaLoadingBinding commentsCommentDetailAreaLoading;
    @NonNull
    public final CommentsCommentDetailAreaNoCommentBinding commentsCommentDetailAreaNoComment;
    @NonNull
    public final CommentsCommentDetailAreaNoConnectionBinding commentsCommentDetailAreaNoConnection;
    @NonNull
    public final NestedScrollView commentsCommentReplyAreaInfoView;
    /**
     * Written only by the subclass's setViewModel, and getViewModel reads it back; it stays null
     * until a model is set.
     */
    @Bindable
    protected CommentReplyAreaViewModel mViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected CommentsCommentReplyAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommentsRecyclerView commentsCommentDetailAreaContent,
            CommentsCommentDetailAreaLoadFailBinding commentsCommentDetailAreaLoadFail,
            CommentsCommentDetailAreaLoadingBinding commentsCommentDetailAreaLoading,
            CommentsCommentDetailAreaNoCommentBinding commentsCommentDetailAreaNoComment,
            CommentsCommentDetailAreaNoConnectionBinding commentsCommentDetailAreaNoConnection,
            NestedScrollView commentsCommentReplyAreaInfoView) {
        // The field count tells the base class how many observable fields this binding tracks for
        // change notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsCommentDetailAreaContent = commentsCommentDetailAreaContent;
        this.commentsCommentDetailAreaLoadFail = commentsCommentDetailAreaLoadFail;
        this.commentsCommentDetailAreaLoading = commentsCommentDetailAreaLoading;
        this.commentsCommentDetailAreaNoComment = commentsCommentDetailAreaNoComment;
        this.commentsCommentDetailAreaNoConnection = commentsCommentDetailAreaNoConnection;
        this.commentsCommentReplyAreaInfoView = commentsCommentReplyAreaInfoView;
    }

    @NonNull
    public static CommentsCommentReplyAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers with no custom binding component can use
        // this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentReplyAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout, such as one from a view holder; it builds the
     * binding around that view without inflating again.
     */
    public static CommentsCommentReplyAreaLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentReplyAreaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsCommentReplyAreaLayoutBinding) bind(component, view, R.layout.comments_comment_reply_area_layout);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentReplyAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentReplyAreaLayoutBinding) inflateInternal(inflater, R.layout.comments_comment_reply_area_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentReplyAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attaching, the returned root view has no parent, and the caller
        // must add it to a container.
        return (CommentsCommentReplyAreaLayoutBinding) inflateInternal(inflater, R.layout.comments_comment_reply_area_layout, null, false, component);
    }

    @Nullable
    public CommentReplyAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass is expected to store the model and request a rebind, so the layout's bound
     * expressions see the new value.
     */
    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel viewmodel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Given null, getUiChangeViewModel returns null until another model is set.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
