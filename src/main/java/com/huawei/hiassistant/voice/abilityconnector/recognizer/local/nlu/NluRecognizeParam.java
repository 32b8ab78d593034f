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
    public void setBody(Object arg0) {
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
        public void setDeviceBrand(Object arg0) {
            deviceBrand = arg0;
        }
    }

    public static class NluRecognizeBody {
        private JsonObject clientContext;
        private Object deviceInfo;
        private String feature;
        private Object idsContext;
        private String text;
        private Object userInfo;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setDeviceInfo(Object arg0) {
            deviceInfo = arg0;
            return this;
        }
        public void setFeature(String arg0) {
            feature = arg0;
        }
        public String getText() {
            return text;
        }
        public void setClientContext(JsonObject arg0) {
            clientContext = arg0;
        }
        public void setIdsContext(Object arg0) {
            idsContext = arg0;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setUserInfo(Object arg0) {
            userInfo = arg0;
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
        public void setRoamingCountry(Object arg0) {
            roamingCountry = arg0;
        }
    }
}
