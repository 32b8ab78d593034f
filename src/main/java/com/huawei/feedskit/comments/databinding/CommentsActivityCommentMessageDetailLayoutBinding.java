/*
 * Declares the binding for the comment message detail screen. It has public fields for the app
 * bar, its content row, an over-scroll coordinator, a content frame and a scrollbar layout, plus
 * four fields typed as other binding classes that stand for nested layouts reached through this
 * one. Three bindable variables, a reply area view model, a UiChangeViewModel and a
 * CommentMessageDetailViewModel, are read through getters here and written by abstract setters
 * that a subclass must implement. The inflate and bind overloads all end in ViewDataBinding with
 * R.layout.comments_activity_comment_message_detail_layout.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentScrollbarsLayout;
import com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollCoordinatorLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsActivityCommentMessageDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentDetailAppBarContent;

  @NonNull
  public final AppBarLayout commentDetailAppBarLayout;

  @NonNull
  public final OverScrollCoordinatorLayout commentDetailContent;

  @NonNull
  public final FrameLayout commentDetailContentPart;

  @NonNull
  public final CommentScrollbarsLayout commentDetailContentScrollbars;

  /**
   * Typed as a binding, not a view: callers reach the nested card's views and variables through
   * it, and its root view through getRoot.
   */
  @NonNull
  public final CommentsMessageDetailCardLayoutBinding commentMessageDetailCard;

  @NonNull
  public final CommentsCommentDetailAreaHeaderBinding commentsCommentDetailAreaHeader;

  @NonNull
  public final CommentsMessageDetailErrorNotePageBinding commentsCommentDetailError;

  /**
   * Binding of the input area. The reply area view model is a variable of this outer binding, and
   * nothing shown here passes it on to this nested binding.
   */
  @NonNull
  public final CommentsCommentDetailAreaNavBarLayoutWithColumnBinding commentsCommentDetailInputLayout;

  @Bindable
  protected CommentReplyAreaViewModel mReplyAreaViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentMessageDetailViewModel mViewModel;

  /**
   * The subclass must pass every view and nested binding in this parameter order. All nine are
   * stored in final fields, so they stay fixed for the life of the binding.
   */
  protected CommentsActivityCommentMessageDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commentDetailAppBarContent,
      AppBarLayout commentDetailAppBarLayout, OverScrollCoordinatorLayout commentDetailContent,
      FrameLayout commentDetailContentPart,
      CommentScrollbarsLayout commentDetailContentScrollbars,
      CommentsMessageDetailCardLayoutBinding commentMessageDetailCard,
      CommentsCommentDetailAreaHeaderBinding commentsCommentDetailAreaHeader,
      CommentsMessageDetailErrorNotePageBinding commentsCommentDetailError,
      CommentsCommentDetailAreaNavBarLayoutWithColumnBinding commentsCommentDetailInputLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks, and it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDetailAppBarContent = commentDetailAppBarContent;
    this.commentDetailAppBarLayout = commentDetailAppBarLayout;
    this.commentDetailContent = commentDetailContent;
    this.commentDetailContentPart = commentDetailContentPart;
    this.commentDetailContentScrollbars = commentDetailContentScrollbars;
    this.commentMessageDetailCard = commentMessageDetailCard;
    this.commentsCommentDetailAreaHeader = commentsCommentDetailAreaHeader;
    this.commentsCommentDetailError = commentsCommentDetailError;
    this.commentsCommentDetailInputLayout = commentsCommentDetailInputLayout;
  }

  /**
   * Abstract so the subclass decides how a new value marks the binding dirty. The getter below
   * only returns the stored field.
   */
  public abstract void setReplyAreaViewModel(
      @Nullable CommentReplyAreaViewModel replyAreaViewModel);

  @Nullable
  public CommentReplyAreaViewModel getReplyAreaViewModel() {
    return mReplyAreaViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(
      @Nullable CommentMessageDetailViewModel viewModel);

  @Nullable
  public CommentMessageDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentsActivityCommentMessageDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsActivityCommentMessageDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsActivityCommentMessageDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null component is allowed. The layout id fixes which layout is inflated and so which
    // binding class comes back.
    return ViewDataBinding.<CommentsActivityCommentMessageDetailLayoutBinding>inflateInternal(inflater, R.layout.comments_activity_comment_message_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentsActivityCommentMessageDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<CommentsActivityCommentMessageDetailLayoutBinding>inflateInternal(inflater, R.layout.comments_activity_comment_message_detail_layout, null, false, component);
  }

  public static CommentsActivityCommentMessageDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsActivityCommentMessageDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the runtime picks the binding class by the
    // layout id.
    return ViewDataBinding.<CommentsActivityCommentMessageDetailLayoutBinding>bind(component, view, R.layout.comments_activity_comment_message_detail_layout);
  }
}
