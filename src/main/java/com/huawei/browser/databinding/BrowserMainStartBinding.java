/*
 * Gives typed access to the browser_main_start layout, whose one exposed view is an HwTextView.
 * Instances come from bind, for a view tree already built from that layout, or from inflate, which
 * builds it. The short overloads add the default binding component and forward to deprecated
 * overloads that call the library and cast its result. The class declares no bindable variables,
 * so nothing has to be set after creation.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * DataBinding BrowserMainStartBinding 类
 *
 */
public abstract class BrowserMainStartBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor. It is an HwTextView here, while
     * BrowserMainStartOverseaBinding uses a LinearLayout under the same name, so code shared by
     * both cannot treat the field as one type.
     */
    @NonNull
    public final HwTextView homepageSearchControlContainer;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field slots; the single view
     * argument is stored only after the super call.
     */
    protected BrowserMainStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView homepageSearchControlContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homepageSearchControlContainer = homepageSearchControlContainer;
    }

    public static BrowserMainStartBinding bind(@NonNull View view) {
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
    public static BrowserMainStartBinding bind(@NonNull View view, @Nullable Object binding) {
        // The downcast relies on the view tree having been built from browser_main_start, the
        // layout id passed to the library.
        return (BrowserMainStartBinding) bind(binding, view, R.layout.browser_main_start);
    }

    @NonNull
    public static BrowserMainStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainStartBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static BrowserMainStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object binding) {
        return (BrowserMainStartBinding) inflateInternal(inflater, R.layout.browser_main_start,
                root, attachToRoot, binding);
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
    public static BrowserMainStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        // Null root and false attach: the caller must add the returned root view to a parent
        // itself.
        return (BrowserMainStartBinding) inflateInternal(inflater, R.layout.browser_main_start,
                null, false, binding);
    }
}
