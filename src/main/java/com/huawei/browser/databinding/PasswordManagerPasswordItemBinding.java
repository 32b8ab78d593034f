/*
 * Exposes five views of the password_manager_password_item layout and the three values it binds:
 * the list item, the password view model and the UI-change view model. Callers obtain an instance
 * by inflating that layout or by calling bind on a root already inflated from it. They then push
 * values in through the setters. Those setters are abstract and left to a subclass, which decides
 * how changes reach the views. Each getter returns its protected field unchanged.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public abstract class PasswordManagerPasswordItemBinding extends ViewDataBinding {
  /**
   * Stored once by the constructor, like the other four view fields, and never reassigned since it
   * is final.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final HwTextView url;

  @NonNull
  public final HwTextView userName;

  @Bindable
  protected PasswordManagerItem mPasswordManagerItem;

  @Bindable
  protected PasswordViewModel mPasswordViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The base constructor runs first with the component, root and local field count, then the five
   * views are stored in the order they are passed; swapping two arguments of the same type, url
   * and userName, would silently attach each field to the other view.
   */
  protected PasswordManagerPasswordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout content, ImageView ivArray, LinearLayout titleView,
      HwTextView url, HwTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivArray = ivArray;
    this.titleView = titleView;
    this.url = url;
    this.userName = userName;
  }

  public abstract void setPasswordManagerItem(@Nullable PasswordManagerItem passwordManagerItem);

  /**
   * Returns the stored item directly; no code here sets the field, so it reads null until a
   * subclass setter or other package code does.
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
  public static PasswordManagerPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil, which may be null, and forwards root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordManagerPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached: with a null parent and attachToRoot false, layout parameters meant
    // for a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordManagerPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerPasswordItemBinding>inflateInternal(inflater, R.layout.password_manager_password_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PasswordManagerPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.password_manager_password_item through ViewDataBinding.inflateInternal,
    // passing the caller's parent, attach flag and component.
    return ViewDataBinding.<PasswordManagerPasswordItemBinding>inflateInternal(inflater, R.layout.password_manager_password_item, root, attachToRoot, component);
  }

  /**
   * The view has to be the root of a password_manager_password_item inflation, since lookup is by
   * that layout id and the result is cast to this type.
   */
  public static PasswordManagerPasswordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordManagerPasswordItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PasswordManagerPasswordItemBinding)bind(component, view, R.layout.password_manager_password_item);
  }
}
