package com.huawei.hiassistant.platform.base.northinterface;
public interface VoiceKitSdkListener {
    void onInit(VoiceKitSdk arg0);
    void onError(int arg0, String arg1);
}
