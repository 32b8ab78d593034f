/*
 * Picks which parent control screen to open from the current activity and mode flags.
 * showParentControl reports the state and requires a valid foreground BaseActivity. It then tests
 * trial mode, account mode and the parent control status in that order and acts on the first
 * match. Account mode leads to an account switch dialog.
 */
package com.huawei.browser.parentcontrol;

import android.content.Intent;

import androidx.annotation.NonNull;

import parentcontrol.ParentControlUtils;
import app.report.parentcontrol.ParentControlReporter;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.ParentControlSplashActivity;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.constants.ParentControlConstants;
import com.huawei.browser.parentcontrol.dialog.AccountSwitchDialog;
import com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * 家长管控入口功能管理类
 */
public class ParentControlManager {
    private static final String TAG = "ParentControlManager";

    private ParentControlManager() {
    }

    /**
     * 展示家长管控对应UI
     *
     * @param uiChangeViewModel 用于跳转界面的ViewModel
     */
    public static void showParentControl(@NonNull UiChangeViewModel uiChangeViewModel) {
        // Reported before the activity check, so the report is sent even when no screen opens.
        ParentControlReporter.reportParentControlState();
        BaseActivity baseActivity =
            ClassCastUtils.cast(BrowserActivityManager.getInstance().getCurrentActivity(), BaseActivity.class);
        // A null result, or an activity that reports itself invalid, ends the call with nothing
        // shown.
        if (baseActivity == null || !baseActivity.isValid()) {
            Logger.w(TAG, "invalid baseActivity");
            return;
        }
        // Branch order sets priority. Trial mode wins even when account mode or parent control is
        // also on, and the splash screen appears only when none of the three holds.
        if (ServiceModeManager.getInstance().isTrialMode()) {
            ServiceModeManager.getInstance()
                    .requestServiceModeSign(3, null, uiChangeViewModel);
        } else if (AccountModeUtil.isAccountModeActive()) {
            showAccountSwitchDialog(baseActivity);
        } else if (ParentControlClientForHM4.queryParentControlModeStatus(baseActivity) ==
                ParentControlConstants.STATUS_ENABLED) {
            // Settings open directly only when the queried status equals STATUS_ENABLED (1). Any
            // other value, such as STATUS_DISABLED, falls through to the splash screen.
            ParentControlUtils.startParentControlSettings(baseActivity, new Intent(), false);
        } else {
            uiChangeViewModel.startActivity(ParentControlSplashActivity.class);
        }
    }

    private static void showAccountSwitchDialog(@NonNull BaseActivity activity) {
        Logger.i(TAG, "showAccountSwitchDialog");
        AccountSwitchDialog accountSwitchDialog = new AccountSwitchDialog();
        accountSwitchDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Opens the account manager from the same activity that shows the dialog, then
                // returns whatever the base action returns.
                HwAccountManager.getInstance().openAccountManager(activity);
                return super.call();
            }
        });
        accountSwitchDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        accountSwitchDialog.customShow(activity);
    }

}
