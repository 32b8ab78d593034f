/*
 * Process-wide holder of a single AgreementStateMachine, created lazily on first use with the
 * application context. Every public method logs a fixed event code and forwards it, with an
 * optional activity, to the machine. The machine passes these on to its current state's
 * handleEvent. The remote agree, remote reject and logout events carry no activity. The states
 * call back into this singleton from their server checks to feed remote results in.
 */
package com.huawei.browser.agreement.newsfeed.state;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class AgreementStateManager {
    private static final String TAG = "NewsFeedAgreementStateMgr";
    @Nullable
    private static volatile AgreementStateManager instance;
    private final AgreementStateMachine stateMachine;

    private AgreementStateManager(Context context) {
        stateMachine = new AgreementStateMachine(context);
    }

    /**
     * The second null check inside the lock stops two racing threads from each building a machine.
     */
    public static AgreementStateManager getInstance() {
        if (instance == null) {
            synchronized (AgreementStateManager.class) {
                if (instance == null) {
                    Context context = AppContextHolder.getAppContext();
                    instance = new AgreementStateManager(context);
                }
            }
        }

        return instance;
    }

    public void sendAgreeSignEvent(@Nullable BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_AGREE_SIGN");
        stateMachine.handleEvent(AgreementState.EVENT_AGREE_SIGN, activity);
    }

    public void sendOnResumeEvent(BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_ONRESUME");
        stateMachine.handleEvent(AgreementState.EVENT_ONRESUME, activity);
    }

    public void sendRecheckEvent(@Nullable BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_RECHECK");
        stateMachine.handleEvent(AgreementState.EVENT_RECHECK, activity);
    }

    public void sendRejectSignEvent(@Nullable BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_REJECT_SIGN");
        stateMachine.handleEvent(AgreementState.EVENT_REJECT_SIGN, activity);
    }

    public void sendRemoteAgreeEvent() {
        Logger.infoLog(TAG, "send event EVENT_REMOTE_AGREE");
        stateMachine.handleEvent(AgreementState.EVENT_REMOTE_AGREE, null);
    }

    public void sendRemoteRejectEvent() {
        Logger.infoLog(TAG, "send event EVENT_REMOTE_REJECT");
        stateMachine.handleEvent(AgreementState.EVENT_REMOTE_REJECT, null);
    }

    public void sendShowDialogEvent(BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_SHOW_DIALOG");
        stateMachine.handleEvent(AgreementState.EVENT_SHOW_DIALOG, activity);
    }

    /**
     * In the agreed and init states, this activity decides whether the switch-off result is
     * reported to metrics and the server.
     */
    public void sendSwitchOffEvent(BaseActivity activity) {
        Logger.infoLog(TAG, "send event EVENT_SWITCH_OFF");
        stateMachine.handleEvent(AgreementState.EVENT_SWITCH_OFF, activity);
    }

    public void sendLogoutEvent() {
        Logger.infoLog(TAG, "userLogout: send event EVENT_LOGOUT");
        stateMachine.handleEvent(AgreementState.EVENT_LOGOUT, null);
    }
}
