/*
 * Holds a decision message's content and session parts as nested read-only holders. Content
 * carries a version and a list of data objects; session carries message name, session id, version,
 * sender and receiver. These classes never assign their fields themselves.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;
import com.google.gson.JsonElement;
import java.util.List;

public class DecisionMessageBean {

    public static class DecisionMessageContent {
        private List<Object> contentDatas;
        private String contentVersion;
        public String getContentVersion() {
            return contentVersion;
        }
        public List<Object> getContentDatas() {
            return contentDatas;
        }

        /**
         * get answers null for every index, and isEmpty reports a field this class never sets.
         */
        public static class ContentDatas {
            private boolean empty;
            public boolean isEmpty() {
                return empty;
            }
            public JsonElement get(int index) {
                return null;
            }
        }
    }

    public static class DecisionMessageSession {
        private String messageName;
        private String receiver;
        private String sender;
        private String sessionId;
        private String version;
        public String getMessageName() {
            return messageName;
        }
        public String getSessionId() {
            return sessionId;
        }
        public String getVersion() {
            return version;
        }
        public String getSender() {
            return sender;
        }
        public String getReceiver() {
            return receiver;
        }
    }
}
