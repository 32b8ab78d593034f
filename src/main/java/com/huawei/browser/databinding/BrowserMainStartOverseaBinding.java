/*
 * Exposes three views of the browser_main_start_oversea layout: a search-bar text view and two
 * linear containers. The short bind and inflate overloads pass the default binding component to
 * deprecated overloads. Those overloads either bind an existing view tree built from this layout
 * or inflate it through inflateInternal, then cast the ViewDataBinding the library returns. All
 * three view fields are set once in the constructor, and the class declares no bindable variables.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * DataBinding BrowserMainStartOverseaBinding 类
 *
 */
public abstract class BrowserMainStartOverseaBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView homepageSearchBarText;

    @NonNull
    public final LinearLayout homepageSearchContainer;

    /**
     * Same name as the HwTextView in BrowserMainStartBinding but typed LinearLayout here, so the
     * two bindings' fields are not interchangeable.
     */
    @NonNull
    public final LinearLayout homepageSearchControlContainer;

    /**
     * Views arrive by position after _localFieldCount. Swapping the two LinearLayout arguments
     * would still compile but point each field at the other container, so the order must match the
     * subclass's call.
     */
    protected BrowserMainStartOverseaBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            HwTextView homepageSearchBarText, LinearLayout homepageSearchContainer,
            LinearLayout homepageSearchControlContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homepageSearchBarText = homepageSearchBarText;
        this.homepageSearchContainer = homepageSearchContainer;
        this.homepageSearchControlContainer = homepageSearchControlContainer;
    }

    public static BrowserMainStartOverseaBinding bind(@NonNull View view) {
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
    public static BrowserMainStartOverseaBinding bind(@NonNull View view,
            @Nullable Object binding) {
        // The library picks the binding through the layout id browser_main_start_oversea, so the
        // downcast relies on the view tree coming from that layout.
        return (BrowserMainStartOverseaBinding) bind(binding, view,
                R.layout.browser_main_start_oversea);
    }

    @NonNull
    public static BrowserMainStartOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainStartOverseaBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static BrowserMainStartOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object binding) {
        return (BrowserMainStartOverseaBinding) inflateInternal(inflater,
                R.layout.browser_main_start_oversea, root, attachToRoot, binding);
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
    public static BrowserMainStartOverseaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        // No parent and no attach, so the caller must add the returned root view to a parent
        // itself.
        return (BrowserMainStartOverseaBinding) inflateInternal(inflater,
                R.layout.browser_main_start_oversea, null, false, binding);
    }
}
