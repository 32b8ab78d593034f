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
import com.huawei.openalliance.ad.views.PPSSplashView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adBrowserNew;

  /**
   * A nested binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final OpenAdStartContentBinding defaultSloganLayout;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final PPSSplashView ppsSplashView;

  /**
   * Null until assigned; getCopyRight returns it unchanged.
   */
  @Bindable
  protected String mCopyRight;

  /**
   * The flags are boxed Booleans and may be null, so callers that unbox a getter result without a
   * null check can throw NullPointerException.
   */
  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected Boolean mIsPhoneFontStyle;

  @Bindable
  protected Boolean mIsPhoneLogoStyle;

  @Bindable
  protected Boolean mIsPhoneSloganStyle;

  /**
   * Stores the four children in parameter order after passing _localFieldCount to ViewDataBinding.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adBrowserNew, OpenAdStartContentBinding defaultSloganLayout, LinearLayout logo,
      PPSSplashView ppsSplashView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBrowserNew = adBrowserNew;
    this.defaultSloganLayout = defaultSloganLayout;
    this.logo = logo;
    this.ppsSplashView = ppsSplashView;
  }

  /**
   * Abstract like every setter here; each getter only reads its matching m-field.
   */
  public abstract void setCopyRight(@Nullable String copyRight);

  @Nullable
  public String getCopyRight() {
    return mCopyRight;
  }

  public abstract void setIsLandscape(@Nullable Boolean isLandscape);

  @Nullable
  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setIsPhoneFontStyle(@Nullable Boolean isPhoneFontStyle);

  @Nullable
  public Boolean getIsPhoneFontStyle() {
    return mIsPhoneFontStyle;
  }

  public abstract void setIsPhoneLogoStyle(@Nullable Boolean isPhoneLogoStyle);

  @Nullable
  public Boolean getIsPhoneLogoStyle() {
    return mIsPhoneLogoStyle;
  }

  public abstract void setIsPhoneSloganStyle(@Nullable Boolean isPhoneSloganStyle);

  @Nullable
  public Boolean getIsPhoneSloganStyle() {
    return mIsPhoneSloganStyle;
  }

  /**
   * Attaches to root only when attachToRoot is true, with the default component.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the inflated root.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Binds an existing activity_splash view with the default component and casts the result.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
