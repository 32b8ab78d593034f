/*
 * Data holder for a decision-service payload split into two parts. The content part holds a list
 * of HeaderPayload items and a version string, and the session part holds routing and identity
 * strings. The outer class has only getters, so both parts must be filled by whatever builds the
 * object. The inner setters return this, so calls can be chained.
 */
package com.huawei.hiassistant.platform.base.northinterface.service;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.util.List;

public class DsPayloadMessage {
    /**
     * No declared method assigns this field, so getContent returns null unless it is filled from
     * outside these methods; session below is in the same state.
     */
    private com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content content;
    private com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session session;
    public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content getContent() {
        return content;
    }
    public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session getSession() {
        return session;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing DsPayloadMessage, as in
     * outer.new Content().
     */
    public class Content {
        private List<HeaderPayload> contentDatas;
        /**
         * Can be set but has no getter in this class.
         */
        private String contentVersion;
        public List<HeaderPayload> getContentDatas() {
            return contentDatas;
        }
        /**
         * Returns this, so setContentDatas(list).setContentVersion("1") builds a content in one
         * expression; the list reference is stored, not copied.
         */
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content setContentDatas(List<HeaderPayload> contentDatas) {
            this.contentDatas = contentDatas;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content setContentVersion(String contentVersion) {
            this.contentVersion = contentVersion;
            return this;
        }
    }

    /**
     * Distinct from the recognize Session bean used elsewhere in the kit. Only messageName can be
     * read back; the other six fields can be set but not read here.
     */
    public class Session {
        private String appId;
        private String deviceId;
        private String messageName;
        private String receiver;
        private String sender;
        private String sessionId;
        private String version;
        public String getMessageName() {
            return messageName;
        }
        /**
         * Each setter returns this, so a session can be built with chained calls, for example
         * setSender(a).setReceiver(b).setSessionId(c).
         */
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setMessageName(String messageName) {
            this.messageName = messageName;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setSender(String sender) {
            this.sender = sender;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setReceiver(String receiver) {
            this.receiver = receiver;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setVersion(String version) {
            this.version = version;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
