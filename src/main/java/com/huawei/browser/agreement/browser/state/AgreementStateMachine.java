/*
 * Builds the agreement state machine from five state objects and starts it in the init state. Each
 * object's array position equals its STATE_ constant. setState maps a state id to its object and
 * ignores ids outside the array.
 */
package com.huawei.browser.agreement.browser.state;

import android.content.Context;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.state.AsyncStateMachine;

/**
 * 状态机类
 *
 */
public class AgreementStateMachine extends AsyncStateMachine {
    public static final int STATE_INIT = 0;
    public static final int STATE_WAIT_SIGN = 1;
    public static final int STATE_SIGNED = 2;
    public static final int STATE_WAIT_RESIGN = 3;
    public static final int STATE_VERSION_CHECK = 4;
    private static final String TAG = "AgreementStateMachine";
    private final AgreementState[] states;

    /**
     * 初始化状态机，加载可用状态集
     *
     * @param context AgreementStateMachine 上下文对象，不可为 null
     */
    public AgreementStateMachine(Context context) {
        super(context);
        // The array order must match STATE_INIT through STATE_VERSION_CHECK, 0 to 4, because
        // setState indexes it directly; reordering it would send each transition to the wrong
        // state.
        states = new AgreementState[]{
                new AgreementInitState(),
                new AgreementWaitSignState(),
                new AgreementSignedState(),
                new AgreementWaitResignState(),
                new AgreementVersionCheckState()
        };
        // 进入协议状态机首先进入初始化状态
        setState(STATE_INIT);
    }

    @Override
    public final void setState(int stateId) {
        // For example, id 5 or -1 is logged and ignored, and the current state stays as it was.
        if (stateId < 0 || stateId >= states.length) {
            Logger.errorLog(TAG, "invalid stateId");
            return;
        }

        Logger.infoLog(TAG, "enter setState, stateId is " + stateId);
        setState(states[stateId]);
    }
}
