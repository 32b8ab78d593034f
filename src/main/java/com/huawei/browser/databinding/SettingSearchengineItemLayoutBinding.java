/*
 * Binds one row of the search-engine list. Two text views, a radio button and a divider view are
 * captured at construction, and a single bindable SearchEngine holds the row's data. The inflate
 * overloads build the row from its layout resource, and the bind overloads wrap a row that is
 * already inflated. Both paths pass the layout id and a component to the base class. How the
 * SearchEngine reaches the widgets is left to the subclass that implements setSearchEngine.
 */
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
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingSearchengineItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView addr;

    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    @NonNull
    public final View searchDivider;

    /**
     * Holds the row's data and stays null until assigned, so getSearchEngine returns null for a
     * freshly created binding.
     */
    @Bindable
    protected SearchEngine mSearchEngine;

    /**
     * searchDivider is typed as a plain View, so any view class fits there. _localFieldCount is
     * forwarded to the base class as given.
     */
    protected SettingSearchengineItemLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView addr, HwTextView name, HwRadioButton radioButton,
            View searchDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addr = addr;
        this.name = name;
        this.radioButton = radioButton;
        this.searchDivider = searchDivider;
    }

    public abstract void setSearchEngine(@Nullable SearchEngine searchEngine);

    @Nullable
    public SearchEngine getSearchEngine() {
        return mSearchEngine;
    }

    @NonNull
    public static SettingSearchengineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply to the
        // row without adding the row to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSearchengineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSearchengineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row's top-level layout_ attributes are not applied at inflation
        // time.
        return ViewDataBinding.<SettingSearchengineItemLayoutBinding>inflateInternal(inflater, R.layout.setting_searchengine_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSearchengineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingSearchengineItemLayoutBinding>inflateInternal(inflater, R.layout.setting_searchengine_item_layout, root, attachToRoot, component);
    }

    public static SettingSearchengineItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSearchengineItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of a tree inflated from this same layout, because the layout
        // id decides how the base class maps its views.
        return (SettingSearchengineItemLayoutBinding)bind(component, view, R.layout.setting_searchengine_item_layout);
    }
}
