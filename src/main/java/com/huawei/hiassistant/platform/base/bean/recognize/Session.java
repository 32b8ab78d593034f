/*
 * Describes one voice interaction session: session, dialog, interaction, message and audio stream
 * ids, sender and receiver, and a full-duplex flag. Setters return the same instance so calls
 * chain, for example new Session().setSessionId(id).setDialogId(7L).setInteractionId((short) 1).
 * toJsonString serializes the whole object through the shared Gson in GsonUtils. Because it is
 * Serializable, Java serialization can also write it.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import java.io.Serializable;

public class Session implements Serializable {
    /**
     * appId, deviceId and secureInfo are typed Object. For Java serialization to succeed, whatever
     * each holds at runtime must itself be serializable, or writing the session throws
     * NotSerializableException.
     */
    private Object appId;
    private String audioStreamId;
    private Object deviceId;
    private long dialogId;
    private boolean fullDuplexMode;
    private String huaweiAT;
    private String hwUid;
    private String improveUuid;
    /**
     * A short, so it holds -32768 to 32767; a caller passing (short) 40000 stores -25536, because
     * the cast wraps by subtracting 65536.
     */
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
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setMessageName(String messageName) {
        this.messageName = messageName;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setSender(String sender) {
        this.sender = sender;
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
    /**
     * Like every setter here, it assigns the field and returns this, so a chain of setters changes
     * one shared object rather than copies.
     */
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setFullDuplexMode(boolean fullDuplexMode) {
        this.fullDuplexMode = fullDuplexMode;
        return this;
    }
    public String getMessageName() {
        return messageName;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setInteractionId(short interactionId) {
        this.interactionId = interactionId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setDialogId(long dialogId) {
        this.dialogId = dialogId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setImproveUuid(String improveUuid) {
        this.improveUuid = improveUuid;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setHuaweiAT(String huaweiAT) {
        this.huaweiAT = huaweiAT;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setAudioStreamId(String audioStreamId) {
        this.audioStreamId = audioStreamId;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.Session setHwUid(String hwUid) {
        this.hwUid = hwUid;
        return this;
    }
    public Object getAppId() {
        return appId;
    }
    public Object getDeviceId() {
        return deviceId;
    }
    /**
     * Gson's default settings leave null fields out but always write primitives. A Session with
     * only sessionId set therefore still serializes dialogId 0, interactionId 0 and fullDuplexMode
     * false.
     */
    public String toJsonString() {
        return com.huawei.hiassistant.platform.base.bean.util.GsonUtils.toJson(this);
    }
}
