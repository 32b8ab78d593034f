/*
 * Ties the omnibox_results_direct_search_local_app_item layout to a card view, a root
 * ConstraintLayout and a title. It also holds six bindable variables: a night-mode flag, an item
 * type, a local app suggestion, two view models and a show flag. Creation runs through the inflate
 * or bind overloads into ViewDataBinding helpers keyed by one layout id. The abstract setters feed
 * the variables, and the getters return the protected fields unchanged.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OmniboxResultsDirectSearchLocalAppItemBinding extends ViewDataBinding {
  @NonNull
  public final HwAdvancedCardView cardView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final HwTextView title;

  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected DirectSearchBaseView mItemType;

  @Bindable
  protected LocalAppSuggestionItem mLocalAppSearchSuggestion;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  /**
   * A boxed Boolean has three states: true, false, and null before anything is stored. Unboxing
   * getShowView() straight into a boolean throws NullPointerException in the null case.
   */
  @Bindable
  protected Boolean mShowView;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * The three views each have a different type, so mixing up the arguments here fails to compile
   * rather than binding the wrong view.
   */
  protected OmniboxResultsDirectSearchLocalAppItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HwAdvancedCardView cardView, ConstraintLayout itemRoot,
      HwTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.itemRoot = itemRoot;
    this.title = title;
  }

  /**
   * An ObservableBoolean, so flips of the flag itself can reach the views without this setter
   * being called again.
   */
  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setItemType(@Nullable DirectSearchBaseView itemType);

  public abstract void setLocalAppSearchSuggestion(
      @Nullable LocalAppSuggestionItem localAppSearchSuggestion);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  /**
   * Takes a nullable Boolean, so null is an accepted input alongside true and false.
   */
  public abstract void setShowView(@Nullable Boolean showView);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public DirectSearchBaseView getItemType() {
    return mItemType;
  }

  @Nullable
  public LocalAppSuggestionItem getLocalAppSearchSuggestion() {
    return mLocalAppSearchSuggestion;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public Boolean getShowView() {
    return mShowView;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static OmniboxResultsDirectSearchLocalAppItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false through the two-argument overload, so the root comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OmniboxResultsDirectSearchLocalAppItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchLocalAppItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchLocalAppItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_local_app_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchLocalAppItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchLocalAppItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_local_app_item, null, false, component);
  }

  public static OmniboxResultsDirectSearchLocalAppItemBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, since the lookup below is keyed
    // by that layout id and cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchLocalAppItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchLocalAppItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_local_app_item);
  }
}
