/*
 * Typed binding for search_page_layout, which holds a URL bar, several buttons, a speech
 * recognition container and omnibox result areas. Ten views are handed to the constructor and kept
 * in final fields, and two of these are bindings for nested history and suggestion layouts. Nine
 * bindable variables sit in protected fields, ranging from view models to a URL string and a
 * SpeechReportUtils object. A concrete subclass fills them through abstract setters, and plain
 * getters read them back. All bind and inflate overloads end in the base class helpers with
 * R.layout.search_page_layout and cast the result to this type.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SearchPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final OmniboxResultsLayout omniboxResultsContainer;

  /**
   * Bindings of nested layouts rather than plain views, so their inner views and variables are
   * reached through these objects rather than through this class.
   */
  @NonNull
  public final OmniboxResultsHistoryLayoutBinding omniboxResultsHistory;

  @NonNull
  public final OmniboxResultsSuggestionLayoutBinding omniboxResultsSuggestion;

  /**
   * HwTextView here comes from the phone uikit package, not from the package used by the hotword
   * layout binding.
   */
  @NonNull
  public final HwTextView searchAction;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final FrameLayout speechRecognizeContainer;

  @NonNull
  public final FrameLayout urlActionContainer;

  @NonNull
  public final SearchPageUrlBar urlBar;

  @NonNull
  public final ImageView voiceSearchButton;

  /**
   * Boxed Boolean, so it can be null as well as true or false; unboxing a null result from the
   * getter throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsChinaLanguage;

  @Bindable
  protected MainMenuViewModel mMainMenuViewModel;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected SearchRankingViewModel mSearchRankingViewModel;

  @Bindable
  protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Plain String variable, null until a setter stores one; the getter returns it as held.
   */
  @Bindable
  protected String mUrl;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Typed as SpeechReportUtils from the app.search.report package, and set like the view models
   * through its abstract setter.
   */
  @Bindable
  protected SpeechReportUtils mVoiceSearchReportUtils;

  /**
   * Arguments after the base values follow the same order as the final fields, and each is stored
   * exactly once.
   */
  protected SearchPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteButton, OmniboxResultsLayout omniboxResultsContainer,
      OmniboxResultsHistoryLayoutBinding omniboxResultsHistory,
      OmniboxResultsSuggestionLayoutBinding omniboxResultsSuggestion, HwTextView searchAction,
      ImageView searchBack, FrameLayout speechRecognizeContainer, FrameLayout urlActionContainer,
      SearchPageUrlBar urlBar, ImageView voiceSearchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.omniboxResultsContainer = omniboxResultsContainer;
    this.omniboxResultsHistory = omniboxResultsHistory;
    this.omniboxResultsSuggestion = omniboxResultsSuggestion;
    this.searchAction = searchAction;
    this.searchBack = searchBack;
    this.speechRecognizeContainer = speechRecognizeContainer;
    this.urlActionContainer = urlActionContainer;
    this.urlBar = urlBar;
    this.voiceSearchButton = voiceSearchButton;
  }

  public abstract void setIsChinaLanguage(@Nullable Boolean isChinaLanguage);

  @Nullable
  public Boolean getIsChinaLanguage() {
    return mIsChinaLanguage;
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

  public abstract void setSearchRankingViewModel(@Nullable SearchRankingViewModel searchRankingViewModel);

  @Nullable
  public SearchRankingViewModel getSearchRankingViewModel() {
    return mSearchRankingViewModel;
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

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setVoiceSearchReportUtils(@Nullable SpeechReportUtils voiceSearchReportUtils);

  @Nullable
  public SpeechReportUtils getVoiceSearchReportUtils() {
    return mVoiceSearchReportUtils;
  }

  /**
   * Binds an existing view tree to this layout with DataBindingUtil's default component.
   */
  public static SearchPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPageLayoutBinding)bind(component, view, R.layout.search_page_layout);
  }

  /**
   * When attachToRoot is true and root is non-null, LayoutInflater adds the inflated view to root;
   * otherwise a non-null root only supplies layout params.
   */
  @NonNull
  public static SearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchPageLayoutBinding)inflateInternal(inflater, R.layout.search_page_layout, root, attachToRoot, component);
  }

  /**
   * Uses no parent at all, so the inflated root neither joins a container nor gets layout params
   * from one.
   */
  @NonNull
  public static SearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchPageLayoutBinding)inflateInternal(inflater, R.layout.search_page_layout, null, false, component);
  }
}
