/*
 * Binds the more_sites_bookmark_layout section. It holds five views: an error view, a short
 * bookmark list, and a "more bookmarks" item with its arrow and text. There are two bindable
 * inputs, a night-mode flag and the more-sites view model. Inputs pass through abstract setters
 * and are read back by getters. The inflate and bind factories hand the layout id and the binding
 * component, the default one when none is given, to the data binding library.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;

public abstract class MoreSitesBookmarkLayoutBinding extends ViewDataBinding {
    /**
     * As a plain Boolean, the flag is seen again only when setInNightMode is called; null is also
     * allowed.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mViewModel;

    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final ScrollRecyclerView fewBookmarkList;

    @NonNull
    public final ImageView moreBookmarksArrow;

    @NonNull
    public final ConstraintLayout moreBookmarksItem;

    @NonNull
    public final TextView moreBookmarksText;

    protected MoreSitesBookmarkLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout errorView, ScrollRecyclerView fewBookmarkList,
            ImageView moreBookmarksArrow, ConstraintLayout moreBookmarksItem,
            TextView moreBookmarksText) {
        // The base class is set up with the component, the root and the count of tracked
        // observable fields before the five view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.fewBookmarkList = fewBookmarkList;
        this.moreBookmarksArrow = moreBookmarksArrow;
        this.moreBookmarksItem = moreBookmarksItem;
        this.moreBookmarksText = moreBookmarksText;
    }

    /**
     * These setters are abstract; the concrete binding chosen at inflation provides the body.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setViewModel(@Nullable MoreSitesViewModel viewModel);

    /**
     * Returns null until a value has been set.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public MoreSitesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MoreSitesBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true and root is non-null, the section is added to root. Otherwise
        // root only sizes it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null root and attachToRoot false, leaving placement of the returned view to the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MoreSitesBookmarkLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated more_sites_bookmark_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSitesBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, so this type is always built from
        // more_sites_bookmark_layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.more_sites_bookmark_layout,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MoreSitesBookmarkLayoutBinding>inflateInternal(
                inflater, R.layout.more_sites_bookmark_layout, null, false, component);
    }

    @Deprecated
    public static MoreSitesBookmarkLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // If the view's existing binding is another class, this cast raises ClassCastException.
        return (MoreSitesBookmarkLayoutBinding)bind(component, view,
                R.layout.more_sites_bookmark_layout);
    }
}
