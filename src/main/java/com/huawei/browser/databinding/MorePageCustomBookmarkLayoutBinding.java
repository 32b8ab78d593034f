/*
 * Gives typed access to the views of the more_page_custom_bookmark_layout layout and holds the two
 * values bound into it, a night-mode flag and a MoreSitesViewModel. An instance comes either from
 * inflating the layout or from binding a view tree that was already inflated from it. The short
 * factory methods fill in the default binding component and hand off to the deprecated overloads
 * that take one. The setters are abstract, so the implementing class applies values to the views,
 * while the getters here just read the protected fields.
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
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MorePageCustomBookmarkLayoutBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same list view for the whole life
     * of this binding.
     */
    @NonNull
    public final ScrollRecyclerView customBookmark;

    /**
     * A boxed Boolean, so it can be null, and nothing in this class assigns it; getInNightMode
     * returns null until the implementing class stores a value.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @NonNull
    public final HwTextView tvLink;

    /**
     * localFieldCount goes to ViewDataBinding, which keeps that many slots for observed fields;
     * the two views arrive already looked up in the inflated tree.
     */
    protected MorePageCustomBookmarkLayoutBinding(Object bindingComponent,
            View view,
            int localFieldCount,
            ScrollRecyclerView customBookmark,
            HwTextView tvLink)
    {
        super(bindingComponent, view, localFieldCount);
        this.customBookmark = customBookmark;
        this.tvLink = tvLink;
    }

    /**
     * Used when the layout was inflated elsewhere, for example by a list adapter, and only the
     * binding has to be attached.
     */
    public static MorePageCustomBookmarkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MorePageCustomBookmarkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so layout params on the XML root are not resolved against a
        // container.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MorePageCustomBookmarkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // viewGroup supplies layout params for the root, and with attachToRoot true the inflated
        // views are also added to it.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MorePageCustomBookmarkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class made for this layout, which is
        // what makes the cast hold.
        return (MorePageCustomBookmarkLayoutBinding) ViewDataBinding.bind(component, view, R.layout.more_page_custom_bookmark_layout);
    }

    /**
     * Abstract here; the implementing class decides how the flag reaches the views.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    @Deprecated
    @NonNull
    public static MorePageCustomBookmarkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        // Shared end point of the inflate overloads: inflateInternal inflates the layout id and
        // builds the binding through the given component.
        return (MorePageCustomBookmarkLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_page_custom_bookmark_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MorePageCustomBookmarkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the overload above, fixed to no parent and no attaching.
        return (MorePageCustomBookmarkLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_page_custom_bookmark_layout, null, false, component);
    }
}
