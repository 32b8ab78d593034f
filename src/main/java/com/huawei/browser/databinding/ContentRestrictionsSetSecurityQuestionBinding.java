/*
 * Binds the content_restrictions_set_security_question layout, exposing a LinearLayout named
 * errorTipLayout and a Spinner. It holds the same three bindable variables as the set-PIN binding:
 * a night-mode flag, a UI-change view model and a ContentRestrictionsSetPinViewModel. Getters read
 * the protected fields directly, and the abstract setters are left to a concrete subclass. Every
 * factory routes to a ViewDataBinding helper keyed by this layout id, using DataBindingUtil's
 * default component when none is passed, and casts the result.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsSetSecurityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorTipLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * A boxed Boolean that stays null until set, so readers must handle null before unboxing.
   */
  @Bindable
  protected Boolean mInNightMode;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ContentRestrictionsSetPinViewModel mViewModel;

  /**
   * Both view references are final and stored once; the local field count goes to ViewDataBinding.
   */
  protected ContentRestrictionsSetSecurityQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout errorTipLayout, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTipLayout = errorTipLayout;
    this.spinner = spinner;
  }

  /**
   * Binds an inflated view with the default component; a view from another layout makes the cast
   * in the two-argument overload fail.
   */
  public static ContentRestrictionsSetSecurityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentRestrictionsSetSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public ContentRestrictionsSetPinViewModel getViewModel() {
    // Null until a subclass's setter assigns it.
    return mViewModel;
  }

  public abstract void setInNightMode(@Nullable Boolean inNightMode);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Takes the same view model class as ContentRestrictionsSetPinBinding and
   * ContentRestrictionsSetPinActivityBinding, so one instance can be handed to all three.
   */
  public abstract void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel);

  @Deprecated
  public static ContentRestrictionsSetSecurityQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind with this layout id; a mismatched binding class raises
    // ClassCastException at the cast.
    return (ContentRestrictionsSetSecurityQuestionBinding)bind(component, view, R.layout.content_restrictions_set_security_question);
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return (ContentRestrictionsSetSecurityQuestionBinding)inflateInternal(inflater, R.layout.content_restrictions_set_security_question, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRestrictionsSetSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetSecurityQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false: the inflated view has no parent to resolve its layout parameters
    // against.
    return (ContentRestrictionsSetSecurityQuestionBinding)inflateInternal(inflater, R.layout.content_restrictions_set_security_question, null, false, component);
  }
}
