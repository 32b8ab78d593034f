/*
 * Typed binding for service_location_choose_acitivity, which holds a search view, a recycler list
 * of countries and regions, its container and an empty view. The constructor stores four views as
 * final fields. Two bindable variables, a UiChangeViewModel and a ServiceLocationChooseViewModel,
 * are kept in protected fields that abstract setters fill and plain getters read. Every bind and
 * inflate overload ends in the base class with R.layout.service_location_choose_acitivity and
 * casts the result.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.ServiceLocationChooseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

public abstract class ServiceLocationChooseAcitivityBinding extends ViewDataBinding {
  /**
   * The list type FeedsHwRecyclerView comes from the feedskit widget package rather than the
   * platform.
   */
  @NonNull
  public final FeedsHwRecyclerView countriesAndRegionsItemsList;

  @NonNull
  public final RelativeLayout countriesAndRegionsListContent;

  /**
   * A LinearLayout held next to the list; nothing in this class toggles its visibility against the
   * list.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final HwSearchView searchView;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Null until setViewModel runs on the concrete subclass, like every reference-typed variable
   * here.
   */
  @Bindable
  protected ServiceLocationChooseViewModel mViewModel;

  protected ServiceLocationChooseAcitivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedsHwRecyclerView countriesAndRegionsItemsList,
      RelativeLayout countriesAndRegionsListContent, LinearLayout emptyView, HwSearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countriesAndRegionsItemsList = countriesAndRegionsItemsList;
    this.countriesAndRegionsListContent = countriesAndRegionsListContent;
    this.emptyView = emptyView;
    this.searchView = searchView;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable ServiceLocationChooseViewModel viewModel);

  @Nullable
  public ServiceLocationChooseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view already inflated from this layout, using DataBindingUtil's default component.
   */
  public static ServiceLocationChooseAcitivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceLocationChooseAcitivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ServiceLocationChooseAcitivityBinding)bind(component, view, R.layout.service_location_choose_acitivity);
  }

  @NonNull
  public static ServiceLocationChooseAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceLocationChooseAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServiceLocationChooseAcitivityBinding)inflateInternal(inflater, R.layout.service_location_choose_acitivity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ServiceLocationChooseAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceLocationChooseAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ServiceLocationChooseAcitivityBinding)inflateInternal(inflater, R.layout.service_location_choose_acitivity, null, false, component);
  }
}
