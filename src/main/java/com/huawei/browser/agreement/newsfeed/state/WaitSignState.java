/*
 * Handles events while the agreement waits for the user's answer. Event 4 returns to state 0.
 * Events 11 and 12 save and report an agree or reject result, start an asynchronous login check,
 * and hand over a callback that moves to state 2 or 3. Any other event is logged and leaves the
 * state unchanged.
 */
package com.huawei.browser.agreement.newsfeed.state;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.state.StateContext;

/**
 * This state waits for the user to agree to or reject the agreement.
 */
public class WaitSignState extends AgreementState {

    private static final String TAG = "WaitSignState";

    /**
     * Passes the state change into the inherited saveAndReportResult as its callback rather than
     * making it here, so the state moves only when that callback runs; checkLoginAsync is started
     * right after, whether or not the callback has run yet.
     */
    private void finishWithResult(
            Context applicationContext, boolean isAgree, Object params, Action0 callback) {
        saveAndReportResult(applicationContext, params, isAgree, callback);
        checkLoginAsync();
    }

    private void toAgreedState(StateContext stateContext) {
        setState(stateContext, 2);
    }

    private void toRejectedState(StateContext stateContext) {
        setState(stateContext, 3);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, Object params) {
        switch (event) {
            case 4:
                // back to the initial state
                setState(stateContext, 0);
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_INIT");
                break;
            case 11:
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_AGREED");
                // Agree passes true with a callback into state 2; the reject branch below mirrors
                // it with false and state 3.
                finishWithResult(
                        stateContext.getApplicationContext(),
                        true,
                        params,
                        () -> toAgreedState(stateContext));
                break;
            case 12:
                Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_REJECTED");
                finishWithResult(
                        stateContext.getApplicationContext(),
                        false,
                        params,
                        () -> toRejectedState(stateContext));
                break;
            // Unknown events leave the current state as it is, so a stray event cannot end the
            // wait.
            default:
                Logger.warnLog(TAG, "AgreementNFS: WaitSignState, unknown event: " + event);
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
