/*
 * Declares the typed binding for the feedskit_novel_tab_layout layout. It exposes the one
 * NewfeedHybridLayout child as webViewContainer and holds five bindable inputs: a
 * HybridTabViewModel, a UiChangeViewModel, and MutableLiveData values for left navigation, bottom
 * bar height and status bar visibility. Callers get an instance from inflate or bind, which pass
 * the layout id to the Data Binding library, and then hand inputs to the abstract setters. A
 * concrete subclass decides how each input reaches the views.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hybrid.NewfeedHybridLayout;
import com.huawei.feedskit.tab.HybridTabViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitNovelTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NewfeedHybridLayout webViewContainer;

  @Bindable
  protected HybridTabViewModel mNovelTabViewModel;

  @Bindable
  protected MutableLiveData<Boolean> mIsShowLeftNavigationView;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected MutableLiveData<Float> mBottomBarHeight;

  @Bindable
  protected MutableLiveData<Boolean> mIsStatusBarShow;

  /**
   * Passes the component, root view and local field count to ViewDataBinding, which tracks that
   * many observable fields. The container view arrives here already resolved by the subclass.
   */
  protected FeedskitNovelTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewfeedHybridLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewContainer = webViewContainer;
  }

  public abstract void setNovelTabViewModel(@Nullable HybridTabViewModel novelTabViewModel);

  @Nullable
  public HybridTabViewModel getNovelTabViewModel() {
    return mNovelTabViewModel;
  }

  /**
   * The setters are abstract so that a subclass can register the LiveData and schedule a rebind.
   * The getters only return the stored field.
   */
  public abstract void setIsShowLeftNavigationView(
      @Nullable MutableLiveData<Boolean> isShowLeftNavigationView);

  @Nullable
  public MutableLiveData<Boolean> getIsShowLeftNavigationView() {
    return mIsShowLeftNavigationView;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setBottomBarHeight(@Nullable MutableLiveData<Float> bottomBarHeight);

  @Nullable
  public MutableLiveData<Float> getBottomBarHeight() {
    return mBottomBarHeight;
  }

  public abstract void setIsStatusBarShow(@Nullable MutableLiveData<Boolean> isStatusBarShow);

  @Nullable
  public MutableLiveData<Boolean> getIsStatusBarShow() {
    return mIsStatusBarShow;
  }

  @NonNull
  public static FeedskitNovelTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so this is the usual entry point; the four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitNovelTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitNovelTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedskitNovelTabLayoutBinding>inflateInternal(inflater, R.layout.feedskit_novel_tab_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedskitNovelTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<FeedskitNovelTabLayoutBinding>inflateInternal(inflater, R.layout.feedskit_novel_tab_layout, null, false, component);
  }

  public static FeedskitNovelTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitNovelTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from feedskit_novel_tab_layout.
    return (FeedskitNovelTabLayoutBinding)bind(component, view, R.layout.feedskit_novel_tab_layout);
  }
}
