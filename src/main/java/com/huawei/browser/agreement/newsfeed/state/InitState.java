/*
 * Handles events before any agreement state is known. A recheck reads the local sign preferences,
 * moves to agreed or rejected, and starts the matching async server check. With no local record it
 * leaves the state unchanged. Dialog, remote agree, remote reject and switch-off events move
 * straight to the matching state. Resume runs the base server check using the local agreed flag.
 */
package com.huawei.browser.agreement.newsfeed.state;

import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_AGREED;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_REJECTED;
import static com.huawei.browser.agreement.newsfeed.state.AgreementStateMachine.STATE_ID_WAIT_SIGN;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.state.StateContext;

public class InitState extends AgreementState {
    private static final String TAG = "InitStateNFS";

    @Override
    public void handleEvent(@NonNull StateContext context, int eventType, Object extra) {
        switch (eventType) {
            case EVENT_RECHECK:
                Logger.debugLog(TAG,  " handle Event: EVENT_RECHECK." + BrowserPreferenceManager.getInstance().isNewsfeedSignAgreed());
                // With no local record the method returns without a state change, so a later
                // recheck can still decide.
                if (!BrowserPreferenceManager.getInstance().hasNewsfeedSignRecord()) {
                    Logger.infoLog(TAG, "AgreementNFS state: InitState");
                    return;
                }

                if (BrowserPreferenceManager.getInstance().isNewsfeedSignAgreed()) {
                    // The state is set before the async check starts, so any remote agree or
                    // reject event that the check sends back goes to the new state.
                    setState(context, STATE_ID_AGREED);
                    Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_AGREED");
                    agreedSignAsyncCheck();
                } else {
                    setState(context, STATE_ID_REJECTED);
                    Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_REJECTED");
                    rejectSignAsyncCheck();
                }
                break;
            case EVENT_SHOW_DIALOG:
                setState(context, STATE_ID_WAIT_SIGN);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_WAIT_SIGN");
                break;
            case EVENT_REMOTE_AGREE:
                setState(context, STATE_ID_AGREED);
                Logger.infoLog(TAG, "AgreementNFS: STATE_ID_AGREED");
                break;
            case EVENT_ONRESUME:
                // Unlike the agreed and rejected states, the from-agreed flag here comes from the
                // stored preference.
                doAfterResume(extra, BrowserPreferenceManager.getInstance().isNewsfeedSignAgreed());
                Logger.infoLog(TAG, "AgreementNFS state: EVENT_ONRESUME");
                break;
            case EVENT_REMOTE_REJECT:
                setState(context, STATE_ID_REJECTED);
                Logger.infoLog(TAG, "AgreementNFS: STATE_ID_REJECTED");
                break;
            case EVENT_SWITCH_OFF:
                // Here the state changes before the switch-off save and report, the reverse of the
                // order in AgreedState.
                setState(context, STATE_ID_REJECTED);
                onSwitchOff(context.getApplicationContext(), extra, null);
                Logger.infoLog(TAG, "AgreementNFS: STATE_ID_REJECTED");
                break;
            default:
                Logger.warnLog(TAG, "AgreementNFS: InitState, unknown event: " + eventType);
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
