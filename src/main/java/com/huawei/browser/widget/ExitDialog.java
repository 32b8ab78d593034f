/*
 * Shows the exit confirmation dialog, whose content is a data-bound layout driven by the optional
 * main-menu view model. Before showing, it copies the stored close-all-windows preference into the
 * view model so the layout opens with the saved value. Confirm runs the caller's action and then
 * the base handler.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.ExitDialogContentBinding;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Exit dialog
 */
public class ExitDialog extends BrowserDialog {
    /**
     * Display the Exit dialog box.
     *
     * @param activity activity
     * @param menuViewModel menuViewModel
     * @param action confirmation button operation
     */
    public void showExitDialog(@NonNull BaseActivity activity,
            @Nullable MainMenuViewModel menuViewModel, Action0 action) {
        // The layout is inflated with no parent and without attaching, because the dialog hosts
        // the root view itself.
        ExitDialogContentBinding dialogContentBinding = DataBindingUtil.inflate(
                activity.getLayoutInflater(), R.layout.exit_dialog_content, null, false);
        dialogContentBinding.setViewModel(menuViewModel);
        // The activity as lifecycle owner lets LiveData-backed fields in the layout refresh while
        // it is alive.
        dialogContentBinding.setLifecycleOwner(activity);
        setView(dialogContentBinding.getRoot());
        setNegative(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.cancel));
        setPositive(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.ok));
        onPositiveClick(new OnAction() {
            @Override
            public boolean call() {
                // The action's result is ignored; only the base call's result is returned.
                action.call();
                return super.call();
            }
        });
        // With a null view model the layout is bound to null and no preference is copied.
        if (menuViewModel != null) {
            menuViewModel.closeWindowsSetting.setValue(
                BrowserPreferenceManager.getInstance().isCloseAllWindows());
        }
        // The dialog returned by customShow is discarded, so callers get nothing back from this
        // method.
        customShow(activity);
    }
}
