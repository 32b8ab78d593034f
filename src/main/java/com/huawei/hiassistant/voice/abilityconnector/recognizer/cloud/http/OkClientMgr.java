package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import com.huawei.hms.network.httpclient.Response;
import java.util.Optional;

public class OkClientMgr {
    private com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr.OkHttpClient okHttpClient;
    private static final com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr();
    public static com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public Optional<Response> doGet(String arg0) {
        return null;
    }
    public void cancelWithTag(String arg0) {
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr.OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class OkHttpClient {
        public int newBuilder() {
            return 0;
        }
    }
}
