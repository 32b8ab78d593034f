/*
 * Typed binding for the search_hot_list_ranking_page layout that carries three bindable variables:
 * a RankingPageModel and two view models. Instances come only from the static bind and inflate
 * methods. Each of these ends in a base class helper with R.layout.search_hot_list_ranking_page
 * and then casts the result to this type. The setters are abstract, so a concrete subclass
 * supplies storage and any view refresh, while each getter just reads the matching protected
 * field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SearchHotListRankingPageBinding extends ViewDataBinding {
  @Bindable
  protected RankingPageModel mPageModel;

  @Bindable
  protected SearchRankingViewModel mSearchRankingViewModel;

  @Bindable
  protected UiChangeViewModel mUiChangeViewModel;

  /**
   * Passes the local field count to ViewDataBinding, which uses it to size its tracking of
   * observable fields in the layout.
   */
  protected SearchHotListRankingPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPageModel(@Nullable RankingPageModel pageModel);

  @Nullable
  public RankingPageModel getPageModel() {
    return mPageModel;
  }

  public abstract void setSearchRankingViewModel(@Nullable SearchRankingViewModel searchRankingViewModel);

  @Nullable
  public SearchRankingViewModel getSearchRankingViewModel() {
    return mSearchRankingViewModel;
  }

  public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

  @Nullable
  public UiChangeViewModel getUiChangeViewModel() {
    return mUiChangeViewModel;
  }

  /**
   * Binds an already inflated view using the default binding component from DataBindingUtil.
   */
  public static SearchHotListRankingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHotListRankingPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchHotListRankingPageBinding)bind(component, view, R.layout.search_hot_list_ranking_page);
  }

  @NonNull
  public static SearchHotListRankingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHotListRankingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchHotListRankingPageBinding)inflateInternal(inflater, R.layout.search_hot_list_ranking_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static SearchHotListRankingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHotListRankingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchHotListRankingPageBinding)inflateInternal(inflater, R.layout.search_hot_list_ranking_page, null, false, component);
  }
}
