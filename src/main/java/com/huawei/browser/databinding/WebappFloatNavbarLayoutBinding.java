/*
 * Wraps the webapp_float_navbar_layout layout: one final reference to its LinearLayout root child
 * and one bindable WebappViewModel. Instances are created through the static bind and inflate
 * methods. These pass the layout id to the data binding library, using the default component
 * unless one is given, and cast the result to this type.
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
import com.huawei.browser.viewmodel.WebappViewModel;

public abstract class WebappFloatNavbarLayoutBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final LinearLayout webappFloatNavBar;

    /**
     * Null until setViewModel runs in the concrete subclass.
     */
    @Bindable
    protected WebappViewModel mViewModel;

    protected WebappFloatNavbarLayoutBinding(Object bindingComponent, View view, int localFieldCount,
            LinearLayout webappFloatNavBar) {
        super(bindingComponent, view, localFieldCount);
        this.webappFloatNavBar = webappFloatNavBar;
    }

    @Deprecated
    public static WebappFloatNavbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from webapp_float_navbar_layout, because
        // the library chooses the binding class by layout id.
        return (WebappFloatNavbarLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.webapp_float_navbar_layout);
    }

    public static WebappFloatNavbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebappFloatNavbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (WebappFloatNavbarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.webapp_float_navbar_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static WebappFloatNavbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebappFloatNavbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root is not attached and gets no parent-derived
        // layout params.
        return (WebappFloatNavbarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.webapp_float_navbar_layout, null, false, component);
    }

    @NonNull
    public static WebappFloatNavbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reads the stored model directly, so the result can be null.
     */
    @Nullable
    public WebappViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the concrete subclass, which stores the model and triggers the rebind.
     */
    public abstract void setViewModel(@Nullable WebappViewModel webappViewModel);
}
