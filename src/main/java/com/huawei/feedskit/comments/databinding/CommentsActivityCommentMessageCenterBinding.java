/*
 * Declares the binding for the comment message center layout. It holds one public FrameLayout view
 * and three bindable variables: a status bar height, a UiChangeViewModel and a
 * CommentMessageCenterViewModel. Each inflate and bind overload ends in ViewDataBinding with
 * R.layout.comments_activity_comment_message_center, so the returned object is whatever concrete
 * binding the data binding runtime maps to that layout id. Getters only read the protected fields,
 * while the abstract setters leave storing values and any rebind to a subclass.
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

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsActivityCommentMessageCenterBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor, so it points at the same container for the life of
   * the binding.
   */
  @NonNull
  public final FrameLayout messageCenterContainer;

  /**
   * A null here means no height has been set yet, which callers can tell apart from zero.
   */
  @Bindable
  protected Integer mStatusBarHeight;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentMessageCenterViewModel mViewModel;

  protected CommentsActivityCommentMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout messageCenterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageCenterContainer = messageCenterContainer;
  }

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(
      @Nullable CommentMessageCenterViewModel viewModel);

  @Nullable
  public CommentMessageCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentsActivityCommentMessageCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last registered with DataBindingUtil.setDefaultComponent, or null if none
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsActivityCommentMessageCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsActivityCommentMessageCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsActivityCommentMessageCenterBinding>inflateInternal(inflater, R.layout.comments_activity_comment_message_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentsActivityCommentMessageCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommentsActivityCommentMessageCenterBinding>inflateInternal(inflater, R.layout.comments_activity_comment_message_center, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the runtime picks the binding class by the
   * layout id.
   */
  public static CommentsActivityCommentMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsActivityCommentMessageCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsActivityCommentMessageCenterBinding>bind(component, view, R.layout.comments_activity_comment_message_center);
  }
}
