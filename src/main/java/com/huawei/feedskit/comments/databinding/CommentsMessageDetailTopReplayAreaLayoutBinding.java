/*
 * Declares the binding type for the message-detail top reply area layout. It exposes the layout's
 * CommentsRecyclerView and two bindable inputs, a UiChangeViewModel and a
 * CommentMessageReplyViewModel, whose setters a concrete subclass provides. The static inflate and
 * bind methods locate the layout through ViewDataBinding, using DataBindingUtil's default
 * component when none is passed. Callers obtain a typed binding either from a new inflation or
 * from an already inflated view.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageReplyViewModel;
import com.huawei.feedskit.comments.widgets.CommentsRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsMessageDetailTopReplayAreaLayoutBinding extends ViewDataBinding {
  /**
   * The list view of the layout, captured once at construction. Unlike the navigation bar binding,
   * there is no nested binding to register.
   */
  @NonNull
  public final CommentsRecyclerView commentsCommentDetailAreaContent;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentMessageReplyViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observable fields that the concrete subclass may register.
   */
  protected CommentsMessageDetailTopReplayAreaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      CommentsRecyclerView commentsCommentDetailAreaContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCommentDetailAreaContent = commentsCommentDetailAreaContent;
  }

  @NonNull
  public static CommentsMessageDetailTopReplayAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsMessageDetailTopReplayAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsMessageDetailTopReplayAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<CommentsMessageDetailTopReplayAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_message_detail_top_replay_area_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommentsMessageDetailTopReplayAreaLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<CommentsMessageDetailTopReplayAreaLayoutBinding>inflateInternal(inflater, R.layout.comments_message_detail_top_replay_area_layout, null, false, component);
  }

  public static CommentsMessageDetailTopReplayAreaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsMessageDetailTopReplayAreaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout.
    return (CommentsMessageDetailTopReplayAreaLayoutBinding)bind(component, view, R.layout.comments_message_detail_top_replay_area_layout);
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public CommentMessageReplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model and request a rebind rather than touching views directly.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable CommentMessageReplyViewModel viewModel);
}
