package com.huawei.hiassistant.platform.base.module.ability;
public interface DisServiceAbilityInterface {
    void destroy();
    String getCachedDevicesList();
    String getDisDevicesList();
    void initDisServiceEngine();
    boolean isInitEngineFinished();
    int sendDisCommand(int arg0, String arg1, DisCallbackAdapter arg2);
    int sendResponse(String arg0, int arg1, String arg2);
}
