/*
 * Connects the language_tips_layout resource to three models: a MainMenuViewModel, a MainViewModel
 * and a UiChangeViewModel. It exposes an HwButton, an ImageView and a ScrollView from the layout
 * as final fields, all fixed at construction. The models are nullable and held in protected
 * @Bindable fields; a concrete subclass implements the setters, and the getters read the fields.
 * Instances come from inflate or bind, where the short overloads supply DataBindingUtil's default
 * component. The deprecated overloads call ViewDataBinding with the language_tips_layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public abstract class LanguageTipsLayoutBinding extends ViewDataBinding {
  /**
   * Button from the layout, kept as a final field.
   */
  @NonNull
  public final HwButton languageTipsButton;

  /**
   * ImageView from the layout, reachable directly without a lookup.
   */
  @NonNull
  public final ImageView languageTipsClose;

  @NonNull
  public final ScrollView tipsHint;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected LanguageTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwButton languageTipsButton, ImageView languageTipsClose, ScrollView tipsHint) {
    // The base class takes the observable field count first, then the three views are stored in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.languageTipsButton = languageTipsButton;
    this.languageTipsClose = languageTipsClose;
    this.tipsHint = tipsHint;
  }

  /**
   * Abstract, so storage and view updates for a new or null menu model belong to the subclass.
   */
  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  /**
   * Same contract as the menu setter: the subclass implements it and null is accepted.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns the stored reference, or null when no model has been set.
   */
  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static LanguageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes LayoutInflater skip attaching and apply no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; attaching the root is up to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LanguageTipsLayoutBinding bind(@NonNull View view) {
    // Overload resolution sends this to bind(View, Object), not the base class's three-argument
    // bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns ViewDataBinding; the language_tips_layout id is what makes the cast
    // to this type hold.
    return (LanguageTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_tips_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LanguageTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Identical to the four-argument form, with the parent fixed to null and the attach flag to
    // false.
    return (LanguageTipsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.language_tips_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static LanguageTipsLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing language_tips_layout root and casts the found binding to this type.
    return (LanguageTipsLayoutBinding)bind(bindingComponent, view, R.layout.language_tips_layout);
  }
}
