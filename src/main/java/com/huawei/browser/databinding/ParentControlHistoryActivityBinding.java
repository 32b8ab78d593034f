/*
 * Binds the parent_control_history_activity layout: a history recycler view inside a frame
 * container, with a UI-change view model and a history view model as bindable variables. Callers
 * get an instance from inflate or bind. Each shorter overload adds DataBindingUtil's default
 * component and calls the overload that takes it, which asks ViewDataBinding to inflate or bind
 * the layout and casts the result. The abstract setters pass view models toward the layout, and
 * the getters return the stored fields.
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
import com.huawei.browser.viewmodel.ParentControlHistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class ParentControlHistoryActivityBinding extends ViewDataBinding {
    @NonNull
    public final FeedsHwRecyclerView historyRecyclerView;

    @NonNull
    public final FrameLayout listContent;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Null until assigned. getViewModel returns it unchanged, with no default.
     */
    @Bindable
    protected ParentControlHistoryViewModel mViewModel;

    /**
     * Both view references become final here. _localFieldCount sizes ViewDataBinding's observer
     * tracking.
     */
    protected ParentControlHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FeedsHwRecyclerView historyRecyclerView,
            FrameLayout listContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRecyclerView = historyRecyclerView;
        this.listContent = listContent;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable ParentControlHistoryViewModel viewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public ParentControlHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ParentControlHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true with a non-null root adds the inflated view to root. With
        // false, root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentControlHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached hierarchy. The caller places getRoot() itself, for example as an
        // activity's content view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ParentControlHistoryActivityBinding bind(@NonNull View view) {
        // The view must be the root of a parent_control_history_activity layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A layout id that does not resolve to this binding type fails here with
        // ClassCastException.
        return (ParentControlHistoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ParentControlHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ParentControlHistoryActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_history_activity, null, false, component);
    }

    @Deprecated
    public static ParentControlHistoryActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ParentControlHistoryActivityBinding) ViewDataBinding.bind(component, view, R.layout.parent_control_history_activity);
    }
}
