/*
 * Binds the question-and-answer direct-search result layout, which exposes a single view field,
 * itemRoot, to three data-binding variables. Static factories hand the layout resource to the
 * androidx data-binding runtime. A concrete subclass implements the abstract setters and so
 * decides how the card suggestion, night-mode flag and UI view model reach the view.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.directsearch.questionanswer.view.DirectSearchQuestionAnswerView;

public abstract class OmniboxResultsDirectSearchQuestionAnswerItemBinding extends ViewDataBinding {
  /**
   * The only view reference, stored once by the constructor and marked non-null.
   */
  @NonNull
  public final DirectSearchQuestionAnswerView itemRoot;

  @Bindable
  protected DirectSearchCardSuggestion mDirectSearchCardSuggestion;

  /**
   * Because this flag is an ObservableBoolean, bound expressions can follow later flips without
   * another setter call.
   */
  @Bindable
  protected ObservableBoolean mInNightMode;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Forwards the first three arguments to the superclass and keeps the single view reference
   * without a null check.
   */
  protected OmniboxResultsDirectSearchQuestionAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DirectSearchQuestionAnswerView itemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRoot = itemRoot;
  }

  /**
   * The three setters are abstract and accept null; the subclass decides how each value is
   * applied.
   */
  public abstract void setDirectSearchCardSuggestion(
      @Nullable DirectSearchCardSuggestion directSearchCardSuggestion);

  public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  /**
   * Each getter returns its protected field, which is null until the subclass assigns it.
   */
  @Nullable
  public DirectSearchCardSuggestion getDirectSearchCardSuggestion() {
    return mDirectSearchCardSuggestion;
  }

  @Nullable
  public ObservableBoolean getInNightMode() {
    return mInNightMode;
  }

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Delegates with the default binding component; a non-null root with attachToRoot false only
   * shapes layout params.
   */
  @NonNull
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // Inflates the question-answer layout and returns its binding, adding the tree to root when
    // attachToRoot is true.
    return (OmniboxResultsDirectSearchQuestionAnswerItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchQuestionAnswerItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_question_answer_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // With no parent, the returned root stays detached until the caller adds it.
    return (OmniboxResultsDirectSearchQuestionAnswerItemBinding)ViewDataBinding.<OmniboxResultsDirectSearchQuestionAnswerItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_question_answer_item, null, false, _bindingComponent);
  }

  /**
   * Wraps an already inflated root of this layout using the default component; the runtime matches
   * the view by the layout id.
   */
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OmniboxResultsDirectSearchQuestionAnswerItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (OmniboxResultsDirectSearchQuestionAnswerItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.omnibox_results_direct_search_question_answer_item);
  }
}
