/*
 * Binds the popup comment-detail layout: it holds references to its app bar, scrolling content,
 * scrollbar container and four included sub-layout bindings, plus two bindable view models. Each
 * inflate overload ends in one internal inflate call using the same layout resource, and each bind
 * overload attaches this binding to an already inflated view. Callers obtain an instance that way,
 * then supply the view models through the abstract setters, which a concrete subclass implements
 * to store the fields the getters return.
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
import com.huawei.feedskit.comments.widgets.NestedScrollingCoordinatorLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * View fields are final and set once in the constructor, so a binding stays tied to the single
 * view tree it was created for.
 */
public abstract class CommentsPopupCommentDetailAreaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout commentDetailAppBarLayout;

  @NonNull
  public final NestedScrollingCoordinatorLayout commentDetailContent;

  @NonNull
  public final FrameLayout commentDetailContentPart;

  @NonNull
  public final CommentScrollbarsLayout commentDetailContentScrollbars;

  @NonNull
  public final CommentsCommentDetailAreaHeaderNotNestedBinding commentsCommentDetailAreaHeader;

  @NonNull
  public final CommentsCommentDetailErrorCommentDeletedBinding commentsCommentDetailErrorCommentDeleted;

  @NonNull
  public final CommentsCommentDetailErrorCommentForbiddenBinding commentsCommentDetailErrorCommentForbidden;

  @NonNull
  public final CommentsCommentDetailAreaNavBarLayoutNoColumnBinding commentsCommentDetailInputLayout;

  /**
   * Both view models start null and stay null until the matching setter is called; the getters
   * simply return these fields.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentDetailAreaViewModel mViewModel;

  /**
   * The local field count is passed to the base class, which uses it to size its tracking of
   * observable fields.
   */
  protected CommentsPopupCommentDetailAreaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout commentDetailAppBarLayout,
      NestedScrollingCoordinatorLayout commentDetailContent, FrameLayout commentDetailContentPart,
      CommentScrollbarsLayout commentDetailContentScrollbars,
      CommentsCommentDetailAreaHeaderNotNestedBinding commentsCommentDetailAreaHeader,
      CommentsCommentDetailErrorCommentDeletedBinding commentsCommentDetailErrorCommentDeleted,
      CommentsCommentDetailErrorCommentForbiddenBinding commentsCommentDetailErrorCommentForbidden,
      CommentsCommentDetailAreaNavBarLayoutNoColumnBinding commentsCommentDetailInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDetailAppBarLayout = commentDetailAppBarLayout;
    this.commentDetailContent = commentDetailContent;
    this.commentDetailContentPart = commentDetailContentPart;
    this.commentDetailContentScrollbars = commentDetailContentScrollbars;
    this.commentsCommentDetailAreaHeader = commentsCommentDetailAreaHeader;
    // Registering each included binding as contained lets the parent run their pending bindings
    // together with its own, so the header, both error views and the input bar refresh on the same
    // pass.
    setContainedBinding(this.commentsCommentDetailAreaHeader);
    this.commentsCommentDetailErrorCommentDeleted = commentsCommentDetailErrorCommentDeleted;
    setContainedBinding(this.commentsCommentDetailErrorCommentDeleted);
    this.commentsCommentDetailErrorCommentForbidden = commentsCommentDetailErrorCommentForbidden;
    setContainedBinding(this.commentsCommentDetailErrorCommentForbidden);
    this.commentsCommentDetailInputLayout = commentsCommentDetailInputLayout;
    setContainedBinding(this.commentsCommentDetailInputLayout);
  }

  /**
   * Left abstract so the concrete subclass can store the model and schedule a rebind; the getter
   * reads the field it fills.
   */
  public abstract void setViewModel(@Nullable CommentDetailAreaViewModel viewModel);

  @Nullable
  public CommentDetailAreaViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static CommentsPopupCommentDetailAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, giving a view with no parent and not attached
    // to any root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsPopupCommentDetailAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller must add
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsPopupCommentDetailAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate paths end here, so changing the layout resource in this call and in the other
    // inflate and bind calls keeps them consistent.
    return ViewDataBinding.<CommentsPopupCommentDetailAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_detail_area_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommentsPopupCommentDetailAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so no layout parameters from a parent are applied to the
    // inflated root.
    return ViewDataBinding.<CommentsPopupCommentDetailAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_popup_comment_detail_area_layout, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere from the same layout; the default component is
   * supplied as in the inflate overloads.
   */
  public static CommentsPopupCommentDetailAreaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsPopupCommentDetailAreaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommentsPopupCommentDetailAreaLayoutBinding)bind(component, view, R.layout.comments_popup_comment_detail_area_layout);
  }
}
