/*
 * Binds the omnibox history and results layout to its views and to the view models and flags its
 * expressions read. The constructor receives every view reference and any included layout as a
 * nested binding. The static bind and inflate methods all reduce to two library calls,
 * ViewDataBinding.bind and inflateInternal, each with the same layout id. The seven variables each
 * pair an abstract setter with a getter over a protected @Bindable field, and a getter returns
 * whatever an implementation of that setter last wrote there.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.layout.ExpandFlowLayout;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Stays abstract because only the variable setters are left open. Instances come from the static
 * bind and inflate methods, which cast the library's result to this type.
 */
public abstract class OmniboxResultsHistoryLayoutBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so they point at the same views
     * for the life of the binding.
     */
    @NonNull
    public final HwTextView enterOrSearch;

    @NonNull
    public final ExpandFlowLayout flowSearchHistoryList;

    @NonNull
    public final RecyclerView hotWordsList;

    @NonNull
    public final LinearLayout hotWordsListContainer;

    @NonNull
    public final LinearLayout newSearchHistoryListContainer;

    @NonNull
    public final LinearLayout omniboxPasteShortcut;

    /**
     * Holds a ViewStubProxy, not a view, so the ranking section can be inflated later. Until the
     * stub is inflated, the proxy has no inflated view or binding to return.
     */
    @NonNull
    public final ViewStubProxy rankingViewStub;

    @NonNull
    public final LinearLayout resultHistoryContainer;

    /**
     * Included layouts appear as nested bindings rather than plain views, so their own views and
     * variables are reached through this field.
     */
    @NonNull
    public final SearchCopyBarLayoutBinding searchCopyBar;

    @NonNull
    public final RecyclerView searchHistoryList;

    @NonNull
    public final SubheaderWithExpandImageLayoutBinding subheaderExpandTitleImageLayout;

    @NonNull
    public final SubheaderTitleActionBinding subheaderTitle;

    @NonNull
    public final RecyclerView twoFlowSearchHistoryList;

    @NonNull
    public final EllipsizeTextView urlOrSearchText;

    /**
     * Primitive boolean, so getIsVisible returns false until a value is set, while the
     * object-typed variables below start as null.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected SearchRankingViewModel mSearchRankingViewModel;

    @Bindable
    protected SearchViewModel mSearchViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected OmniboxViewModel mViewModel;

    /**
     * The caller supplies every view in the parameter order, and each one is stored under the
     * field of the same name. The first three arguments go unchanged to ViewDataBinding, which
     * uses _localFieldCount to size its tracking of observable variables.
     */
    protected OmniboxResultsHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView enterOrSearch, ExpandFlowLayout flowSearchHistoryList, RecyclerView hotWordsList,
            LinearLayout hotWordsListContainer, LinearLayout newSearchHistoryListContainer,
            LinearLayout omniboxPasteShortcut, ViewStubProxy rankingViewStub, LinearLayout resultHistoryContainer,
            SearchCopyBarLayoutBinding searchCopyBar, RecyclerView searchHistoryList,
            SubheaderWithExpandImageLayoutBinding subheaderExpandTitleImageLayout,
            SubheaderTitleActionBinding subheaderTitle, RecyclerView twoFlowSearchHistoryList,
            EllipsizeTextView urlOrSearchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterOrSearch = enterOrSearch;
        this.flowSearchHistoryList = flowSearchHistoryList;
        this.hotWordsList = hotWordsList;
        this.hotWordsListContainer = hotWordsListContainer;
        this.newSearchHistoryListContainer = newSearchHistoryListContainer;
        this.omniboxPasteShortcut = omniboxPasteShortcut;
        this.rankingViewStub = rankingViewStub;
        this.resultHistoryContainer = resultHistoryContainer;
        this.searchCopyBar = searchCopyBar;
        this.searchHistoryList = searchHistoryList;
        this.subheaderExpandTitleImageLayout = subheaderExpandTitleImageLayout;
        this.subheaderTitle = subheaderTitle;
        this.twoFlowSearchHistoryList = twoFlowSearchHistoryList;
        this.urlOrSearchText = urlOrSearchText;
    }

    public static OmniboxResultsHistoryLayoutBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, so a caller that has none passes null
        // through to the library.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from omnibox_results_history_layout.
        return (OmniboxResultsHistoryLayoutBinding) bind(component, view, R.layout.omnibox_results_history_layout);
    }

    @NonNull
    public static OmniboxResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a container and is not attached
        // to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (OmniboxResultsHistoryLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_history_layout, null, false, component);
    }

    @NonNull
    public static OmniboxResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root, when given, supplies layout params, and attachToRoot decides whether the new
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OmniboxResultsHistoryLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_history_layout, root, attachToRoot, component);
    }

    /**
     * Each setter's value reaches the views only through an implementation of that setter. The
     * getter below simply returns the field.
     */
    public abstract void setIsVisible(boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setSearchRankingViewModel(@Nullable SearchRankingViewModel searchRankingViewModel);

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable OmniboxViewModel viewModel);

    /**
     * Returns false until setIsVisible has run, because the field is a primitive with no null
     * state.
     */
    public boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public SearchRankingViewModel getSearchRankingViewModel() {
        return mSearchRankingViewModel;
    }

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public OmniboxViewModel getViewModel() {
        return mViewModel;
    }
}
