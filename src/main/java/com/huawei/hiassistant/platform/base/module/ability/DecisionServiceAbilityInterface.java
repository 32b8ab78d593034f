/*
 * Contract for a decision-service ability in which only destroy and dispatchDsMessage must be
 * implemented. Every other method has a default that does nothing or returns false. So an
 * implementation that overrides nothing else reports its engine as never initialised, never runs
 * an event and ignores all register-state bundles.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import java.util.Map;

public interface DecisionServiceAbilityInterface {
    void destroy();
    void dispatchDsMessage(Intent intent, VoicekitCallback callback);
    default boolean executeEvent(String eventName, String hiAssistantSource, Map<String, Object> intentData, boolean isNeedCallback) {
        return false;
    }
    default void initDecisionServiceEngine() {
    }
    default boolean isInitEngineFinished() {
        return false;
    }
    default void updateRuleGroupRegisterState(Bundle bundle) {
    }
    default void updateRuleIdsRegisterState(Bundle bundle) {
    }
    default void updateServiceRegisterState(Bundle bundle) {
    }
    /**
     * The overload with an adapter and timeout also returns false by default and never calls the
     * adapter, so neither onResult nor onTimeout fires unless it is overridden.
     */
    default boolean executeEvent(String eventName, String hiAssistantSource, Map<String, Object> intentData, DecisionCallbackAdapter callbackAdapter, long timeoutMills) {
        return false;
    }
}
