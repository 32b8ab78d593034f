/*
 * Declares the binding for one search-history entry in the shortcut_omnibox_results_history_item
 * resource. It exposes the entry's container, title text, icon and divider, and carries four
 * nullable variables: the SearchHistory record, a light-text flag, a LiveData holding a history
 * key, and the UiChangeViewModel. A subclass implements the setters and the getters read back the
 * stored fields. Instances come from inflate for a new item, or from bind for a view already
 * inflated from this layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

public abstract class ShortcutOmniboxResultsHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout omniboxHistoryItemContainer;

  @NonNull
  public final EllipsizeTextView omniboxHistoryTitle;

  @NonNull
  public final ImageView searchHistoryIcon;

  /**
   * A boxed Boolean, so besides true and false it can also be null, for example before
   * setIsLightTxt is called.
   */
  @Bindable
  protected Boolean mIsLightTxt;

  /**
   * Being a LiveData, its later changes reach the views only when the binding has a lifecycle
   * owner set, because ViewDataBinding observes LiveData variables only in that case.
   */
  @Bindable
  protected MutableLiveData<String> mLastHistoryItemKey;

  @Bindable
  protected SearchHistory mSearchHistory;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected ShortcutOmniboxResultsHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, LinearLayout omniboxHistoryItemContainer,
      EllipsizeTextView omniboxHistoryTitle, ImageView searchHistoryIcon) {
    // The superclass gets the root view and the observed-field count, and then the four view
    // references are assigned in the same order as the constructor parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.omniboxHistoryItemContainer = omniboxHistoryItemContainer;
    this.omniboxHistoryTitle = omniboxHistoryTitle;
    this.searchHistoryIcon = searchHistoryIcon;
  }

  public abstract void setIsLightTxt(@Nullable Boolean isLightTxt);

  public abstract void setLastHistoryItemKey(@Nullable MutableLiveData<String> lastHistoryItemKey);

  public abstract void setSearchHistory(@Nullable SearchHistory searchHistory);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public Boolean getIsLightTxt() {
    return mIsLightTxt;
  }

  @Nullable
  public MutableLiveData<String> getLastHistoryItemKey() {
    return mLastHistoryItemKey;
  }

  @Nullable
  public SearchHistory getSearchHistory() {
    return mSearchHistory;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static ShortcutOmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the root and attachToRoot arguments are
    // passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutOmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by the item layout's id; for list rows a non-null parent with attachToRoot false
    // keeps the parent's layout parameters without adding the view.
    return ViewDataBinding.<ShortcutOmniboxResultsHistoryItemBinding>inflateInternal(inflater, R.layout.shortcut_omnibox_results_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShortcutOmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutOmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach leave the returned view detached and without parent layout
    // parameters.
    return ViewDataBinding.<ShortcutOmniboxResultsHistoryItemBinding>inflateInternal(inflater, R.layout.shortcut_omnibox_results_history_item, null, false, component);
  }

  public static ShortcutOmniboxResultsHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutOmniboxResultsHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from shortcut_omnibox_results_history_item, because
    // ViewDataBinding looks the binding up by that layout id.
    return (ShortcutOmniboxResultsHistoryItemBinding)bind(component, view, R.layout.shortcut_omnibox_results_history_item);
  }
}
