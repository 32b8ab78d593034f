/*
 * Binds the custom_tab_add_to_horizontal_menu_item layout to a menu item and the menu view model
 * that serves it. The class exposes no view fields, only these two variables, set through abstract
 * setters and read through plain getters. The static inflate and bind methods create instances,
 * with the component-free overloads supplying DataBindingUtil's default component.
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

public abstract class CustomTabAddToHorizontalMenuItemBinding extends ViewDataBinding {
  /**
   * Null until setMenuItemInfo stores an item; the getter returns it as is.
   */
  @Bindable
  protected MenuItemInfo mMenuItemInfo;

  @Bindable
  protected CustomTabMenuViewModel mMenuViewModel;

  /**
   * Takes no view arguments, since this class keeps no references to child views; only the
   * component, root and local field count reach ViewDataBinding.
   */
  protected CustomTabAddToHorizontalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so how the item is stored into mMenuItemInfo depends on the subclass.
   */
  public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

  @Nullable
  public MenuItemInfo getMenuItemInfo() {
    return mMenuItemInfo;
  }

  public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

  @Nullable
  public CustomTabMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  @NonNull
  public static CustomTabAddToHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabAddToHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabAddToHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root without parent layout parameters.
    return ViewDataBinding.<CustomTabAddToHorizontalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_add_to_horizontal_menu_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomTabAddToHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass straight through to the inflation.
    return ViewDataBinding.<CustomTabAddToHorizontalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_add_to_horizontal_menu_item, root, attachToRoot, component);
  }

  public static CustomTabAddToHorizontalMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabAddToHorizontalMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the layout for ViewDataBinding's bind, and the cast narrows its result
    // to this type.
    return (CustomTabAddToHorizontalMenuItemBinding)bind(component, view, R.layout.custom_tab_add_to_horizontal_menu_item);
  }
}
