/*
 * Binds the omnibox_results_direct_search_video_card_item layout, whose only exposed view is the
 * video card root. It holds four bindable inputs: a card suggestion, a night-mode flag, the
 * omnibox view model and the UI-change view model. Instances come from the static inflate or bind
 * methods. A subclass implements the abstract setters that fill the protected fields, and the
 * getters read those fields back.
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
import com.huawei.directsearch.cardfilmtv.view.DirectSearchVideoCardView;

public abstract class OmniboxResultsDirectSearchVideoCardItemBinding extends ViewDataBinding {
  @NonNull
  public final DirectSearchVideoCardView itemRoot;

  @Bindable
  protected DirectSearchCardSuggestion mDirectSearchCardSuggestion;

  /**
   * Observable, so a later change of the flag can reach the bound views without calling
   * setInNightMode again.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected OmniboxViewModel mOmniboxViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Only the card root is kept as a field, so all card content is reached through itemRoot.
   */
  protected OmniboxResultsDirectSearchVideoCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DirectSearchVideoCardView itemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
  }

  public static OmniboxResultsDirectSearchVideoCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchVideoCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from the video card layout, because the layout id decides
    // which binding type the base class returns for the cast.
    return (OmniboxResultsDirectSearchVideoCardItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_video_card_item);
  }

  @NonNull
  public static OmniboxResultsDirectSearchVideoCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the tree is added to root now
    // or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchVideoCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (OmniboxResultsDirectSearchVideoCardItemBinding)inflateInternal(inflater, R.layout.omnibox_results_direct_search_video_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static OmniboxResultsDirectSearchVideoCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchVideoCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and must be added to a container
    // by the caller.
    return (OmniboxResultsDirectSearchVideoCardItemBinding)inflateInternal(inflater, R.layout.omnibox_results_direct_search_video_card_item, null, false, component);
  }

  @Nullable
  public DirectSearchCardSuggestion getDirectSearchCardSuggestion() {
    // Returns null until setDirectSearchCardSuggestion has stored a value.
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

  /**
   * Abstract: the subclass must store the suggestion where the getter reads it and refresh the
   * card from it.
   */
  public abstract void setDirectSearchCardSuggestion(
      @Nullable DirectSearchCardSuggestion directSearchCardSuggestion);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
