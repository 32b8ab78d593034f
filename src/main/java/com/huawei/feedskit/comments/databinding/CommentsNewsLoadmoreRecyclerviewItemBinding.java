/*
 * Declares the data-binding contract for the comment list's load-more row layout, exposing its
 * hint text and progress bar views and three bindable variables: the comment data, a UI-change
 * view model and a comment-area view model. Setters are abstract and left to a concrete subclass,
 * while the getters return whatever was last stored. The static inflate and bind methods resolve
 * the comments_news_loadmore_recyclerview_item layout and hand back the subclass typed as this
 * class.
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
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsNewsLoadmoreRecyclerviewItemBinding extends ViewDataBinding {

  @NonNull
  public final HwTextView loadmoreHint;

  @NonNull
  public final HwProgressBar loadmoreProgress;

  /**
   * Stays null until setCommentInfo is called on the subclass.
   */
  @Bindable
  protected CommentInfoVo mCommentInfo;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected BaseCommentAreaViewModel mViewModel;

  /**
   * Receives the views the subclass found in the inflated row, plus the number of observable
   * fields it watches.
   */
  protected CommentsNewsLoadmoreRecyclerviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView loadmoreHint, HwProgressBar loadmoreProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadmoreHint = loadmoreHint;
    this.loadmoreProgress = loadmoreProgress;
  }

  /**
   * Implementations decide how each value reaches the views; this class only declares and stores
   * the fields.
   */
  public abstract void setCommentInfo(@Nullable CommentInfoVo commentInfo);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable BaseCommentAreaViewModel viewModel);

  /**
   * Returns the stored value, null when no setter has run.
   */
  @Nullable
  public CommentInfoVo getCommentInfo() {
    return mCommentInfo;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public BaseCommentAreaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component, which the component overloads pass on to
   * inflateInternal.
   */
  @NonNull
  public static CommentsNewsLoadmoreRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsNewsLoadmoreRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the row's parent.
    return inflateInternal(inflater, R.layout.comments_news_loadmore_recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsNewsLoadmoreRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsNewsLoadmoreRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned row is detached and has no parent layout params.
    return inflateInternal(inflater, R.layout.comments_news_loadmore_recyclerview_item, null, false, component);
  }

  /**
   * The view passed in must be the root of the load-more row layout for the cast in the component
   * overload to hold.
   */
  public static CommentsNewsLoadmoreRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentsNewsLoadmoreRecyclerviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommentsNewsLoadmoreRecyclerviewItemBinding)bind(component, view, R.layout.comments_news_loadmore_recyclerview_item);
  }
}
