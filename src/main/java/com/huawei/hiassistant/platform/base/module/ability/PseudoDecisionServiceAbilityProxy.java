/*
 * Inert decision-service ability: its two required methods do nothing, and the interface defaults
 * cover the rest by returning false or ignoring their input.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;

public class PseudoDecisionServiceAbilityProxy implements DecisionServiceAbilityInterface {
    public void destroy() {
    }
    public void dispatchDsMessage(Intent intent, VoicekitCallback callback) {
    }
}
