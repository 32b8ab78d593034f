package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;

/**
 * Tab dialog listener.
 */
public interface TabDialogListener {
    /**
     * Show a {@link BrowserSnackBar} or {@link SmartTipModel} for the tab.
     *
     * @param tab Tab
     * @param snackBar {@link BrowserSnackBar}
     * @param smartTipModel {@link SmartTipModel}
     */
    void onShowSnackBar(Tab tab, @Nullable BrowserSnackBar snackBar, @Nullable
                        SmartTipModel smartTipModel);

    /**
     * is switch to tab mode.
     *
     * @return true if is switch to tab mode
     */
    boolean isSwitchTabMode();

    /**
     * on dismiss snackbar.
     *
     * @param snackBarType snackbar type
     */
    void onDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType);

    /**
     * Dismisses the download popup.
     */
    void onDismissDownloadPopup();

    /**
     * Dismisses the PWA snack bar of the given tab.
     */
    void onDismissPwaSnackBar(Tab tab);

    /**
     * Shows the dialog described by dialogInfo.
     */
    void onShowDialog(@NonNull DialogInfo dialogInfo);

    /**
     * Dismisses the load progress.
     */
    void onDismissLoadProgress();

    /**
     * Dismisses the download backtrace choose popup.
     */
    void onDismissDownloadBacktraceChoosePopup();
}
