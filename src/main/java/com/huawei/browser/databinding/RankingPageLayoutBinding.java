/*
 * Gives typed access to the ranking_page_layout views and to the five view models its layout
 * expressions can read. The five view fields are final and filled once by the constructor, so they
 * point at the same views for the whole life of the binding. Each view model goes in through an
 * abstract setter that a concrete subclass implements and is read back from its protected field.
 * The fields are independent, so setting one leaves the others as they were. Instances come from
 * inflate, which creates the views, or from bind, which wraps a view already built from this
 * layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.viewpager.AdaptiveHeightViewPager;
import com.huawei.hicloud.databinding.widgets.HwSubTabPager;

public abstract class RankingPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout funcIcon;

  @NonNull
  public final HwSubTabPager rankingSubTab;

  @NonNull
  public final AdaptiveHeightViewPager rankingViewPager;

  @NonNull
  public final LinearLayout searchRankingCard;

  @NonNull
  public final LinearLayout searchRankingSubTabContainer;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected SearchRankingViewModel mSearchRankingViewModel;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Holds the omnibox model under the plain viewModel name, so setViewModel and getViewModel take
   * an OmniboxViewModel rather than a ranking type.
   */
  @Bindable
  protected OmniboxViewModel mViewModel;

  protected RankingPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout funcIcon, HwSubTabPager rankingSubTab, AdaptiveHeightViewPager rankingViewPager,
      LinearLayout searchRankingCard, LinearLayout searchRankingSubTabContainer) {
    // The base class gets the root and the count of local observable fields before the view
    // references are stored. The views arrive already found, so no lookup by id happens here.
    super(_bindingComponent, _root, _localFieldCount);
    this.funcIcon = funcIcon;
    this.rankingSubTab = rankingSubTab;
    this.rankingViewPager = rankingViewPager;
    this.searchRankingCard = searchRankingCard;
    this.searchRankingSubTabContainer = searchRankingSubTabContainer;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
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

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  public abstract void setViewModel(@Nullable OmniboxViewModel viewModel);

  @Nullable
  public OmniboxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RankingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankingPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. With false,
    // root only supplies layout parameters and the caller attaches the returned root view itself.
    return inflateInternal(inflater, R.layout.ranking_page_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RankingPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.ranking_page_layout, null, false, component);
  }

  public static RankingPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankingPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout id. The cast holds because the binding it
    // returns is the one for ranking_page_layout.
    return (RankingPageLayoutBinding)bind(component, view, R.layout.ranking_page_layout);
  }
}
