/*
 * Wraps the shortcut_launcher_page layout and exposes four of its views: a LinearLayout, an
 * HwTextView, a FrameLayout and an ImageView. Unlike the other bindings here, it declares no
 * @Bindable variables and no setters. Callers therefore work with the views directly after
 * inflating or binding. The short factories add the default component and delegate to the
 * deprecated overloads, which pass R.layout.shortcut_launcher_page to ViewDataBinding.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ShortcutLauncherPageBinding extends ViewDataBinding {
    /**
     * All four fields are final and assigned once in the constructor, so replacing a view means
     * creating a new binding.
     */
    @NonNull
    public final LinearLayout shortcutLauncherPageLogo;

    @NonNull
    public final HwTextView shortcutLauncherPageTips;

    @NonNull
    public final FrameLayout shortcutLauncherPageTipsLayout;

    @NonNull
    public final ImageView shortcutLauncherPageWatermark;

    /**
     * The base class is first set up with the component, root and observed-field count; the
     * parameters then map one to one, in order, onto the four view fields.
     */
    protected ShortcutLauncherPageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout shortcutLauncherPageLogo,
            HwTextView shortcutLauncherPageTips, FrameLayout shortcutLauncherPageTipsLayout,
            ImageView shortcutLauncherPageWatermark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shortcutLauncherPageLogo = shortcutLauncherPageLogo;
        this.shortcutLauncherPageTips = shortcutLauncherPageTips;
        this.shortcutLauncherPageTipsLayout = shortcutLauncherPageTipsLayout;
        this.shortcutLauncherPageWatermark = shortcutLauncherPageWatermark;
    }

    @NonNull
    public static ShortcutLauncherPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutLauncherPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has to be added to a
        // container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutLauncherPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutLauncherPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutLauncherPageBinding>inflateInternal(inflater, R.layout.shortcut_launcher_page, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutLauncherPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShortcutLauncherPageBinding>inflateInternal(inflater, R.layout.shortcut_launcher_page, null, false, component);
    }

    @Deprecated
    public static ShortcutLauncherPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShortcutLauncherPageBinding)bind(component, view, R.layout.shortcut_launcher_page);
    }
}
