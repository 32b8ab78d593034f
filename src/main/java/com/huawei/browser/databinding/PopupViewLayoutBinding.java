/*
 * Ties the popup_view_layout layout to four final view fields: a content FrameLayout, a hide
 * button, a plain background View and a PopupViewContainer. It also holds one bindable
 * UiChangeViewModel. Code gets an instance from inflate or bind, reaches the views through the
 * fields, and supplies the view model through setUiChangeViewModel, which a subclass implements.
 * All factories end in ViewDataBinding calls keyed by popup_view_layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.popupview.PopupViewContainer;

public abstract class PopupViewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout popupContentContainer;

    @NonNull
    public final ImageView popupHideButton;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View popupViewBackground;

    @NonNull
    public final PopupViewContainer popupViewContainer;

    /**
     * Null until setUiChangeViewModel runs; the getter returns whatever value the subclass stored.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Each view argument is stored unchanged, so the subclass must pass them in exactly this
     * parameter order.
     */
    protected PopupViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout popupContentContainer, ImageView popupHideButton, View popupViewBackground,
            PopupViewContainer popupViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popupContentContainer = popupContentContainer;
        this.popupHideButton = popupHideButton;
        this.popupViewBackground = popupViewBackground;
        this.popupViewContainer = popupViewContainer;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static PopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and no attachment, so the popup root comes back without a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_view_layout, null, false,
                component);
    }

    @Deprecated
    @NonNull
    public static PopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_view_layout, root,
                attachToRoot, component);
    }

    public static PopupViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of popup_view_layout.
        return (PopupViewLayoutBinding) bind(component, view, R.layout.popup_view_layout);
    }
}
