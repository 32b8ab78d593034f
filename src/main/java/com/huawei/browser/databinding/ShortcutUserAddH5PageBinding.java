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
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Shortcut user add H5 page binding
 *
 */
public abstract class ShortcutUserAddH5PageBinding extends ViewDataBinding {
    /**
     * All three variables start as null and stay null until their setters run, so the layout must
     * cope with any of them being absent.
     */
    @Bindable
    protected ShortcutUserAdd mItemModel;

    @Bindable
    protected TabPageViewModel mTabPageViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * This layout exposes no views by id, so the constructor only forwards to ViewDataBinding,
     * which uses _localFieldCount to size its tracking of observed fields.
     */
    protected ShortcutUserAddH5PageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static ShortcutUserAddH5PageBinding bind(@NonNull View view) {
        // The view must be the root of shortcut_user_add_h5_page. The default component is
        // whatever DataBindingUtil.setDefaultComponent last stored, and it may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate ShortcutUserAddH5PageBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static ShortcutUserAddH5PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to container. When it is false,
        // container only supplies layout parameters, and a null container supplies none.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get ItemModel
     *
     * @return ShortcutUserAdd
     */
    @Nullable
    public ShortcutUserAdd getItemModel() {
        return mItemModel;
    }

    /**
     * Get TabPageViewModel
     *
     * @return TabPageViewModel
     */
    @Nullable
    public TabPageViewModel getTabPageViewModel() {
        return mTabPageViewModel;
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
     * Bind
     *
     * @param view view
     * @param component component
     * @return view data binding
     */
    @Deprecated
    public static ShortcutUserAddH5PageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because this layout id maps to this binding class. A view inflated
        // from another layout gives a different binding, not this one.
        return (ShortcutUserAddH5PageBinding) bind(component, view, R.layout.shortcut_user_add_h5_page);
    }

    /**
     * Inflate ShortcutUserAddH5PageBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static ShortcutUserAddH5PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ShortcutUserAddH5PageBinding) inflateInternal(inflater, R.layout.shortcut_user_add_h5_page, root,
            attachToRoot, component);
    }

    /**
     * Inflate ShortcutUserAddH5PageBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static ShortcutUserAddH5PageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate ShortcutUserAddH5PageBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static ShortcutUserAddH5PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, no parent layout parameters are applied and the
        // returned root view is not attached anywhere.
        return (ShortcutUserAddH5PageBinding) inflateInternal(inflater, R.layout.shortcut_user_add_h5_page, null, false,
            component);
    }

    /**
     * Set ItemModel
     *
     * @param itemModel ItemModel
     */
    public abstract void setItemModel(@Nullable ShortcutUserAdd itemModel);

    /**
     * Set TabPageViewModel
     *
     * @param tabPageViewModel TabPageViewModel
     */
    public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

    /**
     * Set UiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
