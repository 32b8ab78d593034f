package com.huawei.hiassistant.platform.base.northinterface.wakeup;
public interface BaseWakeupListener {
    void onError(int arg0, String arg1);
    void onWakeup(boolean arg0, String arg1);
    void onInit(String arg0);
}
