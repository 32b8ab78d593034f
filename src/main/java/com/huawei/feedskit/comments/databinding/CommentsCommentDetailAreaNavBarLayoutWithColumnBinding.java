/*
 * Declares the abstract binding for a layout that contains the nav-bar binding as a child. It
 * holds three bindable variables and static inflate and bind entry points. The setters are left
 * abstract for subclasses, while the getters only return the stored fields. The overloads without
 * a component fetch DataBindingUtil's default component and forward to the overloads that take
 * one, which inflate or bind R.layout.comments_comment_detail_area_nav_bar_layout_with_column.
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

public abstract class CommentsCommentDetailAreaNavBarLayoutWithColumnBinding extends ViewDataBinding {
  /**
   * Binding for the contained nav-bar layout, fixed at construction and never null.
   */
  @NonNull
  public final CommentsCommentDetailAreaNavBarLayoutBinding commentsCommentDetailAreaNavBarLayout;

  /**
   * A boxed Boolean, so getGone returns null until setGone is called with a value.
   */
  @Bindable
  protected Boolean mGone;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentDetailAreaViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses; the child binding is
   * stored as given.
   */
  protected CommentsCommentDetailAreaNavBarLayoutWithColumnBinding(Object _bindingComponent,
      View _root, int _localFieldCount,
      CommentsCommentDetailAreaNavBarLayoutBinding commentsCommentDetailAreaNavBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsCommentDetailAreaNavBarLayout = commentsCommentDetailAreaNavBarLayout;
  }

  /**
   * Left to subclasses, which must store the value and trigger a rebind.
   */
  public abstract void setGone(@Nullable Boolean gone);

  @Nullable
  public Boolean getGone() {
    return mGone;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(
      @Nullable CommentDetailAreaViewModel viewModel);

  @Nullable
  public CommentDetailAreaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate; the default component is looked up
   * on every call.
   */
  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument fixes the
    // return type without a cast.
    return ViewDataBinding.<CommentsCommentDetailAreaNavBarLayoutWithColumnBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_nav_bar_layout_with_column, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommentsCommentDetailAreaNavBarLayoutWithColumnBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_nav_bar_layout_with_column, null, false, component);
  }

  @Deprecated
  public static CommentsCommentDetailAreaNavBarLayoutWithColumnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which binding to create for the view; the result is
    // cast to this type.
    return (CommentsCommentDetailAreaNavBarLayoutWithColumnBinding)bind(component, view, R.layout.comments_comment_detail_area_nav_bar_layout_with_column);
  }
}
