/*
 * Wraps a RestClient-generated RestClientService to send blocking GET and POST requests, and
 * returns each reply with the IP address that the request finished on. Both constructors
 * initialise DNManager when a context is given and build the service over one HttpClient, either a
 * default one or one passed in, which getHttpClient exposes for reuse. Each call builds its own
 * timeout configuration and turns an IOException into a RestClientServiceIOException that carries
 * the failed Submit.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.exception.RestClientServiceIOException;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.util.Map;

class HiCloudRestClient {
    private static final String TAG = "HiCloudRestClient";

    private final RestClientService mRestClientService;

    final private HttpClient httpClient;

    HiCloudRestClient(Context context) {
        if (context != null) {
            // Skipped when context is null; the client is still built.
            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        }

        httpClient = new HttpClient.Builder().build();

        RestClient restClient = new RestClient.Builder().httpClient(httpClient).build();
        mRestClientService = restClient.create(RestClientService.class);
    }

    HiCloudRestClient(Context context, @NonNull HttpClient httpClient) {
        if (context != null) {
            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        }

        this.httpClient = httpClient;
        RestClient restClient = new RestClient.Builder().httpClient(httpClient).build();
        mRestClientService = restClient.create(RestClientService.class);
    }

    @NonNull
    ClientResponse get(String url, Map<String, String> headers, int connectTimeout, int readTimeout)
            throws RestClientServiceIOException {
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");

            return new ClientResponse(null, null);
        }

        // Timeouts are passed to the builder unchanged, and the retry count on connection failure
        // is set to 0, so this call does not retry a failed connection.
        ClientConfiguration clientConfiguration = new ClientConfiguration.Builder()
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .retryTimeOnConnectionFailure(0)
                .build();

        Submit<String> submit = mRestClientService.get(url, headers, clientConfiguration);

        try {
            // execute() runs the request synchronously on the calling thread, and successIp is
            // read from the finish metrics only after it returns.
            Response<String> response = submit.execute();
            String successIp = submit.getRequestFinishedInfo().getMetrics().getSuccessIp();

            return new ClientResponse(response, successIp);
        } catch (IOException e) {
            // The Submit is kept in the exception so that callers can still inspect the failed
            // request.
            throw new RestClientServiceIOException(e, submit);
        }
    }

    HttpClient getHttpClient() {
        return httpClient;
    }

    @NonNull
    ClientResponse post(String url, Map<String, String> headers, @Nullable String body,
                               int connectTimeout, int readTimeout) throws RestClientServiceIOException {
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");

            return new ClientResponse(null, null);
        }

        ClientConfiguration clientConfiguration = new ClientConfiguration.Builder()
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .retryTimeOnConnectionFailure(0)
                .build();

        Submit<String> submit;
        // An empty or null body selects the overload without a body, so "" and null both send no
        // body.
        if (TextUtils.isEmpty(body)) {
            submit = mRestClientService.post(url, headers, clientConfiguration);
        } else {
            submit = mRestClientService.post(url, headers, body, clientConfiguration);
        }

        try {
            Response<String> response = submit.execute();
            String successIp = submit.getRequestFinishedInfo().getMetrics().getSuccessIp();
            return new ClientResponse(response, successIp);
        } catch (IOException e) {
            throw new RestClientServiceIOException(e, submit);
        }
    }

    /**
     * Pairs the reply with the IP the request succeeded on; both are null when no service exists.
     */
    public static class ClientResponse {
        @Nullable
        final Response<String> response;

        @Nullable
        final String successIp;

        public ClientResponse(@Nullable Response<String> response, @Nullable String successIp) {
            this.response = response;
            this.successIp = successIp;
        }
    }
}
