package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud recognizer takes voice context updates from the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAbilityProxyTest {
    @Test
    public void takesAContextUpdateWhoseTokenIsNull() {
        IAssistantConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        CloudAbilityProxy proxy = new CloudAbilityProxy(null);

        // A signed-out app has no access token to send.
        proxy.updateVoiceContext(new Session(), "{\"voiceContexts\":[{\"header\":{\"name\":\"HuaweiAT\","
                + "\"namespace\":\"System\"},\"payload\":{\"jsonObject\":{\"huaweiAT\":null,\"uid\":null}}}]}");
    }
}
