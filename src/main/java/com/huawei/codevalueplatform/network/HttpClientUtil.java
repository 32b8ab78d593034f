package com.huawei.codevalueplatform.network;

import com.huawei.codevalueplatform.util.Log;
import com.huawei.hms.network.httpclient.HttpClient;

/**
 * The HTTPS client the platform's APIs send through.
 */
public final class HttpClientUtil {
    private static final int TIMEOUT_MS = 10000;

    private static volatile HttpClient httpsClient;

    private HttpClientUtil() {
    }

    /**
     * A shared client with fixed timeouts, or null when none can be built.
     */
    public static HttpClient getHttpsClientWithHmsSecureSsl() {
        if (httpsClient == null) {
            synchronized (HttpClientUtil.class) {
                if (httpsClient == null) {
                    try {
                        httpsClient = new HttpClient.Builder().connectTimeout(TIMEOUT_MS).readTimeout(TIMEOUT_MS)
                            .writeTimeout(TIMEOUT_MS).build();
                    } catch (RuntimeException e) {
                        Log.error("HttpClientUtil", "build http client failed");
                    }
                }
            }
        }
        return httpsClient;
    }
}
