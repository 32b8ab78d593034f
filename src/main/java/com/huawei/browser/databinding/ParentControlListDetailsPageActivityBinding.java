/*
 * Binds the parent_control_list_details_page_activity layout: a recycler view named blackItemsList
 * inside a column linear layout and a linear container. It carries a UI-change view model and an
 * AbstractParentControlListViewModel as bindable variables. Because the view model is typed as the
 * abstract class, any subclass of it can drive this page. Instances come from the static inflate
 * and bind methods, which pass this layout id to ViewDataBinding and cast the result, supplying
 * DataBindingUtil's default component when the caller gives none. Setters are abstract, and
 * getters return the stored fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractParentControlListViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public abstract class ParentControlListDetailsPageActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView blackItemsList;

    @NonNull
    public final HwColumnLinearLayout content;

    @NonNull
    public final LinearLayout listContent;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Null until assigned. getViewModel then returns whichever subclass instance was stored, typed
     * as the abstract base.
     */
    @Bindable
    protected AbstractParentControlListViewModel mViewModel;

    /**
     * The three view references are fixed here and final. _localFieldCount sizes ViewDataBinding's
     * observer tracking.
     */
    protected ParentControlListDetailsPageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView blackItemsList,
            HwColumnLinearLayout content, LinearLayout listContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blackItemsList = blackItemsList;
        this.content = content;
        this.listContent = listContent;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable AbstractParentControlListViewModel viewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public AbstractParentControlListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ParentControlListDetailsPageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the page is added to root. With false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentControlListDetailsPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a parentless hierarchy, so the caller must install getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ParentControlListDetailsPageActivityBinding bind(@NonNull View view) {
        // The view must be the root of a parent_control_list_details_page_activity layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParentControlListDetailsPageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A layout id that does not map to this binding type makes this cast throw
        // ClassCastException.
        return (ParentControlListDetailsPageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_list_details_page_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ParentControlListDetailsPageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ParentControlListDetailsPageActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parent_control_list_details_page_activity, null, false, component);
    }

    @Deprecated
    public static ParentControlListDetailsPageActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Takes the component first and the view second, the reverse of this method's own
        // parameters. The same cast rule applies.
        return (ParentControlListDetailsPageActivityBinding) ViewDataBinding.bind(component, view, R.layout.parent_control_list_details_page_activity);
    }
}
