/*
 * Holds the views of the browser_main_start_strip layout: three image views and two linear
 * containers. bind wraps a view tree already built from that layout, and inflate builds one. Each
 * short overload supplies the default binding component and forwards to a deprecated overload that
 * calls the library and casts the result. Fields are fixed in the constructor, and the class
 * declares no bindable variables to set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

/**
 * DataBinding BrowserMainStartStripBinding 类
 *
 */
public abstract class BrowserMainStartStripBinding extends ViewDataBinding {
    /**
     * Final and non-null: the constructor stores the view found in the inflated layout, and
     * nothing reassigns it later.
     */
    @NonNull
    public final ImageView addTab;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final LinearLayout navBarLeftLayout;

    @NonNull
    public final LinearLayout navBarRightLayout;

    @NonNull
    public final ImageView refreshButton;

    /**
     * The three ImageView parameters share a type, and so do the two LinearLayout ones, so the
     * compiler cannot catch a swapped argument. The order must match the subclass's call, because
     * each field takes its value by position.
     */
    protected BrowserMainStartStripBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView addTab,
            ImageView menu, LinearLayout navBarLeftLayout,
            LinearLayout navBarRightLayout, ImageView refreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTab = addTab;
        this.menu = menu;
        this.navBarLeftLayout = navBarLeftLayout;
        this.navBarRightLayout = navBarRightLayout;
        this.refreshButton = refreshButton;
    }

    public static BrowserMainStartStripBinding bind(@NonNull View view) {
        // Adds the default component, null if none was registered, and forwards to the deprecated
        // two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view     view
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static BrowserMainStartStripBinding bind(@NonNull View view, @Nullable Object binding) {
        // The downcast relies on the view tree coming from browser_main_start_strip, the layout id
        // handed to the library.
        return (BrowserMainStartStripBinding) bind(binding, view, R.layout.browser_main_start_strip);
    }

    @NonNull
    public static BrowserMainStartStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainStartStripBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param root     root
     * @param attachToRoot attachToRoot
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater,ViewGroup,boolean)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainStartStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object binding) {
        return (BrowserMainStartStripBinding) inflateInternal(inflater,
                R.layout.browser_main_start_strip, root, attachToRoot, binding);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainStartStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        // Null root and false attach: the returned root view has no parent until the caller adds
        // it to one.
        return (BrowserMainStartStripBinding) inflateInternal(inflater,
                R.layout.browser_main_start_strip, null, false, binding);
    }
}
