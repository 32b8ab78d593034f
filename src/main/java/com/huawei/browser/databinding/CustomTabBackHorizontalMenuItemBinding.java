/*
 * Binds the custom_tab_back_horizontal_menu_item layout to four variables: a main custom tab view
 * model, a menu item, a menu view model and a navigation bar view model. No child views are
 * exposed as fields. Each variable has an abstract setter and a getter that returns the stored
 * field, or null until that setter runs, so one model can be set without the others. Instances
 * come from the static inflate or bind methods, and overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class CustomTabBackHorizontalMenuItemBinding extends ViewDataBinding {
  /**
   * Null until setMainViewModel assigns it; it is independent of the other three variables.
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
   * Only the component, root and local field count go to ViewDataBinding, since no view references
   * are stored.
   */
  protected CustomTabBackHorizontalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; each of the four setters is implemented separately by subclasses, and none of them
   * is set by the constructor.
   */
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

  public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

  @Nullable
  public CustomTabNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  @NonNull
  public static CustomTabBackHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTabBackHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabBackHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent and with attachToRoot false returns a detached root lacking
    // parent layout parameters.
    return ViewDataBinding.<CustomTabBackHorizontalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_back_horizontal_menu_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomTabBackHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot go through unchanged, so a non-null root supplies layout parameters
    // even when not attaching.
    return ViewDataBinding.<CustomTabBackHorizontalMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_back_horizontal_menu_item, root, attachToRoot, component);
  }

  public static CustomTabBackHorizontalMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabBackHorizontalMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind identifies the view's layout by this layout id, and the result is
    // cast to this class.
    return (CustomTabBackHorizontalMenuItemBinding)bind(component, view, R.layout.custom_tab_back_horizontal_menu_item);
  }
}
