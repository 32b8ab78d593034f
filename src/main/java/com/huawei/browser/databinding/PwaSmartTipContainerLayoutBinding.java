/*
 * Typed access to the pwa_smart_tip_container_layout resource. It exposes eight views as final
 * fields and four @Bindable properties: a night-mode flag, the current SmartTipItem and two view
 * models. Every bind and inflate overload ends in a ViewDataBinding helper with this layout id,
 * using the default component when the caller gives none. The getters only read the protected
 * fields; writing goes through abstract setters on a concrete subclass, so the caller sets the
 * item, the flag and the view models on the binding it gets back.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PwaSmartTipContainerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgFold;

    @NonNull
    public final ImageView ivSnackBarIcon;

    @NonNull
    public final LinearLayout llTipDetail;

    @NonNull
    public final LinearLayout smartTipContainer;

    @NonNull
    public final HwTextView tvDownload;

    @NonNull
    public final HwTextView tvIgnore;

    @NonNull
    public final HwTextView tvSnackBarMainTitle;

    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View vPlace;

    /**
     * An ObservableBoolean rather than a plain boolean: its holder can change the value later, and
     * expressions that observe the object can follow the change without the setter being called
     * again.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * The tip this container presents; null until a value has been set.
     */
    @Bindable
    protected SmartTipItem mSmartTipItem;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WisdomTipsViewModel mViewModel;

    /**
     * Stores each view exactly as resolved by the caller. The count is passed to the base class,
     * which uses it to track observed fields, so it has to cover observables such as the
     * night-mode flag.
     */
    protected PwaSmartTipContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgFold, ImageView ivSnackBarIcon, LinearLayout llTipDetail, LinearLayout smartTipContainer,
            HwTextView tvDownload, HwTextView tvIgnore, HwTextView tvSnackBarMainTitle, View vPlace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFold = imgFold;
        this.ivSnackBarIcon = ivSnackBarIcon;
        this.llTipDetail = llTipDetail;
        this.smartTipContainer = smartTipContainer;
        this.tvDownload = tvDownload;
        this.tvIgnore = tvIgnore;
        this.tvSnackBarMainTitle = tvSnackBarMainTitle;
        this.vPlace = vPlace;
    }

    public static PwaSmartTipContainerLayoutBinding bind(@NonNull View view) {
        // Falls back to the process-wide default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PwaSmartTipContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PwaSmartTipContainerLayoutBinding)bind(component, view, R.layout.pwa_smart_tip_container_layout);
    }

    @NonNull
    public static PwaSmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PwaSmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PwaSmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached; the caller is responsible for adding getRoot() to its container.
        return (PwaSmartTipContainerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwa_smart_tip_container_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PwaSmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passing a container with attachToRoot true adds the views to that container during this
        // call.
        return (PwaSmartTipContainerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwa_smart_tip_container_layout, root, attachToRoot, component);
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        // Returns the ObservableBoolean object itself, not its value, so callers call get() on it
        // and must handle null first.
        return mInNightMode;
    }

    @Nullable
    public SmartTipItem getSmartTipItem() {
        return mSmartTipItem;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract; the concrete binding decides how the new flag object is observed, and null is
     * accepted.
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setSmartTipItem(@Nullable SmartTipItem smartTipItem);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);
}
