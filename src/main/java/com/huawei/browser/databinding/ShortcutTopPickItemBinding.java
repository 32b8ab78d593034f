/*
 * Binds one shortcut_top_pick_item layout, which has an EllipsizeTextView caption and three
 * ImageViews for the item, download and superscript icons, to a SiteItem and a TopPickViewModel.
 * Callers get it from bind or inflate, both of which reach ViewDataBinding with that layout id.
 * They then hand in the item and model through the abstract setters, and the getters return the
 * stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.shortcut.TopPickViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

public abstract class ShortcutTopPickItemBinding extends ViewDataBinding {

    @NonNull
    public final EllipsizeTextView caption;

    @NonNull
    public final ImageView itemDownloadIcon;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView superscriptIcon;

    /**
     * The item and the view model are separate Bindable variables. Each is set on its own and may
     * be null, so a reader cannot assume one is present because the other is.
     */
    @Bindable
    protected SiteItem mTopPickSitesItem;

    @Bindable
    protected TopPickViewModel mTopPickViewModel;

    /**
     * Three of the four view arguments are ImageViews, so their order at the call alone decides
     * which image lands in itemDownloadIcon, itemIcon and superscriptIcon.
     */
    protected ShortcutTopPickItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EllipsizeTextView caption, ImageView itemDownloadIcon, ImageView itemIcon, ImageView superscriptIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.itemDownloadIcon = itemDownloadIcon;
        this.itemIcon = itemIcon;
        this.superscriptIcon = superscriptIcon;
    }

    /**
     * Abstract; how the item reaches the caption and icons is left to the concrete subclass.
     */
    public abstract void setTopPickSitesItem(@Nullable SiteItem topPickSitesItem);

    public abstract void setTopPickViewModel(@Nullable TopPickViewModel topPickViewModel);

    @Nullable
    public SiteItem getTopPickSitesItem() {
        return mTopPickSitesItem;
    }

    @Nullable
    public TopPickViewModel getTopPickViewModel() {
        return mTopPickViewModel;
    }

    public static ShortcutTopPickItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutTopPickItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result for the shortcut_top_pick_item id to this class.
        return (ShortcutTopPickItemBinding)bind(component, view, R.layout.shortcut_top_pick_item);
    }

    @NonNull
    public static ShortcutTopPickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutTopPickItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutTopPickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the item view is sized from root's layout params but not added
        // to it.
        return (ShortcutTopPickItemBinding)inflateInternal(inflater, R.layout.shortcut_top_pick_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutTopPickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attach flag return a detached view with no parent-derived layout
        // params.
        return (ShortcutTopPickItemBinding)inflateInternal(inflater, R.layout.shortcut_top_pick_item, null, false, component);
    }
}
