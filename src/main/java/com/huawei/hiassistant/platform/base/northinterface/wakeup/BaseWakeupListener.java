/*
 * Receives three callbacks: an error code with message, a wake-up outcome, and an init result.
 */
package com.huawei.hiassistant.platform.base.northinterface.wakeup;
public interface BaseWakeupListener {
    void onError(int errorCode, String message);
    void onWakeup(boolean isWakeup, String wakeupResult);
    void onInit(String initResult);
}
