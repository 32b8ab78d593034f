/*
 * Binds the omnibox_results_flow_history_item layout, exposing its title text view and history
 * icon, and carries two bindable inputs: a SearchHistory entity and the UI-change view model. As
 * in the other item bindings, inflate builds a new tree from the layout and bind wraps an existing
 * one. The abstract setters, implemented by a subclass, feed the protected fields that the getters
 * return.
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
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

public abstract class OmniboxResultsFlowHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final EllipsizeTextView omniboxHistoryTitle;

  @NonNull
  public final ImageView searchHistoryIcon;

  @Bindable
  protected SearchHistory mSearchHistory;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Takes the title and icon views already found in the inflated layout; the root and local field
   * count go to the base class.
   */
  protected OmniboxResultsFlowHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EllipsizeTextView omniboxHistoryTitle, ImageView searchHistoryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.omniboxHistoryTitle = omniboxHistoryTitle;
    this.searchHistoryIcon = searchHistoryIcon;
  }

  public static OmniboxResultsFlowHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsFlowHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view built from omnibox_results_flow_history_item, since that
    // layout id selects the binding type.
    return (OmniboxResultsFlowHistoryItemBinding)bind(component, view, R.layout.omnibox_results_flow_history_item);
  }

  @NonNull
  public static OmniboxResultsFlowHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsFlowHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OmniboxResultsFlowHistoryItemBinding)inflateInternal(inflater, R.layout.omnibox_results_flow_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static OmniboxResultsFlowHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsFlowHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return (OmniboxResultsFlowHistoryItemBinding)inflateInternal(inflater, R.layout.omnibox_results_flow_history_item, null, false, component);
  }

  @Nullable
  public SearchHistory getSearchHistory() {
    // Null until setSearchHistory has run with a non-null entity.
    return mSearchHistory;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Abstract: keeping the entity in mSearchHistory and showing it in the title is left to the
   * subclass.
   */
  public abstract void setSearchHistory(@Nullable SearchHistory searchHistory);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
