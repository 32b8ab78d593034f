/*
 * Asks whether to download over the mobile network, builds a message view, and forwards button and
 * dismiss events to the caller's ActionCallBack. show builds the view before it registers any
 * handler, so the check box exists when a click reads it. The message shows a resume tip, an
 * unknown-size tip or the formatted file size. It also shows an optional tip from preferences and
 * an optional "don't ask again" check box. When that box is ticked, the button choice is stored as
 * the mobile download mode and passed on to the play-mode callback.
 */
package com.huawei.feedskit.download.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.detailpage.data.DetailPageCallback;
import com.huawei.feedskit.download.utils.MobileDownloadUtils;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.network.MobileNetworkPlayModeCallback;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.download.utils.DownloadFileUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

public class MobileNetCheckDialog extends NewsFeedDialog {
    /**
     * Used as both the plural quantity and the format argument of the resume text, so that text
     * always describes a single task.
     */
    private static final int RESUME_TASK_NUM = 1;
    private static final String TAG = "MobileNetCheckDialog";

    private MobileDownloadUtils.ActionCallBack mCallBack;
    private long mFileSize;
    private boolean mIsResumeDialog;
    @Nullable
    private CheckBox mCheckBox;

    /**
     * The callback may be null; every handler checks it before calling. A fileSize of zero or less
     * selects the no-size text, unless isResumeDialog is set, which takes precedence.
     */
    public MobileNetCheckDialog(long fileSize, boolean isResumeDialog,
                                MobileDownloadUtils.ActionCallBack callBack) {
        mCallBack = callBack;
        mFileSize = fileSize;
        mIsResumeDialog = isResumeDialog;
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // Must run before the click handlers can fire, because saveMobileDownloadSetting reads the
        // mCheckBox assigned in createView.
        View view = createView();
        setTitle(context.getString(R.string.downloadsdk_mobile_dialog_title));
        setPositive(context.getString(R.string.downloadsdk_mobile_dialog_download_now));
        // The negative button's wording depends on MobileDownloadUtils.shouldShowWlan, but both
        // wordings lead to the same negativeProc path.
        setNegative(context.getString(MobileDownloadUtils.shouldShowWlan()
                ? R.string.downloadsdk_mobile_dialog_wait_wifi
                : R.string.downloadsdk_mobile_dialog_wait));
        setView(view);
        this.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (mCallBack != null) {
                    mCallBack.positiveProc();
                }
                // The caller's callback runs before the choice is stored, so the stored mode is
                // not yet updated inside positiveProc.
                saveMobileDownloadSetting(true);
                return super.call();
            }
        });
        this.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (mCallBack != null) {
                    mCallBack.negativeProc();
                }
                saveMobileDownloadSetting(false);
                return super.call();
            }
        });
        // dismissProc is delivered through its own listener, separate from positiveProc and
        // negativeProc.
        this.onDismiss(() -> {
            if (mCallBack != null) {
                mCallBack.dismissProc();
            }
        });
        return super.show(context);
    }

    private View createView() {
        // Inflated with the application context and a null parent rather than with the context
        // passed to show.
        Context context = ContextUtils.getApplicationContext();
        View view = LayoutInflater.from(context).inflate(R.layout.feedskit_mobile_net_check_dialog, null);
        TextView downloadTips = view.findViewById(R.id.download_tips);
        // Precedence is resume, then unknown size, then known size. For example, mFileSize 0 with
        // isResumeDialog false shows the no-size text, and 2048 shows the text filled with the
        // formatted size.
        if (mIsResumeDialog) {
            downloadTips.setText(ResUtils.getQuantityString(context,
                    R.plurals.downloadsdk_mobile_dialog_download_resume, RESUME_TASK_NUM, RESUME_TASK_NUM));
        } else if (mFileSize <= 0) {
            downloadTips.setText(context.getString(R.string.downloadsdk_mobile_dialog_no_filesize));
        } else {
            downloadTips.setText(context.getString(R.string.downloadsdk_mobile_dialog_filesize,
                    DownloadFileUtils.formatFileSize(context, mFileSize, false)));
        }
        TextView settingTips = view.findViewById(R.id.setting_tips);
        // The extra tip comes from preferences, and a null or empty string hides its row entirely.
        String dialogTip = NewsFeedPreferenceManager.getInstance().getDialogAlertString();
        if (TextUtils.isEmpty(dialogTip)) {
            settingTips.setVisibility(View.GONE);
        } else {
            settingTips.setVisibility(View.VISIBLE);
            settingTips.setText(dialogTip);
        }

        mCheckBox = view.findViewById(R.id.never_ask_check);
        // The box always starts unchecked. When the preference hides it, it stays unchecked, so no
        // choice is ever saved from this dialog.
        mCheckBox.setChecked(false);
        mCheckBox.setText(context.getString(R.string.downloadsdk_mobile_dialog_not_ask_again));
        mCheckBox.setVisibility(NewsFeedPreferenceManager.getInstance().getDialogShowAlertCheckbox()
                ? View.VISIBLE : View.GONE);
        return view;
    }

    private void saveMobileDownloadSetting(boolean isDownload) {
        // The box is null only if the click arrives before show has built the view; nothing is
        // saved in that case.
        if (mCheckBox == null) {
            Logger.e(TAG, "mCheckBox is null");
            return;
        }
        // Only a ticked box makes the choice persistent. Otherwise the answer applies to this
        // prompt alone and nothing is stored.
        if (mCheckBox.isChecked()) {
            // 1: download on mobile network, 2: wait for another network
            int type = isDownload ? 1 : 2;
            NewsFeedPreferenceManager.getInstance().setMobileNetDownloadMode(type);
            // The play-mode callback is optional, and the mode is saved to preferences even when
            // no callback is registered.
            MobileNetworkPlayModeCallback callback = DetailPageCallback.getPlayModeCallback();
            if (callback != null) {
                callback.onPlayModeChange(type);
            }
        }
    }
}
