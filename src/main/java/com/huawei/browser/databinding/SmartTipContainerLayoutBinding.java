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

/**
 * Smart tip container layout binding
 *
 */
public abstract class SmartTipContainerLayoutBinding extends ViewDataBinding {
    /**
     * All nine views are final and set once in the constructor. vPlace is typed only as View, so
     * it offers no widget-specific methods.
     */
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

    @NonNull
    public final HwTextView tvSnackBarSubTitle;

    @NonNull
    public final View vPlace;

    /**
     * Because mInNightMode is an ObservableBoolean, flipping its value can update the layout
     * without another setter call. Passing a different instance to setInNightMode is what switches
     * which object is read.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    /**
     * All four variables are null until set, so every layout expression must tolerate a missing
     * tip item or view model.
     */
    @Bindable
    protected SmartTipItem mSmartTipItem;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WisdomTipsViewModel mViewModel;

    /**
     * Arguments are positional, and several share a type: two ImageViews, two LinearLayouts and
     * four HwTextViews. A swapped pair still compiles but stores the wrong view in the field.
     */
    protected SmartTipContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgFold, ImageView ivSnackBarIcon, LinearLayout llTipDetail, LinearLayout smartTipContainer,
        HwTextView tvDownload, HwTextView tvIgnore, HwTextView tvSnackBarMainTitle, HwTextView tvSnackBarSubTitle,
            View vPlace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFold = imgFold;
        this.ivSnackBarIcon = ivSnackBarIcon;
        this.llTipDetail = llTipDetail;
        this.smartTipContainer = smartTipContainer;
        this.tvDownload = tvDownload;
        this.tvIgnore = tvIgnore;
        this.tvSnackBarMainTitle = tvSnackBarMainTitle;
        this.tvSnackBarSubTitle = tvSnackBarSubTitle;
        this.vPlace = vPlace;
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static SmartTipContainerLayoutBinding bind(@NonNull View view) {
        // The view must be the root of smart_tip_container_layout. The default component may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartTipContainerLayoutBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static SmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot true adds the result to container. With false, container only supplies
        // layout parameters.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get InNightMode
     *
     * @return ObservableBoolean
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Get SmartTipItem
     *
     * @return SmartTipItem
     */
    @Nullable
    public SmartTipItem getSmartTipItem() {
        return mSmartTipItem;
    }

    /**
     * Get UiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Get WisdomTipsViewModel
     *
     * @return WisdomTipsViewModel
     */
    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind
     *
     * @param view view
     * @param component component
     * @return view data binding
     */
    @Deprecated
    public static SmartTipContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views of smart_tip_container_layout, because the layout id
        // selects the binding class.
        return (SmartTipContainerLayoutBinding) bind(component, view, R.layout.smart_tip_container_layout);
    }

    /**
     * Inflate SmartTipContainerLayoutBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (SmartTipContainerLayoutBinding) inflateInternal(inflater, R.layout.smart_tip_container_layout, root,
            attachToRoot, component);
    }

    /**
     * Inflate SmartTipContainerLayoutBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static SmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartTipContainerLayoutBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartTipContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false gives a detached root view that has no parent layout
        // parameters.
        return (SmartTipContainerLayoutBinding) inflateInternal(inflater, R.layout.smart_tip_container_layout, null,
            false, component);
    }

    /**
     * Set InNightMode
     *
     * @param inNightMode ObservableBoolean
     */
    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * Set SmartTipItem
     *
     * @param smartTipItem SmartTipItem
     */
    public abstract void setSmartTipItem(@Nullable SmartTipItem smartTipItem);

    /**
     * Set UiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set WisdomTipsViewModel
     *
     * @param viewModel WisdomTipsViewModel
     */
    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);
}
