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
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;

/**
 * class template for talkback_tab_item.xml.
 *
 */
public abstract class TalkbackTabItemBinding extends ViewDataBinding {
    /**
     * The holder is stored, not its value, so later set() calls on the same ObservableBoolean are
     * seen through this field without calling setInNightMode again.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * Null until setTabItem runs; it is set separately from the view model, so either may be null
     * on its own.
     */
    @Bindable
    protected TalkbackTabInfo mTabItem;

    /**
     * Null until setViewModel runs, which is why getViewModel is marked nullable.
     */
    @Bindable
    protected TalkbackTabSwitcherViewModel mViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent  binding component
     * @param _root              root view
     * @param _localFieldCount   field count
     */
    protected TalkbackTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No view fields are exposed; the field count must match the observable fields the
        // concrete binding tracks, because the base class sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static TalkbackTabItemBinding bind(@NonNull View view) {
        // The default component may be null if none has been set, and it is forwarded unchanged.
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
    public static TalkbackTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, 
                DataBindingUtil.getDefaultComponent());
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
    public static TalkbackTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both non-deprecated inflate overloads delegate here or to the two-argument form, so this
        // deprecated overload must stay while they exist.
        return ViewDataBinding.<TalkbackTabItemBinding>inflateInternal(inflater, R.layout.talkback_tab_item,
                root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static TalkbackTabItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static TalkbackTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns an unattached view whose root layout_
        // attributes are ignored until it is added to a parent.
        return ViewDataBinding.<TalkbackTabItemBinding>inflateInternal(inflater, R.layout.talkback_tab_item,
                null, false, component);
    }

    /**
     * getter of night mode.
     *
     * @return night mode.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * getter of tab item.
     *
     * @return TalkbackTabInfo tab item information.
     */
    @Nullable
    public TalkbackTabInfo getTabItem() {
        return mTabItem;
    }

    /**
     * getter of talkback tab switcher viewmodel.
     *
     * @return TalkbackTabSwitcherViewModel
     */
    @Nullable
    public TalkbackTabSwitcherViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * setter of night mode.
     *
     * @param inNightMode  night mode
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * setter of tab item.
     *
     * @param tabItem tab item.
     */
    public abstract void setTabItem(@Nullable TalkbackTabInfo tabItem);

    /**
     * setter of talkback tab switcher viewmodel.
     *
     * @param viewModel    talkback tab switcher viewmodel instance
     */
    public abstract void setViewModel(@Nullable TalkbackTabSwitcherViewModel viewModel);

    /**
     * bind view.
     *
     * @param view  view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static TalkbackTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for the root view of talkback_tab_item, whose binding is this class.
        return (TalkbackTabItemBinding)bind(component, view, R.layout.talkback_tab_item);
    }
}
