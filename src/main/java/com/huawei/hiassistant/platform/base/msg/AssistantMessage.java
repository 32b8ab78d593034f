package com.huawei.hiassistant.platform.base.msg;

import com.huawei.hiassistant.platform.base.bean.recognize.Session;

import java.util.Optional;

/**
 * Message passed between the modules of the voice framework: a typed body with the session it
 * belongs to.
 *
 * @param <T> body type
 */
public class AssistantMessage<T> {
    private final T body;

    private final Session header;

    private final int type;

    private AssistantMessage(T body, Session header, int type) {
        this.body = body;
        this.header = header;
        this.type = type;
    }

    /**
     * Starts a message with the given body and session.
     */
    public static <B> Builder<B> builder(B body, Session header) {
        return new Builder<>(body, header);
    }

    public Session getHeader() {
        return header;
    }

    public int getType() {
        return type;
    }

    /**
     * Interaction id of the message's session (0 without a session).
     */
    public short getInteractionId() {
        return header == null ? 0 : header.getInteractionId();
    }

    /**
     * The body, if it is of the given type.
     */
    public <B> Optional<B> getBody(Class<B> bodyType) {
        if (bodyType != null && bodyType.isInstance(body)) {
            return Optional.of(bodyType.cast(body));
        }
        return Optional.empty();
    }

    /**
     * Builder of a message.
     *
     * @param <B> body type
     */
    public static class Builder<B> {
        private final B body;

        private final Session header;

        private int type;

        Builder(B body, Session header) {
            this.body = body;
            this.header = header;
        }

        public Builder<B> setType(int type) {
            this.type = type;
            return this;
        }

        public AssistantMessage<B> build() {
            return new AssistantMessage<>(body, header, type);
        }
    }
}
