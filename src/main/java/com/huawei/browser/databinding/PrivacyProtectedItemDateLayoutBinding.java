/*
 * Binds the privacy_protected_item_date_layout layout, which exposes no child views as fields,
 * only the root held by ViewDataBinding. Its two bindable variables are the same detail and time
 * Pair used by the item binding and a UiChangeViewModel. Data enters through the abstract setters
 * that a concrete subclass implements and is read back through the getters. All static inflate and
 * bind overloads funnel into ViewDataBinding with R.layout.privacy_protected_item_date_layout and
 * either the default component or one the caller supplies.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.model.SuggestionTimeInfo;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * 隐私保护报告详情页面里时间的显示
 */
public abstract class PrivacyProtectedItemDateLayoutBinding extends ViewDataBinding{
  /**
   * Null until assigned; the getter returns whatever reference is stored.
   */
  @Bindable
  protected Pair<PrivacyReportDetail, SuggestionTimeInfo> mProtectedRecordPair;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * No view references are taken here, so the constructor only forwards its arguments to
   * ViewDataBinding.
   */
  protected PrivacyProtectedItemDateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProtectedRecordPair(
      @Nullable Pair<PrivacyReportDetail, SuggestionTimeInfo> protectedRecordPair);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public Pair<PrivacyReportDetail, SuggestionTimeInfo> getProtectedRecordPair() {
    return mProtectedRecordPair;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Resolves the component with DataBindingUtil.getDefaultComponent and delegates to the
   * four-argument overload below.
   */
  @NonNull
  public static PrivacyProtectedItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyProtectedItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from privacy_protected_item_date_layout and binds it with the default
   * component.
   */
  public static PrivacyProtectedItemDateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyProtectedItemDateLayoutBinding>inflateInternal(inflater, R.layout.privacy_protected_item_date_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the result is detached and its layout
    // parameters are left unresolved.
    return ViewDataBinding.<PrivacyProtectedItemDateLayoutBinding>inflateInternal(inflater, R.layout.privacy_protected_item_date_layout, null, false, component);
  }

  @Deprecated
  public static PrivacyProtectedItemDateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrivacyProtectedItemDateLayoutBinding)bind(component, view, R.layout.privacy_protected_item_date_layout);
  }
}
