/*
 * Holds one list of header-plus-payload voice contexts and returns the first one whose header
 * matches a name and a namespace. The getter returns the live list, so entries callers add are
 * what the lookup searches.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import java.util.List;

public class VoiceContext {
    private List<HeaderPayload> voiceContexts = new java.util.ArrayList<>();
    public List<HeaderPayload> getVoiceContexts() {
        return voiceContexts;
    }
    /**
     * The context whose header has the given name and namespace, or null.
     */
    public HeaderPayload getVoicePayload(String name, String namespace) {
        // A null list gives null instead of throwing.
        if (voiceContexts == null) {
            return null;
        }
        for (HeaderPayload payload : voiceContexts) {
            // Skips null entries and null headers. With Objects.equals, a null argument matches
            // only a null header value.
            if (payload != null && payload.getHeader() != null
                    && java.util.Objects.equals(payload.getHeader().getName(), name)
                    && java.util.Objects.equals(payload.getHeader().getNamespace(), namespace)) {
                return payload;
            }
        }
        return null;
    }
}
