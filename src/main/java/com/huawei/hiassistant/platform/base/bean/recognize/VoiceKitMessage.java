package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import java.util.ArrayList;
import java.util.List;

public class VoiceKitMessage {
    private Object asrInfo;
    private com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage.Contexts contexts;
    private Object dialogFinished;
    private String directivePolicy;
    private int directiveType;
    private List<HeaderPayload> directives;
    private int errorCode;
    private String errorMsg;
    private Object eventType;
    private List<HeaderPayload> events;
    private Object idsContext;
    private Object netProtocol;
    private ArrayList<Object> remoteDirectives;
    private Object resultSourceType;
    private Object secureDmResult;
    private Session session;
    public List<HeaderPayload> getDirectives() {
        return directives;
    }
    public Object isDialogFinished() {
        return dialogFinished;
    }
    public int getDirectiveType() {
        return directiveType;
    }
    public Object getResultSourceType() {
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
    public HeaderPayload getVoicePayload(String arg0, String arg1) {
        return null;
    }
    public List<HeaderPayload> getEvents() {
        return events;
    }
    public void setDirectives(List<HeaderPayload> arg0) {
        directives = arg0;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage setSession(Object arg0) {
        return null;
    }
    public void setDirectiveType(int arg0) {
        directiveType = arg0;
    }
    public void setResultSourceType(int arg0) {
    }
    public Object getIdsContext() {
        return idsContext;
    }
    public Object getEventType() {
        return eventType;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public Object getAsrInfo() {
        return asrInfo;
    }
    public Object getSecureDmResult() {
        return secureDmResult;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public void setRemoteDirectives(ArrayList<Object> arg0) {
        remoteDirectives = arg0;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage buildUiMessage(int arg0, UiPayload arg1) {
        return null;
    }
    public static com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage buildUiMessage(int arg0, UiPayload arg1, Session arg2) {
        return null;
    }
    public void setEventType(Object arg0) {
        eventType = arg0;
    }
    public void setNetProtocol(Object arg0) {
        netProtocol = arg0;
    }

    public static class Contexts {
    }
}
