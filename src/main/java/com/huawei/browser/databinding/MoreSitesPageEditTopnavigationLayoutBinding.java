/*
 * Exposes the two ScrollRecyclerViews of R.layout.more_sites_page_edit_topnavigation_layout, one
 * for the top-navigation list and one for its background list. It also carries four bindable
 * values: the edit and more-sites view models and two Boolean flags for night mode and edit state.
 * The page binding holds an instance of this class as moreSitesEditTopnavigation, and one can also
 * be made alone through inflate or bind. Getters return the stored values; setters are abstract.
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
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;

public abstract class MoreSitesPageEditTopnavigationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ScrollRecyclerView topNavigationList;

    /**
     * The background list arrives as its own constructor argument, and since both lists share one
     * type, passing them in swapped order would go unnoticed by the compiler.
     */
    @NonNull
    public final ScrollRecyclerView topNavigationListBg;

    @Bindable
    protected MoreSitesEditTopNavigationViewModel mEditTopNavigationViewModel;

    /**
     * Boxed Boolean, so it has three states; before setInNightMode runs the getter returns null,
     * and auto-unboxing that result in Java code throws NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * Same three-state rule as mInNightMode: null means not yet set, not false.
     */
    @Bindable
    protected Boolean mIsEdit;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    protected MoreSitesPageEditTopnavigationLayoutBinding(Object bindingComponent, View view, int localFieldCount, ScrollRecyclerView scrollRecyclerView, ScrollRecyclerView scrollRecyclerViewBg) {
        super(bindingComponent, view, localFieldCount);
        this.topNavigationList = scrollRecyclerView;
        this.topNavigationListBg = scrollRecyclerViewBg;
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsEdit() {
        return this.mIsEdit;
    }

    public abstract void setIsEdit(@Nullable Boolean isEdit);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public MoreSitesEditTopNavigationViewModel getEditTopNavigationViewModel() {
        return this.mEditTopNavigationViewModel;
    }

    public abstract void setEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel moreSitesEditTopNavigationViewModel);

    /**
     * No parent is given, so the returned root is detached and must be added by the caller.
     */
    @NonNull
    public static MoreSitesPageEditTopnavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesPageEditTopnavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Casts the library's result for this layout id; a mismatched binding class throws
        // ClassCastException.
        return (MoreSitesPageEditTopnavigationLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_layout, null, false, component);
    }

    public static MoreSitesPageEditTopnavigationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSitesPageEditTopnavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationLayoutBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_page_edit_topnavigation_layout);
    }
}
