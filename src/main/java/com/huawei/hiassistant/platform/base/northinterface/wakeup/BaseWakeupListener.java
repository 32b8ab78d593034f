package com.huawei.hiassistant.platform.base.northinterface.wakeup;
public interface BaseWakeupListener {
    void onError(int arg0, String arg1);
    void onWakeup(boolean isWakeup, String wakeupResult);
    void onInit(String initResult);
}
