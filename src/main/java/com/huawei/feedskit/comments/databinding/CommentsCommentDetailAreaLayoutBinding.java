/*
 * Holds the views of the comment detail area layout: an AppBarLayout, an
 * OverScrollCoordinatorLayout, a content FrameLayout, a CommentScrollbarsLayout, and four child
 * bindings for the included header, deleted and forbidden error views, and input bar. Static bind
 * and inflate helpers resolve R.layout.comments_comment_detail_area_layout through
 * ViewDataBinding. The UiChangeViewModel and CommentDetailAreaViewModel variables are stored here,
 * while their setters are left abstract.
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

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentScrollbarsLayout;
import com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollCoordinatorLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsCommentDetailAreaLayoutBinding extends ViewDataBinding {
    @NonNull public final AppBarLayout commentDetailAppBarLayout;
    @NonNull public final OverScrollCoordinatorLayout commentDetailContent;
    @NonNull public final FrameLayout commentDetailContentPart;
    @NonNull public final CommentScrollbarsLayout commentDetailContentScrollbars;
    /**
     * Typed as CommentsCommentDetailAreaHeaderBinding, the base of the nested header binding,
     * whose view model is a CommentReplyAreaViewModel rather than this layout's
     * CommentDetailAreaViewModel.
     */
    @NonNull public final CommentsCommentDetailAreaHeaderBinding commentsCommentDetailAreaHeader;
    @NonNull public final CommentsCommentDetailErrorCommentDeletedBinding commentsCommentDetailErrorCommentDeleted;
    @NonNull public final CommentsCommentDetailErrorCommentForbiddenBinding commentsCommentDetailErrorCommentForbidden;
    @NonNull public final CommentsCommentDetailAreaNavBarLayoutWithColumnBinding commentsCommentDetailInputLayout;
    // variables
    @Bindable protected UiChangeViewModel mUiChangeViewModel;
    /**
     * Both variables are null until a subclass setter stores them, so the getters can return null.
     */
    @Bindable protected CommentDetailAreaViewModel mViewModel;

    /**
     * All eight view and child references are final, set once here and never replaced for the life
     * of the binding.
     */
    protected CommentsCommentDetailAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     AppBarLayout commentDetailAppBarLayout, OverScrollCoordinatorLayout commentDetailContent,
                                                     FrameLayout commentDetailContentPart, CommentScrollbarsLayout commentDetailContentScrollbars,
                                                     CommentsCommentDetailAreaHeaderBinding commentsCommentDetailAreaHeader,
                                                     CommentsCommentDetailErrorCommentDeletedBinding commentsCommentDetailErrorCommentDeleted,
                                                     CommentsCommentDetailErrorCommentForbiddenBinding commentsCommentDetailErrorCommentForbidden,
                                                     CommentsCommentDetailAreaNavBarLayoutWithColumnBinding commentsCommentDetailInputLayout) {
        // _localFieldCount tells ViewDataBinding how many observable slots to allocate for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailAppBarLayout = commentDetailAppBarLayout;
        this.commentDetailContent = commentDetailContent;
        this.commentDetailContentPart = commentDetailContentPart;
        this.commentDetailContentScrollbars = commentDetailContentScrollbars;
        this.commentsCommentDetailAreaHeader = commentsCommentDetailAreaHeader;
        this.commentsCommentDetailErrorCommentDeleted = commentsCommentDetailErrorCommentDeleted;
        this.commentsCommentDetailErrorCommentForbidden = commentsCommentDetailErrorCommentForbidden;
        this.commentsCommentDetailInputLayout = commentsCommentDetailInputLayout;
    }

    /**
     * Uses the default component, which is null unless the app installs one.
     */
    public static CommentsCommentDetailAreaLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailAreaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class that matches the view before
        // the cast.
        return (CommentsCommentDetailAreaLayoutBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_detail_area_layout);
    }

    @NonNull
    public static CommentsCommentDetailAreaLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailAreaLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with no parent and attachToRoot false, using the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailAreaLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return (CommentsCommentDetailAreaLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_layout, null, false, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CommentDetailAreaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);
    public abstract void setViewModel(@Nullable CommentDetailAreaViewModel ViewModel);
}
