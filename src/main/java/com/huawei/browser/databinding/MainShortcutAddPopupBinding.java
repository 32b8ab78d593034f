/*
 * Holds typed references to the views of the add-shortcut popup layout: a root RelativeLayout, a
 * background view, a popup container, a hide button, a status Space and a ViewStubProxy for
 * deferred content. Three bindable values are stored here: a visibility flag, a TabPageViewModel
 * and a UiChangeViewModel. They change only through the abstract setters, and the getters only
 * return them. Static factories resolve DataBindingUtil's default component when none is given,
 * then pass R.layout.main_shortcut_add_popup to the ViewDataBinding base and cast the result to
 * this type.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.popupview.PopupViewContainer;

public abstract class MainShortcutAddPopupBinding extends ViewDataBinding {
    /**
     * contentViewStub wraps a ViewStub instead of a view, so the content under it exists only
     * after the stub is inflated. Through ViewStubProxy, callers can check whether that has
     * happened and reach the inflated binding.
     */
    @NonNull
    public final ViewStubProxy contentViewStub;
    @NonNull
    public final ImageView shortcutAddPopupHide;
    @NonNull
    public final View shortcutPopupBg;
    @NonNull
    public final PopupViewContainer shortcutPopupContainer;
    @NonNull
    public final RelativeLayout shortcutPopupRoot;
    /**
     * viewStatus is a Space, which takes up layout room but draws nothing.
     */
    @NonNull
    public final Space viewStatus;
    /**
     * mIsVisible is a nullable Boolean that stays null until setIsVisible runs.
     */
    @Bindable
    protected Boolean mIsVisible;
    @Bindable
    protected TabPageViewModel mTabPageViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Six view parameters map one to one onto the final fields in declaration order, and
     * _localFieldCount goes straight to the base class.
     */
    protected MainShortcutAddPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewStubProxy contentViewStub, ImageView shortcutAddPopupHide, View shortcutPopupBg,
            PopupViewContainer shortcutPopupContainer, RelativeLayout shortcutPopupRoot, Space viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentViewStub = contentViewStub;
        this.shortcutAddPopupHide = shortcutAddPopupHide;
        this.shortcutPopupBg = shortcutPopupBg;
        this.shortcutPopupContainer = shortcutPopupContainer;
        this.shortcutPopupRoot = shortcutPopupRoot;
        this.viewStatus = viewStatus;
    }

    public static MainShortcutAddPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainShortcutAddPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public TabPageViewModel getTabPageViewModel() {
        return mTabPageViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Deprecated
    public static MainShortcutAddPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding to produce for this view, and the cast
        // assumes it is this class.
        return (MainShortcutAddPopupBinding) bind(component, view, R.layout.main_shortcut_add_popup);
    }

    @Deprecated
    @NonNull
    public static MainShortcutAddPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainShortcutAddPopupBinding) inflateInternal(inflater, R.layout.main_shortcut_add_popup, root,
                attachToRoot, component);
    }

    @NonNull
    public static MainShortcutAddPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // The path through this overload ends with a null parent and attachToRoot false, so the
        // popup root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainShortcutAddPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainShortcutAddPopupBinding) inflateInternal(inflater, R.layout.main_shortcut_add_popup, null, false,
                component);
    }

    /**
     * These setters are abstract; the subclass decides how each value reaches the views, so the
     * protected fields should not be written directly.
     */
    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
