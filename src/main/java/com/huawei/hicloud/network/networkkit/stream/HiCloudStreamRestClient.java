/*
 * Wraps a RestClient built on a given or default HttpClient and makes blocking GET and POST calls.
 * Each call returns the raw response body together with the IP the request succeeded on. Both
 * constructors first initialise DNManager with a DefaultDNKeeper when a context is given, then
 * create the StreamRestClientService implementation from the RestClient. get and post build a
 * ClientConfiguration with the caller's timeouts and zero retries on connection failure, execute
 * the Submit synchronously, and read the success IP from the finished-request metrics.
 * ClientResponse pairs those two values.
 */
package com.huawei.hicloud.network.networkkit.stream;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.util.Map;

public class HiCloudStreamRestClient {
    private static final String TAG = "HiCloudStreamRestClient";

    /**
     * Final and set from RestClient.create in both constructors, so the null checks in get and
     * post only matter if create returned null.
     */
    private final StreamRestClientService mRestClientService;

    private final HttpClient httpClient;

    /**
     * Package-private constructor that uses an HttpClient with the builder's defaults.
     */
    HiCloudStreamRestClient(Context context) {
        if (context != null) {
            // Skipped when context is null. Otherwise the shared DNManager instance is initialised
            // again for each client built with a context.
            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        }
        httpClient = new HttpClient.Builder().build();
        RestClient restClient = new RestClient.Builder().httpClient(httpClient).build();
        mRestClientService = restClient.create(StreamRestClientService.class);
    }

    public HiCloudStreamRestClient(Context context, @NonNull HttpClient httpClient) {
        if (context != null) {
            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        }
        this.httpClient = httpClient;
        RestClient restClient = new RestClient.Builder().httpClient(httpClient).build();
        mRestClientService = restClient.create(StreamRestClientService.class);
    }

    /**
     * Gives package code the same HttpClient this wrapper sends through.
     */
    HttpClient getHttpClient() {
        return httpClient;
    }

    @NonNull
    public ClientResponse get(String url, Map<String, String> headers, int connectTimeout, int readTimeout)
        throws IOException {
        // Returns a ClientResponse with both fields null instead of throwing, so callers must
        // check response for null.
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");
            return new ClientResponse(null, null);
        }
        ClientConfiguration configuration = new ClientConfiguration.Builder()
            .connectTimeout(connectTimeout)
            .readTimeout(readTimeout)
            .retryTimeOnConnectionFailure(0)
            .build();
        Submit<ResponseBody> submit = mRestClientService.get(url, headers, configuration);
        // Blocks the calling thread; an IOException from execute reaches the caller.
        Response<ResponseBody> response = submit.execute();
        // The body is neither read nor closed here, so the caller owns the ResponseBody inside the
        // returned response.
        String successIp = submit.getRequestFinishedInfo().getMetrics().getSuccessIp();
        return new ClientResponse(response, successIp);
    }

    @NonNull
    ClientResponse post(String url, Map<String, String> headers, @Nullable String body, int connectTimeout,
        int readTimeout) throws IOException {
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");
            return new ClientResponse(null, null);
        }
        ClientConfiguration configuration = new ClientConfiguration.Builder()
            .connectTimeout(connectTimeout)
            .readTimeout(readTimeout)
            .retryTimeOnConnectionFailure(0)
            .build();
        Submit<ResponseBody> submit;
        // A null or empty body picks the overload with no @Body parameter: body "" sends a POST
        // without a body rather than an empty-string body.
        if (TextUtils.isEmpty(body)) {
            submit = mRestClientService.post(url, headers, configuration);
        } else {
            submit = mRestClientService.post(url, headers, body, configuration);
        }
        Response<ResponseBody> response = submit.execute();
        String successIp = submit.getRequestFinishedInfo().getMetrics().getSuccessIp();
        return new ClientResponse(response, successIp);
    }

    /**
     * Result holder. response is public, while successIp is visible only inside this package.
     */
    public static class ClientResponse {
        /**
         * rest client 返回结果
         */
        @Nullable
        public final Response<ResponseBody> response;

        /**
         * 命中的ip
         */
        @Nullable
        final String successIp;

        public ClientResponse(@Nullable Response<ResponseBody> response, @Nullable String successIp) {
            this.response = response;
            this.successIp = successIp;
        }
    }
}
