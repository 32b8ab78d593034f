package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.List;

public class VoiceEvent {
    private com.huawei.hiassistant.platform.base.bean.recognize.VoiceEvent.Contexts contexts;
    private List<HeaderPayload> events;
    public List<HeaderPayload> getEvents() {
        return events;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceEvent.Contexts getContexts() {
        return contexts;
    }

    public static class Contexts {
    }
}
