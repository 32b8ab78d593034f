/*
 * Holds the views of the bookmark_history_activity layout and the view models bound to it. The
 * search and share areas are themselves bindings, so their views are reached through them; the
 * sub-tab widget and the pager are plain views. The four view model getters return the protected
 * fields as they stand, and these are null until something assigns them; the setters are left
 * abstract for a subclass. The inflate and bind overloads that take no component fill in the
 * default component from DataBindingUtil. They then hand off to the deprecated overloads, which
 * create the binding from the layout id.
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
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.NoScrollViewPager;
import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

/**
 * BookmarkHistoryActivityBinding
 *
 */
public abstract class BookmarkHistoryActivityBinding extends ViewDataBinding {

    /**
     * bookmarkSearch
     */
    @NonNull
    public final BookmarkSearchLayoutBinding bookmarkSearch;

    /**
     * bookmarkShare
     */
    @NonNull
    public final BookmarkShareBinding bookmarkShare;

    /**
     * historySearch
     */
    @NonNull
    public final HistorySearchLayoutBinding historySearch;

    /**
     * subTab
     */
    @NonNull
    public final HwSubTabWidget subTab;

    /**
     * viewpager
     */
    @NonNull
    public final NoScrollViewPager viewpager;

    /**
     * mBookmarkViewModel
     */
    @Bindable
    protected BookmarkViewModel mBookmarkViewModel;

    /**
     * mHistoryViewModel
     */
    @Bindable
    protected HistoryViewModel mHistoryViewModel;

    /**
     * mUiChangeViewModel
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * mViewModel
     */
    @Bindable
    protected BookmarkHistoryMainViewModel mViewModel;

    /**
     * BookmarkHistoryActivityBinding
     *
     * @param bindingComponent DataBindingComponent
     * @param root             root view
     * @param localFieldCount  localFieldCount
     * @param bookmarkSearch   bookmarkSearch
     * @param bookmarkShare    bookmarkShare
     * @param historySearch    historySearch
     * @param subTab           subTab
     * @param viewpager        viewpager
     */
    protected BookmarkHistoryActivityBinding(Object bindingComponent, View root, int localFieldCount,
        BookmarkSearchLayoutBinding bookmarkSearch, BookmarkShareBinding bookmarkShare,
        HistorySearchLayoutBinding historySearch, HwSubTabWidget subTab, NoScrollViewPager viewpager) {
        // Java requires the super call before the fields are set. It passes the component, the
        // root view and the count of observable fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        // Each nested binding is passed in already built, so this class only keeps the reference
        // and never inflates the included parts itself.
        this.bookmarkSearch = bookmarkSearch;
        this.bookmarkShare = bookmarkShare;
        this.historySearch = historySearch;
        // The view fields are final, so they stay fixed for the life of the binding; only the
        // bindable view models can change afterwards.
        this.subTab = subTab;
        this.viewpager = viewpager;
    }

    /**
     * getBookmarkViewModel
     *
     * @return BookmarkViewModel
     */
    @Nullable
    public BookmarkViewModel getBookmarkViewModel() {
        // Returns the field with no copy or check, so callers get null if no bookmark view model
        // was ever set.
        return mBookmarkViewModel;
    }

    /**
     * getHistoryViewModel
     *
     * @return HistoryViewModel
     */
    @Nullable
    public HistoryViewModel getHistoryViewModel() {
        // Returns null until a history view model has been assigned.
        return mHistoryViewModel;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Returns null until a UI change view model has been assigned.
        return mUiChangeViewModel;
    }

    /**
     * getViewModel
     *
     * @return BookmarkHistoryMainViewModel
     */
    @Nullable
    public BookmarkHistoryMainViewModel getViewModel() {
        // Returns null until a main view model has been assigned.
        return mViewModel;
    }

    /**
     * setBookmarkViewModel
     *
     * @param bookmarkViewModel bookmarkViewModel
     */
    public abstract void setBookmarkViewModel(@Nullable BookmarkViewModel bookmarkViewModel);

    /**
     * setHistoryViewModel
     *
     * @param historyViewModel historyViewModel
     */
    public abstract void setHistoryViewModel(@Nullable HistoryViewModel historyViewModel);

    /**
     * setUiChangeViewModel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * setViewModel
     *
     * @param viewModel viewModel
     */
    public abstract void setViewModel(@Nullable BookmarkHistoryMainViewModel viewModel);

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkHistoryActivityBinding
     */
    @NonNull
    public static BookmarkHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so this call ends in inflateInternal with no
        // parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param component DataBindingComponent
     * @return BookmarkHistoryActivityBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is attached to nothing, and
        // the caller must add binding.getRoot() to a parent itself.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.bookmark_history_activity, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @return BookmarkHistoryActivityBinding
     */
    @NonNull
    public static BookmarkHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps the caller's parent and attach flag unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @param component    DataBindingComponent
     * @return BookmarkHistoryActivityBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout params and the view stays detached.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.bookmark_history_activity, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkHistoryActivityBinding
     */
    public static BookmarkHistoryActivityBinding bind(@NonNull View view) {
        // For a view that was already inflated from bookmark_history_activity; the default
        // component is filled in as in inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view      view
     * @param component DataBindingComponent
     * @return BookmarkHistoryActivityBinding
     */
    @Deprecated
    public static BookmarkHistoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the existing view, and
        // the cast narrows its general result to this class.
        return (BookmarkHistoryActivityBinding) ViewDataBinding
            .bind(component, view, R.layout.bookmark_history_activity);
    }
}
