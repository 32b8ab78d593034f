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
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;

/**
 * Smart no image dialog content binding
 *
 */
public abstract class SmartNoImageDialogContentBinding extends ViewDataBinding {
    /**
     * Both variables are null until their setters run. This dialog layout exposes no views by id,
     * so callers reach its content only through the root view.
     */
    @Bindable
    protected LocaleUtils mLocaleUtils;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * Only forwards to ViewDataBinding, which sizes its tracking of observed fields from
     * _localFieldCount.
     */
    protected SmartNoImageDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static SmartNoImageDialogContentBinding bind(@NonNull View view) {
        // The view must be the root of smart_no_image_dialog_content. The default component may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartNoImageDialogContentBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static SmartNoImageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot true adds the result to container. With false, container only contributes
        // layout parameters.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get LocaleUtils
     *
     * @return LocaleUtils
     */
    @Nullable
    public LocaleUtils getLocaleUtils() {
        return mLocaleUtils;
    }

    /**
     * Get MainMenuViewModel
     *
     * @return MainMenuViewModel
     */
    @Nullable
    public MainMenuViewModel getViewModel() {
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
    public static SmartNoImageDialogContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for views of smart_no_image_dialog_content, because the layout id
        // decides which binding class is returned.
        return (SmartNoImageDialogContentBinding) bind(component, view, R.layout.smart_no_image_dialog_content);
    }

    /**
     * Inflate SmartNoImageDialogContentBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartNoImageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SmartNoImageDialogContentBinding) inflateInternal(inflater,
            R.layout.smart_no_image_dialog_content, root, attachToRoot, component);
    }

    /**
     * Inflate SmartNoImageDialogContentBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static SmartNoImageDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartNoImageDialogContentBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartNoImageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root with attachToRoot false leaves the root view detached, with no parent layout
        // parameters applied.
        return (SmartNoImageDialogContentBinding) inflateInternal(inflater, R.layout.smart_no_image_dialog_content,
            null, false, component);
    }

    /**
     * Set LocaleUtils
     *
     * @param localeUtils LocaleUtils
     */
    public abstract void setLocaleUtils(@Nullable LocaleUtils localeUtils);

    /**
     * Set MainMenuViewModel
     *
     * @param viewModel MainMenuViewModel
     */
    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);
}
