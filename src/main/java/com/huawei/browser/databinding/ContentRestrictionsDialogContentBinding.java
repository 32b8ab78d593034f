/*
 * Binds the site-entry dialog content layout, which has an edit text, an error prompt text and a
 * title separator, to a UI-change view model and the site-manage view model. The views are fixed
 * references taken at construction, and the concrete subclass implements the two setters.
 * Instances come from inflate or bind. Their short overloads add the default binding component and
 * forward to deprecated forms that name the layout resource.
 */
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ContentRestrictionsDialogContentBinding extends ViewDataBinding {
    @NonNull
    public final HwEditText editText;

    /**
     * Kept as a field so callers can set or show error text next to the input without looking the
     * view up again.
     */
    @NonNull
    public final HwTextView errorPromptText;

    /**
     * It is typed as a plain View, because the separator is only shown or styled and needs no
     * widget methods.
     */
    @NonNull
    public final View titleSeparator;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * This is the same view model type the site row binding uses, so the dialog and the list rows
     * can share one instance.
     */
    @Bindable
    protected ContentRestrictionsWebSitesManageViewModel mViewModel;

    protected ContentRestrictionsDialogContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwEditText editText, HwTextView errorPromptText,
            View titleSeparator) {
        // The base class sizes its observer slots from _localFieldCount, and the three view fields
        // are then stored once.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.errorPromptText = errorPromptText;
        this.titleSeparator = titleSeparator;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Abstract, so the concrete binding decides how the value is stored and when views refresh.
     * getViewModel returns null until it is called.
     */
    public abstract void setViewModel(
            @Nullable ContentRestrictionsWebSitesManageViewModel viewModel);

    @Nullable
    public ContentRestrictionsWebSitesManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionsDialogContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the content to root. Passing false uses root only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionsDialogContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, which leaves the root layout parameters unresolved
        // until a container is given.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionsDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsDialogContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // All inflate overloads end here with the fixed layout id, so this class wraps only this
        // layout.
        return ViewDataBinding.<ContentRestrictionsDialogContentBinding>inflateInternal(inflater, R.layout.content_restrictions_dialog_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsDialogContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionsDialogContentBinding>inflateInternal(inflater, R.layout.content_restrictions_dialog_content, null, false, component);
    }

    @Deprecated
    public static ContentRestrictionsDialogContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind is typed as ViewDataBinding, hence the cast.
        return (ContentRestrictionsDialogContentBinding)bind(component, view, R.layout.content_restrictions_dialog_content);
    }
}
