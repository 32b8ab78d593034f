/*
 * Binds one hotword row, a single TextView, to a Hotword entity and to a UiChangeViewModel. The
 * static bind and inflate methods use the omnibox_results_hotword_item layout and route the
 * no-component overloads through DataBindingUtil's default component. The two variables are
 * written by abstract setters and read back through getters over protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Abstract apart from the two variable setters. Instances come from the static factories, which
 * cast the library result.
 */
public abstract class OmniboxResultsHotwordItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView omniboxHotwordsInfo;

    @Bindable
    protected Hotword mHotword;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Hands the first three arguments to ViewDataBinding and keeps the single text view.
     */
    protected OmniboxResultsHotwordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView omniboxHotwordsInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.omniboxHotwordsInfo = omniboxHotwordsInfo;
    }

    public static OmniboxResultsHotwordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsHotwordItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from omnibox_results_hotword_item.
        return (OmniboxResultsHotwordItemBinding) bind(component, view, R.layout.omnibox_results_hotword_item);
    }

    @NonNull
    public static OmniboxResultsHotwordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHotwordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the row gets layout params only once a
        // container adds it.
        return (OmniboxResultsHotwordItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_hotword_item, null, false, component);
    }

    @NonNull
    public static OmniboxResultsHotwordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsHotwordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OmniboxResultsHotwordItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_hotword_item, root, attachToRoot, component);
    }

    /**
     * Abstract, and getHotword only reflects what an implementation of this setter stores in
     * mHotword.
     */
    public abstract void setHotword(@Nullable Hotword hotword);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public Hotword getHotword() {
        return mHotword;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
}
