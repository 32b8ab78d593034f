/*
 * Ties the omnibox_results_direct_search_big_pic_item layout to one custom root view and four
 * bindable variables: a card suggestion, a night-mode flag and two view models. An instance comes
 * either from an inflate overload, which builds a new view tree, or from bind, which wraps a tree
 * already inflated from that layout. Every path ends in a ViewDataBinding helper given the same
 * layout id. Values go in through the abstract setters, and the getters hand back the protected
 * fields as they stand.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.directsearch.cardfilmtv.view.DirectSearchBigPicView;

public abstract class OmniboxResultsDirectSearchBigPicItemBinding extends ViewDataBinding {
  /**
   * Captured once by the constructor and final, so it names the same view for the whole life of
   * the binding.
   */
  @NonNull
  public final DirectSearchBigPicView itemRoot;

  @Bindable
  protected DirectSearchCardSuggestion mDirectSearchCardSuggestion;

  /**
   * Typed as ObservableBoolean, so the binding can follow later flips of the flag without the
   * setter being called again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  protected OmniboxResultsDirectSearchBigPicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DirectSearchBigPicView itemRoot) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
    // fields it can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
  }

  public abstract void setDirectSearchCardSuggestion(
      @Nullable DirectSearchCardSuggestion directSearchCardSuggestion);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public DirectSearchCardSuggestion getDirectSearchCardSuggestion() {
    return mDirectSearchCardSuggestion;
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public OmniboxViewModel getOmniboxViewModel() {
    return mOmniboxViewModel;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  @NonNull
  public static OmniboxResultsDirectSearchBigPicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false through the two-argument overload, so the returned
    // root is detached and takes no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OmniboxResultsDirectSearchBigPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchBigPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding class the library builds, which is what lets the result
    // be typed as this class.
    return ViewDataBinding.<OmniboxResultsDirectSearchBigPicItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_big_pic_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchBigPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OmniboxResultsDirectSearchBigPicItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_big_pic_item, null, false, component);
  }

  public static OmniboxResultsDirectSearchBigPicItemBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this same layout, since the overload below
    // looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchBigPicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchBigPicItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_big_pic_item);
  }
}
