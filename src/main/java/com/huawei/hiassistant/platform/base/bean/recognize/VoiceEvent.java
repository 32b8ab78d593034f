package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.List;

public class VoiceEvent {
    private List<HeaderPayload> contexts;
    private List<HeaderPayload> events;
    public List<HeaderPayload> getEvents() {
        return events;
    }
    public List<HeaderPayload> getContexts() {
        return contexts;
    }

    public static class Contexts {
    }
}
