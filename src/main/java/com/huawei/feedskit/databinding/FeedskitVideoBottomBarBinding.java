/*
 * Binds the video bottom bar layout and exposes its like, share, source and more views, including
 * two Lottie animation views, as public final fields. The non-deprecated factories fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand R.layout.feedskit_video_bottom_bar to ViewDataBinding's bind or inflateInternal and cast
 * the result. FeedskitVideoBottomBarBindingImpl supplies the actual views through the protected
 * constructor.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitVideoBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LottieAnimationView lotLike;

  @NonNull
  public final LottieAnimationView lotLikeActived;

  @NonNull
  public final ImageView newsItemMore;

  @NonNull
  public final HwTextView newsItemSource;

  @NonNull
  public final HwTextView textLike;

  @NonNull
  public final HwTextView textShare;

  /**
   * FeedskitVideoBottomBarBindingImpl passes views picked out of its mapped slot array and a local
   * field count of zero, since the layout observes no fields.
   */
  protected FeedskitVideoBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLike, ImageView imgShare, LinearLayout layoutLike, LinearLayout layoutShare,
      LottieAnimationView lotLike, LottieAnimationView lotLikeActived, ImageView newsItemMore,
      HwTextView newsItemSource, HwTextView textLike, HwTextView textShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.layoutLike = layoutLike;
    this.layoutShare = layoutShare;
    this.lotLike = lotLike;
    this.lotLikeActived = lotLikeActived;
    this.newsItemMore = newsItemMore;
    this.newsItemSource = newsItemSource;
    this.textLike = textLike;
    this.textShare = textShare;
  }

  /**
   * Goes through the deprecated overload with the default component. That component is whatever
   * was set on DataBindingUtil and may be null.
   */
  public static FeedskitVideoBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated bar and, when attachToRoot is true, also
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitVideoBottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for the view, which is
    // what makes this cast hold.
    return (FeedskitVideoBottomBarBinding)bind(component, view, R.layout.feedskit_video_bottom_bar);
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedskitVideoBottomBarBinding)inflateInternal(inflater, R.layout.feedskit_video_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FeedskitVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedskitVideoBottomBarBinding)inflateInternal(inflater, R.layout.feedskit_video_bottom_bar, null, false, component);
  }
}
