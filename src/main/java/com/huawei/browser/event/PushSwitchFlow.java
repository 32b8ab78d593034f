/*
 * Routes push-related dispatcher events to PushManager. It retries push switches on network
 * connect, handles account login and logout, initialises push when the push client connects, and
 * reports the news switch state on init. The lazily created singleton adds a child-mode listener
 * in its constructor. register subscribes to all five events without any agreement check.
 */
package com.huawei.browser.event;

import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.external.push.PushChildModeChangeHandler;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * push开关相关事件处理
 *
 */
public class PushSwitchFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "PushSwitchFlow";
    @Nullable
    private static volatile PushSwitchFlow INSTANCE;

    private PushSwitchFlow() {
        ChildModeManager.getInstance().addChildModeStatusListener(new PushChildModeChangeHandler());
    }

    public static PushSwitchFlow getInstance() {
        if (INSTANCE == null) {
            synchronized (PushSwitchFlow.class) {
                // The second null check inside the lock stops two racing threads from both
                // building an instance, which would add the child-mode listener twice.
                if (INSTANCE == null) {
                    INSTANCE = new PushSwitchFlow();
                }
            }
        }
        return INSTANCE;
    }

    private static void handleAccountLogout(Object event) {
        // A payload that is not an Integer, null included, is logged and dropped, and PushManager
        // is not called.
        if (!(event instanceof Integer)) {
            Logger.warnLog(TAG, "parameter type is wrong.");
            return;
        }
        // Only exactly 2002 counts as child mode; any other integer passes false.
        boolean isChildMode = (Integer) event == 2002;
        PushManager.handleAccountLoginFailed(isChildMode);
    }

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        switch (eventId) {
            case EventCodes.EVENT_NETWORK_CONNECTED:
                Logger.infoLog(TAG, "Receive NETWORK_CONNECTED.");
                PushManager.retryPushSwitches();
                break;
            case EventCodes.EVENT_HW_ACCOUNT_LOGIN:
                Logger.infoLog(TAG, "Receive HW_ACCOUNT_LOGIN.");
                PushManager.handleLoginSuccess();
                break;
            case EventCodes.EVENT_HW_ACCOUNT_LOGOUT:
                Logger.infoLog(TAG, "Receive HW_ACCOUNT_LOGOUT");
                handleAccountLogout(eventContent);
                break;
            case EventCodes.EVENT_PUSH_CLIENT_CONNECTED:
                Logger.infoLog(TAG, "Receive PUSH_CLIENT_CONNECTED.");
                PushManager.initPushOnUpgrade();
                break;
            case EventCodes.EVENT_INIT:
                Logger.infoLog(TAG, "Receive INIT");
                PushManager.reportNewsSwitchState();
                break;
            // Ids outside these five are ignored; register subscribes to exactly these five.
            default:
                break;
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.register(this, EventCodes.EVENT_NETWORK_CONNECTED,
                EventCodes.EVENT_PUSH_CLIENT_CONNECTED, EventCodes.EVENT_HW_ACCOUNT_LOGIN,
                EventCodes.EVENT_HW_ACCOUNT_LOGOUT, EventCodes.EVENT_INIT);
    }
}
