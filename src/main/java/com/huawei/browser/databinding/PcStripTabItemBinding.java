/*
 * Gives typed access to three views of the pc_strip_tab_item layout and holds the four values its
 * layout expressions can read: two mode flags, a TabSwitcherViewModel and a TabInfo. Instances
 * come only from the static inflate and bind methods, which all pass R.layout.pc_strip_tab_item to
 * ViewDataBinding. After creation the caller supplies values through the abstract setters, which a
 * concrete subclass implements, and can read them back through the getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public abstract class PcStripTabItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final RelativeLayout tabPcItemLayout;

    @NonNull
    public final TextView textItem;

    @Bindable
    protected ObservableBoolean mInIncognitoMode;

    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected TabSwitcherViewModel mSwitchListener;

    @Bindable
    protected TabInfo mTabItem;

    /**
     * Takes views already located in the inflated tree. localFieldCount, the number of observable
     * values the binding tracks, goes straight to ViewDataBinding.
     */
    protected PcStripTabItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconClose, RelativeLayout tabPcItemLayout, TextView textItem) {
        super(bindingComponent, root, localFieldCount);
        this.iconClose = iconClose;
        this.tabPcItemLayout = tabPcItemLayout;
        this.textItem = textItem;
    }

    /**
     * Abstract so the concrete subclass controls how the value is stored and when the views
     * refresh; null is accepted.
     */
    public abstract void setInIncognitoMode(@Nullable ObservableBoolean inIncognitoMode);

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setSwitchListener(@Nullable TabSwitcherViewModel switchListener);

    public abstract void setTabItem(@Nullable TabInfo tabItem);

    @Nullable
    public ObservableBoolean getInIncognitoMode() {
        // Returns the field as it stands, which is null until a subclass assigns it.
        return mInIncognitoMode;
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public TabSwitcherViewModel getSwitchListener() {
        return mSwitchListener;
    }

    @Nullable
    public TabInfo getTabItem() {
        return mTabItem;
    }

    @NonNull
    public static PcStripTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, the new view is not added to
        // root and the caller must add it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PcStripTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PcStripTabItemBinding bind(@NonNull View view) {
        // The view must be the root of this layout inflated through data binding, because the
        // two-argument overload casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PcStripTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pc_strip_tab_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PcStripTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pc_strip_tab_item, null, false, component);
    }

    @Deprecated
    public static PcStripTabItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PcStripTabItemBinding) bind(component, view, R.layout.pc_strip_tab_item);
    }
}
