/*
 * Binds one row of the download_item layout. It holds eight final view references, including a
 * checkbox, a click area, a progress button, the file name, an icon container, a percentage area
 * and a ConstraintLayout, along with two bindable values, a DownloadItem and a DownloadViewModel.
 * The constructor stores the views once, and the abstract setters, implemented by a concrete
 * subclass, carry the item and view model into the layout. The getters return the current values.
 * The static inflate methods build a new row, and bind wraps one that already exists; the short
 * overloads pass the default binding component on to the longer ones.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.ui.DownloadProgressButton;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadItemBinding extends ViewDataBinding {
    /**
     * Each view field is final and set only in the constructor, so it keeps the same view for the
     * life of the binding.
     */
    @NonNull
    public final HwCheckBox checkboxDownload;

    @NonNull
    public final FrameLayout clickArea;

    @NonNull
    public final DownloadProgressButton downloadWidget;

    @NonNull
    public final EllipsizeTextView fileName;

    @NonNull
    public final LinearLayout iconView;

    @NonNull
    public final LinearLayout percentageLayout;

    @NonNull
    public final HwTextView percentageText;

    /**
     * This field is separate from the _root view that the constructor passes to ViewDataBinding,
     * and getRoot() returns that _root view, not this field.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Both bindable values are null until a setter stores one, so code that reads them must check
     * for null.
     */
    @Bindable
    protected DownloadItem mDownloadItem;

    @Bindable
    protected DownloadViewModel mDownloadViewModel;

    /**
     * Hands the component, root and local field count to the superclass first, then stores the
     * eight views in the order the parameters list them.
     */
    protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwCheckBox checkboxDownload, FrameLayout clickArea,
            DownloadProgressButton downloadWidget, EllipsizeTextView fileName, LinearLayout iconView,
            LinearLayout percentageLayout, HwTextView percentageText, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxDownload = checkboxDownload;
        this.clickArea = clickArea;
        this.downloadWidget = downloadWidget;
        this.fileName = fileName;
        this.iconView = iconView;
        this.percentageLayout = percentageLayout;
        this.percentageText = percentageText;
        this.root = root;
    }

    /**
     * Abstract setters: the concrete subclass defines how a new item or view model is applied to
     * the row's views.
     */
    public abstract void setDownloadItem(@Nullable DownloadItem downloadItem);

    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    /**
     * Reads the field directly and returns whatever is there, including null.
     */
    @Nullable
    public DownloadItem getDownloadItem() {
        return mDownloadItem;
    }

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return mDownloadViewModel;
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component to the two-argument overload, which inflates without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the root is null and attachToRoot is false, the row comes back detached, and the
        // caller is responsible for adding getRoot() to a parent.
        return (DownloadItemBinding) ViewDataBinding.<DownloadItemBinding>inflateInternal(
                inflater, R.layout.download_item, null, false, component);
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged; when attachToRoot is true, the row is attached
        // to root during this call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadItemBinding) ViewDataBinding.<DownloadItemBinding>inflateInternal(
                inflater, R.layout.download_item, root, attachToRoot, component);
    }

    public static DownloadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The library selects the binding by the download_item layout id, so the view must be the
        // root of that layout.
        return (DownloadItemBinding) ViewDataBinding.bind(component, view, R.layout.download_item);
    }
}
