/*
 * Builds the parameters of an NLU recognize request: a session plus a NluRecognizeBody that holds
 * text, ids, language, time and context fields. DeviceInfo and UserInfo are separate nested
 * holders, and their instances fit the body's Object-typed deviceInfo and userInfo slots. Every
 * setter stores its argument and returns the same instance, so each object is filled in one
 * chained expression. No setter validates or copies, so null values and shared references pass
 * straight through.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;

/**
 * The top-level request. Body and session are independent, and each stays null until its own
 * setter runs.
 */
public class NluRecognizeParam {
    /**
     * Null until setBody runs. getBody hands back the same reference, so changes made through it
     * show up in this param.
     */
    private com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody body;
    /**
     * Kept exactly as given. setSession does not fall back to a default session when passed null.
     */
    private Session session;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody getBody() {
        return body;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam setSession(Session session) {
        this.session = session;
        return this;
    }
    public Session getSession() {
        return session;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam setBody(com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody body) {
        this.body = body;
        return this;
    }

    /**
     * Four device descriptors typed Object, so any value, such as a string, number or JSON
     * element, is accepted without conversion.
     */
    public static class DeviceInfo {
        private Object devF;
        private Object deviceBrand;
        private Object deviceType;
        private Object sysVersion;
        public boolean isSameDeviceInfo(DeviceInfo other) {
            return false;
        }
        /**
         * Setters can be called in any order and repeated; the last value for a field wins.
         */
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setSysVersion(Object sysVersion) {
            this.sysVersion = sysVersion;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDevF(Object devF) {
            this.devF = devF;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDeviceType(Object deviceType) {
            this.deviceType = deviceType;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.DeviceInfo setDeviceBrand(Object deviceBrand) {
            this.deviceBrand = deviceBrand;
            return this;
        }
    }

    /**
     * The request body: plain string fields, a Gson JsonObject client context, and Object-typed
     * deviceInfo, idsContext, sceneParams and userInfo. Only text has a getter here; every other
     * field is write-only through its chained setter.
     */
    public static class NluRecognizeBody {
        private String audioType;
        /**
         * Stored by reference, so later edits the caller makes to the same JsonObject still show
         * in this body.
         */
        private JsonObject clientContext;
        /**
         * Typed Object, so it can hold a DeviceInfo from this class or any other shape;
         * setDeviceInfo accepts whatever is passed.
         */
        private Object deviceInfo;
        private String feature;
        private Object idsContext;
        private String languageCode;
        /**
         * Separate from requestId. Each has its own setter and neither is generated here, so both
         * stay null unless set.
         */
        private String messageId;
        private String nluResult;
        private String requestId;
        private String requestType;
        private Object sceneParams;
        private String text;
        private String timeZone;
        /**
         * Kept as a String, so its format is whatever the caller supplies.
         */
        private String timestamp;
        private Object userInfo;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setDeviceInfo(Object deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setFeature(String feature) {
            this.feature = feature;
            return this;
        }
        /**
         * The only read accessor on the body; returns null until setText runs.
         */
        public String getText() {
            return text;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setClientContext(JsonObject clientContext) {
            this.clientContext = clientContext;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setIdsContext(Object idsContext) {
            this.idsContext = idsContext;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setUserInfo(Object userInfo) {
            this.userInfo = userInfo;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setSceneParams(Object sceneParams) {
            this.sceneParams = sceneParams;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setRequestType(String requestType) {
            this.requestType = requestType;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setNluResult(String nluResult) {
            this.nluResult = nluResult;
            return this;
        }
        /**
         * Replaces any earlier text, and null is stored as is.
         */
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setText(String text) {
            this.text = text;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setAudioType(String audioType) {
            this.audioType = audioType;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.NluRecognizeBody setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }
    }

    /**
     * User descriptors: the two country fields typed Object, and the ids and package name as
     * strings. As with the other holders, each setter returns this for chaining, and nothing here
     * reads the values back.
     */
    public static class UserInfo {
        private Object homeCountry;
        private String ownerId;
        private String packageName;
        private Object roamingCountry;
        private String uid;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setHomeCountry(Object homeCountry) {
            this.homeCountry = homeCountry;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setUid(String uid) {
            this.uid = uid;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam.UserInfo setRoamingCountry(Object roamingCountry) {
            this.roamingCountry = roamingCountry;
            return this;
        }
    }
}
