/*
 * Binds the shortcut_download_item layout to a DownloadCardItem and a DownloadCardViewModel, and
 * exposes the layout's DownloadProgressButton. Callers get an instance through inflate or bind,
 * then pass the item and view model to the abstract setters. The getters only read back the
 * protected fields. Every factory ends in a component-taking overload, which passes
 * R.layout.shortcut_download_item to ViewDataBinding so the returned object is tied to that
 * layout.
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
import com.huawei.browser.download.ui.DownloadProgressButton;
import com.huawei.browser.shortcut.model.DownloadCardItem;
import com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel;

public abstract class ShortcutDownloadItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the inflated view tree and final, so replacing the widget
     * means creating a new binding.
     */
    @NonNull
    public final DownloadProgressButton downloadWidget;

    @Bindable
    protected DownloadCardItem mDownloadItem;

    @Bindable
    protected DownloadCardViewModel mDownloadViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
     * it.
     */
    protected ShortcutDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DownloadProgressButton downloadWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadWidget = downloadWidget;
    }

    /**
     * Abstract; getDownloadItem reads mDownloadItem directly, so an implementation must store the
     * value there for the getter to see it.
     */
    public abstract void setDownloadItem(@Nullable DownloadCardItem downloadItem);

    @Nullable
    public DownloadCardItem getDownloadItem() {
        return mDownloadItem;
    }

    public abstract void setDownloadViewModel(@Nullable DownloadCardViewModel downloadViewModel);

    @Nullable
    public DownloadCardViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @NonNull
    public static ShortcutDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, which is null when none was registered
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutDownloadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutDownloadItemBinding>inflateInternal(inflater, R.layout.shortcut_download_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view comes back detached and
        // its layout params are not resolved against any parent.
        return ViewDataBinding.<ShortcutDownloadItemBinding>inflateInternal(inflater, R.layout.shortcut_download_item, null, false, component);
    }

    @Deprecated
    public static ShortcutDownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShortcutDownloadItemBinding)bind(component, view, R.layout.shortcut_download_item);
    }
}
