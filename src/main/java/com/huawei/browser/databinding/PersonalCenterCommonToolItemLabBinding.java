/*
 * Binds the personal center lab tool item layout to the item data and to the main menu, UI change
 * and personal center view models. inflate builds a fresh view tree from the lab layout, and bind
 * wraps a view already inflated from it. The returned concrete subclass implements the four
 * abstract setters, and the matching getters read the protected fields with no checks.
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

public abstract class PersonalCenterCommonToolItemLabBinding extends ViewDataBinding {
  /**
   * Null until assigned, like the other three bindable fields, so callers of the getters must
   * handle null.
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
   * The base constructor takes the binding component, the layout's root view and the count of
   * observable fields it has to track.
   */
  protected PersonalCenterCommonToolItemLabBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the concrete binding decides how new item data updates the views.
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
  public static PersonalCenterCommonToolItemLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides its
    // layout parameters.
    return ViewDataBinding.<PersonalCenterCommonToolItemLabBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_lab, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalCenterCommonToolItemLabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is unattached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PersonalCenterCommonToolItemLabBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_lab, null, false, bindingComponent);
  }

  /**
   * Binds to an existing view inflated from the lab layout, using the default component.
   */
  public static PersonalCenterCommonToolItemLabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalCenterCommonToolItemLabBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result of the base bind is cast to this type, and a mismatch fails with
    // ClassCastException.
    return (PersonalCenterCommonToolItemLabBinding)bind(bindingComponent, view, R.layout.personal_center_common_tool_item_lab);
  }
}
