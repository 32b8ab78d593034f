/*
 * Callbacks a pre-wakeup process sends: an init code, the start of speech caching, result strings,
 * and service disconnection.
 */
package com.huawei.hiassistant.voice.wakeup.listener;
public interface PreWakeupListener {
    void onBeginningCacheSpeech();
    void onAsrResult(String asrRes);
    void onInit(int arg0);
    void onNluResult(String nluResult);
    void onServiceDisconnected();
}
