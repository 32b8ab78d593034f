/*
 * Gives typed access to the content_restrictions_set_pin_activity layout. Its four final fields
 * are not plain views but the bindings of included sub-layouts, each typed by its own binding
 * class. Two bindable variables, a UI-change view model and a set-PIN view model, are held here
 * and supplied through abstract setters that a concrete subclass implements. Instances come from
 * the bind and inflate factories, which use DataBindingUtil's default component when none is
 * given. Each factory casts the result of ViewDataBinding's helper for this layout id.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsSetPinActivityBinding extends ViewDataBinding {
  /**
   * Inner views are reached through these nested binding objects, which are fixed once the
   * constructor has run.
   */
  @NonNull
  public final ContentRestrictionsAnswerSecurityQuestionBinding includeAnswerSecurityQuestion;

  @NonNull
  public final ContentRestrictionsAnswerSecurityQuestionFailsBinding includeAnswerSecurityQuestionFails;

  @NonNull
  public final ContentRestrictionsSetPinBinding includeSetPin;

  @NonNull
  public final ContentRestrictionsSetSecurityQuestionBinding includeSetSecurityQuestion;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ContentRestrictionsSetPinViewModel mViewModel;

  /**
   * The four nested bindings arrive already built and are only stored; this binding's own local
   * field count goes to ViewDataBinding separately.
   */
  protected ContentRestrictionsSetPinActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentRestrictionsAnswerSecurityQuestionBinding includeAnswerSecurityQuestion,
      ContentRestrictionsAnswerSecurityQuestionFailsBinding includeAnswerSecurityQuestionFails,
      ContentRestrictionsSetPinBinding includeSetPin,
      ContentRestrictionsSetSecurityQuestionBinding includeSetSecurityQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAnswerSecurityQuestion = includeAnswerSecurityQuestion;
    this.includeAnswerSecurityQuestionFails = includeAnswerSecurityQuestionFails;
    this.includeSetPin = includeSetPin;
    this.includeSetSecurityQuestion = includeSetSecurityQuestion;
  }

  /**
   * Uses DataBindingUtil's default component; the view must have been inflated from the set-PIN
   * activity layout, or the cast in the two-argument bind fails.
   */
  public static ContentRestrictionsSetPinActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentRestrictionsSetPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    // Returns the protected field as it stands, which is null until a setter implementation
    // assigns it.
    return mUiChangeViewModel;
  }

  @Nullable
  public ContentRestrictionsSetPinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract here; the getter above reads mUiChangeViewModel directly, so a subclass's setter is
   * the only path shown that changes what it returns.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel);

  @Deprecated
  public static ContentRestrictionsSetPinActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id; a binding of another class makes the
    // cast throw ClassCastException.
    return (ContentRestrictionsSetPinActivityBinding)bind(component, view, R.layout.content_restrictions_set_pin_activity);
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only lends
    // layout parameters.
    return (ContentRestrictionsSetPinActivityBinding)inflateInternal(inflater, R.layout.content_restrictions_set_pin_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRestrictionsSetPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRestrictionsSetPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached, with no parent to resolve its layout
    // parameters.
    return (ContentRestrictionsSetPinActivityBinding)inflateInternal(inflater, R.layout.content_restrictions_set_pin_activity, null, false, component);
  }
}
