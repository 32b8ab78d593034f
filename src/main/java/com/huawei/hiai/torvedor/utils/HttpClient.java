/*
 * Sends HTTP POST requests through one shared OkHttp client that is built lazily, with connect,
 * read and write timeouts of 10 seconds each. post calls postJson, which wraps a JSON string in a
 * UTF-8 JSON body and calls postBody to add headers and run the call synchronously. Only post
 * reads and closes the response, and it turns failures into null.
 */
package com.huawei.hiai.torvedor.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small HTTP client of the cloud access code: POSTs JSON or a given body with extra headers.
 */
public class HttpClient {
    private static final String TAG = "HttpClient";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final int TIMEOUT_SECONDS = 10;

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully constructed client.
     */
    private static volatile HttpClient instance;

    private final OkHttpClient client;

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance(Context context) {
        // Checked again under the class lock so that two racing threads cannot both construct a
        // client.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs a JSON body and returns the response text, or null on any failure.
     */
    public String post(String url, String body) {
        // Passes no extra headers, and try-with-resources closes the response after the body is
        // read, which frees its connection.
        try (Response response = postJson(url, body, null)) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                LogUtil.error(TAG, "post failed: " + response.code());
                return null;
            }
            return responseBody.string();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.error(TAG, "post error");
            return null;
        }
    }

    public Response postJson(String url, String json, Map<String, String> headers) throws IOException {
        return postBody(url, RequestBody.create(JSON, json == null ? "" : json), headers);
    }

    /**
     * Returns the open Response, which the caller must close.
     */
    public Response postBody(String url, RequestBody body, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return client.newCall(builder.build()).execute();
    }
}
