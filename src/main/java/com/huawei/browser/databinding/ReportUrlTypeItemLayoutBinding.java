/*
 * Gives typed access to one row of the report_url_type_item_layout: a radio button, a divider
 * view, and five bindable values the layout's expressions read. The row's data comes as separate
 * values rather than one item object: a description string, two Integer values, a Boolean for the
 * bottom line, and the shared ReportUrlViewModel. Each value goes in through an abstract setter
 * that a subclass implements and comes back out from its protected field. Rows are created through
 * inflate or attached to existing views with bind.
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
import com.huawei.browser.viewmodel.ReportUrlViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;

public abstract class ReportUrlTypeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwRadioButton radioButton;

  @NonNull
  public final View searchDivider;

  @Bindable
  protected String mDescription;

  /**
   * This is a boxed Integer, so it is null before a value is set. Code that unboxes it to int in
   * that state would throw a NullPointerException.
   */
  @Bindable
  protected Integer mSelectType;

  /**
   * Also boxed and null until set, so null must be handled separately from false.
   */
  @Bindable
  protected Boolean mShowBottomLine;

  @Bindable
  protected Integer mValueType;

  @Bindable
  protected ReportUrlViewModel mViewModel;

  protected ReportUrlTypeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwRadioButton radioButton, View searchDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.searchDivider = searchDivider;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setSelectType(@Nullable Integer selectType);

  @Nullable
  public Integer getSelectType() {
    return mSelectType;
  }

  public abstract void setShowBottomLine(@Nullable Boolean showBottomLine);

  @Nullable
  public Boolean getShowBottomLine() {
    return mShowBottomLine;
  }

  public abstract void setValueType(@Nullable Integer valueType);

  @Nullable
  public Integer getValueType() {
    return mValueType;
  }

  public abstract void setViewModel(@Nullable ReportUrlViewModel viewModel);

  @Nullable
  public ReportUrlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReportUrlTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportUrlTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportUrlTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.report_url_type_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReportUrlTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's own layout attributes are not turned into layout
    // parameters until it is added to a container.
    return inflateInternal(inflater, R.layout.report_url_type_item_layout, null, false, component);
  }

  public static ReportUrlTypeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportUrlTypeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportUrlTypeItemLayoutBinding)bind(component, view, R.layout.report_url_type_item_layout);
  }
}
