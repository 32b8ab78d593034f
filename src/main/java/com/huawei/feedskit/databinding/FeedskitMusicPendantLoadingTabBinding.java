/*
 * Abstract binding for the music pendant loading tab. It holds a nested progress-bar binding from
 * an included layout and a bindable dark-mode flag that the subclass passes down to that child.
 * Each inflate and bind overload resolves to the same layout resource, and DataBindingUtil's
 * default component is used when none is given.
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

import com.huawei.feedskit.R;

public abstract class FeedskitMusicPendantLoadingTabBinding extends ViewDataBinding {
  /**
   * False until set; the subclass forwards it to the nested progress-bar binding.
   */
  @Bindable
  protected boolean mDarkMode;

  @NonNull
  public final FeedskitLoadingProgressbarBinding feedskitLoadingMusicPendantActionBar;

  protected FeedskitMusicPendantLoadingTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedskitLoadingProgressbarBinding feedskitLoadingMusicPendantActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedskitLoadingMusicPendantActionBar = feedskitLoadingMusicPendantActionBar;
  }

  public abstract void setDarkMode(boolean darkMode);

  public boolean getDarkMode() {
    return mDarkMode;
  }

  @NonNull
  public static FeedskitMusicPendantLoadingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitMusicPendantLoadingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitMusicPendantLoadingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<FeedskitMusicPendantLoadingTabBinding>inflateInternal(inflater, R.layout.feedskit_music_pendant_loading_tab, null, false, component);
  }

  public static FeedskitMusicPendantLoadingTabBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitMusicPendantLoadingTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the base class returns for this view and layout id.
    return (FeedskitMusicPendantLoadingTabBinding)bind(component, view, R.layout.feedskit_music_pendant_loading_tab);
  }

  @Deprecated
  @NonNull
  public static FeedskitMusicPendantLoadingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FeedskitMusicPendantLoadingTabBinding>inflateInternal(inflater, R.layout.feedskit_music_pendant_loading_tab, root, attachToRoot, component);
  }
}
