/*
 * Binds the bookmark-columns container layout to its views and view models. The constructor stores
 * references to the back button, title, bookmark bar, recycler view, empty view and list frame.
 * The static bind and inflate methods build an instance either from an existing view or by
 * inflating R.layout.layout_book_mark_columns_container. The five @Bindable fields hold the title
 * string and four view models; the getters read them back and return null until something writes
 * them. Callers bind or inflate first, then call the abstract setters so the layout has data.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class LayoutBookMarkColumnsContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionBarBack;

    @NonNull
    public final HwTextView actionBarTitle;

    @NonNull
    public final LinearLayout bookmarkBarLayout;

    @NonNull
    public final FeedsHwRecyclerView bookmarkRecyclerView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final FrameLayout listContent;

    @Bindable
    protected String mActionbarTitle;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected BookmarkColumnsViewModel mViewModel;

    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    /**
     * Only subclasses call this. Each view is kept in a final field, so callers read views
     * directly instead of looking them up by id. The component, root and local field count pass
     * unchanged to ViewDataBinding.
     */
    protected LayoutBookMarkColumnsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionBarBack,
        HwTextView actionBarTitle, LinearLayout bookmarkBarLayout, FeedsHwRecyclerView bookmarkRecyclerView, LinearLayout emptyView,
        FrameLayout listContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBack = actionBarBack;
        this.actionBarTitle = actionBarTitle;
        this.bookmarkBarLayout = bookmarkBarLayout;
        this.bookmarkRecyclerView = bookmarkRecyclerView;
        this.emptyView = emptyView;
        this.listContent = listContent;
    }

    /**
     * Delegates to the two-argument bind with DataBindingUtil's default component, which is null
     * when none has been set.
     */
    public static LayoutBookMarkColumnsContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * returned root view itself. When it is true, the view is added to root during inflation.
     */
    @NonNull
    public static LayoutBookMarkColumnsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field as it stands, so this is null before any setter has written it.
     */
    @Nullable
    public String getActionbarTitle() {
        return this.mActionbarTitle;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public BookmarkColumnsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public AbstractWebPageViewModel getWebPageViewModel() {
        return this.mWebPageViewModel;
    }

    /**
     * The layout id lets ViewDataBinding match the view to its binding; the result comes back as a
     * ViewDataBinding and is cast to this type.
     */
    @Deprecated
    public static LayoutBookMarkColumnsContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutBookMarkColumnsContainerBinding) bind(component, view, R.layout.layout_book_mark_columns_container);
    }

    /**
     * Same inflation path as the three-argument inflate, but the caller chooses the binding
     * component instead of taking the default.
     */
    @Deprecated
    @NonNull
    public static LayoutBookMarkColumnsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (LayoutBookMarkColumnsContainerBinding) inflateInternal(inflater, R.layout.layout_book_mark_columns_container, root, attachToRoot,
            component);
    }

    /**
     * Delegates with the default component; the root view comes back with no parent.
     */
    @NonNull
    public static LayoutBookMarkColumnsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent and attachToRoot false leaves the inflated root detached and without
     * parent layout parameters, so the caller decides where it goes.
     */
    @Deprecated
    @NonNull
    public static LayoutBookMarkColumnsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutBookMarkColumnsContainerBinding) inflateInternal(inflater, R.layout.layout_book_mark_columns_container, null, false, component);
    }

    /**
     * Abstract, so the subclass decides how a new title reaches the views. getActionbarTitle reads
     * mActionbarTitle, so if a setter does not store the value there, the getter keeps returning
     * null.
     */
    public abstract void setActionbarTitle(@Nullable String paramString);

    public abstract void setMainViewModel(@Nullable MainViewModel paramMainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel paramUiChangeViewModel);

    public abstract void setViewModel(@Nullable BookmarkColumnsViewModel paramBookmarkColumnsViewModel);

    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel paramAbstractWebPageViewModel);
}
