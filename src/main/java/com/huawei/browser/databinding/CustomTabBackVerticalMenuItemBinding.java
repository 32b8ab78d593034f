/*
 * Binds the custom_tab_back_vertical_menu_item layout to a main custom tab view model, a menu
 * item, a menu view model and a navigation bar view model, exposing no child views. Every variable
 * has an abstract setter and a getter that returns the stored field, which is null until set, so
 * callers may set them in any order or leave some unset. The static inflate methods build the
 * layout, bind wraps an existing view, and overloads without a component fill in DataBindingUtil's
 * default one.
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
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;

public abstract class CustomTabBackVerticalMenuItemBinding extends ViewDataBinding {
  /**
   * Stays null until setMainViewModel stores a model; the constructor leaves all four variables
   * unset.
   */
  @Bindable
  protected CustomTabViewModel mMainViewModel;

  @Bindable
  protected MenuItemInfo mMenuItemInfo;

  @Bindable
  protected CustomTabMenuViewModel mMenuViewModel;

  @Bindable
  protected CustomTabNavBarViewModel mNavBarViewModel;

  /**
   * Only the component, root and local field count are passed to ViewDataBinding, because this
   * binding keeps no view fields.
   */
  protected CustomTabBackVerticalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

  @Nullable
  public CustomTabViewModel getMainViewModel() {
    return mMainViewModel;
  }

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

  /**
   * Abstract like the other setters, so storing into mNavBarViewModel is up to the subclass.
   */
  public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

  @Nullable
  public CustomTabNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  @NonNull
  public static CustomTabBackVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabBackVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabBackVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields an unattached root with no layout parameters
    // from a parent.
    return ViewDataBinding.<CustomTabBackVerticalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_back_vertical_menu_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomTabBackVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<CustomTabBackVerticalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_back_vertical_menu_item, root, attachToRoot, component);
  }

  public static CustomTabBackVerticalMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabBackVerticalMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding's bind which layout the view belongs to, and the cast
    // narrows the result to this type.
    return (CustomTabBackVerticalMenuItemBinding)bind(component, view, R.layout.custom_tab_back_vertical_menu_item);
  }
}
