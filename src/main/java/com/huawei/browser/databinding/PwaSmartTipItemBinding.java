/*
 * Typed wrapper for the pwa_smart_tip_item layout. It exposes no views, only four @Bindable
 * properties: a night-mode flag, a SmartTipItem and two view models. The static bind and inflate
 * overloads pass this layout id to the ViewDataBinding helpers and fill in the default component
 * when none is given. The caller writes through abstract setters that a concrete subclass
 * implements, and the getters read the protected fields back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;

public abstract class PwaSmartTipItemBinding extends ViewDataBinding {
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected SmartTipItem mSmartTipItem;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WisdomTipsViewModel mViewModel;

    /**
     * Takes no view arguments because the layout exposes none as fields; anything inside it is
     * reached through getRoot() or shown through the bound properties.
     */
    protected PwaSmartTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static PwaSmartTipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PwaSmartTipItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base helper returns a binding of this type for the
        // pwa_smart_tip_item id.
        return (PwaSmartTipItemBinding)bind(component, view, R.layout.pwa_smart_tip_item);
    }

    @NonNull
    public static PwaSmartTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PwaSmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PwaSmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached item, and the caller places getRoot() into its list or container.
        return (PwaSmartTipItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwa_smart_tip_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PwaSmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (PwaSmartTipItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwa_smart_tip_item, root, attachToRoot, component);
    }

    /**
     * Returns the flag object, or null if none has been stored, not its boolean value.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public SmartTipItem getSmartTipItem() {
        return mSmartTipItem;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The four setters are abstract, so setting properties only takes effect through the concrete
     * subclass; each accepts null.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setSmartTipItem(@Nullable SmartTipItem smartTipItem);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);
}
