package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import java.util.Map;

public interface ObsAbilityInterface {
    void initConnector();
    void uploadData2Obs(String arg0, Map<String, String> arg1, String arg2, VoicekitCallback arg3);
    boolean isInitEngineFinished();
    void destroy();
}
