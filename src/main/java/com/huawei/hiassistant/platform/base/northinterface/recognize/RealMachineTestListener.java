/*
 * Receives the int result of switching real machine test mode.
 */
package com.huawei.hiassistant.platform.base.northinterface.recognize;
public interface RealMachineTestListener {
    void onSwitchResult(int switchResult);
}
