/*
 * Declares the binding for the direct_search_item_cp_content layout. It holds four bindable
 * values: logo URL, name, night mode flag and visibility flag. Their setters are left to
 * DirectSearchItemCpContentBindingImpl. The non-deprecated bind and inflate methods pass
 * DataBindingUtil's default component to the deprecated overloads, which ask ViewDataBinding to
 * bind or inflate that one layout and cast the result. The getters only return the last stored
 * values; views change through the setters.
 */
package com.huawei.browser.directsearch.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.base.R;

public abstract class DirectSearchItemCpContentBinding extends ViewDataBinding {
    @Bindable
    protected String mCpLogo;

    @Bindable
    protected String mCpName;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected Boolean mIsVisible;

    /**
     * localFieldCount is the number of observable fields the binding tracks; the implementation
     * passes 0.
     */
    protected DirectSearchItemCpContentBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public static DirectSearchItemCpContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each setter is implemented to store the value, mark its dirty bit and request a rebind, so
     * views update on the next binding pass rather than at once.
     */
    public abstract void setCpLogo(@Nullable String cpLogo);

    public abstract void setCpName(@Nullable String cpName);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    /**
     * Returns the field as last set, which is null before any setter has run.
     */
    @Nullable
    public String getCpLogo() {
        return this.mCpLogo;
    }

    @Nullable
    public String getCpName() {
        return this.mCpName;
    }

    @Nullable
    public Boolean getIsNightMode() {
        return this.mIsNightMode;
    }

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    /**
     * The layout is fixed to direct_search_item_cp_content, so the view must come from that
     * layout.
     */
    @Deprecated
    public static DirectSearchItemCpContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DirectSearchItemCpContentBinding) ViewDataBinding.bind(component, view,
            R.layout.direct_search_item_cp_content);
    }

    @Deprecated
    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DirectSearchItemCpContentBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.direct_search_item_cp_content, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (DirectSearchItemCpContentBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.direct_search_item_cp_content, null, false, component);
    }
}
