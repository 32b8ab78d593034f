package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TabInfo;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;

/**
 * Strip tab item binding.
 *
 */
public abstract class StripTabItemBinding extends ViewDataBinding {
    /**
     * icon view.
     */
    @NonNull
    public final ImageView iconClose;

    /**
     * TAB item line.
     */
    @NonNull
    public final View splitLine;

    /**
     * tabPc item layout.
     */
    @NonNull
    public final LinearLayout tabPcItemlayout;

    /**
     * TAB item title.
     */
    @NonNull
    public final TextView textItem;

    /**
     * Both mode flags are ObservableBoolean, so changing the value inside an instance that is
     * already set reaches the binding without another setter call. Swapping in a different
     * instance still needs the setter. Each getter returns null until its setter has run.
     */
    @Bindable
    protected ObservableBoolean mInIncognitoMode;

    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * mSwitchListener is typed as the view model itself, not as a listener interface, so any
     * handler passed here must be a TabSwitcherViewModel.
     */
    @Bindable
    protected TabSwitcherViewModel mSwitchListener;

    @Bindable
    protected TabInfo mTabItem;

    /**
     * Constructor.
     *
     * @param _bindingComponent the binding component
     * @param _root root view.
     * @param _localFieldCount  view count.
     * @param iconCloseParam    icon view
     * @param splitLineParam    split line
     * @param tabItemlayoutParam    PC tab item layout
     * @param textItemParam     title
     */
    protected StripTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconCloseParam, View splitLineParam, LinearLayout tabItemlayoutParam,
            TextView textItemParam) {
        // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of
        // observed-field listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        // The view fields are final and assigned only here, so they stay fixed for the life of the
        // binding. @NonNull states a contract; nothing here checks it.
        this.iconClose = iconCloseParam;
        this.splitLine = splitLineParam;
        // The field is named tabPcItemlayout, while the parameter is tabItemlayoutParam.
        this.tabPcItemlayout = tabItemlayoutParam;
        this.textItem = textItemParam;
    }

    /**
     * Bind to the view.
     *
     * @param _view  view.
     * @return StripTabItemBinding
     */
    public static StripTabItemBinding bind(@NonNull View _view) {
        // This passes the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called first.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * for layout inflate.
     * @param _inflater inflater
     * @param _root root
     * @param _attachToRoot attchToRoot
     * @return StripTabItemBinding
     */
    @NonNull
    public static StripTabItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getter for mInIncognitoMode.
     *
     * @return ObservableBoolean
     */
    @Nullable
    public ObservableBoolean getInIncognitoMode() {
        return mInIncognitoMode;
    }

    /**
     * getter for mInNightMode.
     *
     * @return ObservableBoolean
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * getter for mSwitchListener.
     *
     * @return TabSwitcherViewModel
     */
    @Nullable
    public TabSwitcherViewModel getSwitchListener() {
        return mSwitchListener;
    }

    /**
     * getter for mTabItem.
     *
     * @return TabInfo
     */
    @Nullable
    public TabInfo getTabItem() {
        return mTabItem;
    }

    /**
     * Bind to the component.
     *
     * @param view  view.
     * @param _bindingComponent component.
     * @return StripTabItemBinding
     */
    @Deprecated
    public static StripTabItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The component comes first, so this resolves to the inherited
        // ViewDataBinding.bind(Object, View, int), not to this class's overload. The cast holds
        // only if view is the root of an inflated strip_tab_item layout.
        return (StripTabItemBinding) bind(_bindingComponent, view, R.layout.strip_tab_item);
    }

    /**
     * for resource.
     *
     * @param _inflater inflater
     * @param _root root
     * @param _attachToRoot attachToRoot
     * @param _bindingComponent component
     * @return StripTabItemBinding
     */
    @Deprecated
    @NonNull
    public static StripTabItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // With _attachToRoot true, the inflated view is added to _root. With false, _root only
        // supplies layout params.
        return (StripTabItemBinding) inflateInternal(_inflater, R.layout.strip_tab_item, _root, _attachToRoot, _bindingComponent);
    }

    /**
     * for resource.
     *
     * @param _inflater inflater
     * @return StripTabItemBinding
     */
    @NonNull
    public static StripTabItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * for resource.
     *
     * @param _inflater inflater
     * @param _bindingComponent component
     * @return the binding for the given view.
     */
    @Deprecated
    @NonNull
    public static StripTabItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // There is no parent here, so the layout params on the root element of strip_tab_item are
        // not resolved. The caller sets them when adding the view.
        return (StripTabItemBinding) inflateInternal(_inflater, R.layout.strip_tab_item, null, false, _bindingComponent);
    }

    /**
     * setter for mInIncognitoMode.
     *
     * @param inIncognitoMode inIncognitoMode
     */
    public abstract void setInIncognitoMode(@Nullable ObservableBoolean inIncognitoMode);

    /**
     * setter for mInNightMode.
     *
     * @param inNightMode inNightMode
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * setter for mSwitchListener.
     *
     * @param switchListener switchListener
     */
    public abstract void setSwitchListener(@Nullable TabSwitcherViewModel switchListener);

    /**
     * setter for mTabItem.
     *
     * @param tabItem tabItem
     */
    public abstract void setTabItem(@Nullable TabInfo tabItem);
}
