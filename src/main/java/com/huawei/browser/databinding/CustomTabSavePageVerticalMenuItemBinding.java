/*
 * Binds the vertical save-page menu item layout to three nullable variables: the main view model,
 * the menu item info and the menu view model. Every factory goes through ViewDataBinding.bind or
 * inflateInternal with R.layout.custom_tab_save_page_vertical_menu_item and casts the result to
 * this type. The getters read the protected fields, which a concrete subclass sets.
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
import com.huawei.browser.viewmodel.CustomTabViewModel;

public abstract class CustomTabSavePageVerticalMenuItemBinding extends ViewDataBinding {
  @Bindable
  protected CustomTabViewModel mMainViewModel;

  /**
   * Null until the subclass's setMenuItemInfo runs, as are the other two variables.
   */
  @Bindable
  protected MenuItemInfo mMenuItemInfo;

  @Bindable
  protected CustomTabMenuViewModel mMenuViewModel;

  /**
   * No view references are stored, so only the ViewDataBinding super call runs.
   */
  protected CustomTabSavePageVerticalMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passes the default component from DataBindingUtil to the deprecated overload.
   */
  public static CustomTabSavePageVerticalMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the inflated root is not added to root, which may be null and only
   * supplies layout parameters.
   */
  @NonNull
  public static CustomTabSavePageVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CustomTabViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public MenuItemInfo getMenuItemInfo() {
    return mMenuItemInfo;
  }

  @Nullable
  public CustomTabMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  /**
   * These setters are abstract. The getters return null for anything the implementation leaves
   * unassigned.
   */
  public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

  public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

  public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

  /**
   * Looks up the binding for view by the vertical save-page layout id and casts it to this class.
   */
  @Deprecated
  public static CustomTabSavePageVerticalMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CustomTabSavePageVerticalMenuItemBinding)bind(component, view, R.layout.custom_tab_save_page_vertical_menu_item);
  }

  @Deprecated
  @NonNull
  public static CustomTabSavePageVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CustomTabSavePageVerticalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_save_page_vertical_menu_item, root, attachToRoot, component);
  }

  /**
   * Returns a detached root by passing a null parent and attachToRoot false through the overload
   * below.
   */
  @NonNull
  public static CustomTabSavePageVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTabSavePageVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomTabSavePageVerticalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_save_page_vertical_menu_item, null, false, component);
  }
}
