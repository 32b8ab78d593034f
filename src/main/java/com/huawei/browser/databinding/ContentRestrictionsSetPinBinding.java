/*
 * Binds the content_restrictions_set_pin layout, exposing its PinEditText. It also holds three
 * bindable variables: a night-mode flag, a UI-change view model and a set-PIN view model. Each
 * variable is read through a plain getter and written through an abstract setter that a concrete
 * subclass supplies. Instances come from the bind and inflate factories, which default to
 * DataBindingUtil's default component and cast the result of ViewDataBinding's helper for this
 * layout id.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.content.widget.PinEditText;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsSetPinBinding extends ViewDataBinding {
  @NonNull
  public final PinEditText pinEditText;

  /**
   * Boxed Boolean, so null is a third state next to true and false; a caller must check for null
   * before unboxing to avoid a NullPointerException.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ContentRestrictionsSetPinViewModel mViewModel;

  /**
   * The PIN field reference is final and set once here; the local field count goes to
   * ViewDataBinding.
   */
  protected ContentRestrictionsSetPinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PinEditText pinEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinEditText = pinEditText;
  }

  /**
   * The view must come from the set-PIN layout, or the cast in the two-argument bind fails.
   */
  public static ContentRestrictionsSetPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentRestrictionsSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getInNightMode() {
    // Returns null until a setter implementation assigns the flag, not false.
    return mInNightMode;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public ContentRestrictionsSetPinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the getters above read the protected fields directly, so only a subclass's setters
   * change their results.
   */
  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel);

  @Deprecated
  public static ContentRestrictionsSetPinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentRestrictionsSetPinBinding)bind(component, view, R.layout.content_restrictions_set_pin);
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the ViewDataBinding helper's result for this layout id; with attachToRoot false, root
    // only lends layout parameters.
    return (ContentRestrictionsSetPinBinding)inflateInternal(inflater, R.layout.content_restrictions_set_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRestrictionsSetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached from any parent.
    return (ContentRestrictionsSetPinBinding)inflateInternal(inflater, R.layout.content_restrictions_set_pin, null, false, component);
  }
}
