/*
 * Contract for a wakeup ability: initWakeupEngine prepares it, writeAudio feeds audio, and results
 * arrive through the registered Callback, while recycleWakeupEngine and destroy release it.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;

public interface WakeupAbilityInterface {
    void initConnector();
    void initWakeupEngine(Intent intent);
    boolean isInitEngineFinished();
    void writeAudio(byte[] audio);
    void recycleWakeupEngine();
    void destroy();
    void registerCallback(com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface.Callback callback);

    public interface Callback {
        default void onRecycleWakeupEngine() {
        }
        default void onInit(String initResult) {
        }
        default void onError(int arg0, String arg1) {
        }
        default void onWakeup(boolean isWakeup, String wakeupResult) {
        }
        /**
         * Only onPreWakeup and onServiceDisconnected lack defaults, so every callback must
         * implement these two.
         */
        void onPreWakeup(boolean wakeupResult, String wakeUpWords);
        void onServiceDisconnected();
    }
}
