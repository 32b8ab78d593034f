/*
 * Binds the cookies_setting_activity layout, exposing a LinearLayout field named emptyView. It
 * holds three bindable variables: a cookie data object, the cookies view model and a UI-change
 * view model. Getters return the protected fields as they stand, and the abstract setters are
 * implemented by a concrete subclass. The factories fall back to DataBindingUtil's default
 * component, call ViewDataBinding's helper with this layout id, and cast the result.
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
import com.huawei.browser.viewmodel.CookiesSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class CookiesSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  /**
   * Typed by SingleCookieSettingData, a class nested in CookiesSettingViewModel, so both cookie
   * variables use types from that one view model class.
   */
  @Bindable
  protected CookiesSettingViewModel.SingleCookieSettingData mCookieData;

  @Bindable
  protected CookiesSettingViewModel mCookiesViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * emptyView is final and set once here; the local field count goes to ViewDataBinding.
   */
  protected CookiesSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  /**
   * The view must come from cookies_setting_activity, or the cast in the two-argument bind fails.
   */
  public static CookiesSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CookiesSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CookiesSettingViewModel.SingleCookieSettingData getCookieData() {
    // Null until a setter implementation assigns it.
    return mCookieData;
  }

  @Nullable
  public CookiesSettingViewModel getCookiesViewModel() {
    return mCookiesViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract, like the other two setters; only a subclass's implementation changes what the
   * matching getters return.
   */
  public abstract void setCookieData(
      @Nullable CookiesSettingViewModel.SingleCookieSettingData cookieData);

  public abstract void setCookiesViewModel(@Nullable CookiesSettingViewModel cookiesViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Deprecated
  public static CookiesSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding.bind's result for this layout id; a binding of another class raises
    // ClassCastException.
    return (CookiesSettingActivityBinding)bind(component, view, R.layout.cookies_setting_activity);
  }

  @Deprecated
  @NonNull
  public static CookiesSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached.
    return (CookiesSettingActivityBinding)inflateInternal(inflater, R.layout.cookies_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CookiesSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CookiesSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false: the view is inflated with no parent at all.
    return (CookiesSettingActivityBinding)inflateInternal(inflater, R.layout.cookies_setting_activity, null, false, component);
  }
}
