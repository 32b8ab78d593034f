/*
 * Binds the shortcut_commonly_used_item view tree to a UserFastApp entry and a
 * CommonlyUsedViewModel. The static bind and inflate overloads all resolve to ViewDataBinding's
 * bind or inflateInternal with this layout's id and cast the result. Those without a component
 * argument fill in DataBindingUtil's default component. The item container and the ellipsizing
 * name view are kept as final fields. The two bound values sit in protected fields that the
 * concrete subclass's setters write and the getters return.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

public abstract class ShortcutCommonlyUsedItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFastAppItem;
    @NonNull
    public final EllipsizeTextView tvFastAppName;
    @Bindable
    protected UserFastApp mCommonlyUsedAppItem;
    @Bindable
    protected CommonlyUsedViewModel mViewModel;

    /**
     * Gives the component, root and observed-field count to ViewDataBinding, then stores the item
     * container and name view from the layout; both fields are final, so they never change
     * afterwards.
     */
    protected ShortcutCommonlyUsedItemBinding(
            Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFastAppItem, EllipsizeTextView tvFastAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFastAppItem = llFastAppItem;
        this.tvFastAppName = tvFastAppName;
    }

    /**
     * bind
     * @param view view
     *
     * @return ShortcutCommonlyUsedItemBinding
     */
    public static ShortcutCommonlyUsedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     *
     * @return ShortcutCommonlyUsedItemBinding
     */
    @NonNull
    public static ShortcutCommonlyUsedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated item is added to root as well
        // as being returned through this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getCommonlyUsedAppItem
     *
     * @return UserFastApp
     */
    @Nullable
    public UserFastApp getCommonlyUsedAppItem() {
        // Returns the field as last written by setCommonlyUsedAppItem; its annotation allows null.
        return mCommonlyUsedAppItem;
    }

    /**
     * getViewModel
     *
     * @return CommonlyUsedViewModel
     */
    @Nullable
    public CommonlyUsedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * bind
     * @param view view
     * @param component component
     *
     * @return ShortcutCommonlyUsedItemBinding
     */
    @Deprecated
    public static ShortcutCommonlyUsedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of shortcut_commonly_used_item; the cast depends on the
        // binding looked up for that layout id being a subclass of this type.
        return (ShortcutCommonlyUsedItemBinding) bind(component, view, R.layout.shortcut_commonly_used_item);
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     *
     * @return ShortcutCommonlyUsedItemBinding
     */
    @Deprecated
    @NonNull
    public static ShortcutCommonlyUsedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ShortcutCommonlyUsedItemBinding) inflateInternal(inflater, R.layout.shortcut_commonly_used_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static ShortcutCommonlyUsedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutCommonlyUsedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the item comes back unattached and
        // the caller must add it to a container itself.
        return (ShortcutCommonlyUsedItemBinding) inflateInternal(inflater, R.layout.shortcut_commonly_used_item, null,
                false, component);
    }

    public abstract void setCommonlyUsedAppItem(@Nullable UserFastApp commonlyUsedAppItem);

    public abstract void setViewModel(@Nullable CommonlyUsedViewModel viewModel);
}
