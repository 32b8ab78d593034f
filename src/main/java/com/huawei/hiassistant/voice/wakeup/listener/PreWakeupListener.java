package com.huawei.hiassistant.voice.wakeup.listener;
public interface PreWakeupListener {
    void onBeginningCacheSpeech();
    void onAsrResult(String arg0);
    void onInit(int arg0);
    void onNluResult(String arg0);
    void onServiceDisconnected();
}
