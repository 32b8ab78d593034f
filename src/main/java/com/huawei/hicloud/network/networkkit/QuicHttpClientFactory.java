/*
 * Creates HttpClient instances with QUIC enabled and tuned by a JSON option string, falling back
 * to a plain TLS client when building the QUIC client throws. createHttpClient calls
 * getQuicOptions, which makes sure a storage directory under the app's files directory exists and
 * serialises the QUIC settings together with that path. The same socket factory, trust manager and
 * host name verifier go into both the QUIC client and the fallback.
 */
package com.huawei.hicloud.network.networkkit;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hms.network.httpclient.HttpClient;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

class QuicHttpClientFactory implements HttpClientFactory {
    /**
     * Relative path; getQuicOptions joins it to the files directory with File.separator.
     */
    private static final String QUIC_DIR_PATH = "sdk/network/quic";

    private static final String TAG = "QuicHttpClientFactory";

    @NonNull
    @Override
    public HttpClient createHttpClient(@NonNull SSLSocketFactory sslSocketFactory,
        @NonNull X509TrustManager trustManager, @NonNull HostnameVerifier verifier) {
        // getQuicOptions runs inside this try, and Throwable is caught, so errors as well as
        // exceptions from the options step or the QUIC build both lead to the fallback client.
        try {
            return new HttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(verifier).enableQuic(true).options(getQuicOptions()).build();
        } catch (Throwable t) {
            Logger.e(TAG, "createHttpClient error!!!");
            // Fallback without enableQuic or options; anything this build throws is not caught and
            // reaches the caller.
            return new HttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(verifier).build();
        }
    }

    @NonNull
    private static String getQuicOptions() {
        JSONObject options = new JSONObject();
        String filesDirPath = ContextUtils.getApplicationContext().getFilesDir().getPath();
        String quicPath = filesDirPath + File.separator + QUIC_DIR_PATH;
        File file = new File(quicPath);
        // The result of mkdirs is not checked, so storage_path is set even if the directory could
        // not be created.
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            // 设置支持zero_rtt
            options.put("tls_zero_rtt", true);
            options.put("storage_path", quicPath);
            options.put("max_server_configs_stored_properties", 1000);
            options.put("hquic_connection_options", "TBBR,APTO,HW01,SCC0,AKDU,10AF,MPL4");
        } catch (JSONException e) {
            Logger.e(TAG, "getQuicOptions, throw JSONException");
        }
        String option = options.toString();
        Logger.d(TAG, "getQuicOptions, option: " + option);
        return option;
    }
}
