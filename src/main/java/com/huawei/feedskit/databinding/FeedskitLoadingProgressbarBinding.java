/*
 * Abstract binding for the loading progress bar layout, exposing a bindable dark-mode flag that a
 * subclass applies when it is set. Each static inflate and bind overload ends in inflateInternal
 * or bind with the same layout resource. The overloads without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class FeedskitLoadingProgressbarBinding extends ViewDataBinding {
  /**
   * False until set; getDarkMode returns it, and the subclass reads it when it binds.
   */
  @Bindable
  protected boolean mDarkMode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FeedskitLoadingProgressbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDarkMode(boolean darkMode);

  public boolean getDarkMode() {
    return mDarkMode;
  }

  @NonNull
  public static FeedskitLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedskitLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is left detached for the caller
    // to add.
    return ViewDataBinding.<FeedskitLoadingProgressbarBinding>inflateInternal(inflater, R.layout.feedskit_loading_progressbar, null, false, component);
  }

  public static FeedskitLoadingProgressbarBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitLoadingProgressbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the base class returns for this view and layout id.
    return (FeedskitLoadingProgressbarBinding)bind(component, view, R.layout.feedskit_loading_progressbar);
  }

  @Deprecated
  @NonNull
  public static FeedskitLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FeedskitLoadingProgressbarBinding>inflateInternal(inflater, R.layout.feedskit_loading_progressbar, root, attachToRoot, component);
  }
}
