/*
 * Binds the custom_search_engine_picker_layout layout to the custom search engine view model, and
 * holds final references to its FeedsHwRecyclerView customMenuList and FrameLayout menuContainer.
 * The constructor fixes both view references, and the single bindable value is stored in a
 * protected field that the getter reads and this class never writes. Instances come from the
 * static inflate overloads or from bind on an already inflated view. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent().
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class CustomSearchEnginePickerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FeedsHwRecyclerView customMenuList;

    @NonNull
    public final FrameLayout menuContainer;

    @Bindable
    protected CustomSearchEngineViewModel mCustomSearchEngineViewModel;

    protected CustomSearchEnginePickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FeedsHwRecyclerView customMenuList, FrameLayout menuContainer) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.customMenuList = customMenuList;
        this.menuContainer = menuContainer;
    }

    public abstract void setCustomSearchEngineViewModel(
            @Nullable CustomSearchEngineViewModel customSearchEngineViewModel);

    @Nullable
    public CustomSearchEngineViewModel getCustomSearchEngineViewModel() {
        return mCustomSearchEngineViewModel;
    }

    public static CustomSearchEnginePickerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomSearchEnginePickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class that gets built, so the cast to this type holds
        // for that id.
        return (CustomSearchEnginePickerLayoutBinding)bind(component, view, R.layout.custom_search_engine_picker_layout);
    }

    @NonNull
    public static CustomSearchEnginePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSearchEnginePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root joins viewGroup; with false it only borrows viewGroup's
        // layout parameters.
        return (CustomSearchEnginePickerLayoutBinding)inflateInternal(layoutInflater, R.layout.custom_search_engine_picker_layout,
                viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CustomSearchEnginePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomSearchEnginePickerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Trace: inflate(inflater) supplies the default component and arrives here, giving a root
        // with no parent.
        return (CustomSearchEnginePickerLayoutBinding)inflateInternal(layoutInflater, R.layout.custom_search_engine_picker_layout,
                null, false, component);
    }
}
