package com.huawei.codevalueplatform.network;

import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;

/**
 * Create an API instance.
 */
public class NetworkApi {
    /**
     * Provides a static method to obtain the API instance.
     *
     * @param apiClass class
     * @param baseUrl  base url
     * @param <T>      class
     * @return api instance, or null if no http client is available
     */
    @Nullable
    public static <T> T createApi(Class<T> apiClass, String baseUrl) {
        // Use Hms http client
        HttpClient httpsClientWithHmsSecureSsl =
                HttpClientUtil.getHttpsClientWithHmsSecureSsl();
        // With no HMS client there is nothing to send requests through, so callers get null
        // instead of an API object and must check for it.
        if (httpsClientWithHmsSecureSsl == null) {
            return null;
        }
        // Create the api instance through a rest client
        return new RestClient.Builder().baseUrl(baseUrl).httpClient(httpsClientWithHmsSecureSsl).addConverterFactory(
                GsonConverterFactory.create()).build().create(apiClass);
    }
}
