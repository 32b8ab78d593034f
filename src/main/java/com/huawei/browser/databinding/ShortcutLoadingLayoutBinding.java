/*
 * Binds the shortcut_loading_layout to one Boolean variable, visible, and exposes the LinearLayout
 * shortcutLoadingLayout. The flag is supplied through the abstract setVisible and read back
 * through getVisible, while the view reference is fixed at construction. The factories use the
 * same default-component delegation as the other bindings and end in ViewDataBinding with
 * R.layout.shortcut_loading_layout.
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

public abstract class ShortcutLoadingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout shortcutLoadingLayout;

    /**
     * A boxed Boolean, so it has three states: true, false and null. Null is what getVisible
     * returns before setVisible is first called, and setVisible also accepts null.
     */
    @Bindable
    protected Boolean mVisible;

    protected ShortcutLoadingLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout shortcutLoadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shortcutLoadingLayout = shortcutLoadingLayout;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @NonNull
    public static ShortcutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutLoadingLayoutBinding bind(@NonNull View view) {
        // Uses the default component; unlike the inflate methods, bind carries no @NonNull marker
        // on its result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutLoadingLayoutBinding>inflateInternal(inflater, R.layout.shortcut_loading_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShortcutLoadingLayoutBinding>inflateInternal(inflater, R.layout.shortcut_loading_layout, null, false, component);
    }

    @Deprecated
    public static ShortcutLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding produced for this layout id being a
        // ShortcutLoadingLayoutBinding.
        return (ShortcutLoadingLayoutBinding)bind(component, view, R.layout.shortcut_loading_layout);
    }
}
