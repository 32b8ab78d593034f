/*
 * Shows the smart no-image dialog, a data-bound layout tied to the optional main-menu view model,
 * with a Cancel button and no confirm action. Any change made in the dialog is handled by the
 * bound layout and view model.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.databinding.SmartNoImageDialogContentBinding;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Smart no-image dialog.
 */
public class SmartNoImageDialog extends BrowserDialog {
    /**
     * Shows the smart no-image dialog.
     *
     * @param activity activity
     * @param menuViewModel menuViewModel
     */
    public void showSmartNoImageDialog(@NonNull BaseActivity activity,
            @Nullable MainMenuViewModel menuViewModel) {
        SmartNoImageDialogContentBinding dialogContentBinding =
                DataBindingUtil.inflate(activity.getLayoutInflater(),
                        R.layout.smart_no_image_dialog_content, null, false);
        // A null view model is bound as is; the layout gets no data from it.
        dialogContentBinding.setViewModel(menuViewModel);
        dialogContentBinding.setLifecycleOwner(activity);
        setView(dialogContentBinding.getRoot());
        setNegative(ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.cancel));
        // The dialog returned by customShow is discarded; the method returns nothing.
        customShow(activity);
    }
}
