/*
 * Declares typed references to the views of the news feed detail page layout and two bindable view
 * models, plus static entry points that inflate that layout or bind an already inflated root. The
 * overloads without a component pass DataBindingUtil's default component. All of them go through
 * ViewDataBinding with R.layout.feedskit_news_feed_detail_layout, and the object returned must be
 * a concrete subclass, since this class leaves the setters abstract. The getters return whatever
 * the subclass last stored.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.feedskit.R;
import com.huawei.feedskit.detailpage.NewsFeedDetailPageNestedParent;
import com.huawei.feedskit.detailpage.widget.AdVideoNestedScrollParent;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Every view field is final and set once by the constructor, so these references stay fixed for
 * the life of the binding; the two view models are the only mutable state here.
 */
public abstract class FeedskitNewsFeedDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ColumnContainer adDetailHeadContainer;

  @NonNull
  public final ColumnContainer advideoDetailPageLoadingContainer;

  @NonNull
  public final NewsFeedDetailPageNestedParent detailPageNestedParent;

  /**
   * Holds a stub whose layout is inflated only on demand, so the view behind it may not exist
   * until then.
   */
  @NonNull
  public final ViewStubProxy feedskitErrorPageViewStub;

  @NonNull
  public final ViewStubProxy feedskitMaskStub;

  @NonNull
  public final ColumnContainer feedskitNewsFeedDetailNavBarColumncontainer;

  @NonNull
  public final ColumnContainer infoFlowLoadingContainer;

  @NonNull
  public final FrameLayout newsFeedDetailLayout;

  @NonNull
  public final View newsFeedDetailMenuBackground;

  @NonNull
  public final ViewStubProxy newsFeedDetailMenuViewStub;

  /**
   * A binding object for an included layout rather than a plain view; its views are reached
   * through its own fields.
   */
  @NonNull
  public final FeedskitNewsFeedDetailNavBarLayoutBinding newsFeedDetailNavBarLayout;

  @NonNull
  public final LinearLayout newsFeedDetailShareView;

  @NonNull
  public final FrameLayout ntpPpsAppAdDownloadLayout;

  @NonNull
  public final FrameLayout pushNewsFeedLayout;

  @NonNull
  public final View statusBarBg;

  @NonNull
  public final FeedskitDetailPageVideoViewBinding videoView;

  @NonNull
  public final AdVideoNestedScrollParent videoViewAndWebView;

  @NonNull
  public final ColumnContainer videoViewContainer;

  @NonNull
  public final GestureDetectContainer webView;

  @NonNull
  public final FrameLayout webViewParent;

  /**
   * Stored by the subclass's setter and returned by getUiChangeViewModel; null until a model is
   * set.
   */
  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected FeedsKitDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FeedskitNewsFeedDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColumnContainer adDetailHeadContainer,
      ColumnContainer advideoDetailPageLoadingContainer,
      NewsFeedDetailPageNestedParent detailPageNestedParent, ViewStubProxy feedskitErrorPageViewStub,
      ViewStubProxy feedskitMaskStub, ColumnContainer feedskitNewsFeedDetailNavBarColumncontainer,
      ColumnContainer infoFlowLoadingContainer, FrameLayout newsFeedDetailLayout,
      View newsFeedDetailMenuBackground, ViewStubProxy newsFeedDetailMenuViewStub,
      FeedskitNewsFeedDetailNavBarLayoutBinding newsFeedDetailNavBarLayout,
      LinearLayout newsFeedDetailShareView, FrameLayout ntpPpsAppAdDownloadLayout,
      FrameLayout pushNewsFeedLayout, View statusBarBg, FeedskitDetailPageVideoViewBinding videoView,
      AdVideoNestedScrollParent videoViewAndWebView, ColumnContainer videoViewContainer,
      GestureDetectContainer webView, FrameLayout webViewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adDetailHeadContainer = adDetailHeadContainer;
    this.advideoDetailPageLoadingContainer = advideoDetailPageLoadingContainer;
    this.detailPageNestedParent = detailPageNestedParent;
    this.feedskitErrorPageViewStub = feedskitErrorPageViewStub;
    this.feedskitMaskStub = feedskitMaskStub;
    this.feedskitNewsFeedDetailNavBarColumncontainer = feedskitNewsFeedDetailNavBarColumncontainer;
    this.infoFlowLoadingContainer = infoFlowLoadingContainer;
    this.newsFeedDetailLayout = newsFeedDetailLayout;
    this.newsFeedDetailMenuBackground = newsFeedDetailMenuBackground;
    this.newsFeedDetailMenuViewStub = newsFeedDetailMenuViewStub;
    this.newsFeedDetailNavBarLayout = newsFeedDetailNavBarLayout;
    this.newsFeedDetailShareView = newsFeedDetailShareView;
    this.ntpPpsAppAdDownloadLayout = ntpPpsAppAdDownloadLayout;
    this.pushNewsFeedLayout = pushNewsFeedLayout;
    this.statusBarBg = statusBarBg;
    this.videoView = videoView;
    this.videoViewAndWebView = videoViewAndWebView;
    this.videoViewContainer = videoViewContainer;
    this.webView = webView;
    this.webViewParent = webViewParent;
  }

  /**
   * Implemented by the subclass; getUiChangeViewModel returns what it stores, or null before any
   * call.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable FeedsKitDetailViewModel viewModel);

  @Nullable
  public FeedsKitDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedskitNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedskitNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component reaches inflateInternal as a plain Object, so its type is not checked here.
    return ViewDataBinding.<FeedskitNewsFeedDetailLayoutBinding>inflateInternal(inflater, R.layout.feedskit_news_feed_detail_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FeedskitNewsFeedDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedskitNewsFeedDetailLayoutBinding>inflateInternal(inflater, R.layout.feedskit_news_feed_detail_layout, root, attachToRoot, component);
  }

  /**
   * The view must be the root inflated from feedskit_news_feed_detail_layout.
   */
  public static FeedskitNewsFeedDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitNewsFeedDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed here is the one this class describes.
    return (FeedskitNewsFeedDetailLayoutBinding)bind(component, view, R.layout.feedskit_news_feed_detail_layout);
  }
}
