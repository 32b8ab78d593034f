/*
 * Typed access to the qrcode_wifi_result_activity layout. It holds an image, a container and three
 * text views as final fields, plus one @Bindable UiChangeViewModel. Each bind or inflate overload
 * ends in a ViewDataBinding helper with this layout id, and the component-less overloads supply
 * DataBindingUtil's default component. The view model is read by the getter and written by the
 * abstract setter that a concrete subclass implements, so it is set after the binding is obtained.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class QrcodeWifiResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout wifiInfo;

    @NonNull
    public final HwTextView wifiName;

    @NonNull
    public final HwTextView wifiType;

    @NonNull
    public final HwTextView wlanTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores each resolved view unchanged; because the fields are final, a new view tree requires
     * a new binding rather than reassignment.
     */
    protected QrcodeWifiResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, LinearLayout wifiInfo, HwTextView wifiName, HwTextView wifiType,
            HwTextView wlanTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.wifiInfo = wifiInfo;
        this.wifiName = wifiName;
        this.wifiType = wifiType;
        this.wlanTitle = wlanTitle;
    }

    public static QrcodeWifiResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QrcodeWifiResultActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view through the base helper; the cast assumes the result for this
        // layout id is of this type.
        return (QrcodeWifiResultActivityBinding)bind(component, view, R.layout.qrcode_wifi_result_activity);
    }

    @NonNull
    public static QrcodeWifiResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QrcodeWifiResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QrcodeWifiResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: root layout params from the XML are not applied against a parent,
        // and the caller attaches getRoot().
        return (QrcodeWifiResultActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qrcode_wifi_result_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static QrcodeWifiResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (QrcodeWifiResultActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.qrcode_wifi_result_activity, root, attachToRoot, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Reads the protected field; it stays null until the subclass setter stores a view model.
        return mUiChangeViewModel;
    }

    /**
     * Abstract, so how the view model reaches the layout's expressions is decided by the concrete
     * binding; null is allowed.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
