/*
 * Data-binding class for the custom tab pager container layout, giving typed access to its
 * CustomTabCustomViewPager. All bind and inflate overloads end in ViewDataBinding with
 * R.layout.lite_ui_sdk_custom_tab_pager_container. The variants without a component argument fill
 * in DataBindingUtil's default component.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.widget.viewpager.CustomTabCustomViewPager;

public abstract class LiteUiSdkCustomTabPagerContainerBinding extends ViewDataBinding {
  /**
   * The pager view of the layout, set once in the constructor and non-null by its annotation.
   */
  @NonNull
  public final CustomTabCustomViewPager customTabPager;

  protected LiteUiSdkCustomTabPagerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTabCustomViewPager customTabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTabPager = customTabPager;
  }

  public static LiteUiSdkCustomTabPagerContainerBinding bind(@NonNull View view) {
    // Same as bind(view, component) with the default component, so both forms produce the same
    // kind of binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiteUiSdkCustomTabPagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so the parent and attachment rules of
    // LayoutInflater apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiteUiSdkCustomTabPagerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkCustomTabPagerContainerBinding>bind(component, view, R.layout.lite_ui_sdk_custom_tab_pager_container);
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCustomTabPagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkCustomTabPagerContainerBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_custom_tab_pager_container, root, attachToRoot, component);
  }

  @NonNull
  public static LiteUiSdkCustomTabPagerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument inflate, which passes a null root and false for attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiteUiSdkCustomTabPagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkCustomTabPagerContainerBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_custom_tab_pager_container, null, false, component);
  }
}
