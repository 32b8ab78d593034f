/*
 * Handles the version-check state, which receives the outcome of the init check and the resume
 * checks armed by a login. An async-check failure moves to waiting for resign, sets the change
 * flag and offers the resign dialog. A pass moves to signed and reports the signed info for the
 * activity. Resume and child-account-login events run a routine check only when the shared
 * after-login switch is on. The same atomic step clears the switch, so each arming gives at most
 * one check.
 */
package com.huawei.browser.agreement.browser.state;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.impl.AgreeAsyncCheckManager;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.log.Logger;
import app.agreement.AgreementSpHelper;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.state.StateContext;

import java.lang.ref.WeakReference;

/**
 * 版本检查状态
 *
 */
public class AgreementVersionCheckState extends AgreementState {
    private static final String TAG = "AgreementState_VersionCheckState";

    private void handleProtocolVersionChanged() {
        Logger.infoLog(TAG, "hasProtocolVersionChanged is true, protocol version change");
        // 协议版本发生变化，需要重签
        AgreementSignMgr.getInstance().setChangeFlag(true);
        // The change flag is set before the dialog is tried.
        AgreementSignMgr.getInstance().tryShowResignDialog();
    }

    private void handleAsyncCheckPass(final Object extra) {
        // The state is already signed by now, so a non-Activity extra skips only the report.
        if (!(extra instanceof Activity)) {
            Logger.errorLog(TAG, "bad extra data");
            return;
        }
        final Activity activity = (Activity) extra;
        AgreementSignMgr.getInstance().reportOOBESignedInfo(activity);
    }

    private void routineCheckOnResume(final Object extra) {
        Logger.infoLog(TAG, "enter routineCheckOnResume");
        if (!(extra instanceof Activity)) {
            Logger.errorLog(TAG, "bad extra data");
            return;
        }
        // Runs before the null-activity test, so stale data for a changed user is cleared even
        // when no dialog can be shown.
        AgreementUtil.deleteDbIfUserChanged(HwAccountManager.getInstance().getUserId());
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>((Activity) extra);
        final Activity activity = AgreementUtil.getActivity(activityWeakReference);
        // A missing activity stops before the version update and the resign check.
        if (activity == null) {
            Logger.warnLog(TAG, "current activity is null");
            return;
        }
        // 更新签署的协议版本为最新版本
        AgreementSpHelper.updateSignedVersionIfAgreed();
        // Resign check with the current access token.
        AgreeAsyncCheckManager.getInstance().showDialogIfNeedResign2(
                HwAccountManager.getInstance().getAccessToken(), activity);
    }

    @Override
    public void handleEvent(@NonNull final StateContext context, final int eventId, final Object extra) {
        switch (eventId) {
            case EVENT_ASYNCCHECK_FAILED:
                setState(context, AgreementStateMachine.STATE_WAIT_RESIGN);
                handleProtocolVersionChanged();
                break;
            case EVENT_ASYNCCHECK_PASS:
                setState(context, AgreementStateMachine.STATE_SIGNED);
                handleAsyncCheckPass(extra);
                break;
            case EVENT_CHILD_ACCOUNT_LOGIN:
            case EVENT_ON_RESUME:
                // compareAndSet(true, false) lets exactly one event use an armed switch. A second
                // resume arriving just after, or any resume while the switch is off, is only
                // logged. Neither event changes the state.
                if (CHECK_SWITCH_AFTERLOGIN.compareAndSet(true, false)) {
                    Logger.infoLog(TAG, "EVENT_ON_RESUME, will checkAfterLogin");
                    routineCheckOnResume(extra);
                } else {
                    Logger.debugLog(TAG, "EVENT_ON_RESUME, don't need to checkAfterLogin");
                }
                break;
            default:
                Logger.errorLog(TAG, "unknown event: " + eventId);
                break;
        }
    }

    @Override
    protected String getName() {
        return "VersionCheckState";
    }
}
