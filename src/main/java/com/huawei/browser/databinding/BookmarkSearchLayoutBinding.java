/*
 * Holds typed references to the views of the bookmark_search_layout resource and to the two view
 * models its binding expressions read. A caller gets an instance in one of two ways: by inflating
 * the layout through a static inflate overload, or by wrapping an already inflated view with bind.
 * Each overload without a component argument forwards to its deprecated counterpart, passing the
 * default binding component. After creation, the view models go in through the abstract setters,
 * which a concrete subclass must implement, and the getters return whatever is stored in the
 * protected fields.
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
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * BookmarkSearchLayoutBinding
 */
public abstract class BookmarkSearchLayoutBinding extends ViewDataBinding {
    /**
     * Recycler view for the search results; the field is final and set once in the constructor, so
     * it refers to the same view for the life of the binding.
     */
    @NonNull
    public final FeedsHwRecyclerView bookmarkSearchView;

    @NonNull
    public final LinearLayout emptySearchView;

    @NonNull
    public final LinearLayout emptyView;

    @Bindable
    protected BookmarkViewModel mBookmarkViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected BookmarkSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FeedsHwRecyclerView bookmarkSearchView, LinearLayout emptySearchView, LinearLayout emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkSearchView = bookmarkSearchView;
        this.emptySearchView = emptySearchView;
        this.emptyView = emptyView;
    }

    /**
     * Abstract so the concrete binding can record the model and schedule a rebind; null is
     * accepted, and null is what the getter returns until a model is stored.
     */
    public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

    @Nullable
    public BookmarkViewModel getBookmarkViewModel() {
        return mBookmarkViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static BookmarkSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view to a container itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_search_layout, root, attachToRoot,
            component);
    }

    @NonNull
    public static BookmarkSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_search_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from bookmark_search_layout; the result is cast to this type,
     * so the view must come from this layout.
     */
    public static BookmarkSearchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookmarkSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookmarkSearchLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bookmark_search_layout);
    }
}
