/*
 * Waits for the user's answer to the resign prompt. Agreeing moves to signed and runs the
 * post-resign work for the activity. Rejecting keeps the machine in this state, sends and reports
 * a metrics event, and runs the post-reject work. Each resume offers the resign dialog again for
 * as long as the machine stays here.
 */
package com.huawei.browser.agreement.browser.state;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.hicloud.state.StateContext;

/**
 * 待用户重签协议状态
 *
 */
public class AgreementWaitResignState extends AgreementState {
    private static final String TAG = "AgreementState_WaitResignState";

    private void handleResignConfirmed(final Object extra) {
        // The state is already signed at this point, so a non-Activity extra skips only the
        // post-resign work.
        if (!(extra instanceof Activity)) {
            Logger.errorLog(getName(), "bad extra data");
            return;
        }
        final Activity activity = (Activity) extra;
        // 用户点击重签的处理方法
        Logger.infoLog(TAG, "tryShowResignDialog(), positive click");
        AgreementSignMgr.getInstance().doAfterResign(activity);
    }

    private void handleResignRejected(final Object extra) {
        // A non-Activity extra skips both the metrics event and the post-reject work.
        if (!(extra instanceof Activity)) {
            Logger.errorLog(TAG, "bad extra data");
            return;
        }
        final Activity activity = (Activity) extra;
        Logger.infoLog(TAG, "tryShowResignDialog(), negative click");
        // The same id and data go both to the in-app dispatcher and to the event reporter.
        BrowserDispatcher.getInstance().send(
                        268, new MetricsDataModel.TypeSimpleData("0"));
        EventReporter.getInstance()
                .reportEvent(268, new MetricsDataModel.TypeSimpleData("0"));
        AgreementSignMgr.getInstance().doAfterRejectResign(activity);
    }

    @Override
    public void handleEvent(@NonNull final StateContext context, final int eventId, final Object extra) {
        switch (eventId) {
            case EVENT_AGREE_RESIGN:
                setState(context, AgreementStateMachine.STATE_SIGNED);
                handleResignConfirmed(extra);
                break;
            case EVENT_REJECT_RESIGN:
                // No setState here, so a later agree-resign event is still accepted.
                handleResignRejected(extra);
                break;
            case EVENT_ON_RESUME:
                // A resume shows the resign prompt again while the user has neither agreed nor
                // left this state.
                AgreementSignMgr.getInstance().tryShowResignDialog();
                break;
            default:
                Logger.errorLog(TAG, "unknown event: " + eventId);
                break;
        }
    }

    @Override
    protected String getName() {
        return "WaitResignState";
    }
}
