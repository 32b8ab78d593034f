/*
 * Pairs a context list with an event list; both start empty and the getters return the live lists.
 * The nested Contexts class has no members.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.List;

public class VoiceEvent {
    private List<HeaderPayload> contexts = new java.util.ArrayList<>();
    private List<HeaderPayload> events = new java.util.ArrayList<>();
    public List<HeaderPayload> getEvents() {
        return events;
    }
    public List<HeaderPayload> getContexts() {
        return contexts;
    }

    public static class Contexts {
    }
}
