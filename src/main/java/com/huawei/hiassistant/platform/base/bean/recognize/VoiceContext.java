package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.List;

public class VoiceContext {
    private List<HeaderPayload> voiceContexts;
    public List<HeaderPayload> getVoiceContexts() {
        return voiceContexts;
    }
    public HeaderPayload getVoicePayload(String arg0, String arg1) {
        return null;
    }
}
