/*
 * Contract for an ability that uploads a local file to a URL with the given headers, reporting the
 * outcome through VoicekitCallback.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import java.util.Map;

public interface ObsAbilityInterface {
    void initConnector();
    void uploadData2Obs(String url, Map<String, String> headers, String filePath, VoicekitCallback callBack);
    boolean isInitEngineFinished();
    void destroy();
}
