/*
 * Contract for an ability that uploads wakeup words, given as two strings, and reports the outcome
 * through a VoicekitCallback.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;

public interface UploadWakeupWordsAbilityInterface {
    void initConnector();
    void destroy();
    boolean isInitEngineFinished();
    void uploadWakeupWords(String arg0, String arg1, VoicekitCallback callback);
}
