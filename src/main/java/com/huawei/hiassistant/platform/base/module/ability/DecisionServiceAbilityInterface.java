package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import java.util.Map;

public interface DecisionServiceAbilityInterface {
    void destroy();
    void dispatchDsMessage(Intent arg0, VoicekitCallback arg1);
    default boolean executeEvent(String arg0, String arg1, Map<String, Object> arg2, boolean arg3) {
        return false;
    }
    default void initDecisionServiceEngine() {
    }
    default boolean isInitEngineFinished() {
        return false;
    }
    default void updateRuleGroupRegisterState(Bundle arg0) {
    }
    default void updateRuleIdsRegisterState(Bundle arg0) {
    }
    default void updateServiceRegisterState(Bundle arg0) {
    }
    default boolean executeEvent(String arg0, String arg1, Map<String, Object> arg2, DecisionCallbackAdapter arg3, long arg4) {
        return false;
    }
}
