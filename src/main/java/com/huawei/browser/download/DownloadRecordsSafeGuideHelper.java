/*
 * Keeps static references to two security guide dialogs for the download list so they can be shown
 * when the download activity opens and later closed together. Each show method builds a new
 * dialog, stores it in its field and passes it to SafeBrowserGuideDialogUtil with a scene string.
 * hideAllGuideDialogs dismisses whichever dialogs are showing and clears both fields.
 */
package com.huawei.browser.download;

import static com.huawei.browser.log.Logger.infoLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.browser.widget.safebrowser.WebSecureCommonGuideDialog;

public class DownloadRecordsSafeGuideHelper {
    private static final String TAG = "DownloadRecordsSafeGuideHelper";

    /**
     * Static so hideAllGuideDialogs can reach it. It is null before the first show and after a
     * hide.
     */
    @Nullable
    private static WebSecureCommonGuideDialog commonGuideDialog;

    @Nullable
    private static WebSecureCommonGuideDialog thirdLinkGuideDialog;

    private DownloadRecordsSafeGuideHelper() {
    }

    /**
     * Unified closing of all SecurityGuide popup windows.
     */
    public static void hideAllGuideDialogs() {
        infoLog(TAG, "hideAllGuideDialog");
        dismissGuide(commonGuideDialog);
        dismissGuide(thirdLinkGuideDialog);
        // Both fields are cleared whether or not their dialog was showing, so a second hide does
        // nothing until a show method runs again.
        commonGuideDialog = null;
        thirdLinkGuideDialog = null;
    }

    private static void dismissGuide(@Nullable WebSecureCommonGuideDialog guideDialog) {
        // Null fields and dialogs that are not showing are skipped.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    /**
     * show common guide dialog on download list.
     */
    public static void showCommonGuideOnEnterActivity(@NonNull BaseBrowserUiActivity activity) {
        infoLog(TAG, "showCommonGuideOnEnterActivity");
        // Replaces any earlier dialog in this field without dismissing it.
        commonGuideDialog = new WebSecureCommonGuideDialog(4,
                R.layout.apk_download_guide_dialog);
        SafeBrowserGuideDialogUtil.tryShowOnEnterDownloadActivity(commonGuideDialog, activity,
                "OnEnterDownloadActivity");
    }

    /**
     * show common guide dialog on download list for third link download, if enabled by config.
     */
    public static void showCommonGuideWithThirdLink(@NonNull BaseBrowserUiActivity activity) {
        thirdLinkGuideDialog = new WebSecureCommonGuideDialog(3,
                R.layout.apk_download_guide_dialog);
        boolean isEnabled = WebSecureConfigManager.getInstance().isThirdPullDownloadGuideEnable();
        infoLog(TAG, "showCommonGuideWithThirdLink:"  + isEnabled);
        // The field has already been replaced, so when the flag is off, hideAllGuideDialogs still
        // finds this dialog but skips it because it is not showing.
        if(!isEnabled) {
            return;
        }
        SafeBrowserGuideDialogUtil.tryShowOnEnterDownloadActivity(thirdLinkGuideDialog, activity,
                "OnThirdLink");
    }
}
