/*
 * Gives typed access to the close-button image and title text of the download_group_header_item
 * layout. It also holds two bindable values, a DownloadViewModel and a HeaderDownloadItem. The two
 * views are fixed when the binding is built, while the values are set through abstract setters
 * that a concrete subclass implements and read back through getters. The static inflate and bind
 * methods produce instances, and the shorter ones supply the default binding component to the
 * longer, deprecated ones.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.model.HeaderDownloadItem;
import com.huawei.browser.viewmodel.DownloadViewModel;

public abstract class DownloadGroupHeaderItemBinding extends ViewDataBinding {
    /**
     * These are final view fields, assigned once in the constructor and never changed afterwards.
     */
    @NonNull
    public final ImageView groupHeaderCloseButton;

    @NonNull
    public final TextView groupHeaderTitle;

    /**
     * Null until a setter call stores a value, so the getters may return null.
     */
    @Bindable
    protected DownloadViewModel mDownloadViewModel;

    @Bindable
    protected HeaderDownloadItem mGroupHeaderItem;

    /**
     * Initialises the base binding with the root view and the count of locally observed fields,
     * then keeps the two views it was handed.
     */
    protected DownloadGroupHeaderItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView groupHeaderCloseButton, TextView groupHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupHeaderCloseButton = groupHeaderCloseButton;
        this.groupHeaderTitle = groupHeaderTitle;
    }

    /**
     * Abstract: the subclass supplies the logic that stores each value and refreshes the header
     * views.
     */
    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    public abstract void setGroupHeaderItem(@Nullable HeaderDownloadItem groupHeaderItem);

    /**
     * Returns the field as it is, without copying or checking it.
     */
    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @Nullable
    public HeaderDownloadItem getGroupHeaderItem() {
        return mGroupHeaderItem;
    }

    @NonNull
    public static DownloadGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null root and false attachToRoot return a detached tree that the caller must place
        // in a container itself.
        return (DownloadGroupHeaderItemBinding) ViewDataBinding.<DownloadGroupHeaderItemBinding>inflateInternal(
                inflater, R.layout.download_group_header_item, null, false, component);
    }

    @NonNull
    public static DownloadGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot; if attachToRoot is true, the layout is added to root
        // during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadGroupHeaderItemBinding) ViewDataBinding.<DownloadGroupHeaderItemBinding>inflateInternal(
                inflater, R.layout.download_group_header_item, root, attachToRoot, component);
    }

    public static DownloadGroupHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadGroupHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a download_group_header_item layout, since the binding is
        // looked up by that id.
        return (DownloadGroupHeaderItemBinding) ViewDataBinding.bind(component, view, R.layout.download_group_header_item);
    }
}
