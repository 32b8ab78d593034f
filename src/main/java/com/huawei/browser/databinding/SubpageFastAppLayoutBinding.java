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
import com.huawei.browser.viewmodel.SubPageFastAppViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * class template for subpage_fast_app_layout.xml.
 *
 */
public abstract class SubpageFastAppLayoutBinding extends ViewDataBinding {
    /**
     * Null until setNotchPaddingParams runs, so anything reading it through the getter must handle
     * null.
     */
    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    /**
     * Null until setSubPageViewModel runs; it is independent of the padding params, and the two
     * may be set in either order.
     */
    @Bindable
    protected SubPageFastAppViewModel mSubPageViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent  binding component
     * @param _root              root view
     * @param _localFieldCount   field count
     */
    protected SubpageFastAppLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // This layout exposes no view fields, so only the root and the observable field count
        // reach the base class, which sizes its observer slots from that count.
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static SubpageFastAppLayoutBinding bind(@NonNull View view) {
        // The default component may be null when none has been registered, and it is forwarded
        // unchanged.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @return the inflated instance
     */
    @NonNull
    public static SubpageFastAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both non-deprecated inflate overloads route through the deprecated ones with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SubpageFastAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The only place, with the other deprecated overload, that names subpage_fast_app_layout;
        // removing it breaks the overload above.
        return ViewDataBinding.<SubpageFastAppLayoutBinding>inflateInternal(inflater, R.layout.subpage_fast_app_layout,
                root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static SubpageFastAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SubpageFastAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view whose root layout_
        // attributes are ignored until it is added to a parent.
        return ViewDataBinding.<SubpageFastAppLayoutBinding>inflateInternal(inflater, R.layout.subpage_fast_app_layout,
                null, false, component);
    }

    /**
     * get padding params.
     * @return NotchManager.NotchPaddingParams instance
     */
    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * getter of subpage view model.
     * @return SubPageFastAppViewModel instance
     */
    @Nullable
    public SubPageFastAppViewModel getSubPageViewModel() {
        return mSubPageViewModel;
    }

    /**
     * setter of padding params.
     * @param notchPaddingParams    NotchManager.NotchPaddingParams instance
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    /**
     * setter of subpage view model.
     * @param subPageViewModel  SubPageFastAppViewModel instance
     */
    public abstract void setSubPageViewModel(@Nullable SubPageFastAppViewModel subPageViewModel);

    /**
     * bind view.
     *
     * @param view  view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static SubpageFastAppLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of subpage_fast_app_layout; binding a view from
        // another layout does not give this type.
        return (SubpageFastAppLayoutBinding)bind(component, view, R.layout.subpage_fast_app_layout);
    }
}
