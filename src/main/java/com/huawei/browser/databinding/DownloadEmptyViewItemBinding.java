/*
 * Binds the download_empty_view_item layout to two values, a DownloadViewModel and an
 * EmptyDownloadListItem, and exposes no typed view references. The values are set through abstract
 * setters and read back through plain getters. Instances come from the static inflate methods,
 * which create the layout, or from bind, which attaches to a view that already exists. Each short
 * overload fills in the library's default binding component and calls the longer one.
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
import com.huawei.browser.download.model.EmptyDownloadListItem;
import com.huawei.browser.viewmodel.DownloadViewModel;

public abstract class DownloadEmptyViewItemBinding extends ViewDataBinding {
    /**
     * Both bindable fields start as null and hold whatever the concrete subclass stores through
     * the setters.
     */
    @Bindable
    protected DownloadViewModel mDownloadViewModel;

    @Bindable
    protected EmptyDownloadListItem mEmptyViewItem;

    /**
     * Only the base ViewDataBinding is set up here, because this class has no view fields to
     * assign.
     */
    protected DownloadEmptyViewItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the subclass defines how each new value reaches the layout.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    public abstract void setEmptyViewItem(@Nullable EmptyDownloadListItem emptyViewItem);

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public EmptyDownloadListItem getEmptyViewItem() {
        return mEmptyViewItem;
    }

    @NonNull
    public static DownloadEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return (DownloadEmptyViewItemBinding) ViewDataBinding.<DownloadEmptyViewItemBinding>inflateInternal(
                inflater, R.layout.download_empty_view_item, null, false, component);
    }

    @NonNull
    public static DownloadEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component; passing true for attachToRoot adds the new views
        // to root straight away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadEmptyViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadEmptyViewItemBinding) ViewDataBinding.<DownloadEmptyViewItemBinding>inflateInternal(
                inflater, R.layout.download_empty_view_item, root, attachToRoot, component);
    }

    public static DownloadEmptyViewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadEmptyViewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is chosen by the download_empty_view_item layout id, so the view must be the
        // root of that layout.
        return (DownloadEmptyViewItemBinding) ViewDataBinding.bind(component, view, R.layout.download_empty_view_item);
    }
}
