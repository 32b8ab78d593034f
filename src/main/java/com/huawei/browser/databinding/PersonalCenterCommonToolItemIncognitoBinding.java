/*
 * Binds the personal center incognito tool item layout to four objects: the item data, the main
 * menu view model, the UI change view model and the personal center view model. The static inflate
 * methods build a new view tree from that layout, while bind attaches to a view already inflated
 * from it. Both return a concrete subclass that implements the abstract setters, and each setter
 * is how a value is pushed into the layout. Each getter only reads back the protected field behind
 * it.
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

public abstract class PersonalCenterCommonToolItemIncognitoBinding extends ViewDataBinding {
  /**
   * This field and the three below start as null and stay null until something assigns them, so
   * every getter here can return null.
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
   * _localFieldCount tells the base class how many observable fields of the layout it must track;
   * the subclass supplies the root view.
   */
  protected PersonalCenterCommonToolItemIncognitoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so how the item data reaches the views is up to the concrete binding; getItemData
   * only reads mItemData.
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
  public static PersonalCenterCommonToolItemIncognitoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default binding component, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemIncognitoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // root supplies layout parameters for the new root view, and when attachToRoot is true the
    // view is also added to root.
    return ViewDataBinding.<PersonalCenterCommonToolItemIncognitoBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_incognito, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalCenterCommonToolItemIncognitoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the view comes back detached and
    // without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterCommonToolItemIncognitoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PersonalCenterCommonToolItemIncognitoBinding>inflateInternal(inflater, R.layout.personal_center_common_tool_item_incognito, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default binding
   * component.
   */
  public static PersonalCenterCommonToolItemIncognitoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalCenterCommonToolItemIncognitoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general binding, and the cast throws ClassCastException if it is not
    // of this type.
    return (PersonalCenterCommonToolItemIncognitoBinding)bind(bindingComponent, view, R.layout.personal_center_common_tool_item_incognito);
  }
}
