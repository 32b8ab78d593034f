/*
 * Binds the pager menu popup layout to four values: a list of menu items, a click callback that
 * receives a menu item, a content width and a night-mode flag. The popup content container is kept
 * as a view field. The bindable variables are held here but set only through abstract setters.
 * Instances are created by the inflate overloads or attached by bind, each routed through
 * ViewDataBinding with the popup layout id and the default binding component when none is
 * supplied.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.widget.viewpager.ActionBarMenuDelegate;

import java.util.List;

abstract public class LiteUiSdkPagerMenuPopupLayoutBinding extends ViewDataBinding {
  /**
   * The container view inside the popup, fixed at construction and final for the life of the
   * binding.
   */
  @NonNull
  public final LinearLayout popupContent;

  /**
   * A boxed width that is null until setContentWidth is called. No unit is imposed here.
   */
  @Bindable
  protected Integer mContentWidth;

  /**
   * Typed on MenuItem, so whatever invokes it supplies the menu item rather than a view; it is
   * null when none is set.
   */
  @Bindable
  protected Action1<ActionBarMenuDelegate.MenuItem> mMenuClickListener;

  /**
   * Held by reference; getMenuItems returns this same list, not a copy.
   */
  @Bindable
  protected List<ActionBarMenuDelegate.MenuItem> mMenuItems;

  /**
   * Boxed, so it is null until setNightMode is called rather than false.
   */
  @Bindable
  protected Boolean mNightMode;

  /**
   * _localFieldCount sizes the base class's table of tracked observables; popupContent is stored
   * as given.
   */
  protected LiteUiSdkPagerMenuPopupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout popupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupContent = popupContent;
  }

  @NonNull
  public static LiteUiSdkPagerMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

  /**
   * Builds the tree without a parent, so the caller must attach the root view before it can be
   * shown.
   */
  @NonNull
  public static LiteUiSdkPagerMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

  public static LiteUiSdkPagerMenuPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkPagerMenuPopupLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_menu_popup_layout,root, attachToRoot, component);
   }

  @Deprecated
  @NonNull
  public static LiteUiSdkPagerMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiteUiSdkPagerMenuPopupLayoutBinding>inflateInternal(inflater, R.layout.lite_ui_sdk_pager_menu_popup_layout, null, false, component);
   }

  @Deprecated
  public static LiteUiSdkPagerMenuPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the popup layout.
    return (LiteUiSdkPagerMenuPopupLayoutBinding)bind(component, view, R.layout.lite_ui_sdk_pager_menu_popup_layout);
   }

  @Nullable
  public Integer getContentWidth() {
    return mContentWidth;
   }

  @Nullable
  public Action1<ActionBarMenuDelegate.MenuItem> getMenuClickListener() {
    return mMenuClickListener;
   }

  @Nullable
  public List<ActionBarMenuDelegate.MenuItem> getMenuItems() {
    return mMenuItems;
   }

  @Nullable
  public Boolean getNightMode() {
    return mNightMode;
   }

  public abstract void setContentWidth(@Nullable Integer contentWidth);

  /**
   * Accepts null, which clears any callback set earlier.
   */
  public abstract void setMenuClickListener(@Nullable Action1<ActionBarMenuDelegate.MenuItem> menuClickListener);

  /**
   * The signature allows null, and an empty list is not rejected here.
   */
  public abstract void setMenuItems(@Nullable List<ActionBarMenuDelegate.MenuItem> menuItems);

  public abstract void setNightMode(@Nullable Boolean nightMode);
}
