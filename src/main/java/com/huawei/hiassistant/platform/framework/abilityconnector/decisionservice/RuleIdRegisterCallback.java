package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class RuleIdRegisterCallback implements VoicekitCallback {
    public void onCallback(VoicekitCallbackInfo arg0) {
        KitLog.info("RuleIdRegisterCallback", "rule id register result: {}", arg0 == null ? null : arg0.getResultCode());
    }
}
