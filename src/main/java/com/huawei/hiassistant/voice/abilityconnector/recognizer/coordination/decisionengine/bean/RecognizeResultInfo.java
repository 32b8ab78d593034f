/*
 * Carries one engine's callback result to the decision step, holding the callback name, session,
 * response and a coordination id for matching results. The two init-success flags are set through
 * chained setters. type and conditionId have no setters, so conditionId stays null and type has no
 * getter.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;

public class RecognizeResultInfo {
    private String callbackName;
    private boolean cloudInitSuccess;
    private String conditionId;
    private String coordinationId;
    private boolean hiaiInitSuccess;
    private VoiceKitMessage response;
    private Session session;
    private int type;
    /**
     * A result of the engine of the given type (1 local, 2 cloud) for a callback; the coordination
     * id ties together the results of one interaction (session id and interaction id).
     */
    public RecognizeResultInfo(int type, String callbackName, Session session, VoiceKitMessage response) {
        this.type = type;
        this.callbackName = callbackName;
        this.session = session;
        this.response = response;
        // Example: session id "abc" and interaction id "2" give "abc_2". A null session gives "",
        // and a null session id gives a value starting "null_" through string concatenation.
        this.coordinationId = session == null ? "" : session.getSessionId() + "_" + session.getInteractionId();
    }
    public VoiceKitMessage getResponse() {
        return response;
    }
    public String getCoordinationId() {
        return coordinationId;
    }
    public String getCallbackName() {
        return callbackName;
    }
    public Session getSession() {
        return session;
    }
    /**
     * No setter exists here, so this returns null for every instance this class creates.
     */
    public String getConditionId() {
        return conditionId;
    }
    public boolean isCloudInitSuccess() {
        return cloudInitSuccess;
    }
    public boolean isHiaiInitSuccess() {
        return hiaiInitSuccess;
    }
    /**
     * Both init setters return this for chaining, for example new
     * RecognizeResultInfo(...).setHiaiInitSuccess(true).setCloudInitSuccess(false).
     */
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo setHiaiInitSuccess(boolean hiaiInitSuccess) {
        this.hiaiInitSuccess = hiaiInitSuccess;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo setCloudInitSuccess(boolean cloudInitSuccess) {
        this.cloudInitSuccess = cloudInitSuccess;
        return this;
    }
}
