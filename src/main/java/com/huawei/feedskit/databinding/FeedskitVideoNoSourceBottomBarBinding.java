/*
 * Binds the video bottom bar variant that has no source text and exposes its like and share views,
 * the two like animations and the more container as public final fields. Here newsItemMore is a
 * LinearLayout rather than an image. Convenience factories supply DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads pass
 * R.layout.feedskit_video_no_source_bottom_bar to the base class and cast the result.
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

public abstract class FeedskitVideoNoSourceBottomBarBinding extends ViewDataBinding {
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
  public final LinearLayout newsItemMore;

  @NonNull
  public final HwTextView textLike;

  @NonNull
  public final HwTextView textShare;

  /**
   * FeedskitVideoNoSourceBottomBarBindingImpl fills these fields from its mapped slots with a
   * local field count of zero, since nothing is observed.
   */
  protected FeedskitVideoNoSourceBottomBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLike, ImageView imgShare, LinearLayout layoutLike,
      LinearLayout layoutShare, LottieAnimationView lotLike, LottieAnimationView lotLikeActived,
      LinearLayout newsItemMore, HwTextView textLike, HwTextView textShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLike = imgLike;
    this.imgShare = imgShare;
    this.layoutLike = layoutLike;
    this.layoutShare = layoutShare;
    this.lotLike = lotLike;
    this.lotLikeActived = lotLikeActived;
    this.newsItemMore = newsItemMore;
    this.textLike = textLike;
    this.textShare = textShare;
  }

  /**
   * Returns the binding for an already inflated view via the deprecated overload and the default
   * component, which can be null if none was set.
   */
  public static FeedskitVideoNoSourceBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitVideoNoSourceBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated bar its layout parameters and, only when attachToRoot is true,
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitVideoNoSourceBottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which generated binding the base class builds, which is why the cast
    // to this type holds.
    return (FeedskitVideoNoSourceBottomBarBinding)bind(component, view, R.layout.feedskit_video_no_source_bottom_bar);
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoNoSourceBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedskitVideoNoSourceBottomBarBinding)inflateInternal(inflater, R.layout.feedskit_video_no_source_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FeedskitVideoNoSourceBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoNoSourceBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedskitVideoNoSourceBottomBarBinding)inflateInternal(inflater, R.layout.feedskit_video_no_source_bottom_bar, null, false, component);
  }
}
