package com.huawei.hiassistant.platform.base.bean.recognize;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

public class IdsContext {
    private String accessUrl;
    private KvData kvData;
    public String getAccessUrl() {
        return accessUrl;
    }
    public KvData getKvData() {
        return kvData;
    }

    public static class Builder {
        private String callingUid;
        private String dataType;
        private Object deviceCategory;
        private String language;
        public Request build() {
            return null;
        }
        public void url(String arg0) {
        }
        public void addHeader(String arg0, String arg1) {
        }
        public int method(String arg0) {
            return 0;
        }
        public com.huawei.hiassistant.platform.base.bean.recognize.IdsContext.Builder setDataType(String arg0) {
            dataType = arg0;
            return this;
        }
        public int setCallingUid(String arg0) {
            callingUid = arg0;
            return 0;
        }
        public int setDeviceCategory(Object arg0) {
            deviceCategory = arg0;
            return 0;
        }
        public int sslSocketFactory(SecureSSLSocketFactory arg0, SecureX509TrustManager arg1) {
            return 0;
        }
        public int setLanguage(String arg0) {
            language = arg0;
            return 0;
        }
        public Object writeTimeout(int arg0) {
            return null;
        }
        public Object tag(String arg0) {
            return null;
        }
    }
}
