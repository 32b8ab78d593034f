/*
 * Gives typed access to the two views of the password_manager_never_saved_item layout and to the
 * three values that layout binds: an item, a password view model and a UI-change view model. A
 * caller gets an instance in one of two ways: inflate the layout through an inflate overload, or
 * attach to a root that is already inflated with bind. It then supplies the values through the
 * setters. The setters are abstract, so a concrete subclass decides how a new value reaches the
 * views, and the getters only read the protected fields back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PasswordManagerNeverSavedItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view passed in, so it points at that view for the
   * binding's whole life.
   */
  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final HwTextView tvTitle;

  @Bindable
  protected PasswordManagerItem mPasswordManagerItem;

  @Bindable
  protected PasswordViewModel mPasswordViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base constructor must run first, so the component, root and local field count go to
   * ViewDataBinding before the views are stored; the views arrive as arguments and are not looked
   * up by id here.
   */
  protected PasswordManagerNeverSavedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArray, HwTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArray = ivArray;
    this.tvTitle = tvTitle;
  }

  public abstract void setPasswordManagerItem(@Nullable PasswordManagerItem passwordManagerItem);

  /**
   * Returns the field as it stands; nothing here writes it, so it is null until a subclass setter
   * or other code in the package assigns it.
   */
  @Nullable
  public PasswordManagerItem getPasswordManagerItem() {
    return mPasswordManagerItem;
  }

  public abstract void setPasswordViewModel(@Nullable PasswordViewModel passwordViewModel);

  @Nullable
  public PasswordViewModel getPasswordViewModel() {
    return mPasswordViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static PasswordManagerNeverSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component registered through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordManagerNeverSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the root stays detached and its parent-dependent
    // layout parameters are not applied until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordManagerNeverSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerNeverSavedItemBinding>inflateInternal(inflater, R.layout.password_manager_never_saved_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PasswordManagerNeverSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerNeverSavedItemBinding>inflateInternal(inflater, R.layout.password_manager_never_saved_item, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated password_manager_never_saved_item layout; the lookup
   * goes by that layout id and the result is cast to this type.
   */
  public static PasswordManagerNeverSavedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordManagerNeverSavedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PasswordManagerNeverSavedItemBinding)bind(component, view, R.layout.password_manager_never_saved_item);
  }
}
