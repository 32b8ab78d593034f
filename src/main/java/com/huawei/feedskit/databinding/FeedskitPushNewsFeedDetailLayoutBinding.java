/*
 * Typed handle on feedskit_push_news_feed_detail_layout. It holds two FrameLayout containers, the
 * PushNewsFeedContainer, and the binding of the included header layout. It also has two bindable
 * variables, a layout state and a UiChangeViewModel, whose setters a subclass supplies. The
 * inflate and bind factories mirror those of other bindings. They end in
 * ViewDataBinding.inflateInternal or bind with this layout's resource, and use DataBindingUtil's
 * default component when none is passed.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.PushNewsFeedContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitPushNewsFeedDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout defaultNewsFeedDetailViewContainer;

  /**
   * This is the binding of the included layout, not a View; its views are reached through it.
   */
  @NonNull
  public final FeedskitPushNewsFeedHeaderBinding includeHeader;

  @NonNull
  public final PushNewsFeedContainer pushNewsFeedContainer;

  @NonNull
  public final FrameLayout snackBarContainer;

  /**
   * Null until setLayoutState runs. The shown implementation passes this value on to the header
   * binding.
   */
  @Bindable
  protected PushNewsFeedContainer.LayoutState mLayoutState;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Final fields receive views and the header binding that were already resolved from the inflated
   * hierarchy.
   */
  protected FeedskitPushNewsFeedDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout defaultNewsFeedDetailViewContainer,
      FeedskitPushNewsFeedHeaderBinding includeHeader, PushNewsFeedContainer pushNewsFeedContainer,
      FrameLayout snackBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultNewsFeedDetailViewContainer = defaultNewsFeedDetailViewContainer;
    this.includeHeader = includeHeader;
    this.pushNewsFeedContainer = pushNewsFeedContainer;
    this.snackBarContainer = snackBarContainer;
  }

  /**
   * Null is accepted. The shown implementation marks the value dirty and forwards it to the header
   * on the next binding pass.
   */
  public abstract void setLayoutState(@Nullable PushNewsFeedContainer.LayoutState layoutState);

  @Nullable
  public PushNewsFeedContainer.LayoutState getLayoutState() {
    return mLayoutState;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static FeedskitPushNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitPushNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitPushNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation overloads arrive here or at the sibling below with the same layout resource.
    return ViewDataBinding.<FeedskitPushNewsFeedDetailLayoutBinding>inflateInternal(inflater, R.layout.feedskit_push_news_feed_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedskitPushNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedskitPushNewsFeedDetailLayoutBinding>inflateInternal(inflater, R.layout.feedskit_push_news_feed_detail_layout, null, false, component);
  }

  public static FeedskitPushNewsFeedDetailLayoutBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitPushNewsFeedDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout resource.
    return (FeedskitPushNewsFeedDetailLayoutBinding)bind(component, view, R.layout.feedskit_push_news_feed_detail_layout);
  }
}
