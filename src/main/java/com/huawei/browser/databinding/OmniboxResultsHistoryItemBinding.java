/*
 * Binds the omnibox_results_history_item layout, exposing a divider, the item container, the title
 * text and the history icon. It carries four bindable inputs: a boxed light-text flag, a LiveData
 * key, a SearchHistory entity and the UI-change view model. Instances come from the inflate or
 * bind factories, with the short overloads passing the default component. A subclass implements
 * the abstract setters and stores the values in the protected fields the getters read.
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

public abstract class OmniboxResultsHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout omniboxHistoryItemContainer;

  @NonNull
  public final EllipsizeTextView omniboxHistoryTitle;

  @NonNull
  public final ImageView searchHistoryIcon;

  /**
   * A boxed Boolean, so the subclass can see three states: true, false, and null, which holds
   * before setIsLightTxt is called or when null is passed.
   */
  @Bindable
  protected Boolean mIsLightTxt;

  /**
   * Held as LiveData rather than a String; data binding observes LiveData changes only after a
   * LifecycleOwner is set on the binding, and without one a later value does not refresh the
   * views.
   */
  @Bindable
  protected MutableLiveData<String> mLastHistoryItemKey;

  @Bindable
  protected SearchHistory mSearchHistory;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Receives the four child views already resolved from the layout and passes the root and local
   * field count to the base class.
   */
  protected OmniboxResultsHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, LinearLayout omniboxHistoryItemContainer,
      EllipsizeTextView omniboxHistoryTitle, ImageView searchHistoryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.omniboxHistoryItemContainer = omniboxHistoryItemContainer;
    this.omniboxHistoryTitle = omniboxHistoryTitle;
    this.searchHistoryIcon = searchHistoryIcon;
  }

  public static OmniboxResultsHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result, which matches only when the view came from
    // omnibox_results_history_item.
    return (OmniboxResultsHistoryItemBinding)bind(component, view, R.layout.omnibox_results_history_item);
  }

  @NonNull
  public static OmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for the inflate overloads; when attachToRoot is false, root lends only layout
    // parameters.
    return (OmniboxResultsHistoryItemBinding)inflateInternal(inflater, R.layout.omnibox_results_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static OmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller adds the returned root view to its list or container.
    return (OmniboxResultsHistoryItemBinding)inflateInternal(inflater, R.layout.omnibox_results_history_item, null, false, component);
  }

  @Nullable
  public Boolean getIsLightTxt() {
    // May return null, which differs from false because the field is boxed.
    return mIsLightTxt;
  }

  @Nullable
  public MutableLiveData<String> getLastHistoryItemKey() {
    // Returns the LiveData holder itself, not its current value, and null if none was set.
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

  public abstract void setIsLightTxt(@Nullable Boolean isLightTxt);

  /**
   * Abstract: the subclass receives the holder and decides how its string value drives the views.
   */
  public abstract void setLastHistoryItemKey(@Nullable MutableLiveData<String> lastHistoryItemKey);

  public abstract void setSearchHistory(@Nullable SearchHistory searchHistory);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
