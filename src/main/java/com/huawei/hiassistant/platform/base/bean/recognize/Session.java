package com.huawei.hiassistant.platform.base.bean.recognize;
import java.io.Serializable;

public class Session implements Serializable {
    private Object appId;
    private String audioStreamId;
    private Object deviceId;
    private long dialogId;
    private boolean fullDuplexMode;
    private String huaweiAT;
    private String hwUid;
    private String improveUuid;
    private short interactionId;
    private String messageId;
    private String messageName;
    private String receiver;
    private Object secureInfo;
    private String sender;
    private String sessionId;
    public String getSessionId() {
        return sessionId;
    }
    public long getDialogId() {
        return dialogId;
    }
    public short getInteractionId() {
        return interactionId;
    }
    public String getSender() {
        return sender;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setMessageName(String arg0) {
        messageName = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setSender(String arg0) {
        sender = arg0;
        return this;
    }
    public Object getSecureInfo() {
        return secureInfo;
    }
    public String getMessageId() {
        return messageId;
    }
    public boolean isFullDuplexMode() {
        return fullDuplexMode;
    }
    public String getAudioStreamId() {
        return audioStreamId;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setSessionId(String arg0) {
        sessionId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setMessageId(String arg0) {
        messageId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setFullDuplexMode(boolean arg0) {
        fullDuplexMode = arg0;
        return this;
    }
    public String getMessageName() {
        return messageName;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setInteractionId(short arg0) {
        interactionId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setDialogId(long arg0) {
        dialogId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setReceiver(String arg0) {
        receiver = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setImproveUuid(String arg0) {
        improveUuid = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setHuaweiAT(String arg0) {
        huaweiAT = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setAudioStreamId(String arg0) {
        audioStreamId = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setHwUid(String arg0) {
        hwUid = arg0;
        return this;
    }
    public Object getAppId() {
        return appId;
    }
    public Object getDeviceId() {
        return deviceId;
    }
    public String toJsonString() {
        return com.huawei.hiassistant.platform.base.bean.util.GsonUtils.toJson(this);
    }
}
