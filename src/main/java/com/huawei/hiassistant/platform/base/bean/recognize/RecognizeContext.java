/*
 * Holds two lists of header-plus-payload entries, contexts and events, and finds one context by
 * its header's name and namespace. Both lists start empty and the getters hand out the live lists,
 * so anything a caller adds to a returned list is what a later lookup searches.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.ArrayList;
import java.util.List;

public class RecognizeContext {
    private List<HeaderPayload> contexts = new ArrayList<>();
    private List<HeaderPayload> events = new ArrayList<>();
    public List<HeaderPayload> getContexts() {
        return contexts;
    }
    /**
     * The context whose header has the given name and namespace, or null.
     */
    public HeaderPayload getContextsPayload(String name, String namespace) {
        // A null list field gives null, the same as finding no match.
        if (contexts == null) {
            return null;
        }
        for (HeaderPayload payload : contexts) {
            // Null entries and entries with a null header are skipped. Objects.equals lets a null
            // argument match a header value that is also null, and the first match in list order
            // wins.
            if (payload != null && payload.getHeader() != null
                    && java.util.Objects.equals(payload.getHeader().getName(), name)
                    && java.util.Objects.equals(payload.getHeader().getNamespace(), namespace)) {
                return payload;
            }
        }
        return null;
    }
    public List<HeaderPayload> getEvents() {
        return events;
    }
}
