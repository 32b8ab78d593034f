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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherContainerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * class template for tab_switcher_bottom_menu_layout.xml.
 *
 */
public abstract class TabSwitcherBottomMenuLayoutBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so each of the four text views keeps the same
     * instance for the binding's life and is never null.
     */
    @NonNull
    public final HwTextView closeAllTab;

    @NonNull
    public final HwTextView incognitoMode;

    @NonNull
    public final HwTextView newTab;

    @NonNull
    public final HwTextView tabSwitcherBack;

    /**
     * Holds a TabSwitcherContainerViewModel despite its name; null until setCallback runs.
     */
    @Bindable
    protected TabSwitcherContainerViewModel mCallback;

    /**
     * Null until setMainViewModel runs; it is independent of mCallback and mUiChangeViewModel.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Null until setUiChangeViewModel runs, so the getter may return null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent binding component
     * @param _root             root view
     * @param _localFieldCount  field count
     * @param closeAllTab       close all tab
     * @param incognitoMode     incognito mode
     * @param newTab            new tab
     * @param tabSwitcherBack   tab switcher back
     */
    protected TabSwitcherBottomMenuLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView closeAllTab, HwTextView incognitoMode,
            HwTextView newTab, HwTextView tabSwitcherBack) {
        // The four text views share one type, so swapped arguments still compile but bind the
        // wrong views; callers must keep the order closeAllTab, incognitoMode, newTab,
        // tabSwitcherBack.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeAllTab = closeAllTab;
        this.incognitoMode = incognitoMode;
        this.newTab = newTab;
        this.tabSwitcherBack = tabSwitcherBack;
    }

    /**
     * bind view.
     *
     * @param view view instance
     * @return the bound instance
     */
    public static TabSwitcherBottomMenuLayoutBinding bind(@NonNull View view) {
        // getDefaultComponent may be null when no default component has been set; that null is
        // passed through.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     *
     * @param inflater     LayoutInflater instance
     * @param root         the parent of inflated binding
     * @param attachToRoot whether attach inflated binding to the parent
     * @return the inflated instance
     */
    @NonNull
    public static TabSwitcherBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     *
     * @param inflater     LayoutInflater instance
     * @param root         the parent of inflated binding
     * @param attachToRoot whether attach inflated binding to the parent
     * @param component    the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static TabSwitcherBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both non-deprecated inflate overloads reach here or the two-argument form, so this
        // deprecated overload cannot be removed while they exist.
        return ViewDataBinding.<TabSwitcherBottomMenuLayoutBinding>inflateInternal(inflater,
                R.layout.tab_switcher_bottom_menu_layout, root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     *
     * @param inflater LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static TabSwitcherBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     *
     * @param inflater  LayoutInflater instance
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static TabSwitcherBottomMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false returns an unattached view whose root layout_
        // attributes are ignored until it gets a parent.
        return ViewDataBinding.<TabSwitcherBottomMenuLayoutBinding>inflateInternal(inflater,
                R.layout.tab_switcher_bottom_menu_layout, null, false, component);
    }

    /**
     * getter of container viewmodel callback.
     *
     * @return TabSwitcherContainerViewModel instance
     */
    @Nullable
    public TabSwitcherContainerViewModel getCallback() {
        return mCallback;
    }

    /**
     * getter of mainviewmodel.
     *
     * @return MainViewModel instance
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
     * getter of ui change viewmodel.
     *
     * @return UiChangeViewModel instance
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * setter of container viewmodel callback.
     *
     * @param callback container viewmodel instance
     */
    public abstract void setCallback(@Nullable TabSwitcherContainerViewModel callback);

    /**
     * setter of mainviewmodel.
     *
     * @param mainViewModel mainviewmodel instance
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    /**
     * setter of UiChangeViewModel.
     *
     * @param uiChangeViewModel UiChangeViewModel instance
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * bind view.
     *
     * @param view      view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static TabSwitcherBottomMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for the root view of tab_switcher_bottom_menu_layout, whose binding
        // is this class.
        return (TabSwitcherBottomMenuLayoutBinding) bind(component, view, R.layout.tab_switcher_bottom_menu_layout);
    }
}
