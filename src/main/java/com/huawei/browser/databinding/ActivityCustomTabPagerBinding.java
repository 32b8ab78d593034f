/*
 * Binding for the activity_custom_tab_pager layout that exposes its nested pager container binding
 * and two bindable view models. Each static inflate and bind overload without a component argument
 * forwards DataBindingUtil's default component to a @Deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabPagerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.litefeedskit.databinding.LiteUiSdkCustomTabPagerContainerBinding;

public abstract class ActivityCustomTabPagerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; it is the binding of the nested pager container, not a plain
   * view, so its views are reached through it.
   */
  @NonNull
  public final LiteUiSdkCustomTabPagerContainerBinding pagerContainer;

  @Bindable
  protected CustomTabPagerViewModel mMainViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected ActivityCustomTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiteUiSdkCustomTabPagerContainerBinding pagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerContainer = pagerContainer;
  }

  /**
   * Abstract; getMainViewModel reads mMainViewModel, which is null until assigned.
   */
  public abstract void setMainViewModel(@Nullable CustomTabPagerViewModel mainViewModel);

  @Nullable
  public CustomTabPagerViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Attaches to root only when attachToRoot is true, using the default component.
   */
  @NonNull
  public static ActivityCustomTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false attach, so layout params from a parent are not applied to the
    // inflated root.
    return ViewDataBinding.<ActivityCustomTabPagerBinding>inflateInternal(inflater, R.layout.activity_custom_tab_pager, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomTabPagerBinding>inflateInternal(inflater, R.layout.activity_custom_tab_pager, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component; the result is cast
   * to this type.
   */
  public static ActivityCustomTabPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomTabPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCustomTabPagerBinding)bind(component, view, R.layout.activity_custom_tab_pager);
  }
}
