/*
 * Models a message in the recognition flow. It carries directives and events as
 * header-plus-payload lists, a session, an error code and message, dialog-finished and reject
 * flags, and an optional UI type and payload. The static buildUiMessage factories set only the UI
 * type, payload and session. Other messages are filled through fluent setters that return this.
 * getVoicePayload searches directives before events, so a directive hides an event with the same
 * header.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hiassistant.platform.base.bean.NlpRecognizeInfo;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class VoiceKitMessage {
    private String asrInfo;
    /**
     * Typed as this class's own nested Contexts, which has no members and is a different type from
     * VoiceEvent.Contexts.
     */
    private com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage.Contexts contexts;
    private boolean dialogFinished;
    private String directivePolicy;
    private int directiveType;
    private List<HeaderPayload> directives;
    private int errorCode;
    private String errorMsg;
    private Object eventType;
    private List<HeaderPayload> events;
    private IdsContext idsContext;
    private Object intentId;
    private Object intentName;
    private Object netProtocol;
    private NlpRecognizeInfo nluRecognizer;
    private boolean reject;
    /**
     * An ArrayList of Object rather than a typed list; setRemoteDirectives stores the caller's
     * list itself, so later changes to it show here.
     */
    private ArrayList<Object> remoteDirectives;
    private int resultSourceType;
    private Object secureDmResult;
    private Session session;
    private String taskType;
    private int uiType;
    private UiPayload uiPayload;
    public List<HeaderPayload> getDirectives() {
        return directives;
    }
    public boolean isDialogFinished() {
        return dialogFinished;
    }
    public int getDirectiveType() {
        return directiveType;
    }
    public int getResultSourceType() {
        return resultSourceType;
    }
    public Session getSession() {
        return session;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage.Contexts getContexts() {
        return contexts;
    }
    public String getDirectivePolicy() {
        return directivePolicy;
    }
    /**
     * The first directive (then event) whose header has the given namespace and name, or null.
     */
    public HeaderPayload getVoicePayload(String namespace, String name) {
        // Arguments are namespace then name, the reverse of RecognizeContext.getContextsPayload
        // and VoiceContext.getVoicePayload, and swapped strings compile but fail to match. Events
        // are read only when no directive matches. For example, if both lists hold an entry with
        // namespace "A" and name "B", the directive is returned.
        HeaderPayload found = findPayload(directives, namespace, name);
        return found != null ? found : findPayload(events, namespace, name);
    }
    /**
     * Returns the first entry whose header matches both strings. A null list gives null, null
     * entries and headers are skipped, and a null argument matches only a null header value.
     */
    private static HeaderPayload findPayload(List<HeaderPayload> payloads, String namespace, String name) {
        if (payloads == null) {
            return null;
        }
        for (HeaderPayload payload : payloads) {
            if (payload != null && payload.getHeader() != null
                    && java.util.Objects.equals(payload.getHeader().getNamespace(), namespace)
                    && java.util.Objects.equals(payload.getHeader().getName(), name)) {
                return payload;
            }
        }
        return null;
    }
    public List<HeaderPayload> getEvents() {
        return events;
    }
    /**
     * Stores the given list itself and returns this for chaining, so later changes to that list
     * also change the message's directives.
     */
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setDirectives(List<HeaderPayload> directives) {
        this.directives = directives;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setSession(Session session) {
        this.session = session;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setDirectiveType(int directiveType) {
        this.directiveType = directiveType;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setResultSourceType(int resultSourceType) {
        this.resultSourceType = resultSourceType;
        return this;
    }
    public IdsContext getIdsContext() {
        return idsContext;
    }
    public Object getEventType() {
        return eventType;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public String getAsrInfo() {
        return asrInfo;
    }
    public Object getSecureDmResult() {
        return secureDmResult;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setRemoteDirectives(ArrayList<Object> remoteDirectives) {
        this.remoteDirectives = remoteDirectives;
        return this;
    }
    /**
     * Passes a null session, so getSession() on the result returns null.
     */
    public static com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage buildUiMessage(int uiType, UiPayload uiPayload) {
        return buildUiMessage(uiType, uiPayload, null);
    }
    /**
     * A message for the UI: its type, payload and session.
     */
    public static com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage buildUiMessage(int uiType, UiPayload uiPayload, Session session) {
        // uiType and uiPayload have no setters and are assigned directly. Every other field keeps
        // its default, so getErrorCode() reads 0, isDialogFinished() and isReject() read false,
        // and getDirectives() returns null.
        VoiceKitMessage message = new VoiceKitMessage();
        message.uiType = uiType;
        message.uiPayload = uiPayload;
        message.session = session;
        return message;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setEventType(Object eventType) {
        this.eventType = eventType;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setNetProtocol(Object netProtocol) {
        this.netProtocol = netProtocol;
        return this;
    }
    public Object getIntentId() {
        return intentId;
    }
    public Object getIntentName() {
        return intentName;
    }
    /**
     * Wraps the nullable field, so an unset recognizer gives Optional.empty() instead of null.
     */
    public Optional<NlpRecognizeInfo> getNluRecognizer() {
        return Optional.ofNullable(nluRecognizer);
    }
    public boolean isReject() {
        return reject;
    }
    public String getTaskType() {
        return taskType;
    }

    public static class Contexts {
    }

    /**
     * Has no members; the nluRecognizer field is typed NlpRecognizeInfo, not this class.
     */
    public static class NluRecognizer {
    }
}
