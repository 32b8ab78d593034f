/*
 * Ties the search-engine settings screen layout to Java code. The constructor receives seven
 * widgets from that layout and keeps them in public final fields, and two bindable slots hold the
 * view models the layout reads. Callers get an instance from inflate, which builds the view tree
 * from the layout resource, or from bind, which wraps a tree that already exists. Every overload
 * ends in the base class with this layout's id and a binding component, which is the default one
 * unless the caller passes another. The setters are abstract, so a concrete subclass decides how a
 * new view model reaches the views.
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
import com.huawei.browser.viewmodel.SearchEngineViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingSearchengineActivityBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView customEngineAddr;

    @NonNull
    public final HwTextView customEngineName;

    @NonNull
    public final HwTextView customOnly;

    @NonNull
    public final HwTextView editBtn;

    @NonNull
    public final HwRadioButton radioButton1;

    @NonNull
    public final HwRadioButton radioButton2;

    @NonNull
    public final FeedsHwRecyclerView searchEngineList;

    /**
     * Holds the UI-change view model and is null until something assigns it, so
     * getUiChangeViewModel can return null on a fresh binding.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SearchEngineViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class unchanged, where it sizes the table of observed
     * fields. The widgets are stored once here and, being final, stay fixed for the binding's
     * lifetime.
     */
    protected SettingSearchengineActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView customEngineAddr, HwTextView customEngineName, HwTextView customOnly,
            HwTextView editBtn, HwRadioButton radioButton1, HwRadioButton radioButton2,
            FeedsHwRecyclerView searchEngineList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customEngineAddr = customEngineAddr;
        this.customEngineName = customEngineName;
        this.customOnly = customOnly;
        this.editBtn = editBtn;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.searchEngineList = searchEngineList;
    }

    /**
     * This is only declared here. getUiChangeViewModel reads the protected field, so the getter
     * reflects this setter only if the implementation writes that field.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable SearchEngineViewModel viewModel);

    @Nullable
    public SearchEngineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root. With
        // root null, attachToRoot has no effect and no parent layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is
        // detached and the top element's layout_ attributes are ignored until the caller adds it
        // to a parent.
        return ViewDataBinding.<SettingSearchengineActivityBinding>inflateInternal(inflater, R.layout.setting_searchengine_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSearchengineActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingSearchengineActivityBinding>inflateInternal(inflater, R.layout.setting_searchengine_activity, root, attachToRoot, component);
    }

    public static SettingSearchengineActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSearchengineActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base-class bind takes the component first, the reverse of this method's order. The
        // layout id tells it which layout the view tree came from.
        return (SettingSearchengineActivityBinding)bind(component, view, R.layout.setting_searchengine_activity);
    }
}
