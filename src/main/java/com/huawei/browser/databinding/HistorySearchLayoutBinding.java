/*
 * Gives typed access to the history_search_layout layout. It exposes two fixed views: a
 * LinearLayout shown for an empty search and a recycler view for matches. It also holds a
 * HistoryViewModel and a UiChangeViewModel variable. Every bind and inflate overload ends in a
 * ViewDataBinding call with R.layout.history_search_layout, and the deprecated forms take an
 * explicit binding component. Variables go in through the abstract setters, which a concrete
 * subclass implements, and come back out through the getters.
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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class HistorySearchLayoutBinding extends ViewDataBinding {

    /**
     * Final and annotated non-null, so it is resolved once at construction and never reassigned.
     */
    @NonNull
    public final LinearLayout emptySearchView;

    @NonNull
    public final FeedsHwRecyclerView historySearchView;

    @Bindable
    protected HistoryViewModel mHistoryViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The two view arguments must be passed in declared order, empty view first, because the
     * constructor assigns them by position.
     */
    protected HistorySearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout emptySearchView, FeedsHwRecyclerView historySearchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptySearchView = emptySearchView;
        this.historySearchView = historySearchView;
    }

    public abstract void setHistoryViewModel(@Nullable HistoryViewModel historyViewModel);

    @Nullable
    public HistoryViewModel getHistoryViewModel() {
        return mHistoryViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public static HistorySearchLayoutBinding bind(@NonNull View view) {
        // Delegates with the process default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HistorySearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the view's layout maps to another binding
        // type.
        return (HistorySearchLayoutBinding) ViewDataBinding.bind(component, view, R.layout.history_search_layout);
    }

    @NonNull
    public static HistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view joins root right away; root may be null,
        // in which case no layout params are derived from it.
        return (HistorySearchLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.history_search_layout,
                root, attachToRoot, component);
    }

    @NonNull
    public static HistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HistorySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and no attaching, so the caller must
        // place the returned root view.
        return (HistorySearchLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.history_search_layout,
                null, false, component);
    }
}
