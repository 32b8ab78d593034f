/*
 * Gives typed access to the views of the pad search page layout: the search bar with its URL bar,
 * delete and voice buttons, the omnibox results area with two included result layouts, and a
 * container for speech recognition. It also stores seven view models and a speech report helper
 * that the layout's expressions read. All static bind and inflate overloads pass the
 * pad_search_page_layout id to the base class and cast the result. Setters are abstract so the
 * concrete binding decides how values reach the views; getters only return the protected fields,
 * which stay null until set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.report.SpeechReportUtils;

import com.huawei.browser.R;
import com.huawei.browser.omnibox.OmniboxResultsLayout;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.TintedImageButton;

public abstract class PadSearchPageLayoutBinding extends ViewDataBinding {
  /**
   * Eleven view references, each final and assigned once in the constructor, so they point at the
   * same views for the binding's whole life.
   */
  @NonNull
  public final TintedImageButton deleteButton;

  @NonNull
  public final FrameLayout omniboxLayout;

  @NonNull
  public final OmniboxResultsLayout omniboxResultsContainer;

  /**
   * Both result sections are included layouts with their own bindings; their views are reached
   * through these objects, not through fields of this class.
   */
  @NonNull
  public final OmniboxResultsHistoryLayoutBinding omniboxResultsHistory;

  @NonNull
  public final OmniboxResultsSuggestionLayoutBinding omniboxResultsSuggestion;

  @NonNull
  public final LinearLayout padOmniboxResultsLayout;

  @NonNull
  public final LinearLayout padSearchBar;

  @NonNull
  public final LinearLayout padSearchContainer;

  @NonNull
  public final SearchPageUrlBar padUrlBar;

  /**
   * Only the container is held here; nothing in this type puts a view inside it.
   */
  @NonNull
  public final FrameLayout speechRecognizeContainer;

  @NonNull
  public final ImageView voiceSearchButton;

  /**
   * Eight bindable fields in all, none set by the constructor, so each is null until its setter
   * runs and the layout's expressions see null before then.
   */
  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MainNavBarViewModel mNavBarViewModel;

  @Bindable
  protected SearchRankingViewModel mSearchRankingViewModel;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Typed as SpeechReportUtils though stored beside the view models; the layout reads it the same
   * way through its setter.
   */
  @Bindable
  protected SpeechReportUtils mVoiceSearchReportUtils;

  /**
   * Constructor order must match the field order the concrete binding passes in, as several
   * parameters share a type (three LinearLayout, two FrameLayout), so a swap would still compile.
   */
  protected PadSearchPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TintedImageButton deleteButton, FrameLayout omniboxLayout,
      OmniboxResultsLayout omniboxResultsContainer,
      OmniboxResultsHistoryLayoutBinding omniboxResultsHistory,
      OmniboxResultsSuggestionLayoutBinding omniboxResultsSuggestion,
      LinearLayout padOmniboxResultsLayout, LinearLayout padSearchBar,
      LinearLayout padSearchContainer, SearchPageUrlBar padUrlBar,
      FrameLayout speechRecognizeContainer, ImageView voiceSearchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.omniboxLayout = omniboxLayout;
    this.omniboxResultsContainer = omniboxResultsContainer;
    this.omniboxResultsHistory = omniboxResultsHistory;
    this.omniboxResultsSuggestion = omniboxResultsSuggestion;
    this.padOmniboxResultsLayout = padOmniboxResultsLayout;
    this.padSearchBar = padSearchBar;
    this.padSearchContainer = padSearchContainer;
    this.padUrlBar = padUrlBar;
    this.speechRecognizeContainer = speechRecognizeContainer;
    this.voiceSearchButton = voiceSearchButton;
  }

  public static PadSearchPageLayoutBinding bind(@NonNull View view) {
    // getDefaultComponent is null when no default component was registered, and that null is
    // passed on unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PadSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the layout root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

  @Nullable
  public MainMenuViewModel getMainMenuViewModel() {
    return mMainMenuViewModel;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setNavBarViewModel(@Nullable MainNavBarViewModel navBarViewModel);

  @Nullable
  public MainNavBarViewModel getNavBarViewModel() {
    return mNavBarViewModel;
  }

  public abstract void setSearchRankingViewModel(
      @Nullable SearchRankingViewModel searchRankingViewModel);

  @Nullable
  public SearchRankingViewModel getSearchRankingViewModel() {
    return mSearchRankingViewModel;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  public abstract void setSpeechRecognitionViewModel(
      @Nullable SpeechRecognitionViewModel speechRecognitionViewModel);

  @Nullable
  public SpeechRecognitionViewModel getSpeechRecognitionViewModel() {
    return mSpeechRecognitionViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Setting null is allowed by the annotation; any expression reading this value then sees null.
   */
  public abstract void setVoiceSearchReportUtils(@Nullable SpeechReportUtils voiceSearchReportUtils);

  @Nullable
  public SpeechReportUtils getVoiceSearchReportUtils() {
    return mVoiceSearchReportUtils;
  }

  @Deprecated
  public static PadSearchPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of pad_search_page_layout; views of other layouts do
    // not give this binding type.
    return (PadSearchPageLayoutBinding)bind(component, view, R.layout.pad_search_page_layout);
  }

  @Deprecated
  @NonNull
  public static PadSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PadSearchPageLayoutBinding)inflateInternal(inflater, R.layout.pad_search_page_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PadSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means LayoutInflater ignores the layout root's layout_
    // attributes; pass a parent through the other overload when those sizes must apply.
    return (PadSearchPageLayoutBinding)inflateInternal(inflater, R.layout.pad_search_page_layout, null, false, component);
  }
}
