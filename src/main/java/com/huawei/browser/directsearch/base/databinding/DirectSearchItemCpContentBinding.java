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

/**
 * Base type for the binding of the direct_search_item_cp_content layout. The fields hold the last
 * values passed to the setters, and the generated subclass applies them to the views.
 */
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
     * The int argument is passed straight to ViewDataBinding; the subclass always passes 0.
     */
    protected DirectSearchItemCpContentBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    /**
     * Binds a view that is already inflated, using the app-wide default binding component.
     */
    public static DirectSearchItemCpContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCpLogo(@Nullable String str);

    public abstract void setCpName(@Nullable String str);

    public abstract void setIsNightMode(@Nullable Boolean bool);

    public abstract void setIsVisible(@Nullable Boolean bool);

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
     * layout. obj is the binding component.
     */
    @Deprecated
    public static DirectSearchItemCpContentBinding bind(@NonNull View view, @Nullable Object obj) {
        return (DirectSearchItemCpContentBinding) ViewDataBinding.bind(obj, view,
            R.layout.direct_search_item_cp_content);
    }

    @Deprecated
    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DirectSearchItemCpContentBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.direct_search_item_cp_content, viewGroup, z, obj);
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against any
     * container.
     */
    @Deprecated
    @NonNull
    public static DirectSearchItemCpContentBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable Object obj) {
        return (DirectSearchItemCpContentBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.direct_search_item_cp_content, null, false, obj);
    }
}
