/*
 * Binds the site row layout, which holds a checkbox and a title text view, to three variables: a
 * site entity, a night-mode flag and the manage view model. Callers get an instance from inflate
 * or bind. The short overloads add the default binding component and forward to the deprecated
 * ones, which name the layout resource. Subclasses implement the three setters, and the getters
 * only read back the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ContentRestrictionSiteItemLayoutBinding extends ViewDataBinding {
    /**
     * Both view references are final and set once in the constructor, so they stay the same for
     * the whole life of the binding.
     */
    @NonNull
    public final HwCheckBox checkboxWebsiteItem;

    @NonNull
    public final HwTextView tvTitle;

    @Bindable
    protected ContentAccessControlWebSite mContentAccessControlWebSites;

    /**
     * An ObservableBoolean lets the binding watch its value change in place, while a plain Boolean
     * changes only through a new setter call.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected ContentRestrictionsWebSitesManageViewModel mViewModel;

    protected ContentRestrictionSiteItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwCheckBox checkboxWebsiteItem, HwTextView tvTitle) {
        // The base class uses _localFieldCount to size its slots for observed variables, so the
        // count must match the observable variables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxWebsiteItem = checkboxWebsiteItem;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the concrete binding decides how the value is stored and when the row
     * refreshes. The getter stays null until a setter has stored something.
     */
    public abstract void setContentAccessControlWebSites(@Nullable ContentAccessControlWebSite contentAccessControlWebSites);

    @Nullable
    public ContentAccessControlWebSite getContentAccessControlWebSites() {
        return mContentAccessControlWebSites;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setViewModel(@Nullable ContentRestrictionsWebSitesManageViewModel viewModel);

    @Nullable
    public ContentRestrictionsWebSitesManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the inflated row to root, as LayoutInflater does.
        // Passing false only uses root to resolve the row's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root layout parameters of the row are
        // not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionSiteItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, and the resource id is fixed, so this binding class only
        // ever wraps this one layout.
        return ViewDataBinding.<ContentRestrictionSiteItemLayoutBinding>inflateInternal(inflater, R.layout.content_restriction_site_item_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionSiteItemLayoutBinding>inflateInternal(inflater, R.layout.content_restriction_site_item_layout, null, false, component);
    }

    @Deprecated
    public static ContentRestrictionSiteItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns the general ViewDataBinding type, hence the cast to this class.
        return (ContentRestrictionSiteItemLayoutBinding)bind(component, view, R.layout.content_restriction_site_item_layout);
    }
}
