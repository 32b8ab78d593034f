package com.huawei.hiassistant.platform.base.northinterface.service;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import java.util.List;

public class DsPayloadMessage {
    private com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content content;
    private com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session session;
    public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content getContent() {
        return content;
    }
    public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session getSession() {
        return session;
    }

    public class Content {
        private List<HeaderPayload> contentDatas;
        private String contentVersion;
        public List<HeaderPayload> getContentDatas() {
            return contentDatas;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content setContentDatas(List<HeaderPayload> arg0) {
            contentDatas = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Content setContentVersion(String arg0) {
            contentVersion = arg0;
            return this;
        }
    }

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
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setMessageName(String arg0) {
            messageName = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setSender(String arg0) {
            sender = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setReceiver(String arg0) {
            receiver = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setSessionId(String arg0) {
            sessionId = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setVersion(String arg0) {
            version = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setDeviceId(String arg0) {
            deviceId = arg0;
            return this;
        }
        public com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage.Session setAppId(String arg0) {
            appId = arg0;
            return this;
        }
    }
}
