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

/**
 * Smart tip item binding
 *
 */
public abstract class SmartTipItemBinding extends ViewDataBinding {
    /**
     * These are the same four variables as in SmartTipContainerLayoutBinding, but smart_tip_item
     * exposes no views by id. Callers reach its content only through the root view.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected SmartTipItem mSmartTipItem;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WisdomTipsViewModel mViewModel;

    /**
     * Only forwards to ViewDataBinding, which sizes its tracking of observed fields from
     * _localFieldCount.
     */
    protected SmartTipItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static SmartTipItemBinding bind(@NonNull View view) {
        // The view must be the root of smart_tip_item. The default component may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartTipItemBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static SmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated root to container. With false, container only
        // contributes layout parameters.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get InNightMode
     *
     * @return ObservableBoolean
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Get SmartTipItem
     *
     * @return SmartTipItem
     */
    @Nullable
    public SmartTipItem getSmartTipItem() {
        return mSmartTipItem;
    }

    /**
     * Get UiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Get WisdomTipsViewModel
     *
     * @return WisdomTipsViewModel
     */
    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind
     *
     * @param view view
     * @param component component
     * @return view data binding
     */
    @Deprecated
    public static SmartTipItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on smart_tip_item mapping to this class. A view from another layout
        // does not produce this type.
        return (SmartTipItemBinding) bind(component, view, R.layout.smart_tip_item);
    }

    /**
     * Inflate SmartTipItemBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (SmartTipItemBinding) inflateInternal(inflater, R.layout.smart_tip_item, root, attachToRoot,
            component);
    }

    /**
     * Inflate SmartTipItemBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static SmartTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartTipItemBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartTipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach return a detached root view without parent layout parameters,
        // which the caller must add to a parent itself.
        return (SmartTipItemBinding) inflateInternal(inflater, R.layout.smart_tip_item, null, false, component);
    }

    /**
     * Set InNightMode
     *
     * @param inNightMode ObservableBoolean
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * Set SmartTipItem
     *
     * @param smartTipItem SmartTipItem
     */
    public abstract void setSmartTipItem(@Nullable SmartTipItem smartTipItem);

    /**
     * Set UiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set WisdomTipsViewModel
     *
     * @param viewModel WisdomTipsViewModel
     */
    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);
}
