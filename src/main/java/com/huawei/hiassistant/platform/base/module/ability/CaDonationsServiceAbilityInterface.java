/*
 * Contract for an ability that reports engine readiness, tears down, and takes a VoiceKitMessage
 * response asynchronously, answering later through a callback with an int result and a text
 * description.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public interface CaDonationsServiceAbilityInterface {
    boolean isInitEngineFinished();
    void destroy();
    void donationsResponseAsyn(VoiceKitMessage response, com.huawei.hiassistant.platform.base.module.ability.CaDonationsServiceAbilityInterface.Callback callback);

    public interface Callback {
        void onResult(int result, String description);
    }
}
