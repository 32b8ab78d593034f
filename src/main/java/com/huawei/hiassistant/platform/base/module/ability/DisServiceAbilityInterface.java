/*
 * Contract for the dis service ability: engine init and readiness, cached and live device lists as
 * strings, and sending commands with a callback adapter or sending responses, both returning an
 * int.
 */
package com.huawei.hiassistant.platform.base.module.ability;
public interface DisServiceAbilityInterface {
    void destroy();
    String getCachedDevicesList();
    String getDisDevicesList();
    void initDisServiceEngine();
    boolean isInitEngineFinished();
    int sendDisCommand(int commandId, String commandParams, DisCallbackAdapter disCallback);
    int sendResponse(String commandId, int resultCode, String resultData);
}
