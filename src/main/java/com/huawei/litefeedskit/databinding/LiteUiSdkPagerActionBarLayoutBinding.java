/*
 * Binds the pager action bar layout to a parameter object and three display values: night mode,
 * status bar height and wide-screen state. Instances come from the inflate or bind overloads,
 * which pass the action bar layout id and a binding component to ViewDataBinding. The more-button
 * image view is exposed directly. The four bindable variables are read through getters and written
 * only through abstract setters, so how each value reaches the views is left to the concrete
 * subclass.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.actionbar.ActionBarParams;

import com.huawei.litefeedskit.R;

abstract public class LiteUiSdkPagerActionBarLayoutBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so callers can attach listeners to this view without a
   * lookup.
   */
  @NonNull
  public final ImageView actionBarMore;

  /**
   * Held by reference, and getActionBarParams returns this same object rather than a copy.
   */
  @Bindable
  protected ActionBarParams mActionBarParams;

  /**
   * Boxed, so there are three states: true, false, and null before setNightMode is called. Callers
   * reading it must handle null.
   */
  @Bindable
  protected Boolean mNightMode;

  /**
   * A boxed integer that stays null until setStatusBarHeight is called. Its unit is whatever the
   * caller passes, because nothing here converts it.
   */
  @Bindable
  protected Integer mStatusBarHeight;

  /**
   * Boxed like the night-mode flag, so it is null until set and is not defaulted to false.
   */
  @Bindable
  protected Boolean mWideScreen;

  /**
   * Only the more-button view is handed over; the rest of the tree is reached through the root
   * view held by the base class.
   */
  protected LiteUiSdkPagerActionBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionBarMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarMore = actionBarMore;
  }

  @NonNull
  public static LiteUiSdkPagerActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  @NonNull
  public static LiteUiSdkPagerActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  /**
   * The view must come from this action bar layout, because the result is cast to this binding
   * type.
   */
  public static LiteUiSdkPagerActionBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what ties every inflate path in this class to the action bar
    // resource.
    return ViewDataBinding.<LiteUiSdkPagerActionBarLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_action_bar_layout,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkPagerActionBarLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_action_bar_layout, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkPagerActionBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiteUiSdkPagerActionBarLayoutBinding)bind(component, view, R.layout.lite_ui_sdk_pager_action_bar_layout);
   }

  @Nullable
  public ActionBarParams getActionBarParams() {
    return mActionBarParams;
   }

  @Nullable
  public Boolean getNightMode() {
    return mNightMode;
   }

  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
   }

  @Nullable
  public Boolean getWideScreen() {
    return mWideScreen;
   }

  /**
   * Each of the four setters is abstract and accepts null, matching the nullable getters above.
   */
  public abstract void setActionBarParams(@Nullable ActionBarParams actionBarParams);

  public abstract void setNightMode(@Nullable Boolean nightMode);

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  public abstract void setWideScreen(@Nullable Boolean wideScreen);
}
