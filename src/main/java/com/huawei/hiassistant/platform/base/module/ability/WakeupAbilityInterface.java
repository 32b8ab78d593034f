package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;

public interface WakeupAbilityInterface {
    void initConnector();
    void initWakeupEngine(Intent arg0);
    boolean isInitEngineFinished();
    void writeAudio(byte[] arg0);
    void recycleWakeupEngine();
    void destroy();
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface.Callback arg0);

    public interface Callback {
        default void onRecycleWakeupEngine() {
        }
        default void onInit(String arg0) {
        }
        default void onError(int arg0, String arg1) {
        }
        default void onWakeup(boolean arg0, String arg1) {
        }
        void onPreWakeup(boolean arg0, String arg1);
        void onServiceDisconnected();
    }
}
