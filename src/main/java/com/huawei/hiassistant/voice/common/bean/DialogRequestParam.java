/*
 * The constructor resolves the session through AuthRequestHelper.buildRequestSession. Callers then
 * append contexts and events, or replace those lists wholesale. Both append paths go through
 * build, which wraps a namespace, a name and JSON into a HeaderPayload, and through add, which
 * creates a list when the current one is null. The getters hand out the live lists.
 */
package com.huawei.hiassistant.voice.common.bean;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of a dialog request to the recognizer: the session (one of the current flow when none is
 * given), the contexts and events, and the content.
 */
public class DialogRequestParam {
    private JsonObject content;
    /**
     * Both lists start empty, but setContexts or setEvents may put null back; the add methods
     * recover by creating a fresh list.
     */
    private List<HeaderPayload> contexts = new ArrayList<>();
    private List<HeaderPayload> events = new ArrayList<>();
    private IdsContext idsContext;
    private Session session;
    private HeaderPayload wakeupWordEvent;
    private String asrRecognize;
    private NluResult nluResponse;
    /**
     * A null session is replaced by a new one carrying the current business flow ids. A non-null
     * session is kept as the same reference.
     */
    public DialogRequestParam(Session session) {
        this.session = AuthRequestHelper.buildRequestSession(session);
    }
    /**
     * The boolean is ignored; this behaves like the one-argument constructor.
     */
    public DialogRequestParam(Session session, boolean arg1) {
        this(session);
    }
    public List<HeaderPayload> getEvents() {
        return events;
    }
    public List<HeaderPayload> getContexts() {
        return contexts;
    }
    public Session getSession() {
        return session;
    }
    /**
     * Despite the add prefix, this replaces any earlier value rather than appending.
     */
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam addAsrRecognize(String asrRecognize) {
        this.asrRecognize = asrRecognize;
        return this;
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setWakeupWordEvent(HeaderPayload wakeupWordEvent) {
        this.wakeupWordEvent = wakeupWordEvent;
        return this;
    }
    /**
     * Stores the caller's list itself, so later adds append into that list and the caller sees
     * them.
     */
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setEvents(List<HeaderPayload> events) {
        this.events = events;
        return this;
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setContexts(List<HeaderPayload> contexts) {
        this.contexts = contexts;
        return this;
    }
    /**
     * Example: addContext("ns", "n", json) appends one HeaderPayload whose header has name "n" in
     * namespace "ns".
     */
    public void addContext(String namespace, String name, JsonObject json) {
        contexts = add(contexts, build(namespace, name, json));
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setContent(JsonObject content) {
        this.content = content;
        return this;
    }
    public void addEvent(String namespace, String name, JsonObject json) {
        events = add(events, build(namespace, name, json));
    }
    public IdsContext getIdsContext() {
        return idsContext;
    }
    /**
     * A null list is ignored, and add skips null entries, so passing [a, null, b] appends two
     * contexts.
     */
    public void addContexts(List<HeaderPayload> payloads) {
        if (payloads != null) {
            for (HeaderPayload payload : payloads) {
                contexts = add(contexts, payload);
            }
        }
    }
    public void addEvents(List<HeaderPayload> payloads) {
        if (payloads != null) {
            for (HeaderPayload payload : payloads) {
                events = add(events, payload);
            }
        }
    }
    public void addNluResponse(NluResult nluResponse) {
        this.nluResponse = nluResponse;
    }

    /**
     * A header payload from namespace, name and JSON payload.
     */
    private static HeaderPayload build(String namespace, String name, JsonObject json) {
        HeaderPayload headerPayload = new HeaderPayload();
        // The Header constructor takes the name first and then the namespace, the reverse of
        // build's own parameter order.
        headerPayload.setHeader(new Header(name, namespace));
        headerPayload.setPayload(new Payload().setJsonObject(json));
        return headerPayload;
    }

    /**
     * Returns the list to assign back: the same list when it is non-null, otherwise a new
     * ArrayList. A null payload leaves the contents unchanged, though a null input list still
     * comes back as an empty one.
     */
    private static List<HeaderPayload> add(List<HeaderPayload> list, HeaderPayload payload) {
        List<HeaderPayload> target = list == null ? new ArrayList<>() : list;
        if (payload != null) {
            target.add(payload);
        }
        return target;
    }
}
