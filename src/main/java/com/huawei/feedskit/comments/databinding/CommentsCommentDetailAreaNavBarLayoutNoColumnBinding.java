/*
 * Declares the binding type for the no-column navigation bar layout. It exposes the nested
 * navigation bar binding and three bindable inputs: a gone flag, a UiChangeViewModel and a
 * CommentDetailAreaViewModel, whose setters a concrete subclass supplies. The static inflate and
 * bind methods resolve the layout resource through ViewDataBinding and fall back to
 * DataBindingUtil's default component when none is given. Callers get a typed binding either from
 * a fresh inflation or from an existing view.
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
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsCommentDetailAreaNavBarLayoutNoColumnBinding extends ViewDataBinding {
  /**
   * Binding of the included navigation bar layout. The concrete subclass forwards the view model
   * and the UI-change model into it on each rebind.
   */
  @NonNull
  public final CommentsCommentDetailAreaNavBarLayoutBinding commentsCommentDetailAreaNavBarLayout;

  /**
   * The subclass treats null as not gone, so the root stays visible until true is set.
   */
  @Bindable
  protected Boolean mGone;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentDetailAreaViewModel mViewModel;

  protected CommentsCommentDetailAreaNavBarLayoutNoColumnBinding(Object _bindingComponent,
      View _root, int _localFieldCount,
      CommentsCommentDetailAreaNavBarLayoutBinding commentsCommentDetailAreaNavBarLayout) {
    // The local field count sizes the table of observable fields that the subclass registers for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCommentDetailAreaNavBarLayout = commentsCommentDetailAreaNavBarLayout;
    // Registering the nested binding as contained routes its rebind requests through this binding
    // instead of letting it schedule passes on its own.
    setContainedBinding(this.commentsCommentDetailAreaNavBarLayout);
  }

  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a root and attachToRoot true, the inflated tree is added to root. The returned binding
    // still refers to the layout's own root view.
    return ViewDataBinding.<CommentsCommentDetailAreaNavBarLayoutNoColumnBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_nav_bar_layout_no_column, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent supplies layout parameters and nothing is attached, so the
    // caller must add the root view itself.
    return ViewDataBinding.<CommentsCommentDetailAreaNavBarLayoutNoColumnBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_nav_bar_layout_no_column, null, false, component);
  }

  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsCommentDetailAreaNavBarLayoutNoColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from the no-column layout. bind looks up or
    // creates the binding for that view.
    return (CommentsCommentDetailAreaNavBarLayoutNoColumnBinding)bind(component, view, R.layout.comments_comment_detail_area_nav_bar_layout_no_column);
  }

  @Nullable
  public Boolean getGone() {
    return mGone;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public CommentDetailAreaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations mark the matching dirty bit and request a rebind rather than updating views at
   * once.
   */
  public abstract void setGone(@Nullable Boolean gone);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable CommentDetailAreaViewModel viewModel);
}
