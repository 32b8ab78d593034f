package com.huawei.hiassistant.platform.base;
import android.content.Intent;
import java.util.Optional;

public class VoiceKitSdkContext {
    private static final com.huawei.hiassistant.platform.base.VoiceKitSdkContext GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.VoiceKitSdkContext();
    public static com.huawei.hiassistant.platform.base.VoiceKitSdkContext getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public int setRecognizeParam(String arg0, String arg1) {
        return 0;
    }
    public int getRecognizeContext(String arg0, Object arg1) {
        return 0;
    }
    public void setCommonParam(String arg0, boolean arg1) {
    }
    public void removeRecognizeContext(String arg0) {
    }
    public void setTtsParam(String arg0, Intent arg1) {
    }
    public void clearTtsContexts() {
    }
    public <B> Optional<B> get(String arg0, Class<B> arg1) {
        return null;
    }
}
