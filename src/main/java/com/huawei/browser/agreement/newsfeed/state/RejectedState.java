/*
 * Handles events while the agreement is rejected. Dialog and switch-on requests move to wait-sign,
 * remote agree or a local agree sign move to agreed, and logout returns to init. A local agree
 * sign first records consent in the ad consent store. A repeated switch-off only sends the close
 * event and saves nothing. Resume runs the base server check as from the rejected state.
 */
package com.huawei.browser.agreement.newsfeed.state;

import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_AGREED;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_INIT;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_WAIT_SIGN;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.AdConsentStore;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.state.StateContext;

public class RejectedState extends AgreementState {
    private static final String TAG = "RejectedState";

    @Override
    public void handleEvent(@NonNull StateContext context, int eventType, Object extra) {
        switch (eventType) {
            case EVENT_SHOW_DIALOG:
                setState(context, STATE_ID_WAIT_SIGN);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_WAIT_SIGN");
                break;
            case EVENT_REMOTE_AGREE:
                setState(context, STATE_ID_AGREED);
                Logger.infoLog(TAG, "AgreementNFS: STATE_ID_AGREED");
                break;
            case EVENT_SWITCH_ON:
                setState(context, STATE_ID_WAIT_SIGN);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_WAIT_SIGN");
                break;
            case EVENT_LOGOUT:
                setState(context, STATE_ID_INIT);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_INIT");
                break;
            case EVENT_ONRESUME:
                // false makes a same-user server rejection feed a remote reject event instead of
                // flagging the sign dialog.
                doAfterResume(extra, false);
                Logger.infoLog(TAG, "AgreementNFS state: EVENT_ONRESUME");
                break;
            case EVENT_AGREE_SIGN:
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_AGREED");
                // Consent is stored before the state change. Nothing is written to the sign
                // database or reported to the server on this path.
                syncSignState(true);
                setState(context, STATE_ID_AGREED);
                break;
            case EVENT_SWITCH_OFF:
                reportSwitchOff();
                Logger.infoLog(TAG, "AgreementNFS state: EVENT_SWITCH_OFF");
                break;
            default:
                Logger.warnLog(TAG, "AgreementNFS: RejectedState, unknown event: " + eventType);
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }

    private void syncSignState(boolean isAgreed) {
        AdConsentStore.getInstance().setAgreementSigned(isAgreed);
    }

    /**
     * Sends only event 6006, and the state stays rejected.
     */
    private void reportSwitchOff() {
        Logger.infoLog(TAG, "doAfterSwitchOff: Now state is Reject");
        BrowserDispatcher.getInstance().send(6006, null);
    }
}
