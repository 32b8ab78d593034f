/*
 * Gives typed access to the commonly_used_fastapp_activity layout. The layout's
 * FeedsHwRecyclerView list and header LinearLayout are held as final fields, and a UI change view
 * model and a fast app view model are its bindable values. Callers get an instance from bind or
 * inflate. The overloads without a component pass DataBindingUtil's default component to the ones
 * that take it, which use this layout's resource id and cast the result. Getters read the
 * protected fields; the setters are abstract.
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
import com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class CommonlyUsedFastappActivityBinding extends ViewDataBinding {
    /**
     * Recycler view for the list; final, so the same instance is kept for the whole life of the
     * binding.
     */
    @NonNull
    public final FeedsHwRecyclerView fastappList;

    /**
     * Header container, assigned once alongside the list in the constructor.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommonlyUsedFastAppViewModel mViewModel;

    /**
     * Forwards the component, root and observable field count to ViewDataBinding, then stores both
     * views.
     */
    protected CommonlyUsedFastappActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FeedsHwRecyclerView fastappList, LinearLayout headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastappList = fastappList;
        this.headerLayout = headerLayout;
    }

    /**
     * Relies on the default component, which is null unless one was set on DataBindingUtil.
     */
    public static CommonlyUsedFastappActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonlyUsedFastappActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommonlyUsedFastAppViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Abstract setters; both view models may be passed as null, and their getters return null
     * until set.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommonlyUsedFastAppViewModel viewModel);

    @Deprecated
    public static CommonlyUsedFastappActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonlyUsedFastappActivityBinding)bind(component, view, R.layout.commonly_used_fastapp_activity);
    }

    /**
     * Inflates commonly_used_fastapp_activity through inflateInternal with the caller's parent,
     * attach flag and component.
     */
    @Deprecated
    @NonNull
    public static CommonlyUsedFastappActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonlyUsedFastappActivityBinding)inflateInternal(inflater, R.layout.commonly_used_fastapp_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CommonlyUsedFastappActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned root view is detached and has
     * no parent layout parameters.
     */
    @Deprecated
    @NonNull
    public static CommonlyUsedFastappActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonlyUsedFastappActivityBinding)inflateInternal(inflater, R.layout.commonly_used_fastapp_activity, (ViewGroup)null, false, component);
    }
}
