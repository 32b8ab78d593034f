package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

public class NluRecognizeParam {
    private com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody body;
    private Session session;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody getBody() {
        return body;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam setSession(Session arg0) {
        session = arg0;
        return this;
    }
    public Session getSession() {
        return session;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam setBody(com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody arg0) {
        body = arg0;
        return this;
    }

    public static class DeviceInfo {
        private Object devF;
        private Object deviceBrand;
        private Object deviceType;
        private Object sysVersion;
        public boolean isSameDeviceInfo(DeviceInfo arg0) {
            return false;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setSysVersion(Object arg0) {
            sysVersion = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDevF(Object arg0) {
            devF = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDeviceType(Object arg0) {
            deviceType = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDeviceBrand(Object arg0) {
            deviceBrand = arg0;
            return this;
        }
    }

    public static class NluRecognizeBody {
        private String audioType;
        private JsonObject clientContext;
        private Object deviceInfo;
        private String feature;
        private Object idsContext;
        private String languageCode;
        private String messageId;
        private String nluResult;
        private String requestId;
        private String requestType;
        private Object sceneParams;
        private String text;
        private String timeZone;
        private String timestamp;
        private Object userInfo;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setDeviceInfo(Object arg0) {
            deviceInfo = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setFeature(String arg0) {
            feature = arg0;
            return this;
        }
        public String getText() {
            return text;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setClientContext(JsonObject arg0) {
            clientContext = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setIdsContext(Object arg0) {
            idsContext = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setUserInfo(Object arg0) {
            userInfo = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setTimestamp(String arg0) {
            timestamp = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setSceneParams(Object arg0) {
            sceneParams = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setLanguageCode(String arg0) {
            languageCode = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setRequestId(String arg0) {
            requestId = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setRequestType(String arg0) {
            requestType = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setNluResult(String arg0) {
            nluResult = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setText(String arg0) {
            text = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setAudioType(String arg0) {
            audioType = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setTimeZone(String arg0) {
            timeZone = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setMessageId(String arg0) {
            messageId = arg0;
            return this;
        }
    }

    public static class UserInfo {
        private Object homeCountry;
        private String ownerId;
        private String packageName;
        private Object roamingCountry;
        private String uid;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setHomeCountry(Object arg0) {
            homeCountry = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setUid(String arg0) {
            uid = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setPackageName(String arg0) {
            packageName = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setOwnerId(String arg0) {
            ownerId = arg0;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setRoamingCountry(Object arg0) {
            roamingCountry = arg0;
            return this;
        }
    }
}
