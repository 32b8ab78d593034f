package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.search.ranking.GameRankingViewModel;
import com.huawei.browser.search.ranking.RankingPageModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Class SearchGameRankingPageBinding provides access to all the views within the
 * view hierarchy.
 */
public abstract class SearchGameRankingPageBinding extends ViewDataBinding {
    // Views
    @NonNull
    public final RecyclerView gameList;

    // IDs and Variables

    @Bindable
    protected GameRankingViewModel mGameListViewModel;

    /**
     * Null until setPageModel is called.
     */
    @Bindable
    protected RankingPageModel mPageModel;

    /**
     * Null until setUiChangeViewModel is called.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
    *  @param bindingComponent The binding component
    *  @param root The root view provides access to the data binding components.
    *  @param localFieldCount The number of field count in the layout file
    */
    protected SearchGameRankingPageBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView gameList) {
        // super must come first; gameList is then fixed for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.gameList = gameList;
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchGameRankingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the registered default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchGameRankingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated four-argument inflate with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *
    *  @return The generated binding.
    */
    public static SearchGameRankingPageBinding bind(@NonNull View view) {
        // The view must be the root of a search_game_ranking_page inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Get mGameListViewModel.
    *
    *  @return mGameListViewModel.
    */
    public @Nullable GameRankingViewModel getGameListViewModel() {
        // Returns null until setGameListViewModel stores a model.
        return mGameListViewModel;
    }

    /**
    *  Get mPageModel.
    *
    *  @return mPageModel.
    */
    public @Nullable RankingPageModel getPageModel() {
        return mPageModel;
    }

    /**
    *  Get mUiChangeViewModel.
    *
    *  @return mUiChangeViewModel.
    */
    public @Nullable UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    public static SearchGameRankingPageBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view's layout is search_game_ranking_page.
        return (SearchGameRankingPageBinding)bind(bindingComponent, view, R.layout.search_game_ranking_page);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param bindingComponent binding component
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchGameRankingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true, the root is already in parent when this returns.
        return (SearchGameRankingPageBinding)inflateInternal(inflater, R.layout.search_game_ranking_page, parent, attachToParent, bindingComponent);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchGameRankingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent, so the root's layout_* attributes take effect only once the caller attaches
        // it.
        return (SearchGameRankingPageBinding)inflateInternal(inflater, R.layout.search_game_ranking_page, null, false, bindingComponent);
    }

    /**
     * A null argument is allowed and clears the stored view model.
     */
    public abstract void setGameListViewModel(@Nullable GameRankingViewModel viewModel);

    public abstract void setPageModel(@Nullable RankingPageModel pageModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel viewModel);
}
