/*
 * Request context with an access URL and key-value data, both readable only. Its Builder gathers
 * request settings through chained setters: URL, app name and version, calling uid, data type,
 * device id and category, language, location and name spaces. The request-style builder methods
 * return 0 or null rather than the builder, so only the set* calls chain.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.ids.pdk.databean.outer.NameSpace;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import java.util.List;

/**
 * No field is assigned in this class, so a fresh instance returns null from both getters.
 */
public class IdsContext {
    private String accessUrl;
    private KvData kvData;
    public String getAccessUrl() {
        return accessUrl;
    }
    public KvData getKvData() {
        return kvData;
    }

    /**
     * Each set* method stores its argument as is, null included, and returns this, so calls chain
     * in any order, e.g. new Builder().setAppName(a).setLanguage(l).setDeviceId(d).
     */
    public static class Builder {
        private String accessUrl;
        private String appName;
        private String appVersion;
        private String callingUid;
        private String dataType;
        /**
         * Typed as Object, like locate, so no type check is made on what is stored.
         */
        private Object deviceCategory;
        private String deviceId;
        private String language;
        private Object locate;
        private List<NameSpace> nameSpaces;
        /**
         * Returns null whatever was set, so a caller must check the result before using it.
         */
        public Request build() {
            return null;
        }
        /**
         * The URL is not kept, and addHeader likewise keeps nothing; neither changes the builder's
         * state.
         */
        public void url(String url) {
        }
        public void addHeader(String name, String value) {
        }
        /**
         * Returns 0 like readTimeout and sslSocketFactory, while writeTimeout and tag return null;
         * none returns the builder, so these calls end a chain.
         */
        public int method(String method) {
            return 0;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setCallingUid(String callingUid) {
            this.callingUid = callingUid;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setDeviceCategory(Object deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }
        public int sslSocketFactory(SecureSSLSocketFactory socketFactory, SecureX509TrustManager trustManager) {
            return 0;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setLanguage(String language) {
            this.language = language;
            return this;
        }
        public Object writeTimeout(int timeout) {
            return null;
        }
        public Object tag(String tag) {
            return null;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
        public int readTimeout(int timeout) {
            return 0;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setLocate(Object locate) {
            this.locate = locate;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setAccessUrl(String accessUrl) {
            this.accessUrl = accessUrl;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setNameSpaces(List<NameSpace> nameSpaces) {
            // Keeps the caller's list itself, so later changes to it are seen through this
            // builder.
            this.nameSpaces = nameSpaces;
            return this;
        }
    }
}
