/*
 * Binds the personal center toolkit tool item layout to the item data and to the main menu, UI
 * change and personal center view models. inflate builds a new view tree from the toolkit layout,
 * and bind wraps one already inflated from it. Both hand back a concrete subclass that implements
 * the four abstract setters, through which values reach the layout. The getters return the
 * protected fields unchecked.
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
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class PersonalCenterCommonToolItemToolkitBinding extends ViewDataBinding {
  /**
   * Null until assigned, like the other bindable fields, so each getter can return null.
   */
  @Bindable
  protected CommonToolItemData mItemData;

  @Bindable
  protected MainMenuViewModel mMenuViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected PersonalCenterViewModel mViewModel;

  /**
   * The base constructor receives the binding component, the root view and the number of
   * observable fields to track.
   */
  protected PersonalCenterCommonToolItemToolkitBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding controls how the item data is applied to the views.
   */
  public abstract void setItemData(@Nullable CommonToolItemData itemData);

  @Nullable
  public CommonToolItemData getItemData() {
    return mItemData;
  }

  public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

  @Nullable
  public MainMenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

  @Nullable
  public PersonalCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PersonalCenterCommonToolItemToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemToolkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only lends its
    // layout parameters.
    return ViewDataBinding.<PersonalCenterCommonToolItemToolkitBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_toolkit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalCenterCommonToolItemToolkitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view is unattached and lacks parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemToolkitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PersonalCenterCommonToolItemToolkitBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_toolkit, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view from the toolkit layout using the default component.
   */
  public static PersonalCenterCommonToolItemToolkitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalCenterCommonToolItemToolkitBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind result is cast to this type, throwing ClassCastException when the binding is
    // of another type.
    return (PersonalCenterCommonToolItemToolkitBinding)bind(bindingComponent, view, R.layout.personal_center_common_tool_item_toolkit);
  }
}
