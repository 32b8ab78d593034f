/*
 * Binds parent_control_splash_activity_land to a UiChangeViewModel and a
 * ParentControlSplashViewModel, and keeps direct references to four of its views, two more than
 * ParentControlSplashActivityBinding keeps for its layout. Callers create it through inflate,
 * which builds the views from the layout, or through bind, which wraps views already inflated; the
 * short overloads supply DataBindingUtil's default component and forward to the deprecated ones.
 * Reads of the two view models go through plain getters, while storing them is left to abstract
 * setters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.ParentControlSplashViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ParentControlSplashActivityLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentControlLandImage;

  @NonNull
  public final LinearLayout splashButtons;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final View youthContentText;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  @Bindable
  protected ParentControlSplashViewModel mViewModel;

  /**
   * The four views arrive positionally in the same order as the fields, so swapping two arguments
   * of the same type would silently cross the references; each is stored once as a final field.
   */
  protected ParentControlSplashActivityLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout parentControlLandImage, LinearLayout splashButtons,
      ImageView splashIcon, View youthContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentControlLandImage = parentControlLandImage;
    this.splashButtons = splashButtons;
    this.splashIcon = splashIcon;
    this.youthContentText = youthContentText;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract, so this class fixes only the signature; the getter below reports whatever the
   * implementation keeps in mViewModel.
   */
  public abstract void setViewModel(@Nullable ParentControlSplashViewModel viewModel);

  @Nullable
  public ParentControlSplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ParentControlSplashActivityLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params for the root view, and when root is null neither happens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link
   *     #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlSplashActivityLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParentControlSplashActivityLandBinding>inflateInternal(inflater, R.layout.parent_control_splash_activity_land, root, attachToRoot, component);
  }

  @NonNull
  public static ParentControlSplashActivityLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ParentControlSplashActivityLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParentControlSplashActivityLandBinding>inflateInternal(inflater, R.layout.parent_control_splash_activity_land, null, false, component);
  }

  public static ParentControlSplashActivityLandBinding bind(@NonNull View view) {
    // The component passed on may be null when no default has been set in DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated This method is deprecated. use {@link #bind(View)}.
   */
  @Deprecated
  public static ParentControlSplashActivityLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParentControlSplashActivityLandBinding)bind(component, view, R.layout.parent_control_splash_activity_land);
  }
}
