/*
 * Connects the laboratory_activity layout to two models, a LaboratoryViewModel and a
 * UiChangeViewModel, and exposes one LinearLayout named laboratoryHeaderLayout. A caller inflates
 * or binds, then supplies both models through the abstract setters. The getters return the
 * protected fields those setters back, which are null until set. Each factory without a component
 * argument routes through DataBindingUtil.getDefaultComponent() to a deprecated overload. That
 * overload calls ViewDataBinding with the laboratory_activity id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class LaboratoryActivityBinding extends ViewDataBinding {
  /**
   * LinearLayout from the layout, fixed at construction so callers can use it without searching
   * the tree.
   */
  @NonNull
  public final LinearLayout laboratoryHeaderLayout;

  @Bindable
  protected LaboratoryViewModel mLaboratoryViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected LaboratoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout laboratoryHeaderLayout) {
    // Super runs first with the observable field count, then the header view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.laboratoryHeaderLayout = laboratoryHeaderLayout;
  }

  /**
   * Abstract; the concrete subclass stores the model and decides how the views react, including to
   * null.
   */
  public abstract void setLaboratoryViewModel(@Nullable LaboratoryViewModel laboratoryViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns the stored model or null; there is no fallback value.
   */
  @Nullable
  public LaboratoryViewModel getLaboratoryViewModel() {
    return mLaboratoryViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static LaboratoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot and the view has no parent layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaboratoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates detached and without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LaboratoryActivityBinding bind(@NonNull View view) {
    // Chooses bind(View, Object) by overload, adding the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LaboratoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast is valid because laboratory_activity maps to this binding type.
    return (LaboratoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.laboratory_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LaboratoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LaboratoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.laboratory_activity, null, false, bindingComponent);
  }

  @Deprecated
  public static LaboratoryActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated laboratory_activity root and casts the found binding.
    return (LaboratoryActivityBinding)bind(bindingComponent, view, R.layout.laboratory_activity);
  }
}
