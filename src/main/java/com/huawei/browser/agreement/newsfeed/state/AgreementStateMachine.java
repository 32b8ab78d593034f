/*
 * Builds the four newsfeed agreement states in a fixed array and maps integer state ids onto them,
 * starting in the init state. The id constants double as array indexes, so their values must
 * follow the order of the array.
 */
package com.huawei.browser.agreement.newsfeed.state;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.state.AsyncStateMachine;
import com.huawei.hicloud.state.State;

public class AgreementStateMachine extends AsyncStateMachine {
    private static final String TAG = "AgreementStateMachine";

    static final int STATE_ID_INIT = 0;
    static final int STATE_ID_WAIT_SIGN = 1;
    static final int STATE_ID_AGREED = 2;
    static final int STATE_ID_REJECTED = 3;

    private final AgreementState[] states;

    public AgreementStateMachine(Context context) {
        super(context);
        // The index order must match STATE_ID_INIT through STATE_ID_REJECTED, because setState
        // looks states up by id.
        states = new AgreementState[] {
                new InitState(),
                new WaitSignState(),
                new AgreedState(),
                new RejectedState()
        };
        Logger.infoLog(TAG, "AgreementNFS state: STATE_ID_INIT");
        setState(STATE_ID_INIT);
    }

    @Override
    public final void setState(int stateId) {
        // Ids below 0 or at or beyond the array length are logged and ignored, and the current
        // state stays unchanged.
        if (stateId < 0 || stateId >= states.length) {
            Logger.warnLog(TAG, "invalid stateId");
            return;
        }

        AgreementState state = states[stateId];
        setState(state);
    }

    @Override
    @Nullable
    protected State getState() {
        return super.getState();
    }
}
