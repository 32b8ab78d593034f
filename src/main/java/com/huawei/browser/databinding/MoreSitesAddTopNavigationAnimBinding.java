/*
 * Binds the more_sites_add_top_navigation_anim layout, which shows one top navigation item with a
 * close icon, a site icon and a title. Its bound values are a night-mode flag, a
 * MoreSitesViewModel and the SiteItem being shown. A view tree comes from the static bind or
 * inflate methods; the short forms add the default component and call the deprecated forms, which
 * hand the layout id to ViewDataBinding. The implementing class fills in the abstract setters, and
 * the getters read back the protected fields.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ui.EditCloseIconView;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MoreSitesAddTopNavigationAnimBinding extends ViewDataBinding {
    /**
     * The three item views are final and set only in the constructor, so they stay the same views
     * for the life of the binding.
     */
    @NonNull
    public final EditCloseIconView topNavigationItemClose;

    @NonNull
    public final ImageView topNavigationItemIcon;

    @NonNull
    public final HwTextView topNavigationItemTitle;

    /**
     * Boxed, so it can be null until a value is stored; nothing in this class assigns it.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    /**
     * The item whose icon and title this layout shows; it is null until setTopNavItem stores one.
     */
    @Bindable
    protected SiteItem mTopNavItem;

    /**
     * The implementing class looks up the close, icon and title views and passes them in;
     * localFieldCount goes to the base class for field observation.
     */
    protected MoreSitesAddTopNavigationAnimBinding(Object bindingComponent,
            View view,
            int localFieldCount,
            EditCloseIconView topNavigationItemClose,
            ImageView topNavigationItemIcon,
            HwTextView topNavigationItemTitle)
    {
        super(bindingComponent, view, localFieldCount);
        this.topNavigationItemClose = topNavigationItemClose;
        this.topNavigationItemIcon = topNavigationItemIcon;
        this.topNavigationItemTitle = topNavigationItemTitle;
    }

    /**
     * Attaches a binding to a view tree already inflated from this layout.
     */
    public static MoreSitesAddTopNavigationAnimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesAddTopNavigationAnimBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a view with no parent and not attached; the caller adds it to a container
        // itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesAddTopNavigationAnimBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // Pass a viewGroup for layout params; the inflated view is added to it only if
        // attachToRoot is true.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract; the implementing class decides how night mode changes the item's look.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    /**
     * Takes the item that drives the icon and title; null is allowed by the annotation.
     */
    public abstract void setTopNavItem(@Nullable SiteItem siteItem);

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    @Nullable
    public SiteItem getTopNavItem() {
        // Returns the stored item, or null if none has been set.
        return this.mTopNavItem;
    }

    @Deprecated
    public static MoreSitesAddTopNavigationAnimBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects this layout's binding class, which the cast depends on.
        return (MoreSitesAddTopNavigationAnimBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_add_top_navigation_anim);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAddTopNavigationAnimBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        // Inflates and binds in one call to inflateInternal, using the given component in place of
        // the default.
        return (MoreSitesAddTopNavigationAnimBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_add_top_navigation_anim, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAddTopNavigationAnimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument form with null as the parent and attaching turned off.
        return (MoreSitesAddTopNavigationAnimBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_add_top_navigation_anim, null, false, component);
    }
}
