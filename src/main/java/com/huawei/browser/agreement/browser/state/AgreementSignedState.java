/*
 * Holds the state reached after a signature. A login event moves the machine to version check and
 * arms the shared after-login switch, which the version-check state clears on its next resume or
 * child-account-login event. With no user id, the switch is armed only if the account check
 * reports a logged-in user. With a user id, local data is first cleared when the user has changed.
 */
package com.huawei.browser.agreement.browser.state;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.state.StateContext;

/**
 * 已协议签署状态
 *
 */
public class AgreementSignedState extends AgreementState {
    private static final String TAG = "AgreementState_SignedState";

    private void onLoginCheckResult(Boolean loggedIn) {
        if (loggedIn) {
            turnOnCheckSwitch();
        }
    }

    private void handleLogin(final Object extra) {
        // A null extra means no user id was given, so the login state is checked asynchronously
        // and the switch is armed only from the callback.
        if (extra == null) {
            HwAccountManager.getInstance().checkAccountLoginStateThenCall(
                loggedIn -> onLoginCheckResult(loggedIn));

            return;
        }
        // A non-String extra is logged and leaves the switch off, although the state has already
        // moved to version check.
        if (!(extra instanceof String)) {
            Logger.errorLog(getName(), "bad extra data");
            return;
        }
        AgreementUtil.deleteDbIfUserChanged((String) extra);
        turnOnCheckSwitch();
    }

    @Override
    public void handleEvent(@NonNull final StateContext context, final int eventId, final Object extra) {
        switch (eventId) {
            case EVENT_LOGIN:
                setState(context, AgreementStateMachine.STATE_VERSION_CHECK);
                handleLogin(extra);
                break;
            // A resume is only logged here; the state does not change and no check runs.
            case EVENT_ON_RESUME:
                Logger.debugLog(TAG, "on resume");
                break;
            default:
                Logger.errorLog(TAG, "unknown event: " + eventId);
                break;
        }
    }

    @Override
    protected String getName() {
        return "SignedState";
    }
}
