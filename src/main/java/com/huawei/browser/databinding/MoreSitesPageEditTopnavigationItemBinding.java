/*
 * Wraps one top-navigation row built from R.layout.more_sites_page_edit_topnavigation_item,
 * exposing its close icon, icon and title views. Four bindable values feed the row: the
 * TopNavigation record it shows, the edit and more-sites view models, and a night-mode
 * ObservableBoolean. Rows are created with inflate, or attached to an existing row view with bind,
 * and both paths cast the ViewDataBinding helper's result to this type. The getters read stored
 * fields directly and the abstract setters are implemented by a concrete subclass.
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
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.ui.EditCloseIconView;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MoreSitesPageEditTopnavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final EditCloseIconView topNavigationItemClose;

    @NonNull
    public final ImageView topNavigationItemIcon;

    @NonNull
    public final HwTextView topNavigationItemTitle;

    @Bindable
    protected MoreSitesEditTopNavigationViewModel mEditTopNavigationViewModel;

    /**
     * Same ObservableBoolean type as the background row's flag, so a single night-mode holder can
     * be handed to both kinds of row.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    /**
     * Holds the TopNavigation entity itself rather than a view-model item class like the
     * background row's BackgroundItem; null until setTopNavigation runs.
     */
    @Bindable
    protected TopNavigation mTopNavigation;

    /**
     * Stores the three row views in parameter order: close icon, icon, then title; the bindable
     * fields are left null.
     */
    protected MoreSitesPageEditTopnavigationItemBinding(Object bindingComponent, View view, int localFieldCount, EditCloseIconView editCloseIconView, ImageView imageView, HwTextView hwTextView) {
        super(bindingComponent, view, localFieldCount);
        this.topNavigationItemClose = editCloseIconView;
        this.topNavigationItemIcon = imageView;
        this.topNavigationItemTitle = hwTextView;
    }

    @Nullable
    public TopNavigation getTopNavigation() {
        return this.mTopNavigation;
    }

    public abstract void setTopNavigation(@Nullable TopNavigation topNavigation);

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

    /**
     * Default-component shortcut; the row is created without a parent, so the caller must add it
     * to one itself.
     */
    @NonNull
    public static MoreSitesPageEditTopnavigationItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesPageEditTopnavigationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the library builds a binding of this class for
        // R.layout.more_sites_page_edit_topnavigation_item; otherwise it throws
        // ClassCastException.
        return (MoreSitesPageEditTopnavigationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageEditTopnavigationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_edit_topnavigation_item, null, false, component);
    }

    /**
     * Wraps an existing row view without inflating; it must have been built from the same layout
     * id.
     */
    public static MoreSitesPageEditTopnavigationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSitesPageEditTopnavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesPageEditTopnavigationItemBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_page_edit_topnavigation_item);
    }
}
