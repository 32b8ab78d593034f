/*
 * Binds one search-history row, laid out in ConstraintLayouts with four guidelines, to a
 * SearchHistory entity and to three more variables. The first of these is a nullable Boolean text
 * flag, the second a MutableLiveData holding a string key, and the third a UiChangeViewModel. The
 * static factories all use omnibox_results_new_history_item and end in ViewDataBinding.bind or
 * inflateInternal. Each variable pairs an abstract setter with a getter that returns its protected
 * field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * Abstract apart from the four setters. Instances are made by the static bind and inflate methods,
 * which cast to this type.
 */
public abstract class OmniboxResultsNewHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout content;

    /**
     * The four guidelines are kept as fields, like the other views passed to the constructor, so
     * callers can reach them without a view lookup.
     */
    @NonNull
    public final Guideline guidelineContentEnd;

    @NonNull
    public final Guideline guidelineContentStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ConstraintLayout omniboxHistoryItemContainer;

    @NonNull
    public final HwTextView omniboxHistoryTitle;

    @NonNull
    public final ImageView searchHistoryIcon;

    @NonNull
    public final ImageView searchHistoryPin;

    /**
     * Boxed Boolean, so unlike a primitive flag it can be null, which is its value before
     * setIsLightTxt runs.
     */
    @Bindable
    protected Boolean mIsLightTxt;

    /**
     * Holds a MutableLiveData reference rather than a plain string, so the caller can pass one
     * instance to many rows and change its value later. Per the data binding library, the views
     * refresh on a LiveData change only while a lifecycle owner is set on the binding.
     */
    @Bindable
    protected MutableLiveData<String> mLastHistoryItemKey;

    @Bindable
    protected SearchHistory mSearchHistory;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores nine views in the parameter order and passes the first three arguments to
     * ViewDataBinding.
     */
    protected OmniboxResultsNewHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout content, Guideline guidelineContentEnd, Guideline guidelineContentStart,
            Guideline guidelineEnd, Guideline guidelineStart, ConstraintLayout omniboxHistoryItemContainer,
            HwTextView omniboxHistoryTitle, ImageView searchHistoryIcon, ImageView searchHistoryPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.guidelineContentEnd = guidelineContentEnd;
        this.guidelineContentStart = guidelineContentStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.omniboxHistoryItemContainer = omniboxHistoryItemContainer;
        this.omniboxHistoryTitle = omniboxHistoryTitle;
        this.searchHistoryIcon = searchHistoryIcon;
        this.searchHistoryPin = searchHistoryPin;
    }

    public static OmniboxResultsNewHistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsNewHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from omnibox_results_new_history_item.
        return (OmniboxResultsNewHistoryItemBinding) bind(component, view, R.layout.omnibox_results_new_history_item);
    }

    @NonNull
    public static OmniboxResultsNewHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsNewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (OmniboxResultsNewHistoryItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_new_history_item, null, false, component);
    }

    @NonNull
    public static OmniboxResultsNewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsNewHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root, when given, supplies layout params, and attachToRoot decides whether the row
        // is added to it at once.
        return (OmniboxResultsNewHistoryItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_new_history_item, root, attachToRoot, component);
    }

    public abstract void setIsLightTxt(@Nullable Boolean isLightTxt);

    /**
     * Takes the LiveData container itself, not its current string, so a later setValue on that
     * same instance is a different act from calling this setter again.
     */
    public abstract void setLastHistoryItemKey(@Nullable MutableLiveData<String> lastHistoryItemKey);

    public abstract void setSearchHistory(@Nullable SearchHistory searchHistory);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Returns null, not false, when no flag has been set.
     */
    @Nullable
    public Boolean getIsLightTxt() {
        return mIsLightTxt;
    }

    @Nullable
    public MutableLiveData<String> getLastHistoryItemKey() {
        return mLastHistoryItemKey;
    }

    @Nullable
    public SearchHistory getSearchHistory() {
        return mSearchHistory;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
}
