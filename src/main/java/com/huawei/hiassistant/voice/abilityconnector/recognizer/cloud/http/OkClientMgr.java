/*
 * getInstance returns a single instance created when the class loads. That instance holds one
 * HttpClient built with default builder settings, shared through getOkHttpClient. doGet always
 * returns an empty Optional, and cancelWithTag does nothing.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import java.util.Optional;

public class OkClientMgr {
    /**
     * The field is public and non-final, so code elsewhere can replace the client that
     * getOkHttpClient then returns.
     */
    public HttpClient client = new HttpClient.Builder().build();
    private static final com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr();
    public static com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public Optional<Response> doGet(String url) throws java.io.IOException {
        return Optional.empty();
    }
    public void cancelWithTag(String tag) {
    }
    public HttpClient getOkHttpClient() {
        return client;
    }

    public static class OkHttpClient {
        /**
         * Returns 0 on every call.
         */
        public int newBuilder() {
            return 0;
        }
    }
}
