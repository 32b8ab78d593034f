/*
 * Binds the custom_tab_add_to_vertical_menu_item layout to a menu item and its menu view model,
 * without exposing any child views. Both variables are set through abstract setters and read back
 * through getters that return null until set. Instances come from the static inflate methods,
 * which build the layout, or from bind, which wraps an existing view; overloads without a
 * component use DataBindingUtil's default one.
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
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;

public abstract class CustomTabAddToVerticalMenuItemBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setMenuItemInfo, or null if none has been set.
   */
  @Bindable
  protected MenuItemInfo mMenuItemInfo;

  @Bindable
  protected CustomTabMenuViewModel mMenuViewModel;

  /**
   * Only the component, root and local field count are needed, because no child views are kept as
   * fields.
   */
  protected CustomTabAddToVerticalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

  @Nullable
  public MenuItemInfo getMenuItemInfo() {
    return mMenuItemInfo;
  }

  /**
   * Left to subclasses to implement; getMenuViewModel can only return what that implementation
   * stores.
   */
  public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

  @Nullable
  public CustomTabMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  @NonNull
  public static CustomTabAddToVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabAddToVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabAddToVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a root view that is not attached and
    // has no layout parameters from a parent.
    return ViewDataBinding.<CustomTabAddToVerticalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_add_to_vertical_menu_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomTabAddToVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root as a child.
    return ViewDataBinding.<CustomTabAddToVerticalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_add_to_vertical_menu_item, root, attachToRoot, component);
  }

  public static CustomTabAddToVerticalMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabAddToVerticalMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base binding from ViewDataBinding's bind, which uses the layout id to identify the
    // view's layout.
    return (CustomTabAddToVerticalMenuItemBinding)bind(component, view, R.layout.custom_tab_add_to_vertical_menu_item);
  }
}
