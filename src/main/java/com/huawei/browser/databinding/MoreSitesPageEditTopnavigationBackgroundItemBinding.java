/*
 * Wraps one row built from R.layout.more_sites_page_edit_topnavigation_background_item: a single
 * icon-background ImageView and four bindable values. Those values are a background item, the edit
 * view model whose nested class types that item, the more-sites view model and a night-mode flag.
 * inflate builds the row and bind wraps an existing one, both through ViewDataBinding helpers and
 * the default DataBindingComponent unless a deprecated overload receives another. Getters return
 * stored values directly; setters are abstract and left to a concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;

public abstract class MoreSitesPageEditTopnavigationBackgroundItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topNavigationItemIconBg;

    /**
     * Typed as the nested BackgroundItem class of MoreSitesEditTopNavigationViewModel, so this row
     * binding depends on that view model's class even when no view model is set.
     */
    @Bindable
    protected MoreSitesEditTopNavigationViewModel.BackgroundItem mBackgroundItem;

    @Bindable
    protected MoreSitesEditTopNavigationViewModel mEditTopNavigationViewModel;

    /**
     * Unlike the Boolean flags in the list layout binding, this is an ObservableBoolean holder, so
     * one instance can be shared by several rows and changed in place with set() without passing a
     * new object to setInNightMode.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    /**
     * Only one view comes from the layout, so the constructor stores just the ImageView; the four
     * bindable fields start null.
     */
    protected MoreSitesPageEditTopnavigationBackgroundItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.topNavigationItemIconBg = imageView;
    }

    @Nullable
    public MoreSitesEditTopNavigationViewModel.BackgroundItem getBackgroundItem() {
        return this.mBackgroundItem;
    }

    public abstract void setBackgroundItem(@Nullable MoreSitesEditTopNavigationViewModel.BackgroundItem backgroundItem);

    @Nullable
    public MoreSitesEditTopNavigationViewModel getEditTopNavigationViewModel() {
        return this.mEditTopNavigationViewModel;
    }

    public abstract void setEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel moreSitesEditTopNavigationViewModel);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean observableBoolean);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @NonNull
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Casts the library's result; a binding of another class for this layout id would throw
        // ClassCastException here.
        return (MoreSitesPageEditTopnavigationBackgroundItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_background_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationBackgroundItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_background_item, null, false, component);
    }

    /**
     * Wraps an existing row without inflating; view must come from
     * R.layout.more_sites_page_edit_topnavigation_background_item.
     */
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSitesPageEditTopnavigationBackgroundItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationBackgroundItemBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_page_edit_topnavigation_background_item);
    }
}
