package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;

/**
 * A {@link SnackBarContainerLayoutBinding} holds binding objects.
 */
public abstract class SnackBarContainerLayoutBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it stays the same container for the life of this
     * binding.
     */
    @NonNull
    public final BrowserSnackBarContainer browserSnackBarContainer;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged. There are no bindable variables, so this
     * class exposes only the view reference.
     */
    protected SnackBarContainerLayoutBinding(Object component, View view, int localFieldCount, BrowserSnackBarContainer browserSnackBarContainer) {
        super(component, view, localFieldCount);
        this.browserSnackBarContainer = browserSnackBarContainer;
    }

    /**
     * bind.
     *
     * @param view
     *            view view
     * @return ViewBinding
     */
    public static SnackBarContainerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layout inflater
     * @param viewGroup
     *            view group
     * @param attachToRoot
     *            boolean
     * @return ViewBinding
     */
    @NonNull
    public static SnackBarContainerLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot goes to inflateInternal as the attach flag. True adds the root to viewGroup;
        // false uses viewGroup only for layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind.
     *
     * @param view
     *            view
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static SnackBarContainerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes an explicit component instead of the default one. The cast relies on the view
        // coming from snack_bar_container_layout.
        return (SnackBarContainerLayoutBinding) bind(component, view, R.layout.snack_bar_container_layout);
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layout inflater
     * @param viewGroup
     *            view group
     * @param attachToRoot
     *            boolean
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SnackBarContainerLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SnackBarContainerLayoutBinding) inflateInternal(layoutInflater, R.layout.snack_bar_container_layout, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SnackBarContainerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layoutInflater
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SnackBarContainerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller places the returned root.
        return (SnackBarContainerLayoutBinding) inflateInternal(layoutInflater, R.layout.snack_bar_container_layout, null, false, component);
    }
}
