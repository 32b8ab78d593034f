/*
 * Declares the binding for the comments all-loaded list item: it exposes the hint text view and
 * the bound comment info and UI-change view model, and offers static factories that inflate or
 * bind the comments_news_all_loaded_recyclerview_item layout. The short inflate and bind overloads
 * pass DataBindingUtil's default component to the longer ones, which hand the layout id to
 * ViewDataBinding.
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
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsNewsAllLoadedRecyclerviewItemBinding extends ViewDataBinding {
  /**
   * Hint view found in the layout; the concrete binding sets its text size and night-mode colour.
   */
  @NonNull
  public final HwTextView allLoadedHint;

  @Bindable
  protected CommentInfoVo mCommentInfo;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected CommentsNewsAllLoadedRecyclerviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView allLoadedHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLoadedHint = allLoadedHint;
  }

  /**
   * Implemented by the concrete binding, which decides whether a new value schedules a rebind.
   */
  public abstract void setCommentInfo(@Nullable CommentInfoVo commentInfo);

  @Nullable
  public CommentInfoVo getCommentInfo() {
    return mCommentInfo;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
   */
  @NonNull
  public static CommentsNewsAllLoadedRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsNewsAllLoadedRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated, instead of inflating a new one.
   */
  public static CommentsNewsAllLoadedRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsNewsAllLoadedRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommentsNewsAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_news_all_loaded_recyclerview_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentsNewsAllLoadedRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<CommentsNewsAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_news_all_loaded_recyclerview_item, null, false, component);
  }

  @Deprecated
  public static CommentsNewsAllLoadedRecyclerviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind to this layout's binding type.
    return (CommentsNewsAllLoadedRecyclerviewItemBinding)bind(component, view, R.layout.comments_news_all_loaded_recyclerview_item);
  }
}
