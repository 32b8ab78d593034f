/*
 * Gives typed access to the comments_message_detail_area_loading layout, which holds a hint text
 * and a progress bar, along with its two bindable view models. Instances come from the static bind
 * and inflate factories. Those without a component argument fetch the default component from
 * DataBindingUtil and pass it to the deprecated overloads, which do the actual inflate or bind and
 * cast the result to this type. The two setters are abstract: the Impl subclass stores the value,
 * marks it dirty and requests a rebind, and the getters return the protected fields.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageDetailAreaLoadingBinding extends ViewDataBinding {
  @NonNull
  public final HwTextView hintContent;

  @NonNull
  public final HwProgressBar loadingProgress;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected CommentMessageDetailViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class and sets how many observed LiveData slots the binding
   * can register. The two views come from the mapped layout and are kept final.
   */
  protected CommentsMessageDetailAreaLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwTextView hintContent, HwProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintContent = hintContent;
    this.loadingProgress = loadingProgress;
  }

  public static CommentsMessageDetailAreaLoadingBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentsMessageDetailAreaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable CommentMessageDetailViewModel viewModel);

  @Nullable
  public CommentMessageDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static CommentsMessageDetailAreaLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build for the given view. The cast
    // relies on that binding being this type.
    return (CommentsMessageDetailAreaLoadingBinding)bind(component, view, R.layout.comments_message_detail_area_loading);
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailAreaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CommentsMessageDetailAreaLoadingBinding)inflateInternal(inflater, R.layout.comments_message_detail_area_loading, root, attachToRoot, component);
  }

  @NonNull
  public static CommentsMessageDetailAreaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentsMessageDetailAreaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the root view has no layout parameters until the caller
    // adds it somewhere.
    return (CommentsMessageDetailAreaLoadingBinding)inflateInternal(inflater, R.layout.comments_message_detail_area_loading, null, false, component);
  }
}
