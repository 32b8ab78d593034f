/*
 * Inert donations ability: it never reports the engine as initialised, does nothing on destroy,
 * and drops every response without calling the callback.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public class PseudoCaDonationsServiceAbilityProxy implements CaDonationsServiceAbilityInterface {
    public boolean isInitEngineFinished() {
        return false;
    }
    public void destroy() {
    }
    public void donationsResponseAsyn(VoiceKitMessage response, CaDonationsServiceAbilityInterface.Callback callback) {
    }
}
