/*
 * Exposes the three views of the bookmark_searchbar_layout resource as public final fields. It
 * declares no bindable variables, so a caller only inflates or binds it and then works with the
 * views directly. Every inflate and bind overload without a component argument forwards to its
 * deprecated counterpart with the default binding component. That counterpart resolves the layout
 * id and returns the concrete binding.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.widget.BookmarkSearchView;

/**
 * BookmarkSearchbarLayoutBinding
 */
public abstract class BookmarkSearchbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bookmarkView;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final BookmarkSearchView searchView;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the three view
     * arguments are stored unchanged in their final fields.
     */
    protected BookmarkSearchbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout bookmarkView, ImageButton searchButton, BookmarkSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkView = bookmarkView;
        this.searchButton = searchButton;
        this.searchView = searchView;
    }

    @NonNull
    public static BookmarkSearchbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkSearchbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_searchbar_layout, root, attachToRoot,
            component);
    }

    @NonNull
    public static BookmarkSearchbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkSearchbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout parameters are generated,
        // so the root's layout attributes take effect only once the caller adds it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_searchbar_layout, null, false, component);
    }

    public static BookmarkSearchbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookmarkSearchbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from bookmark_searchbar_layout.
        return (BookmarkSearchbarLayoutBinding) ViewDataBinding.bind(component, view,
            R.layout.bookmark_searchbar_layout);
    }
}
