/*
 * Binding for the search-engine suggestion item layout, exposing one FrameLayout divider and four
 * bindable inputs: night mode, the omnibox and UI-change view models, and the suggestion model.
 * Every bind and inflate overload ends in a base-class call keyed by this layout's id, the shorter
 * ones first filling in the default binding component. Values arrive only through the abstract
 * setters, so the concrete subclass owns both storing them and applying them to views.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class OmniboxResultsSuggestionSearchEngineItemBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so code holding the binding can style or hide
     * the divider directly without going through a bindable value.
     */
    @NonNull
    public final FrameLayout itemDivider;

    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @Bindable
    protected SearchSuggestionModel mSearchEngineSuggestion;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Subclasses pass the divider view they located; the base constructor runs first, before the
     * field is set.
     */
    protected OmniboxResultsSuggestionSearchEngineItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout itemDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDivider = itemDivider;
    }

    public static OmniboxResultsSuggestionSearchEngineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     * @param inflater a {@link LayoutInflater}
     * @param root a {@link ViewGroup}
     * @param attachToRoot a {@code boolean}
     * @return a {@link OmniboxResultsSuggestionSearchEngineItemBinding}
     */
    @NonNull
    public static OmniboxResultsSuggestionSearchEngineItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same default as the one-argument bind: DataBindingUtil's default component, null unless
        // the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    public SearchSuggestionModel getSearchEngineSuggestion() {
        return mSearchEngineSuggestion;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

    public abstract void setSearchEngineSuggestion(
        @Nullable SearchSuggestionModel searchEngineSuggestion);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static OmniboxResultsSuggestionSearchEngineItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library returning a binding of this type for this layout id.
        return (OmniboxResultsSuggestionSearchEngineItemBinding) bind(component, view,
            R.layout.omnibox_results_suggestion_search_engine_item);
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionSearchEngineItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // When attachToRoot is true the new views are already added to root, so the caller must
        // not add the returned root view again.
        return inflateInternal(inflater, R.layout.omnibox_results_suggestion_search_engine_item,
            root,
            attachToRoot, component);
    }

    @NonNull
    public static OmniboxResultsSuggestionSearchEngineItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionSearchEngineItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed null parent and no attaching, the form the one-argument inflate uses; the caller
        // places the returned root view itself.
        return inflateInternal(inflater, R.layout.omnibox_results_suggestion_search_engine_item,
            null,
            false, component);
    }
}
