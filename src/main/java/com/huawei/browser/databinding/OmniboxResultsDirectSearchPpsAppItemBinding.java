/*
 * Exposes the views of the PPS app direct-search result layout, including a nested content
 * binding, and five data-binding variables that drive it. Static factories pass this layout
 * resource to the androidx data-binding runtime, which returns the binding. A concrete subclass
 * supplies the views through the protected constructor and implements the abstract setters. Values
 * set later reach the views through that subclass; the getters only read back the protected
 * fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Leaves every variable setter abstract, so this type holds the state and factories while a
 * subclass maps variables to views.
 */
public abstract class OmniboxResultsDirectSearchPpsAppItemBinding extends ViewDataBinding {
  /**
   * cp is itself a binding rather than a view, so the views of that nested content are reached
   * through its own fields.
   */
  @NonNull
  public final DirectSearchItemCpContentBinding cp;

  @NonNull
  public final DownloadFactorInfoView directSearchDownloadFactorInfoView;

  /**
   * Typed as plain View, so only generic View operations are available on the divider without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout hispaceRight;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final DirectSearchAppItemView itemRoot;

  @NonNull
  public final AdDownloadButtonCompat ppsDownloadBtn;

  @NonNull
  public final HwTextView title;

  @Bindable
  protected AppMarketSuggestionModel mAppSearchSuggestion;

  /**
   * Because this flag is an ObservableBoolean, bound expressions can track later flips without
   * setInNightMode being called again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected DirectSearchBaseView mItemType;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The first three arguments go to the superclass; each remaining one is stored without checks in
   * its same-named field, including the nested cp binding.
   */
  protected OmniboxResultsDirectSearchPpsAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectSearchItemCpContentBinding cp, DownloadFactorInfoView directSearchDownloadFactorInfoView,
      View dividerView, Guideline guideline, FrameLayout hispaceRight, ImageView imageview,
      DirectSearchAppItemView itemRoot, AdDownloadButtonCompat ppsDownloadBtn, HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cp = cp;
    this.directSearchDownloadFactorInfoView = directSearchDownloadFactorInfoView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.hispaceRight = hispaceRight;
    this.imageview = imageview;
    this.itemRoot = itemRoot;
    this.ppsDownloadBtn = ppsDownloadBtn;
    this.title = title;
  }

  /**
   * All five setters are abstract and accept null, leaving it to the subclass how each value
   * reaches the views.
   */
  public abstract void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel appSearchSuggestion);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setItemType(@Nullable DirectSearchBaseView itemType);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Each getter returns its protected field as it stands, so it is null until the subclass assigns
   * it.
   */
  @Nullable
  public AppMarketSuggestionModel getAppSearchSuggestion() {
    return mAppSearchSuggestion;
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public DirectSearchBaseView getItemType() {
    return mItemType;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Delegates with the default binding component. With root given and attachToRoot false, root
   * only shapes the inflated view's layout params.
   */
  @NonNull
  public static OmniboxResultsDirectSearchPpsAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchPpsAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the PPS app item layout and returns its binding; when attachToRoot
    // is true, the new tree is also added to root.
    return (OmniboxResultsDirectSearchPpsAppItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchPpsAppItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_pps_app_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static OmniboxResultsDirectSearchPpsAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchPpsAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is supplied, so the returned root is left detached for the caller to add.
    return (OmniboxResultsDirectSearchPpsAppItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchPpsAppItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_pps_app_item, null, false, _bindingComponent);
  }

  /**
   * Attaches a binding to a view already inflated from this layout. The view should be that
   * layout's root, since the runtime looks up the binding by the layout id.
   */
  public static OmniboxResultsDirectSearchPpsAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchPpsAppItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (OmniboxResultsDirectSearchPpsAppItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.omnibox_results_direct_search_pps_app_item);
  }
}
