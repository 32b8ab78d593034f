/*
 * Typed access to the qrcode_scan_result_activity layout, exposing one text view and a @Bindable
 * UiChangeViewModel. The bind and inflate overloads route through the ViewDataBinding helpers with
 * this layout id, using the default component unless one is given. The view model is read through
 * the getter and written through the abstract setter that a concrete subclass supplies.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class QrcodeScanResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView textScanResult;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The single text view is stored once as a final field; _localFieldCount goes to the base
     * class for its observed-field tracking.
     */
    protected QrcodeScanResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView textScanResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textScanResult = textScanResult;
    }

    public static QrcodeScanResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QrcodeScanResultActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the helper yields this type for the
        // qrcode_scan_result_activity id.
        return (QrcodeScanResultActivityBinding)bind(component, view, R.layout.qrcode_scan_result_activity);
    }

    @NonNull
    public static QrcodeScanResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrcodeScanResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QrcodeScanResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attachToRoot false, so an activity using this typically passes getRoot()
        // to its own content view.
        return (QrcodeScanResultActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qrcode_scan_result_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static QrcodeScanResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (QrcodeScanResultActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qrcode_scan_result_activity, root, attachToRoot, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Null until the subclass setter stores a view model.
        return mUiChangeViewModel;
    }

    /**
     * Abstract; null is accepted.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
