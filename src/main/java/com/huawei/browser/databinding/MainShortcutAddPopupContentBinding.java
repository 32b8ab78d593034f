/*
 * Holds typed references to the views of the add-shortcut popup content layout: a
 * ShortcutUserAddView, a NestedScrollView and a ShortcutAddViewPager. It stores two bindable view
 * models that change only through the abstract setters and are returned unchanged by the getters.
 * Each factory without a component argument uses DataBindingUtil's default component. It then
 * calls a sibling that hands R.layout.main_shortcut_add_popup_content to the ViewDataBinding base
 * and casts the returned binding.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ShortcutAddViewPager;
import com.huawei.browser.widget.ShortcutUserAddView;

public abstract class MainShortcutAddPopupContentBinding extends ViewDataBinding {
    @NonNull
    public final ShortcutUserAddView shortcutUserAddView;
    /**
     * subtabContainer is a NestedScrollView, so it can host scrollable content that takes part in
     * nested scrolling with its parents.
     */
    @NonNull
    public final NestedScrollView subtabContainer;
    @NonNull
    public final ShortcutAddViewPager viewPager;
    /**
     * Both view model fields are null until their setters are called, so the getters can return
     * null.
     */
    @Bindable
    protected TabPageViewModel mTabPageViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The three view arguments become final fields in the order given, and _localFieldCount is
     * passed to the base class for its observed-field tracking.
     */
    protected MainShortcutAddPopupContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShortcutUserAddView shortcutUserAddView, NestedScrollView subtabContainer, ShortcutAddViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shortcutUserAddView = shortcutUserAddView;
        this.subtabContainer = subtabContainer;
        this.viewPager = viewPager;
    }

    public static MainShortcutAddPopupContentBinding bind(@NonNull View view) {
        // Passes on the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainShortcutAddPopupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    public static MainShortcutAddPopupContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base producing this binding class for the content layout id.
        return (MainShortcutAddPopupContentBinding) bind(component, view, R.layout.main_shortcut_add_popup_content);
    }

    @Deprecated
    @NonNull
    public static MainShortcutAddPopupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainShortcutAddPopupContentBinding) inflateInternal(inflater, R.layout.main_shortcut_add_popup_content,
                root, attachToRoot, component);
    }

    @NonNull
    public static MainShortcutAddPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload reaches inflateInternal with a null parent and attachToRoot false, so the
        // caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainShortcutAddPopupContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (MainShortcutAddPopupContentBinding) inflateInternal(inflater, R.layout.main_shortcut_add_popup_content,
                null, false, component);
    }

    /**
     * The setters are abstract; the subclass determines how each model reaches the views, so
     * setting the protected fields directly skips that work.
     */
    public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
