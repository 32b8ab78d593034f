/*
 * Asks whether a download may use the mobile network, showing the file size or the number of
 * resumed tasks. createView builds the content and keeps the "never ask" checkbox. Each button
 * first calls the matching callback method, then saveMobileDownloadSetting. That method stores a
 * mode only when the checkbox is ticked, and reports the choice. Closing the dialog by any means
 * calls the callback's dismissProc.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * Dialog for mobile network availability during download
 */
public class MobileNetCheckDialog extends BrowserDialog {

    /**
     * tag
     */
    private static final String TAG = "MobileNetCheckDialog";

    // Report Event Code
    private static final String REPORT_CODE_CANCEL = "1";
    /**
     * Report codes combine the button with the checkbox state: "1" and "3" for waiting, "2" and
     * "4" for downloading now, the higher code being used when "never ask" is ticked.
     */
    private static final String REPORT_CODE_DOWNLOAD = "2";
    private static final String REPORT_CODE_CANCEL_NEVER_ASK = "3";
    private static final String REPORT_CODE_DOWNLOAD_NEVER_ASK = "4";

    // set allow download with mobile network
    public static final int SETTING_ALLOW = 1;

    /**
     * May be null; every use is guarded, and a null callback only skips the callback calls.
     */
    private DownloadUtils.DiagActionCallBack callBack;
    /**
     * Zero or negative means the size is unknown, which selects a message without a size.
     */
    private long fileSize;
    private boolean isResumeDialog;
    // number of tasks
    private int taskNum;
    /**
     * Null until createView has inflated the layout; saveMobileDownloadSetting returns early while
     * it is null.
     */
    @Nullable
    private CheckBox neverAskCheckBox;

    /**
     * MobileNetCheckDialog
     *
     * @param cBack CallBack
     * @param fSize fSize
     * @param isResume true if resume
     * @param num num
     */
    public MobileNetCheckDialog(DownloadUtils.DiagActionCallBack cBack, long fSize, boolean isResume, int num) {

        this.callBack = cBack;
        this.fileSize = fSize;
        this.isResumeDialog = isResume;
        this.taskNum = num;
    }

    private View createView() {
        // Uses the application context rather than the activity, so the layout is inflated with
        // the application's resources and theme.
        Context context = AppContextHolder.getAppContext();
        LayoutInflater li = LayoutInflater.from(context);

        View contentView = li.inflate(R.layout.mobile_net_check_dialog, null);

        TextView downloadTips = contentView.findViewById(R.id.download_tips);

        // Resume dialogs use a plural string, with taskNum as both the quantity and the format
        // argument; for example, taskNum 3 selects the plural form and inserts 3.
        if (isResumeDialog) {
            downloadTips.setText(ResUtils.getQuantityString(context,
                    R.plurals.downloadsdk_mobile_dialog_download_resume, taskNum, taskNum));
        } else {
            // For example, fSize 0 gives the message without a size, while a positive size is
            // formatted by DownloadUtils and inserted into the size message.
            if (fileSize <= 0) {
                downloadTips.setText(context
                        .getString(R.string.downloadsdk_mobile_dialog_no_filesize));
            } else {
                String size = DownloadUtils.formatFileSize(context, fileSize, false);
                downloadTips.setText(context
                        .getString(R.string.downloadsdk_mobile_dialog_filesize, size));
            }
        }

        // display download setting tips
        TextView settingTips = contentView.findViewById(R.id.setting_tips);
        settingTips.setText(context.getString(R.string.dialog_setting_tips));

        // do not ask again next time
        neverAskCheckBox = contentView.findViewById(R.id.never_ask_check);
        // The checkbox is reset on each build, so it always starts unticked.
        neverAskCheckBox.setChecked(false);
        neverAskCheckBox.setText(context
                .getString(R.string.downloadsdk_mobile_dialog_not_ask_again));

        return contentView;
    }

    private void saveMobileDownloadSetting(boolean allowMobileDownload) {
        if (neverAskCheckBox == null) {
            Logger.errorLog(TAG, "CheckBox is null");
            return;
        }

        // An unticked box stores nothing, so the choice applies to this download only; a ticked
        // box writes the same mode to both the preference store and DownloadUtils.
        if (neverAskCheckBox.isChecked()) {
            int settings;
            if (allowMobileDownload) {
                settings = SETTING_ALLOW;
            } else {
                settings = 2;
            }
            BrowserPreferenceManager.getInstance().setMobileNetDownloadMode(settings);
            DownloadUtils.setMobileDownloadMode(settings);
        }

        // Reporting happens whether or not a mode was stored, but not when the checkbox is
        // missing.
        reportClick(allowMobileDownload, neverAskCheckBox.isChecked());
    }

    private void notifyDismissed() {
        if (callBack != null) {
            callBack.dismissProc();
        }
    }

    /**
     * For example, "wait" with the box ticked gives "3", and "download now" without it gives "2";
     * every click is sent under event 490.
     */
    private void reportClick(boolean isDownloadNow, boolean isChecked) {
        String reportEventCode;
        if (isDownloadNow) {
            reportEventCode = isChecked ? REPORT_CODE_DOWNLOAD_NEVER_ASK : REPORT_CODE_DOWNLOAD;
        } else {
            reportEventCode = isChecked ? REPORT_CODE_CANCEL_NEVER_ASK : REPORT_CODE_CANCEL;
        }
        EventReporter.getInstance().reportEvent(490,
                new MetricsDataModel.StatusSimpleData(reportEventCode));
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        View view = createView();
        setTitle(activity.getString(R.string.downloadsdk_mobile_dialog_title));
        setPositive(activity.getString(R.string.downloadsdk_mobile_dialog_download_now));
        // The label for the negative button depends on LocaleUtils.isGrsEnabled, choosing between
        // the two "wait" strings.
        setNegative(activity
                .getString(LocaleUtils.isGrsEnabled() ? R.string.downloadsdk_mobile_dialog_wait_wifi :
                        R.string.downloadsdk_mobile_dialog_wait));
        setView(view);
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The callback runs before the setting is saved, so it sees the mode as it was
                // before this click.
                if (callBack != null) {
                    callBack.positiveProc();
                }
                saveMobileDownloadSetting(true);
                return super.call();
            }
        });
        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (callBack != null) {
                    callBack.negativeProc();
                }
                saveMobileDownloadSetting(false);
                return super.call();
            }
        });
        // Runs on every dismissal, including after a button click, so dismissProc follows
        // positiveProc or negativeProc.
        onDismiss(this::notifyDismissed);
        return super.customShow(activity);
    }
}
