/*
 * Binds one service-location list row. It holds the row's divider, container and name text view,
 * plus three bindable variables: a choose view model, the row's location info and a UI-change view
 * model. Callers get an instance from inflate, which builds the service_location_item layout, or
 * from bind, which wraps a view already inflated from it. They then supply the variables through
 * the abstract setters, and the getters read the stored fields back.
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
import com.huawei.browser.servicelocationchoose.ServiceLocationInfo;
import com.huawei.browser.viewmodel.ServiceLocationChooseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ServiceLocationItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout serviceLocationItemContainer;

    @NonNull
    public final HwTextView serviceLocationName;

    /**
     * The bindable variables are protected so a concrete subclass can write them. Nothing in this
     * class assigns them, so each stays null until set.
     */
    @Bindable
    protected ServiceLocationChooseViewModel mLocationServiceChooseViewModel;

    @Bindable
    protected ServiceLocationInfo mServiceLocationInfo;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores the child views taken from the layout. The first three arguments go unchanged to
     * ViewDataBinding, where the local field count sizes its tracking of observable fields.
     */
    protected ServiceLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, LinearLayout serviceLocationItemContainer, HwTextView serviceLocationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.serviceLocationItemContainer = serviceLocationItemContainer;
        this.serviceLocationName = serviceLocationName;
    }

    /**
     * This class never writes mLocationServiceChooseViewModel, so
     * getLocationServiceChooseViewModel returns a value only after the subclass setter stores one.
     */
    public abstract void setLocationServiceChooseViewModel(@Nullable ServiceLocationChooseViewModel locationServiceChooseViewModel);

    @Nullable
    public ServiceLocationChooseViewModel getLocationServiceChooseViewModel() {
        return mLocationServiceChooseViewModel;
    }

    public abstract void setServiceLocationInfo(@Nullable ServiceLocationInfo serviceLocationInfo);

    @Nullable
    public ServiceLocationInfo getServiceLocationInfo() {
        return mServiceLocationInfo;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Fills in DataBindingUtil's default component, which is null unless one was registered.
     */
    @NonNull
    public static ServiceLocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceLocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the row comes back detached and its root
        // layout attributes are not resolved against any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.service_location_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ServiceLocationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.service_location_item, root, attachToRoot, component);
    }

    /**
     * The view must come from service_location_item, because the lookup is keyed by that layout id
     * and the result is cast to this type.
     */
    public static ServiceLocationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceLocationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ServiceLocationItemBinding) ViewDataBinding.bind(component, view, R.layout.service_location_item);
    }
}
