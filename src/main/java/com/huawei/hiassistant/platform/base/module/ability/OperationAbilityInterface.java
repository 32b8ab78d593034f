/*
 * Contract for an ability that posts an Intent message and reports its outcome through a
 * VoicekitCallback, plus lifecycle methods.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;

public interface OperationAbilityInterface {
    void initConnector();
    void postMessage(Intent intent, VoicekitCallback voicekitCallback);
    boolean isInitEngineFinished();
    void destroy();
}
