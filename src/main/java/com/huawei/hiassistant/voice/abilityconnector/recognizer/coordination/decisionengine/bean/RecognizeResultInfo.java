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
    public RecognizeResultInfo(int arg0, String arg1, Session arg2, VoiceKitMessage arg3) {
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
    public String getConditionId() {
        return conditionId;
    }
    public boolean isCloudInitSuccess() {
        return cloudInitSuccess;
    }
    public boolean isHiaiInitSuccess() {
        return hiaiInitSuccess;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo setHiaiInitSuccess(boolean arg0) {
        hiaiInitSuccess = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo setCloudInitSuccess(boolean arg0) {
        cloudInitSuccess = arg0;
        return this;
    }
}
