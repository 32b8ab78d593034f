package com.huawei.hiassistant.platform.base.bean;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;

import java.util.Objects;

/**
 * Identifies one interaction: session id and interaction id. Two infos with the same ids are equal.
 */
public class InteractionIdInfo {
    private short interactionId;
    private String sessionId;
    public static com.huawei.hiassistant.platform.base.bean.InteractionIdInfo build(String sessionId, short interactionId) {
        InteractionIdInfo info = new InteractionIdInfo();
        info.sessionId = sessionId;
        info.interactionId = interactionId;
        return info;
    }
    /**
     * From a session, or from a bus message (its session id and interaction id); anything else gives
     * an info with no session id and interaction 0.
     */
    public static com.huawei.hiassistant.platform.base.bean.InteractionIdInfo build(Object source) {
        if (source instanceof Session) {
            Session session = (Session) source;
            return build(session.getSessionId(), session.getInteractionId());
        }
        if (source instanceof AssistantMessage) {
            AssistantMessage<?> message = (AssistantMessage<?>) source;
            Session header = message.getHeader();
            return build(header == null ? null : header.getSessionId(), message.getInteractionId());
        }
        return build(null, (short) 0);
    }
    public String getSessionId() {
        return sessionId;
    }
    public short getInteractionId() {
        return interactionId;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InteractionIdInfo)) {
            return false;
        }
        InteractionIdInfo info = (InteractionIdInfo) other;
        return interactionId == info.interactionId && Objects.equals(sessionId, info.sessionId);
    }
    @Override
    public int hashCode() {
        return Objects.hash(sessionId, interactionId);
    }
    @Override
    public String toString() {
        return sessionId + "_" + interactionId;
    }
}
