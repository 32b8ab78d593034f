/*
 * Binds the shortcut_user_add_empty_page layout, which exposes no view fields and carries one
 * bindable ShortcutUserAdd item model. Instances come from bind or inflate, which reach
 * ViewDataBinding with that layout id, and the model goes in through the abstract setter.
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
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;

public abstract class ShortcutUserAddEmptyPageBinding extends ViewDataBinding {

    @Bindable
    protected ShortcutUserAdd mItemModel;

    /**
     * Only the base values are passed because there are no views to store; the root view is still
     * reachable through ViewDataBinding's getRoot.
     */
    protected ShortcutUserAddEmptyPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract and accepts null; what the empty page shows for a given model depends on the
     * concrete subclass.
     */
    public abstract void setItemModel(@Nullable ShortcutUserAdd itemModel);

    @Nullable
    public ShortcutUserAdd getItemModel() {
        return mItemModel;
    }

    public static ShortcutUserAddEmptyPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutUserAddEmptyPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Relies on the library returning this binding type for the shortcut_user_add_empty_page
        // id.
        return (ShortcutUserAddEmptyPageBinding)bind(component, view, R.layout.shortcut_user_add_empty_page);
    }

    @NonNull
    public static ShortcutUserAddEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutUserAddEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutUserAddEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ShortcutUserAddEmptyPageBinding)inflateInternal(inflater, R.layout.shortcut_user_add_empty_page, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutUserAddEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, the caller must place the returned root view and give it
        // layout params.
        return (ShortcutUserAddEmptyPageBinding)inflateInternal(inflater, R.layout.shortcut_user_add_empty_page, null, false, component);
    }
}
