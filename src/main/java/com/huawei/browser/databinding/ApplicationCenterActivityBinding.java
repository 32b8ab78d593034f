/*
 * Holds direct references to the web view and the linear layout of application_center_activity,
 * plus one bindable UiChangeViewModel. Static factories either inflate that layout or attach to a
 * view that is already inflated. Each non-deprecated factory passes DataBindingUtil's default
 * component to its deprecated twin, and that twin calls ViewDataBinding with the layout id. The
 * getter only reads the protected field, so it sees a view model only after a subclass's setter
 * has stored one.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.webview.SimpleWebView;

public abstract class ApplicationCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final SimpleWebView applicationCenterWebview;

  @NonNull
  public final LinearLayout llApplicationCenter;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Both view references are set once here and stay final for the life of the binding; the root
   * view and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ApplicationCenterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleWebView applicationCenterWebview,
      LinearLayout llApplicationCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationCenterWebview = applicationCenterWebview;
    this.llApplicationCenter = llApplicationCenter;
  }

  /**
   * Use this when the view tree already exists; the view must belong to
   * application_center_activity for the cast in the two-argument bind to succeed.
   */
  public static ApplicationCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract, so a concrete subclass decides how a new value reaches the views;
   * getUiChangeViewModel returns null until such a setter stores something.
   */
  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);

  @Deprecated
  public static ApplicationCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ApplicationCenterActivityBinding)bind(component, view, R.layout.application_center_activity);
  }

  @Deprecated
  @NonNull
  public static ApplicationCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns the base
    // ViewDataBinding type, which is why the result is cast here.
    return (ApplicationCenterActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.application_center_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApplicationCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is created detached and without
    // parent-derived layout parameters, so the caller must add getRoot() to a hierarchy itself.
    return (ApplicationCenterActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.application_center_activity, null, false, component);
  }
}
