/*
 * Typed handle over the exit_dialog_content layout. It exposes a switch, two text views,
 * closeAllTabTv and title, and a checkbox, and it holds a MainMenuViewModel as its one bindable
 * variable. The views are fixed when the constructor stores them. The view model goes in through
 * the abstract setViewModel, implemented by a concrete subclass, and getViewModel returns null
 * until it has been set.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ExitDialogContentBinding extends ViewDataBinding {
    /**
     * The switch and the checkbox are public final fields, so callers read and change their
     * checked state directly through them.
     */
    @NonNull
    public final HwSwitch closeAllTabSwitch;

    @NonNull
    public final HwTextView closeAllTabTv;

    @NonNull
    public final HwCheckBox notAskAgain;

    @NonNull
    public final HwTextView title;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * Views are passed in field order: switch, closeAllTabTv, checkbox, title. closeAllTabTv and
     * title share the HwTextView type, so swapping their arguments would compile but mix up the
     * two fields.
     */
    protected ExitDialogContentBinding(Object bindingComponent, View view, int localFieldCount,
            HwSwitch closeAllTabSwitch, HwTextView closeAllTabTv, HwCheckBox notAskAgain, HwTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.closeAllTabSwitch = closeAllTabSwitch;
        this.closeAllTabTv = closeAllTabTv;
        this.notAskAgain = notAskAgain;
        this.title = title;
    }

    public static ExitDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExitDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless the app has registered one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MainMenuViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Deprecated
    public static ExitDialogContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an exit_dialog_content layout.
        return (ExitDialogContentBinding) ViewDataBinding.bind(component, view, R.layout.exit_dialog_content);
    }

    @Deprecated
    @NonNull
    public static ExitDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot, @Nullable Object component) {
        return (ExitDialogContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.exit_dialog_content,
                viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ExitDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExitDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Detached inflate with no parent; the caller attaches getRoot(), for example as a
        // dialog's content view.
        return (ExitDialogContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.exit_dialog_content,
                null, false, component);
    }
}
