/*
 * Binds the bookmark_share layout and gives typed access to its frame, its column container and
 * its background view. It also carries two bindable variables: the notch padding parameters and a
 * BookmarkHistoryMainViewModel. A caller creates the binding with inflate or bind, then supplies
 * both variables through abstract setters that a concrete subclass implements. The getters hand
 * back the stored fields and return null until a setter has stored a value.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * BookmarkShareBinding
 */
public abstract class BookmarkShareBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bookmarkShare;

    @NonNull
    public final ColumnContainer browserShareContainer;

    @NonNull
    public final View shareBookmarkBackground;

    /**
     * Typed as NotchManager's nested NotchPaddingParams class; it has its own setter, separate
     * from mViewModel, so either variable can be replaced without touching the other.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected BookmarkHistoryMainViewModel mViewModel;

    protected BookmarkShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bookmarkShare, ColumnContainer browserShareContainer, View shareBookmarkBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkShare = bookmarkShare;
        this.browserShareContainer = browserShareContainer;
        this.shareBookmarkBackground = shareBookmarkBackground;
    }

    /**
     * Accepts null, and the getter then reports null.
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    public abstract void setViewModel(@Nullable BookmarkHistoryMainViewModel viewModel);

    @Nullable
    public BookmarkHistoryMainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookmarkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component, so any binding adapters registered through
        // DataBindingUtil's default component apply to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // An explicit component overrides the default, letting a caller supply a custom
        // DataBindingComponent for this inflation only.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_share, root, attachToRoot, component);
    }

    @NonNull
    public static BookmarkShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookmarkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_share, null, false, component);
    }

    public static BookmarkShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookmarkShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from bookmark_share.
        return (BookmarkShareBinding) ViewDataBinding.bind(component, view, R.layout.bookmark_share);
    }
}
