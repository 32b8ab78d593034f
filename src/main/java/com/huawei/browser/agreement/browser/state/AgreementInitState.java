/*
 * Runs the first state of the agreement machine. An init-check pass switches to the version-check
 * state, pauses two seconds, then runs a local version check. An init-check failure switches to
 * waiting for the user to sign. The version check reports an async-check failure at once when the
 * stored protocol version changed. Otherwise it asks the account manager for the login state, and
 * its callback either starts a resign check with the access token or reports an async-check pass.
 * The state is switched before the check runs, so the events the check sends through
 * AgreementStateManager are handled by the version-check state.
 */
package com.huawei.browser.agreement.browser.state;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.browser.impl.AgreeAsyncCheckManager;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import app.agreement.AgreementSpHelper;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.state.StateContext;

import java.lang.ref.WeakReference;

/**
 * 初始化状态
 *
 */
public class AgreementInitState extends AgreementState {
    private static final String TAG = "AgreementState_InitState";

    /**
     * Static so the pending login callback holds no reference to this state. It reaches the
     * activity only through the weak reference and stops with a warning if that activity has
     * already been collected, so neither a resign check nor a pass event is sent.
     */
    private static void onAccountLoginChecked(final WeakReference activityRef, final Boolean hasHwAccountLogin) {
        Logger.infoLog(TAG, "hasHwAccountLogin :" + hasHwAccountLogin);
        final Activity activity = AgreementUtil.getActivity(activityRef);
        if (activity == null) {
            Logger.warnLog(TAG, "current activity is null");
            return;
        }
        // A logged-in user gets a server-side resign check with the current access token. A user
        // who is not logged in is treated as passing, and the activity is sent with the pass event
        // so the next state can report the signed info.
        if (hasHwAccountLogin) {
            Logger.infoLog(TAG, "local protocol version has no change, and user " + " has logined ");
            AgreeAsyncCheckManager.getInstance().showDialogIfNeedResign2(
                    HwAccountManager.getInstance().getAccessToken(), AgreementUtil.getActivity(activityRef));
        } else {
            Logger.infoLog(TAG, "protocol version has no change, and user does not login");
            AgreementStateManager.getInstance().sendAsyncCheckPassEvent(activity);
        }
    }

    /**
     * 检查TMS记录的协议版本是否已经发生变化
     *
     * @param activity 当前页面的activity对象
     */
    private void checkVersionAndTmsRecord(final Activity activity) {
        Logger.infoLog(TAG, "checkVersionAndTMSRecord()");
        final boolean hasProtocolVersionChanged = AgreementSpHelper.checkProtocolVersionChanged();
        Logger.infoLog(TAG, "hasProtocolVersionChanged: " + hasProtocolVersionChanged);
        // A changed version skips the login check entirely. The failure event carries no activity
        // because the version-check state does not need one to offer the resign dialog.
        if (hasProtocolVersionChanged) {
            AgreementStateManager.getInstance().sendAsyncCheckFailedEvent();
            return;
        }

        // 协议未变更
        BrowserPreferenceManager.getInstance().setProtocolVersionChanged(false);

        // The activity is held weakly so that waiting on the login callback does not keep it
        // reachable after it is finished.
        final WeakReference activityRef = new WeakReference(activity);
        HwAccountManager.getInstance().checkAccountLoginStateThenCall(
            loggedIn -> onAccountLoginChecked(activityRef, loggedIn));
    }

    private void handleInitCheckFailed(final Object arg) {
        // 初始检查失败后不做处理
    }

    private void waitThenCheck(final Object arg) {
        // A non-Activity extra stops here, after the state has already moved to version check, so
        // no async event is ever sent for this pass.
        if (!(arg instanceof Activity)) {
            Logger.errorLog(TAG, "bad extra data");
            return;
        }
        final Activity activity = (Activity) arg;
        // 延迟2000毫秒执行异步检查
        try {
            // Blocks the calling thread for 2000 ms before checking. An interrupt is only logged
            // and the check goes on without waiting out the rest of the delay.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Logger.errorLog(TAG, "Thread.sleep failed");
        }
        // 协议已签署时，更新签署的协议版本为最新版本
        AgreementSpHelper.updateSignedVersionIfAgreed();
        // Runs after the signed version has been updated to the latest one, so the change test
        // below compares against that updated record.
        checkVersionAndTmsRecord(activity);
    }

    @Override
    public void handleEvent(@NonNull final StateContext context, final int eventId, final Object arg) {
        // Each case sets the next state before running its handler, so any event the handler sends
        // is handled by the new state, not this one.
        switch (eventId) {
            case EVENT_INITCHECK_PASS:
                setState(context, AgreementStateMachine.STATE_VERSION_CHECK);
                waitThenCheck(arg);
                break;
            case EVENT_INITCHECK_FAILED:
                setState(context, AgreementStateMachine.STATE_WAIT_SIGN);
                handleInitCheckFailed(arg);
                break;
            default:
                Logger.errorLog(TAG, "unknown event: " + eventId);
                break;
        }
    }

    @Override
    protected String getName() {
        return "InitState";
    }
}
