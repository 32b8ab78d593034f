/*
 * Connects the suggestion section of the shortcut search page to its single recycler list. Each
 * bind and inflate overload resolves against R.layout.shortcut_search_suggestion_layout through
 * ViewDataBinding and casts what comes back. The overloads without a component argument pass
 * DataBindingUtil's default component. Two view models go in through abstract setters and are read
 * back through getters that return the stored fields.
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

public abstract class ShortcutSearchSuggestionLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so it always refers to the same list view.
     */
    @NonNull
    public final FeedsHwRecyclerView suggestionSearchView;

    /**
     * Null until assigned; the getter hands back whatever was last stored.
     */
    @Bindable
    protected ShortcutSearchViewModel mShortcutSearchViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Forwards the component, root and local field count to ViewDataBinding before keeping the
     * list view.
     */
    protected ShortcutSearchSuggestionLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FeedsHwRecyclerView suggestionSearchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionSearchView = suggestionSearchView;
    }

    /**
     * Binds an inflated view with the default component. The cast below assumes it came from
     * shortcut_search_suggestion_layout.
     */
    public static ShortcutSearchSuggestionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSearchSuggestionLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSearchSuggestionLayoutBinding) bind(component, view,
                R.layout.shortcut_search_suggestion_layout);
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout parameters and does not
     * receive the view.
     */
    @NonNull
    public static ShortcutSearchSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSearchSuggestionLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_suggestion_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSearchSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with no attachment leaves the returned root in no container until the
        // caller adds it.
        return (ShortcutSearchSuggestionLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_suggestion_layout, null, false, component);
    }

    /**
     * Abstract; the concrete binding class decides how the view model reaches the list.
     */
    public abstract void setShortcutSearchViewModel(
            @Nullable ShortcutSearchViewModel shortcutSearchViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public ShortcutSearchViewModel getShortcutSearchViewModel() {
        return mShortcutSearchViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
}
