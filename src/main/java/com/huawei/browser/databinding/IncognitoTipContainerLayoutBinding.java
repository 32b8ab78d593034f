/*
 * Binds incognito_tip_container_layout through AndroidX data binding. It exposes the tip
 * container, its text and a triangle image as final fields, plus two bindable flags for night mode
 * and visibility. The factories inflate or bind that single layout id through ViewDataBinding and
 * cast the result to this type. Callers set each flag through its abstract setter. The getters
 * return only the stored field, so they show the last value passed in, or null before any call.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public abstract class IncognitoTipContainerLayoutBinding extends ViewDataBinding {
    /**
     * Null until setInNightMode runs. Read it with care, since unboxing a null Boolean throws.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsVisible;

    @NonNull
    public final LinearLayout incognitoTipContainer;

    @NonNull
    public final TextView newIncognitoTabTip;

    @NonNull
    public final ImageView tipTriangle;

    /**
     * Stores the three views handed in from the inflated tree. localFieldCount is forwarded
     * untouched to the base class.
     */
    protected IncognitoTipContainerLayoutBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            LinearLayout incognitoTipContainer,
            TextView newIncognitoTabTip,
            ImageView tipTriangle) {
        super(bindingComponent, view, localFieldCount);
        this.incognitoTipContainer = incognitoTipContainer;
        this.newIncognitoTabTip = newIncognitoTabTip;
        this.tipTriangle = tipTriangle;
    }

    public static IncognitoTipContainerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates with the default component. When attachToRoot is true, the inflated root is also
     * added to viewGroup.
     */
    @NonNull
    public static IncognitoTipContainerLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Declared abstract, so the concrete binding supplies how a new value reaches the views. Null
     * is accepted.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    @Deprecated
    public static IncognitoTipContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncognitoTipContainerLayoutBinding)
                ViewDataBinding.bind(component, view, R.layout.incognito_tip_container_layout);
    }

    @Deprecated
    @NonNull
    public static IncognitoTipContainerLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot,
            @Nullable Object component) {
        return (IncognitoTipContainerLayoutBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.incognito_tip_container_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static IncognitoTipContainerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Example: inflate(inflater) lands here with the default component and calls inflateInternal
     * with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static IncognitoTipContainerLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncognitoTipContainerLayoutBinding)
                ViewDataBinding.inflateInternal(layoutInflater, R.layout.incognito_tip_container_layout, null, false,
                        component);
    }
}
