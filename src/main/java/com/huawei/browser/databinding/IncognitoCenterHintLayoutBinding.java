/*
 * Exposes the views of incognito_center_hint_layout and a single bindable flag, mIsVisible,
 * through AndroidX data binding. The protected constructor receives three text views and one image
 * already found in the inflated tree and keeps them in final fields, so they stay fixed for the
 * binding's life. Instances come from the inflate or bind factories, each routing through
 * ViewDataBinding with the same layout id. The caller then sets the flag.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class IncognitoCenterHintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView enterIncognitoHint;

    @NonNull
    public final HwTextView incognitoHint;

    @NonNull
    public final HwTextView incognitoHintDescription;

    @NonNull
    public final ImageView incognitoImage;

    /**
     * Boxed and null until setIsVisible runs, so unboxing the result of getIsVisible before then
     * throws a NullPointerException.
     */
    @Bindable
    protected Boolean mIsVisible;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The view arguments are taken from the inflated layout.
     */
    protected IncognitoCenterHintLayoutBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            HwTextView enterIncognitoHint,
            HwTextView incognitoHint,
            HwTextView incognitoHintDescription,
            ImageView incognitoImage) {
        super(bindingComponent, view, localFieldCount);
        this.enterIncognitoHint = enterIncognitoHint;
        this.incognitoHint = incognitoHint;
        this.incognitoHintDescription = incognitoHintDescription;
        this.incognitoImage = incognitoImage;
    }

    public static IncognitoCenterHintLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncognitoCenterHintLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract here, so the concrete binding decides how the value reaches the views. Null is
     * accepted.
     */
    public abstract void setIsVisible(@Nullable Boolean isVisible);

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    /**
     * The given view must be the root of incognito_center_hint_layout for the result to be this
     * binding.
     */
    @Deprecated
    public static IncognitoCenterHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncognitoCenterHintLayoutBinding)
                ViewDataBinding.bind(component, view, R.layout.incognito_center_hint_layout);
    }

    @Deprecated
    @NonNull
    public static IncognitoCenterHintLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot, @Nullable Object component) {
        return (IncognitoCenterHintLayoutBinding)
                ViewDataBinding.inflateInternal(
                        layoutInflater, R.layout.incognito_center_hint_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static IncognitoCenterHintLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned root is detached and gets no
     * layout params from a parent.
     */
    @Deprecated
    @NonNull
    public static IncognitoCenterHintLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncognitoCenterHintLayoutBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.incognito_center_hint_layout, null, false, component);
    }
}
