/*
 * Declares the binding for the shortcut_marketing_card_layout resource, which keeps no view
 * references and carries only three nullable variables: an OperationCard, a UiChangeViewModel and
 * an OperationCardViewModel. A concrete subclass implements the setters and writes the fields that
 * the getters return. The static inflate and bind methods create the binding through
 * ViewDataBinding, using the default component unless one is passed in.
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
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;

public abstract class ShortcutMarketingCardLayoutBinding extends ViewDataBinding {
  /**
   * The card data shown by this binding; it is null until a subclass writes it from setCardModel,
   * so getCardModel may return null.
   */
  @Bindable
  protected OperationCard mCardModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected OperationCardViewModel mViewModel;

  protected ShortcutMarketingCardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root and the observed-field count go to the superclass, because this binding holds
    // no direct view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCardModel(@Nullable OperationCard cardModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);

  @Nullable
  public OperationCard getCardModel() {
    return mCardModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @Nullable
  public OperationCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShortcutMarketingCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates, so both overloads inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutMarketingCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShortcutMarketingCardLayoutBinding>inflateInternal(inflater, R.layout.shortcut_marketing_card_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShortcutMarketingCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutMarketingCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the returned view is detached and has no parent layout
    // parameters until a caller adds it somewhere.
    return ViewDataBinding.<ShortcutMarketingCardLayoutBinding>inflateInternal(inflater, R.layout.shortcut_marketing_card_layout, null, false, component);
  }

  public static ShortcutMarketingCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutMarketingCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from shortcut_marketing_card_layout, since
    // ViewDataBinding looks the binding up by that id.
    return (ShortcutMarketingCardLayoutBinding)bind(component, view, R.layout.shortcut_marketing_card_layout);
  }
}
