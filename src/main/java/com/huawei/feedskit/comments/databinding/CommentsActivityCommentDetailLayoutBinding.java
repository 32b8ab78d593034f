/*
 * Binds the comment detail layout, exposing its content frame and two bindable inputs: a status
 * bar height and a UiChangeViewModel. The setters are abstract, and a concrete subclass applies
 * each value to the views. Every static inflate and bind overload passes the
 * comments_activity_comment_detail_layout resource to ViewDataBinding. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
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
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsActivityCommentDetailLayoutBinding extends ViewDataBinding {
  /**
   * This is the view with id comment_detail_content_part, and the constructor stores it as given.
   * Callers can place the detail content inside it.
   */
  @NonNull
  public final FrameLayout commentDetailContentPart;

  /**
   * Holds the last value given to setStatusBarHeight, and may be null.
   */
  @Bindable
  protected Integer mStatusBarHeight;

  /**
   * Holds the last view model given to setUiChangeViewModel. Its LiveData fields drive night mode
   * and status bar visibility.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected CommentsActivityCommentDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout commentDetailContentPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDetailContentPart = commentDetailContentPart;
  }

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  /**
   * Returns the stored value as it is, including null before any setter call.
   */
  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static CommentsActivityCommentDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsActivityCommentDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false for attachToRoot, so the root is not attached anywhere.
   */
  @Deprecated
  @NonNull
  public static CommentsActivityCommentDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (CommentsActivityCommentDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comments_activity_comment_detail_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommentsActivityCommentDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CommentsActivityCommentDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comments_activity_comment_detail_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * The given view is expected to be the root of this layout, which the binding looks up by the
   * layout resource.
   */
  public static CommentsActivityCommentDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsActivityCommentDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CommentsActivityCommentDetailLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.comments_activity_comment_detail_layout);
  }
}
