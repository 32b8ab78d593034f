package com.huawei.hiassistant.platform.base.bean;
public class InteractionIdInfo {
    private Object interactionId;
    private String sessionId;
    public static com.huawei.hiassistant.platform.base.bean.InteractionIdInfo build(String arg0, short arg1) {
        return null;
    }
    public static com.huawei.hiassistant.platform.base.bean.InteractionIdInfo build(Object arg0) {
        return null;
    }
    public String getSessionId() {
        return sessionId;
    }
    public Object getInteractionId() {
        return interactionId;
    }
}
