/*
 * Binds bottom_navigation_big_image_layout and exposes two views, a ShapeableImageView and an
 * ImageView named redDot, plus one bindable UiChangeViewModel. Instances come either from the
 * static inflate overloads, which inflate the layout, or from bind, which attaches to an existing
 * view. Either way, the object returned is a concrete subclass that implements
 * setUiChangeViewModel.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * BottomNavigationBigImageLayoutBinding
 */
public abstract class BottomNavigationBigImageLayoutBinding extends ViewDataBinding {
    /**
     * A Material ShapeableImageView, so its outline comes from a shape appearance model rather
     * than from anything this class sets.
     */
    @NonNull
    public final ShapeableImageView bigImage;

    @NonNull
    public final ImageView redDot;

    /**
     * The only bindable variable here; the concrete setter stores it in this field and the getter
     * returns the field as it is.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    protected BottomNavigationBigImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView bigImage, ImageView redDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigImage = bigImage;
        this.redDot = redDot;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static BottomNavigationBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot decides whether the inflated root is
        // added to root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomNavigationBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_navigation_big_image_layout, root, attachToRoot,
            component);
    }

    @NonNull
    public static BottomNavigationBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomNavigationBigImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent, so the caller must attach the returned root to a container
        // before it is shown.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_navigation_big_image_layout, null, false, component);
    }

    public static BottomNavigationBigImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomNavigationBigImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from
        // bottom_navigation_big_image_layout.
        return (BottomNavigationBigImageLayoutBinding) ViewDataBinding.bind(component, view,
            R.layout.bottom_navigation_big_image_layout);
    }
}
