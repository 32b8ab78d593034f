/*
 * Binds the custom_search_engine_picker_item layout to a CustomSearchEngineSuggest value and the
 * custom search engine view model, and holds final references to the HwTextView customEngineName
 * and the View divider from that layout. The constructor stores both views once, and the bindable
 * values are kept in protected fields that this class only reads. Instances are produced by the
 * static inflate overloads or by bind on an existing view. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CustomSearchEnginePickerItemBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView customEngineName;

    /**
     * Typed as a plain View, so callers get no subclass-specific methods without a cast.
     */
    @NonNull
    public final View divider;

    @Bindable
    protected CustomSearchEngineViewModel mCustomEngineViewModel;

    /**
     * Null until assigned outside this class; getSuggData returns whatever is held at that moment.
     */
    @Bindable
    protected CustomSearchEngineSuggest mSuggData;

    protected CustomSearchEnginePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView customEngineName, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customEngineName = customEngineName;
        this.divider = divider;
    }

    public abstract void setCustomEngineViewModel(@Nullable CustomSearchEngineViewModel customEngineViewModel);

    public abstract void setSuggData(@Nullable CustomSearchEngineSuggest suggData);

    @Nullable
    public CustomSearchEngineViewModel getCustomEngineViewModel() {
        return mCustomEngineViewModel;
    }

    @Nullable
    public CustomSearchEngineSuggest getSuggData() {
        return mSuggData;
    }

    public static CustomSearchEnginePickerItemBinding bind(@NonNull View view) {
        // Passes along the default component, which is null unless
        // DataBindingUtil.setDefaultComponent installed one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomSearchEnginePickerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomSearchEnginePickerItemBinding)bind(component, view, R.layout.custom_search_engine_picker_item);
    }

    @NonNull
    public static CustomSearchEnginePickerItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSearchEnginePickerItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which binding class is created, and the cast to this
        // class relies on it.
        return (CustomSearchEnginePickerItemBinding)inflateInternal(layoutInflater, R.layout.custom_search_engine_picker_item,
                viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CustomSearchEnginePickerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSearchEnginePickerItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Trace: inflate(inflater) lands here with the default component, so the root is inflated
        // with no parent and returned unattached.
        return (CustomSearchEnginePickerItemBinding)inflateInternal(layoutInflater, R.layout.custom_search_engine_picker_item,
                null, false, component);
    }
}
