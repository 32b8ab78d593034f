/*
 * Waits for the user's answer to the first sign prompt. Agreeing moves the machine to signed and
 * runs the post-sign work for the activity. Rejecting runs the post-reject work and stays in this
 * state, so a later agree event can still be accepted.
 */
package com.huawei.browser.agreement.browser.state;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.state.StateContext;

/**
 * 等待用户协议签署状态
 *
 */
public class AgreementWaitSignState extends AgreementState {
    private static final String TAG = "AgreementState_WaitSignState";

    private void handleSignRejected() {
        Logger.infoLog(TAG, "checkSignAgreementThenCall(), negative click");
        // 用户点击不同意的处理方法
        AgreementSignMgr.getInstance().doAfterRejectSign();
    }

    private void handleSignConfirmed(final Object extra) {
        // A non-Activity extra leaves the machine signed but skips the post-sign work.
        if (!(extra instanceof Activity)) {
            Logger.errorLog(TAG, "bad extra data");
            return;
        }
        final Activity activity = (Activity) extra;
        // 用户点击同意的处理方法
        AgreementSignMgr.getInstance().doAfterSign(activity);
    }

    @Override
    public void handleEvent(@NonNull final StateContext context, final int eventId, final Object extra) {
        switch (eventId) {
            case EVENT_AGREE_SIGN:
                setState(context, AgreementStateMachine.STATE_SIGNED);
                handleSignConfirmed(extra);
                break;
            case EVENT_REJECT_SIGN:
                // Needs no activity; the manager sends this event with a null extra.
                handleSignRejected();
                break;
            default:
                Logger.errorLog(TAG, "unknown event: " + eventId);
                break;
        }
    }

    @Override
    protected String getName() {
        return "WaitSignState";
    }
}
