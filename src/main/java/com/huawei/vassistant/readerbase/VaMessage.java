/*
 * A message carrying a target event, an optional payload and a Header. The Header is filled at
 * construction from SessionUtil and DialogInfo and timestamped when the message is built. Readers
 * take the target with getTarget and the payload, cast to a requested class, with getPayload.
 */
package com.huawei.vassistant.readerbase;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * 消息体
 *
 */
public class VaMessage {
    private static final VaMessage DEFAULT = new VaMessage(ReaderEvent.NONE);

    private final Header header = new Header();

    private final Object payload;

    private int sendType = 0;

    /**
     * sendType and callback are not set anywhere in this class; toString prints them as they
     * stand.
     */
    private Consumer<VaMessage> callback;

    public VaMessage(ReaderEventMarker target) {
        this(target, null);
    }

    public VaMessage(ReaderEventMarker target, Object payload) {
        this(target, payload, null);
    }

    public VaMessage(ReaderEventMarker target, Object payload, ReaderCallbackMarker caller) {
        // A null target leaves the Header on ReaderEvent.NONE.
        if (target != null) {
            header.setTarget(target);
        }
        // The setters take the session id as name, the dialog id as delay and the interaction id
        // as type, as called here. The caller argument is not stored.
        this.header.setName(SessionUtil.getSessionId());
        this.header.setDelay(DialogInfo.getDialogId());
        this.header.setType(DialogInfo.getInteractionId());
        this.payload = payload;
    }

    public ReaderEventMarker getTarget() {
        return this.header.target;
    }

    public <T> Optional<T> getPayload(Class<T> payloadClz) {
        // The stored payload is never cast directly; the result always comes back wrapped in an
        // Optional from OptionalCast.castOrEmpty.
        return OptionalCast.castOrEmpty(this.payload, payloadClz);
    }

    /**
     * 消息头
     */
    public static class Header {
        private ReaderEventMarker target = ReaderEvent.NONE;

        /**
         * Set when the Header field is created, which is when its VaMessage is constructed.
         */
        private long timestamp = System.currentTimeMillis();

        private int type;

        private long delay;

        private String name;

        private void setTarget(ReaderEventMarker target) {
            this.target = target;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    public String toString() {
        // Header has no toString of its own, so the header part prints Object's default form;
        // caller is always written as null.
        return "VaMessage{"
                + "header="
                + header
                + ", sendType="
                + sendType
                + ", target="
                + header.target
                + ", caller="
                + null
                + ", callback="
                + callback
                + '}';
    }
}
