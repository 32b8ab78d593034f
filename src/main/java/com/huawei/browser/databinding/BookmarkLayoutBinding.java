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
import com.huawei.browser.viewmodel.BookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

/**
 * BookmarkLayoutBinding
 *
 */
public abstract class BookmarkLayoutBinding extends ViewDataBinding {

    /**
     * bookmarkRecyclerView
     */
    @NonNull
    public final FeedsHwRecyclerView bookmarkRecyclerView;

    /**
     * emptyView
     */
    @NonNull
    public final android.widget.LinearLayout emptyView;

    /**
     * listContent
     */
    @NonNull
    public final FrameLayout listContent;

    /**
     * mItemModel
     */
    @Bindable
    protected BookmarkHistoryMainViewModel.ViewPagerItem mItemModel;

    /**
     * mUiChangeViewModel
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * mViewModel
     */
    @Bindable
    protected BookmarkViewModel mViewModel;

    /**
     * BookmarkLayoutBinding
     *
     * @param bindingComponent DataBindingComponent
     * @param root             root view
     * @param localFieldCount  localFieldCount
     * @param bookmarkRecyclerView bookmarkRecyclerView
     * @param emptyView        emptyView
     * @param listContent      listContent
     */
    protected BookmarkLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        FeedsHwRecyclerView bookmarkRecyclerView, android.widget.LinearLayout emptyView, FrameLayout listContent) {
        // The base constructor takes the root and localFieldCount before the three final view
        // fields are stored. This is their only assignment.
        super(bindingComponent, root, localFieldCount);
        // The recycler view, the empty view and the list container are kept as separate
        // references, so each can be reached directly.
        this.bookmarkRecyclerView = bookmarkRecyclerView;
        this.emptyView = emptyView;
        this.listContent = listContent;
    }

    /**
     * getItemModel
     *
     * @return ViewPagerItem
     */
    @Nullable
    public BookmarkHistoryMainViewModel.ViewPagerItem getItemModel() {
        // This is null until setItemModel stores a ViewPagerItem.
        return mItemModel;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // This is null until setUiChangeViewModel runs.
        return mUiChangeViewModel;
    }

    /**
     * getViewModel
     *
     * @return BookmarkViewModel
     */
    @Nullable
    public BookmarkViewModel getViewModel() {
        // This is null until setViewModel runs. The item model and the two view models are set
        // separately, so any of them may be missing.
        return mViewModel;
    }

    /**
     * setItemModel
     *
     * @param itemModel itemModel
     */
    public abstract void setItemModel(
        @Nullable BookmarkHistoryMainViewModel.ViewPagerItem itemModel);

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
    public abstract void setViewModel(@Nullable BookmarkViewModel viewModel);

    /**
     * inflate
     *
     * @param inflater inflater
     * @return BookmarkLayoutBinding
     */
    @NonNull
    public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null when none was registered. It is forwarded as is.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater  inflater
     * @param component DataBindingComponent
     * @return BookmarkLayoutBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached, with its layout_
        // attributes unresolved. The caller adds it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_layout, null, false, component);
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @return BookmarkLayoutBinding
     */
    @NonNull
    public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // This non-deprecated form always uses the current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater     inflater
     * @param root         root
     * @param attachToRoot attachToRoot
     * @param component    DataBindingComponent
     * @return BookmarkLayoutBinding
     */
    @Deprecated
    @NonNull
    public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bookmark_layout, root, attachToRoot, component);
    }

    /**
     * bind
     *
     * @param view view
     * @return BookmarkLayoutBinding
     */
    public static BookmarkLayoutBinding bind(@NonNull View view) {
        // This result carries no non-null annotation, unlike the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view      view
     * @param component DataBindingComponent
     * @return BookmarkLayoutBinding
     */
    @Deprecated
    public static BookmarkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a bookmark_layout layout for this cast to hold.
        return (BookmarkLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bookmark_layout);
    }
}
