/*
 * Binds the more_sites_all_bookmark_layout screen. It exposes three views as final fields: the
 * full bookmark list and its empty and error views. It also holds three bindable inputs, a
 * night-mode flag and two view models. Inputs are pushed in by abstract setters and read back by
 * getters. Instances come from the inflate and bind factories, which fall back to the default
 * binding component.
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
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class MoreSitesAllBookmarkLayoutBinding extends ViewDataBinding {
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MoreSitesViewModel mViewModel;

    @NonNull
    public final FeedsHwRecyclerView allBookmarkList;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout errorView;

    protected MoreSitesAllBookmarkLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FeedsHwRecyclerView allBookmarkList, LinearLayout emptyView,
            LinearLayout errorView) {
        // The base class is set up first, with the component, the root and the count of tracked
        // observable fields. Only then are the three view references stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.allBookmarkList = allBookmarkList;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    /**
     * These setters are abstract; the binding class chosen for the inflated layout supplies the
     * bodies.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MoreSitesViewModel viewModel);

    /**
     * Each getter returns null until its value has been set.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MoreSitesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MoreSitesAllBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true with a non-null root adds the inflated screen to that root. With
        // false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesAllBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null root and attachToRoot false, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MoreSitesAllBookmarkLayoutBinding bind(@NonNull View view) {
        // Intended for a view already inflated from more_sites_all_bookmark_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSitesAllBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Ends every inflate path, with the layout id fixed to more_sites_all_bookmark_layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.more_sites_all_bookmark_layout,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAllBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MoreSitesAllBookmarkLayoutBinding>inflateInternal(
                inflater, R.layout.more_sites_all_bookmark_layout, null, false, component);
    }

    @Deprecated
    public static MoreSitesAllBookmarkLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast fails with ClassCastException when the view's binding belongs to another class.
        return (MoreSitesAllBookmarkLayoutBinding)bind(component, view,
                R.layout.more_sites_all_bookmark_layout);
    }
}
