/*
 * Connects the java_script_site_item layout to three JavaScript-related models and exposes two of
 * its views: an ImageView named ivArray and an HwTextView named tvTitle. Both view references are
 * set once in the constructor. The models go in through abstract setters implemented by a subclass
 * and come back through getters over protected @Bindable fields. The inflate and bind factories
 * come in pairs: the short forms supply DataBindingUtil's default component to the deprecated long
 * forms. The long forms call ViewDataBinding with this layout's id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class JavaScriptSiteItemBinding extends ViewDataBinding {
  /**
   * ImageView from the layout, held as a final field so adapters or screens can reach it directly.
   */
  @NonNull
  public final ImageView ivArray;

  @NonNull
  public final HwTextView tvTitle;

  @Bindable
  protected JavaScriptSettingViewModel mJavaScriptViewModel;

  @Bindable
  protected JavaScriptSettingViewModel.SingleJavaScriptSettingData mJsData;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected JavaScriptSiteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArray, HwTextView tvTitle) {
    // The field count passes to the base class first; then the two view references are stored in
    // constructor order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArray = ivArray;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implements this, so any rebinding triggered by a new or null model happens there.
   */
  public abstract void setJavaScriptViewModel(
      @Nullable JavaScriptSettingViewModel javaScriptViewModel);

  public abstract void setJsData(
      @Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Returns the stored model directly; null until one is set.
   */
  @Nullable
  public JavaScriptSettingViewModel getJavaScriptViewModel() {
    return mJavaScriptViewModel;
  }

  @Nullable
  public JavaScriptSettingViewModel.SingleJavaScriptSettingData getJsData() {
    return mJsData;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static JavaScriptSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot false with a real parent gives the root view that parent's layout
    // params without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JavaScriptSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the root view gets no parent-derived layout params and must be
    // attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static JavaScriptSiteItemBinding bind(@NonNull View view) {
    // Uses this class's two-argument bind, not the base class's three-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JavaScriptSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Builds java_script_site_item through inflateInternal; the layout id guarantees the binding
    // type for the cast.
    return (JavaScriptSiteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_site_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static JavaScriptSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Fixed null parent and false attach flag, otherwise identical to the four-argument form.
    return (JavaScriptSiteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.java_script_site_item, null, false, bindingComponent);
  }

  @Deprecated
  public static JavaScriptSiteItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The given view is expected to be the root of java_script_site_item for the looked-up binding
    // to be this type.
    return (JavaScriptSiteItemBinding)bind(bindingComponent, view, R.layout.java_script_site_item);
  }
}
