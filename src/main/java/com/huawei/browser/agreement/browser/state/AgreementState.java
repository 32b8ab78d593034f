/*
 * Base class for the agreement states. It holds the event ids they all share and one static
 * switch, CHECK_SWITCH_AFTERLOGIN, which is common to every state instance. One state sets the
 * switch on login and another consumes it on resume.
 */
package com.huawei.browser.agreement.browser.state;

import com.huawei.hicloud.state.State;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 协议状态基类，主要定义状态机事件和辅助方法
 *
 */
public abstract class AgreementState extends State {
    private static final String TAG = "AgreementState";

    //登录的时候不检查，在resume时候检查一次
    static final AtomicBoolean CHECK_SWITCH_AFTERLOGIN = new AtomicBoolean(false);

    /**
     * Event ids are grouped by tens: init checks 1 and 2, sign 11 and 12, resign 21 and 22, async
     * checks 31 and 32, login 41 and 42, resume 51.
     */
    public static final int EVENT_INITCHECK_PASS = 1;
    public static final int EVENT_INITCHECK_FAILED = 2;
    public static final int EVENT_ASYNCCHECK_FAILED = 32;
    public static final int EVENT_ASYNCCHECK_PASS = 31;
    public static final int EVENT_AGREE_SIGN = 11;
    public static final int EVENT_ON_RESUME = 51;
    public static final int EVENT_LOGIN = 41;
    public static final int EVENT_REJECT_SIGN = 12;
    public static final int EVENT_AGREE_RESIGN = 21;
    public static final int EVENT_REJECT_RESIGN = 22;
    public static final int EVENT_CHILD_ACCOUNT_LOGIN = 42;
    static final String AGREEMENT_CHANGE = "0";

    /**
     * Called on login so the next resume in the version-check state runs one routine check.
     */
    void turnOnCheckSwitch() {
        CHECK_SWITCH_AFTERLOGIN.set(true);
    }

    void turnOffCheckSwitch() {
        CHECK_SWITCH_AFTERLOGIN.set(false);
    }

}
