/*
 * Binds the video tab layout to its views and bindable inputs. It keeps references to the search
 * image and the hybrid web container. It also exposes five nullable inputs through getters backed
 * by protected fields: bottom bar height, left navigation visibility, status bar visibility and
 * two view models. A concrete subclass supplies the setters. Instances come from the static
 * inflate or bind factories, which all resolve the same layout resource, and overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hybrid.NewfeedHybridLayout;
import com.huawei.feedskit.video.videotab.VideoTabViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitVideoTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView search;

  @NonNull
  public final NewfeedHybridLayout webViewContainer;

  /**
   * Each bindable field stays null until its setter runs, and the getters return it unchanged, so
   * callers of any getter must handle null.
   */
  @Bindable
  protected MutableLiveData<Float> mBottomBarHeight;

  @Bindable
  protected MutableLiveData<Boolean> mIsShowLeftNavigationView;

  @Bindable
  protected MutableLiveData<Boolean> mIsStatusBarShow;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected VideoTabViewModel mVideoTabViewModel;

  protected FeedskitVideoTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView search, NewfeedHybridLayout webViewContainer) {
    // The local field count tells the base binding how many observable local fields it tracks, so
    // it must match the layout's observed variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.search = search;
    this.webViewContainer = webViewContainer;
  }

  /**
   * The setters are abstract, so a subclass decides how storing a value updates the views; the
   * getters only read the protected field.
   */
  public abstract void setBottomBarHeight(@Nullable MutableLiveData<Float> bottomBarHeight);

  @Nullable
  public MutableLiveData<Float> getBottomBarHeight() {
    return mBottomBarHeight;
  }

  public abstract void setIsShowLeftNavigationView(
      @Nullable MutableLiveData<Boolean> isShowLeftNavigationView);

  @Nullable
  public MutableLiveData<Boolean> getIsShowLeftNavigationView() {
    return mIsShowLeftNavigationView;
  }

  public abstract void setIsStatusBarShow(@Nullable MutableLiveData<Boolean> isStatusBarShow);

  @Nullable
  public MutableLiveData<Boolean> getIsStatusBarShow() {
    return mIsStatusBarShow;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setVideoTabViewModel(@Nullable VideoTabViewModel videoTabViewModel);

  @Nullable
  public VideoTabViewModel getVideoTabViewModel() {
    return mVideoTabViewModel;
  }

  @NonNull
  public static FeedskitVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the inflated view has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FeedskitVideoTabLayoutBinding>inflateInternal(inflater, R.layout.feedskit_video_tab_layout, null, false, component);
  }

  @NonNull
  public static FeedskitVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, when given, supplies layout parameters, and the view is added to it only if
    // attachToRoot is true.
    return ViewDataBinding.<FeedskitVideoTabLayoutBinding>inflateInternal(inflater, R.layout.feedskit_video_tab_layout, root, attachToRoot, component);
  }

  public static FeedskitVideoTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitVideoTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to a binding of this type.
    return (FeedskitVideoTabLayoutBinding)bind(component, view, R.layout.feedskit_video_tab_layout);
  }
}
