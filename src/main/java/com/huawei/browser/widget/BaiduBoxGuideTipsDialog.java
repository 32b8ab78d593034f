/*
 * Asks the user to confirm before a mini program is opened from a given URL, and records the
 * choice. Continuing turns on the personal switch preference if it is off, launches the URL
 * through the client's deeplink call, reports result 1 and marks the guide as clicked. The cancel
 * button turns the switch off, refreshes the config, shows a toast, reports result 0 and marks the
 * guide as clicked. A cancel event only reports result 99.
 */
package com.huawei.browser.widget;

import androidx.annotation.NonNull;

import com.huawei.browser.R;
import com.huawei.browser.baidubox.BaiduBoxClient;
import com.huawei.browser.baidubox.BaiduBoxConfigChangeManager;
import com.huawei.browser.baidubox.BaiduBoxReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * mini programs guide tips dialog
 *
 */
public class BaiduBoxGuideTipsDialog extends BrowserDialog {

    private static final String TAG = "BaiduBoxGuideTipsDialog";
    @NonNull
    private final BaiduBoxClient baiduBoxClient;
    @NonNull
    private final String url;

    /**
     * The client and URL are kept for the positive action, which runs later when the user taps
     * continue.
     */
    public BaiduBoxGuideTipsDialog(@NonNull BaiduBoxClient baiduBoxClient, @NonNull String url) {
        this.baiduBoxClient = baiduBoxClient;
        this.url = url;
    }

    private static void reportCancelled() {
        BaiduBoxReporter.reportResult(99);
        Logger.infoLog(TAG, "onCancel");
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        setMessage(activity.getString(R.string.mini_programs_use_tips));
        setPositive(activity.getString(R.string.ssl_error_diag_continue_btn));
        setNegative(activity.getString(R.string.cancel));
        // The dialog is marked not cancelable, so the usual way out is one of the two buttons,
        // each of which records a choice.
        setCancelable(false);
        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "BaiduBoxGuideTipsDialog onPositiveClick");
                // The switch is written only when it is off, which avoids a redundant preference
                // write when it is already on.
                if (!BaiduBoxPreferenceManager.getInstance().isPersonalSwitchOn()) {
                    BaiduBoxPreferenceManager.getInstance().setPersonalSwitch(true);
                }
                baiduBoxClient.launchSwanAppByDeeplink(activity, url);
                BaiduBoxReporter.reportResult(1);
                // Both buttons set this flag, so it records that the user answered the guide,
                // whichever answer was given.
                BaiduBoxPreferenceManager.getInstance().setGuideDialogClicked(true);
                return super.call();
            }
        });
        onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "BaiduBoxGuideTipsDialog onNegativeClick");
                // Unlike the positive path, this writes false unconditionally, and the config
                // refresh follows it so the change takes effect.
                BaiduBoxPreferenceManager.getInstance().setPersonalSwitch(false);
                BaiduBoxConfigChangeManager.getInstance().refreshConfig();
                ToastUtils.toastShortMsg(activity, R.string.mini_programs_guide_toast);
                BaiduBoxReporter.reportResult(0);
                BaiduBoxPreferenceManager.getInstance().setGuideDialogClicked(true);
                return super.call();
            }
        });
        // The cancel path reports 99 but does not set the clicked flag, so the guide is not marked
        // as answered.
        onCancel(BaiduBoxGuideTipsDialog::reportCancelled);
        return super.customShow(activity);
    }
}
