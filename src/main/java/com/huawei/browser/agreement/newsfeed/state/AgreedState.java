/*
 * Handles events while the newsfeed agreement is in the agreed state. A dialog request moves the
 * shared state machine to wait-sign and logout moves it to init. Switch-off, remote reject and a
 * rejected sign all move it to rejected. Switch-off and a rejected sign also save and report a
 * false result through the base class. Resume runs the base class's server check with the
 * from-agreed flag set.
 */
package com.huawei.browser.agreement.newsfeed.state;

import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_INIT;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_REJECTED;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_WAIT_SIGN;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.state.StateContext;

public class AgreedState extends AgreementState {
    private static final String TAG = "AgreedState";

    @Override
    public void handleEvent(@NonNull StateContext context, int eventType, Object extra) {
        switch (eventType) {
            case EVENT_SHOW_DIALOG:
                setState(context, STATE_ID_WAIT_SIGN);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_WAIT_SIGN");
                break;
            case EVENT_LOGOUT:
                setState(context, STATE_ID_INIT);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_INIT");
                break;
            case EVENT_SWITCH_OFF:
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_REJECTED");
                // The false result is saved and reported before the state changes. Passing null as
                // the action means nothing runs in between.
                onSwitchOff(context.getApplicationContext(), extra, null);
                setState(context, STATE_ID_REJECTED);
                break;
            case EVENT_REMOTE_REJECT:
                setState(context, STATE_ID_REJECTED);
                Logger.infoLog(TAG, "AgreementNFS: STATE_ID_REJECTED");
                break;
            case EVENT_REJECT_SIGN:
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_REJECTED");
                // The move to rejected is passed as the action, so it runs inside
                // saveAndReportResult. When extra is not an Activity, it runs right after the
                // local record is saved. Otherwise it runs after the metrics event and before the
                // server report. The login check starts only after that call returns.
                saveAndReportThenCheckLogin(context.getApplicationContext(), false, extra, () -> moveToRejectedState(context));
                break;
            case EVENT_ONRESUME:
                // true marks the check as coming from the agreed state. When the server returns
                // nothing, this makes a different-user check send event 6006 rather than 6009.
                doAfterResume(extra, true);
                Logger.infoLog(TAG, "AgreementNFS state: EVENT_ONRESUME");
                break;
            default:
                Logger.warnLog(TAG, "AgreementNFS: AgreedState, unknown event: " + eventType);
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }

    private void moveToRejectedState(StateContext context) {
        setState(context, STATE_ID_REJECTED);
    }

    /**
     * The login check reacts only to a logged-out account, by sending event 408. It starts once
     * the save and report call has returned.
     */
    private void saveAndReportThenCheckLogin(Context applicationContext, boolean isAgreed, Object extra,
                                             Action0 action) {
        saveAndReportResult(applicationContext, extra, isAgreed, action);
        checkLoginAsync();
    }

}
