/*
 * Binds the content of the custom home page dialog, which holds an edit field, an error prompt
 * text and a title separator. The content is bound to a CustomHomePageViewModel and a
 * UiChangeViewModel. The constructor stores the three views in final public fields. Inflation and
 * binding go through R.layout.setting_custom_home_page_dialog_content, with the short overloads
 * supplying the default component before delegating.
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
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingCustomHomePageDialogContentBinding extends ViewDataBinding {

    /**
     * Both bindable fields start null. Each is set through its own abstract setter and read back
     * through a getter that returns the field unchanged.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CustomHomePageViewModel mViewModel;

    /**
     * Callers that need the typed text read it from this widget directly. The field is final, so
     * it keeps pointing at the view passed to the constructor.
     */
    @NonNull
    public final HwEditText editText;

    /**
     * This text view is held next to editText in the same binding, so dialog code can reach the
     * input field and its error prompt without looking either one up.
     */
    @NonNull
    public final HwTextView errorPromptText;

    @NonNull
    public final View titleSeparator;

    /**
     * The views arrive in the order editText, errorPromptText, titleSeparator. Swapping two of the
     * same type would go unnoticed by the compiler, so the order must match the declared
     * parameters.
     */
    protected SettingCustomHomePageDialogContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwEditText editText, HwTextView errorPromptText,
            View titleSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.errorPromptText = errorPromptText;
        this.titleSeparator = titleSeparator;
    }

    @NonNull
    public static SettingCustomHomePageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingCustomHomePageDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the dialog content is returned
        // detached, for the caller to place into a dialog.
        return ViewDataBinding
                .<SettingCustomHomePageDialogContentBinding>inflateInternal(inflater,
                        R.layout.setting_custom_home_page_dialog_content, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingCustomHomePageDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .<SettingCustomHomePageDialogContentBinding>inflateInternal(inflater,
                        R.layout.setting_custom_home_page_dialog_content, root, attachToRoot,
                        component);
    }

    public static SettingCustomHomePageDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingCustomHomePageDialogContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for views inflated from setting_custom_home_page_dialog_content.
        return (SettingCustomHomePageDialogContentBinding) bind(component, view,
                R.layout.setting_custom_home_page_dialog_content);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This setter is abstract, so a concrete subclass stores the value in mUiChangeViewModel and
     * decides how it reaches the views.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public CustomHomePageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CustomHomePageViewModel viewModel);
}
