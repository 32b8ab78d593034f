/*
 * Binds the privacy_protected_item layout to three views (a column container, a date text view and
 * a record container) and to three bindable variables: a Pair of PrivacyReportDetail and
 * SuggestionTimeInfo, a PrivacyReportDetailViewModel and a UiChangeViewModel. Callers get an
 * instance from one of the static inflate or bind methods and then pass data in through the
 * abstract setters, which a concrete subclass implements. The getters only read back the protected
 * fields. Every factory path ends in ViewDataBinding with R.layout.privacy_protected_item, so the
 * layout id is fixed in this class.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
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
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.model.SuggestionTimeInfo;
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 一级桶展示view.
 */
public abstract class PrivacyProtectedItemBinding extends ViewDataBinding{
  /**
   * The Pair holds the detail record as first and its time info as second. It is null until
   * something assigns it, and getProtectedRecordPair returns it without copying or checking.
   */
  @Bindable
  protected Pair<PrivacyReportDetail, SuggestionTimeInfo> mProtectedRecordPair;

  @NonNull
  public final HwColumnLinearLayout content;

  @NonNull
  public final HwTextView date;

  @NonNull
  public final LinearLayout protectRecord;

  @Bindable
  protected PrivacyReportDetailViewModel mViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The three views come from the inflated layout and are final, so they remain the same objects
   * for the whole life of the binding. _localFieldCount goes straight to ViewDataBinding.
   */
  protected PrivacyProtectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HwColumnLinearLayout content, HwTextView date, LinearLayout protectRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.date = date;
    this.protectRecord = protectRecord;
  }

  public abstract void setProtectedRecordPair(
      @Nullable Pair<PrivacyReportDetail, SuggestionTimeInfo> protectedRecordPair);

  public abstract void setViewModel(@Nullable PrivacyReportDetailViewModel viewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public Pair<PrivacyReportDetail, SuggestionTimeInfo> getProtectedRecordPair() {
    return mProtectedRecordPair;
  }

  @Nullable
  public PrivacyReportDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Uses the component registered as default with DataBindingUtil. With attachToRoot true the new
   * view is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static PrivacyProtectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against a container, and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static PrivacyProtectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from privacy_protected_item instead of inflating a new
   * one, using the default component.
   */
  public static PrivacyProtectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives the typed result. A null component is forwarded unchanged.
    return ViewDataBinding.<PrivacyProtectedItemBinding>inflateInternal(inflater, R.layout.privacy_protected_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyProtectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyProtectedItemBinding>inflateInternal(inflater, R.layout.privacy_protected_item, null, false, component);
  }

  @Deprecated
  public static PrivacyProtectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacyProtectedItemBinding)bind(component, view, R.layout.privacy_protected_item);
  }
}
