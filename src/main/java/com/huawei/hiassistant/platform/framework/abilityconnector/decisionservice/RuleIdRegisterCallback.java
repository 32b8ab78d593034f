/*
 * Handles a rule ID registration result by logging its result code at info level; null callback
 * info is logged as null rather than throwing.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class RuleIdRegisterCallback implements VoicekitCallback {
    public void onCallback(VoicekitCallbackInfo voicekitCallbackInfo) {
        KitLog.info("RuleIdRegisterCallback", "rule id register result: {}", voicekitCallbackInfo == null ? null : voicekitCallbackInfo.getResultCode());
    }
}
