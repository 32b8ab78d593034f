/*
 * Binds the overseas video bottom bar layout and exposes its favour, share and source images, its
 * more icon, its source text and its root LinearLayout as public fields. Each convenience factory
 * supplies DataBindingUtil's default component to a deprecated overload. That overload passes
 * R.layout.feedskit_video_bottom_bar_oversea to the base class and casts the binding it returns.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;

public abstract class FeedskitVideoBottomBarOverseaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFavour;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSource;

  @NonNull
  public final ImageView newsItemMore;

  @NonNull
  public final TextView newsItemSource;

  @NonNull
  public final LinearLayout videoBottonBarLinlayout;

  /**
   * FeedskitVideoBottomBarOverseaBindingImpl calls this with views from its slot array. It passes
   * the root view itself as videoBottonBarLinlayout.
   */
  protected FeedskitVideoBottomBarOverseaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgFavour, ImageView imgShare, ImageView imgSource,
      ImageView newsItemMore, TextView newsItemSource, LinearLayout videoBottonBarLinlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFavour = imgFavour;
    this.imgShare = imgShare;
    this.imgSource = imgSource;
    this.newsItemMore = newsItemMore;
    this.newsItemSource = newsItemSource;
    this.videoBottonBarLinlayout = videoBottonBarLinlayout;
  }

  /**
   * Reuses or creates the binding for an existing view, using the default component.
   */
  public static FeedskitVideoBottomBarOverseaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitVideoBottomBarOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated bar is added to root. Otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitVideoBottomBarOverseaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting is valid because the layout id picks the generated binding class for this layout.
    return (FeedskitVideoBottomBarOverseaBinding)bind(component, view, R.layout.feedskit_video_bottom_bar_oversea);
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoBottomBarOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FeedskitVideoBottomBarOverseaBinding)inflateInternal(inflater, R.layout.feedskit_video_bottom_bar_oversea, root, attachToRoot, component);
  }

  @NonNull
  public static FeedskitVideoBottomBarOverseaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitVideoBottomBarOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FeedskitVideoBottomBarOverseaBinding)inflateInternal(inflater, R.layout.feedskit_video_bottom_bar_oversea, null, false, component);
  }
}
