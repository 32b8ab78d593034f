/*
 * Binding for the toggle-expand item layout with a single ImageView reference and one bindable
 * input, the UI-change view model. bind attaches it to views already inflated from that layout and
 * inflate creates them; both paths reach the base class with this layout's id, and overloads
 * without a component use the library default. The view model is set through an abstract setter
 * and read back from its protected field.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class OmniboxResultsToggleExpandItemBinding extends ViewDataBinding {
    /**
     * Final reference to the image view, set once in the constructor.
     */
    @NonNull
    public final ImageView omniboxHistoryTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected OmniboxResultsToggleExpandItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView omniboxHistoryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.omniboxHistoryTitle = omniboxHistoryTitle;
    }

    public static OmniboxResultsToggleExpandItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     *
     * @param inflater 布局加载
     * @param root 根视图
     * @param attachToRoot 是否附加到根视图
     * @return 布局视图控件
     */
    @NonNull
    public static OmniboxResultsToggleExpandItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Only way to supply the view model; the getter returns null until the subclass stores one.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static OmniboxResultsToggleExpandItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (OmniboxResultsToggleExpandItemBinding) bind(component, view,
            R.layout.omnibox_results_toggle_expand_item);
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsToggleExpandItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.omnibox_results_toggle_expand_item, root,
            attachToRoot, component);
    }

    @NonNull
    public static OmniboxResultsToggleExpandItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsToggleExpandItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent, so layout attributes on the layout's root element are not applied until the
        // caller adds the view with its own parameters.
        return inflateInternal(inflater, R.layout.omnibox_results_toggle_expand_item, null,
            false, component);
    }
}
