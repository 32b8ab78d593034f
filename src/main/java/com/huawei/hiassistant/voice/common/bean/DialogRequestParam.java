package com.huawei.hiassistant.voice.common.bean;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult;
import java.util.List;

public class DialogRequestParam {
    private JsonObject content;
    private List<HeaderPayload> contexts;
    private List<HeaderPayload> events;
    private IdsContext idsContext;
    private Session session;
    private HeaderPayload wakeupWordEvent;
    public DialogRequestParam(Session arg0) {
    }
    public DialogRequestParam(Session arg0, boolean arg1) {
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
    public Object addAsrRecognize(String arg0) {
        return null;
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setWakeupWordEvent(HeaderPayload arg0) {
        wakeupWordEvent = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setEvents(Object arg0) {
        return null;
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setContexts(Object arg0) {
        return null;
    }
    public void addContext(String arg0, String arg1, JsonObject arg2) {
    }
    public com.huawei.hiassistant.voice.common.bean.DialogRequestParam setContent(JsonObject arg0) {
        content = arg0;
        return this;
    }
    public void addEvent(String arg0, String arg1, JsonObject arg2) {
    }
    public IdsContext getIdsContext() {
        return idsContext;
    }
    public void addContexts(Object arg0) {
    }
    public void addEvents(Object arg0) {
    }
    public void addNluResponse(NluResult arg0) {
    }
}
