/*
 * Data-binding class for the custom tab pager item layout, whose only exposed view is the
 * NewsfeedHybridLayoutView. The short bind and inflate forms add DataBindingUtil's default
 * component and call the forms that take a component. Those forms hand
 * R.layout.lite_ui_sdk_cusom_tab_pager_item to ViewDataBinding.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.NewsfeedHybridLayoutView;
import com.huawei.litefeedskit.R;

public abstract class LiteUiSdkCusomTabPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final NewsfeedHybridLayoutView newsfeedHybridLayout;

  /**
   * Stores the hybrid layout view found by the concrete binding. The field is final, so it cannot
   * be swapped after construction.
   */
  protected LiteUiSdkCusomTabPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewsfeedHybridLayoutView newsfeedHybridLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsfeedHybridLayout = newsfeedHybridLayout;
  }

  public static LiteUiSdkCusomTabPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiteUiSdkCusomTabPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiteUiSdkCusomTabPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the given view rather than inflating, so the caller keeps its existing view tree.
    return ViewDataBinding.<LiteUiSdkCusomTabPagerItemBinding>bind(component, view, R.layout.lite_ui_sdk_cusom_tab_pager_item);
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCusomTabPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, and root and attachToRoot act as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<LiteUiSdkCusomTabPagerItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_cusom_tab_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiteUiSdkCusomTabPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCusomTabPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, giving a detached tree that the caller must add to a
    // container itself.
    return ViewDataBinding.<LiteUiSdkCusomTabPagerItemBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_cusom_tab_pager_item, null, false, component);
  }
}
