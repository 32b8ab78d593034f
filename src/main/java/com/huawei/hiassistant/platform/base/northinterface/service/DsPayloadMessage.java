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

    public static class Content {
        private List<HeaderPayload> contentDatas;
        public List<HeaderPayload> getContentDatas() {
            return contentDatas;
        }
    }

    public static class Session {
        private String messageName;
        public String getMessageName() {
            return messageName;
        }
    }
}
