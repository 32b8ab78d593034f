/*
 * Binds a PasswordManagerItem to the password_manager_subtitle_item layout without exposing any
 * child view as a field, so callers reach its views only through the root. Instances come from the
 * inflate overloads or from bind on an inflated root. The item is supplied through an abstract
 * setter that a subclass implements, and the getter reads the protected field back.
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
import com.huawei.browser.model.PasswordManagerItem;

public abstract class PasswordManagerSubtitleItemBinding extends ViewDataBinding {
  @Bindable
  protected PasswordManagerItem mPasswordManagerItem;

  /**
   * No view arguments are taken, so the constructor only forwards the component, root and local
   * field count to ViewDataBinding.
   */
  protected PasswordManagerSubtitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPasswordManagerItem(@Nullable PasswordManagerItem passwordManagerItem);

  /**
   * Returns the field as is; it stays null until a subclass setter or other code in the package
   * assigns it.
   */
  @Nullable
  public PasswordManagerItem getPasswordManagerItem() {
    return mPasswordManagerItem;
  }

  @NonNull
  public static PasswordManagerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordManagerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the root comes back detached, without parent layout
    // parameters applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordManagerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerSubtitleItemBinding>inflateInternal(inflater, R.layout.password_manager_subtitle_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PasswordManagerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordManagerSubtitleItemBinding>inflateInternal(inflater, R.layout.password_manager_subtitle_item, root, attachToRoot, component);
  }

  /**
   * Only a root inflated from password_manager_subtitle_item fits, since the layout id picks the
   * binding before the cast.
   */
  public static PasswordManagerSubtitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordManagerSubtitleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PasswordManagerSubtitleItemBinding)bind(component, view, R.layout.password_manager_subtitle_item);
  }
}
