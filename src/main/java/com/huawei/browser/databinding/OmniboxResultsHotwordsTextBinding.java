/*
 * Binds one hotword entry whose only view is a NoCheckedToggleButton to a single Hotword variable.
 * This layout has no UiChangeViewModel variable, unlike the hotword row binding. Its bind and
 * inflate factories point at omnibox_results_hotwords_text, and the overloads without a component
 * fall back to DataBindingUtil's default.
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
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.widget.NoCheckedToggleButton;

/**
 * Keeps abstract only the one setter. The static factories build instances and cast the library's
 * result to this type.
 */
public abstract class OmniboxResultsHotwordsTextBinding extends ViewDataBinding {
    @NonNull
    public final NoCheckedToggleButton omniboxHotwordsInfo;

    /**
     * Stays null until setHotword stores an entity, and getHotword returns it as is.
     */
    @Bindable
    protected Hotword mHotword;

    protected OmniboxResultsHotwordsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NoCheckedToggleButton omniboxHotwordsInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.omniboxHotwordsInfo = omniboxHotwordsInfo;
    }

    public static OmniboxResultsHotwordsTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsHotwordsTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the library bind call, which holds only if the view came from
        // omnibox_results_hotwords_text.
        return (OmniboxResultsHotwordsTextBinding) bind(component, view, R.layout.omnibox_results_hotwords_text);
    }

    @NonNull
    public static OmniboxResultsHotwordsTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHotwordsTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (OmniboxResultsHotwordsTextBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_hotwords_text, null, false, component);
    }

    @NonNull
    public static OmniboxResultsHotwordsTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHotwordsTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged, so a null root with attachToRoot false
        // behaves like the one-argument inflate.
        return (OmniboxResultsHotwordsTextBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_hotwords_text, root, attachToRoot, component);
    }

    /**
     * Declares the only variable this binding takes. The getter below reads the field an
     * implementation of it writes.
     */
    public abstract void setHotword(@Nullable Hotword hotword);

    @Nullable
    public Hotword getHotword() {
        return mHotword;
    }
}
