/*
 * Binds the more_site_page_subheader_layout layout: a left title, a right-hand action area and its
 * text. Four bindable values feed it, the action text, the night-mode flag, a maximum width for
 * the left title and the title itself. Each value has an abstract setter for the implementing
 * class and a getter that returns the protected field. Instances come from the static bind or
 * inflate methods, whose short forms add the default component before calling the deprecated
 * forms.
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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MoreSitePageSubheaderLayoutBinding extends ViewDataBinding {
    /**
     * All four bindable fields are boxed types, so each can be null, including the width, which a
     * plain int could not be.
     */
    @Bindable
    protected String mAction;

    @Bindable
    protected Boolean mInNightMode;

    /**
     * An Integer, not an int, so an unset width reads as null rather than zero.
     */
    @Bindable
    protected Integer mLeftTitleMaxWidth;

    @Bindable
    protected String mTitle;

    /**
     * The right-hand container and the two text views are final and fixed at construction, so they
     * stay valid for as long as this binding exists.
     */
    @NonNull
    public final LinearLayout actionRight;

    @NonNull
    public final HwTextView actionText;

    @NonNull
    public final HwTextView titleLeft;

    /**
     * The base constructor takes the component, the root and the observed-field count; the three
     * views are found by the implementing class before this runs.
     */
    protected MoreSitePageSubheaderLayoutBinding(Object bindingComponent,
            View view,
            int localFieldCount,
            LinearLayout actionRight,
            HwTextView actionText,
            HwTextView titleLeft)
    {
        super(bindingComponent, view, localFieldCount);
        this.actionRight = actionRight;
        this.actionText = actionText;
        this.titleLeft = titleLeft;
    }

    /**
     * Binds an existing view tree from this layout with the default component.
     */
    public static MoreSitePageSubheaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitePageSubheaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Gives a detached view tree, since no parent is passed.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitePageSubheaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // The root takes layout params from viewGroup, and is added to it only when attachToRoot
        // is true.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getAction() {
        return this.mAction;
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public Integer getLeftTitleMaxWidth() {
        // Returns null if no width has been stored, so a caller unboxing it to int would throw.
        return this.mLeftTitleMaxWidth;
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    @Deprecated
    public static MoreSitePageSubheaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create, so the cast succeeds.
        return (MoreSitePageSubheaderLayoutBinding) ViewDataBinding.bind(component, view, R.layout.more_site_page_subheader_layout);
    }

    /**
     * Abstract; the implementing class applies the action string to the views it bound.
     */
    public abstract void setAction(@Nullable String action);

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Takes a boxed width so callers can pass null.
     */
    public abstract void setLeftTitleMaxWidth(@Nullable Integer leftTitleMaxWidth);

    public abstract void setTitle(@Nullable String title);

    @Deprecated
    @NonNull
    public static MoreSitePageSubheaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        // All inflate paths end here, where inflateInternal inflates the layout and binds it
        // through the component.
        return (MoreSitePageSubheaderLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_site_page_subheader_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitePageSubheaderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Fixed to no parent and no attaching, like the two-argument overload that calls it.
        return (MoreSitePageSubheaderLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_site_page_subheader_layout, null, false, component);
    }
}
