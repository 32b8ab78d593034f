package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;

public interface WakeupAbilityInterface {
    default void registerCallback(Object arg0) {
    }
    void initConnector();
    void initWakeupEngine(Intent arg0);
    boolean isInitEngineFinished();
    void writeAudio(byte[] arg0);
    void recycleWakeupEngine();
    void destroy();

    public static class Callback {
        public void onRecycleWakeupEngine() {
        }
        public void onInit(String arg0) {
        }
    }
}
