/*
 * Connects the search history section to its single recycler list and carries five bindable
 * inputs: night mode, visibility, notch padding and two view models. Each bind and inflate
 * overload resolves against R.layout.shortcut_search_results_history_layout through
 * ViewDataBinding and casts the result. Overloads without a component argument use
 * DataBindingUtil's default. Callers push values in through the abstract setters and read them
 * back through getters that only return the protected fields.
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
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.framework.utils.NotchManager;

public abstract class ShortcutSearchResultsHistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FeedsHwRecyclerView searchHistoryList;

    /**
     * Boxed Boolean, so before any assignment it is null rather than false.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected boolean mIsVisible;

    /**
     * Padding values of the NotchManager.NotchPaddingParams type, held by reference and null until
     * assigned.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected ShortcutSearchViewModel mViewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores the list,
     * which stays fixed for the life of the binding.
     */
    protected ShortcutSearchResultsHistoryLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FeedsHwRecyclerView searchHistoryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchHistoryList = searchHistoryList;
    }

    /**
     * Binds an existing view with the default component. The cast in the next overload assumes the
     * view was inflated from shortcut_search_results_history_layout.
     */
    public static ShortcutSearchResultsHistoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSearchResultsHistoryLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSearchResultsHistoryLayoutBinding) bind(component, view,
                R.layout.shortcut_search_results_history_layout);
    }

    /**
     * A non-null root with attachToRoot false only lends layout parameters; LayoutInflater leaves
     * the view unattached.
     */
    @NonNull
    public static ShortcutSearchResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSearchResultsHistoryLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_results_history_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSearchResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchResultsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attachment: the returned root is in no container until the caller
        // adds it.
        return (ShortcutSearchResultsHistoryLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_results_history_layout, null, false, component);
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Takes a primitive, so callers cannot clear visibility with null the way they can clear the
     * other properties.
     */
    public abstract void setIsVisible(boolean isVisible);

    public abstract void setNotchPaddingParams(
            @Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable ShortcutSearchViewModel viewModel);

    /**
     * Returns null when night mode was never assigned, which callers must tell apart from false.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public ShortcutSearchViewModel getViewModel() {
        return mViewModel;
    }
}
