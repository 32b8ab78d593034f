package com.huawei.hiassistant.platform.base.bean.recognize;
public class RecognizeContext {
    private com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext.Contexts contexts;
    private Object events;
    public com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext.Contexts getContexts() {
        return contexts;
    }
    public HeaderPayload getContextsPayload(String arg0, String arg1) {
        return null;
    }
    public Object getEvents() {
        return events;
    }

    public static class Contexts {
    }
}
