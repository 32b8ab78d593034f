/*
 * Gives typed access to the history_layout screen. Its recycler view and list container are final
 * fields, and it holds three bindable variables: a ViewPagerItem, a UiChangeViewModel and a
 * HistoryViewModel. The short bind and inflate overloads fill in the default binding component and
 * delegate to the deprecated ones. Those call ViewDataBinding with R.layout.history_layout and
 * cast the result. The setters are abstract, so storing a variable and refreshing the bound views
 * happen in a concrete subclass, while the getters read back the protected fields.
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
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel.ViewPagerItem;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class HistoryLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and non-null by annotation, so callers reach the list directly
     * instead of looking it up by id.
     */
    @NonNull
    public final FeedsHwRecyclerView historyRecyclerView;

    @NonNull
    public final FrameLayout listContent;

    /**
     * Stays null until setItemModel stores a value, and getItemModel returns it unchanged, so
     * callers reading it early must handle null.
     */
    @Bindable
    protected ViewPagerItem mItemModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HistoryViewModel mViewModel;

    /**
     * The two located child views come after the common ViewDataBinding arguments; super runs
     * first as Java requires, and the final view fields are then fixed for the binding's life.
     */
    protected HistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FeedsHwRecyclerView historyRecyclerView, FrameLayout listContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRecyclerView = historyRecyclerView;
        this.listContent = listContent;
    }

    public abstract void setItemModel(@Nullable ViewPagerItem itemModel);

    @Nullable
    public ViewPagerItem getItemModel() {
        return mItemModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

    @Nullable
    public HistoryViewModel getViewModel() {
        return mViewModel;
    }

    public static HistoryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view inflated elsewhere; a view from a different layout makes the cast throw
        // ClassCastException.
        return (HistoryLayoutBinding) ViewDataBinding.bind(component, view, R.layout.history_layout);
    }

    @NonNull
    public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false root only supplies
        // layout params; the binding is returned either way.
        return (HistoryLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.history_layout, root,
                attachToRoot, component);
    }

    @NonNull
    public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attaching, so placing the returned root view is up to the caller.
        return (HistoryLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.history_layout, null, false,
                component);
    }
}
