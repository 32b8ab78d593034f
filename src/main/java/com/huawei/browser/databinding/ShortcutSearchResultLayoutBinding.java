/*
 * Connects the results section of the shortcut search page to its views: an empty-state layout and
 * a recycler list, held in final fields that the constructor sets once. Each bind and inflate
 * overload resolves against R.layout.shortcut_search_result_layout and casts the ViewDataBinding
 * it gets back. The overloads without a component argument pass DataBindingUtil's default
 * component. Two view models go in through abstract setters and come back out through plain
 * getters.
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
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class ShortcutSearchResultLayoutBinding extends ViewDataBinding {
    /**
     * Layout for the empty state, kept beside the list so both can be reached from the same
     * binding.
     */
    @NonNull
    public final LinearLayout emptySearchView;

    @NonNull
    public final FeedsHwRecyclerView historySearchView;

    /**
     * Null until a value is set; the getter returns it unchanged.
     */
    @Bindable
    protected ShortcutSearchViewModel mShortcutSearchViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Hands the component, root and local field count to ViewDataBinding first, then keeps the two
     * views.
     */
    protected ShortcutSearchResultLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout emptySearchView,
            FeedsHwRecyclerView historySearchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptySearchView = emptySearchView;
        this.historySearchView = historySearchView;
    }

    /**
     * Binds an already inflated view with the default component. The cast below assumes the view
     * came from shortcut_search_result_layout.
     */
    public static ShortcutSearchResultLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutSearchResultLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShortcutSearchResultLayoutBinding) bind(component, view,
                R.layout.shortcut_search_result_layout);
    }

    /**
     * A non-null root with attachToRoot false only gives layout parameters; LayoutInflater does
     * not add the view to it.
     */
    @NonNull
    public static ShortcutSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutSearchResultLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_result_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShortcutSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and no attachment, so the returned root is in no container until the
        // caller adds it.
        return (ShortcutSearchResultLayoutBinding) inflateInternal(inflater,
                R.layout.shortcut_search_result_layout, null, false, component);
    }

    /**
     * Abstract, so the concrete binding class decides how the view model reaches the bound views.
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
