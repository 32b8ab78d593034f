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
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * class template for switch_search_engine_view.xml.
 *
 */
public abstract class SwitchSearchEngineViewBinding extends ViewDataBinding {
    /**
     * Boxed so that null can mean not yet set, which is distinct from false; unboxing
     * getInNightMode() directly throws NullPointerException while it is null.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * Null until setUiChangeViewModel runs; it is set independently of mViewModel.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Typed as the abstract AbstractWebPageViewModel, so any subclass of it can be bound here;
     * null until setViewModel runs.
     */
    @Bindable
    protected AbstractWebPageViewModel mViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent      binding component
     * @param _root                  root view
     * @param _localFieldCount       field count
     */
    protected SwitchSearchEngineViewBinding(
            Object _bindingComponent, View _root, int _localFieldCount) {
        // No view fields are exposed, so only the root and field count go to the base class; the
        // count must match the observable fields the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static SwitchSearchEngineViewBinding bind(@NonNull View view) {
        // getDefaultComponent may return null if no default component has been set; that null is
        // passed through as the component.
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
    public static SwitchSearchEngineViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static SwitchSearchEngineViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both non-deprecated inflate overloads delegate here or to the two-argument form, so this
        // deprecated overload cannot be dropped while they exist.
        return ViewDataBinding.<SwitchSearchEngineViewBinding>inflateInternal(
                inflater, R.layout.switch_search_engine_view,
                root,
                attachToRoot,
                component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static SwitchSearchEngineViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static SwitchSearchEngineViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the view is returned unattached, and its root's
        // layout_ attributes are ignored until it gets a parent.
        return ViewDataBinding.<SwitchSearchEngineViewBinding>inflateInternal(inflater,
                R.layout.switch_search_engine_view,
                null, false, component);
    }

    /**
     * getter of night mode.
     *
     * @return night mode.
     */
    @Nullable
    public Boolean getInNightMode() {
        // Can be null, so compare with Boolean.TRUE rather than unboxing.
        return mInNightMode;
    }

    /**
     * getter of UI change viewmodel.
     *
     * @return UI change viewmodel instance.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     *  getter of viewmodel.
     *
     * @return AbstractWebPageViewModel
     */
    @Nullable
    public AbstractWebPageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * setter of night mode.
     *
     * @param inNightMode   night mode
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * setter of UI change viewmodel.
     *
     * @param uiChangeViewModel ui change viewmodel instance
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * setter of viewmodel.
     *
     * @param viewModel viewmodel instance.
     */
    public abstract void setViewModel(@Nullable AbstractWebPageViewModel viewModel);

    /**
     * bind view.
     *
     * @param view  view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static SwitchSearchEngineViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for the root view of switch_search_engine_view, whose binding is
        // this class.
        return (SwitchSearchEngineViewBinding)bind(component, view, R.layout.switch_search_engine_view);
    }
}
