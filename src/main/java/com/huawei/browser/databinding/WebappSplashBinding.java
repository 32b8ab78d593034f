/*
 * Wraps the webapp_splash layout: a frame, an icon image and a title text, stored once by the
 * constructor. The layout declares no bindable variables, so callers fill the icon and title
 * through the public fields. Instances come from inflate or bind, and each default overload passes
 * the default binding component on to a deprecated overload.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class WebappSplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webappSplash;

  @NonNull
  public final ImageView webappSplashIcon;

  @NonNull
  public final HwTextView webappSplashTitle;

  /**
   * Stores the three views exactly as passed after the base class records the component, root and
   * local field count.
   */
  protected WebappSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webappSplash, ImageView webappSplashIcon, HwTextView webappSplashTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webappSplash = webappSplash;
    this.webappSplashIcon = webappSplashIcon;
    this.webappSplashTitle = webappSplashTitle;
  }

  @NonNull
  public static WebappSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the returned root view is detached and carries no container layout
   * parameters.
   */
  @NonNull
  public static WebappSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds existing views instead of inflating new ones; the view must come from the webapp_splash
   * layout.
   */
  public static WebappSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebappSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebappSplashBinding>inflateInternal(inflater, R.layout.webapp_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebappSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebappSplashBinding>inflateInternal(inflater, R.layout.webapp_splash, null, false, component);
  }

  @Deprecated
  public static WebappSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for R.layout.webapp_splash to this type.
    return (WebappSplashBinding)bind(component, view, R.layout.webapp_splash);
  }
}
