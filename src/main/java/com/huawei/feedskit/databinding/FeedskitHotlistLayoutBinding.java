/*
 * Declares the binding for the feedskit_hotlist_layout layout. It exposes the layout's
 * RecyclerView as hotList and holds a hot-list view model and a UI-change view model that a
 * concrete subclass binds. The static inflate and bind methods create or attach an instance, and
 * overloads without a component fall back to DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hotlist.viewmodel.HotListViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitHotlistLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView hotList;

  @Bindable
  protected HotListViewModel mHotListViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected FeedskitHotlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hotList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotList = hotList;
  }

  public abstract void setHotListViewModel(@Nullable HotListViewModel hotListViewModel);

  /**
   * Returns whatever was last stored in the field; null before any assignment.
   */
  @Nullable
  public HotListViewModel getHotListViewModel() {
    return mHotListViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static FeedskitHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedskitHotlistLayoutBinding>inflateInternal(inflater, R.layout.feedskit_hotlist_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedskitHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedskitHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedskitHotlistLayoutBinding>inflateInternal(inflater, R.layout.feedskit_hotlist_layout, null, false, component);
  }

  public static FeedskitHotlistLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedskitHotlistLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view in a binding for feedskit_hotlist_layout and casts the result
    // to this type.
    return (FeedskitHotlistLayoutBinding)bind(component, view, R.layout.feedskit_hotlist_layout);
  }
}
