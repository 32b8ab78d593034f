/*
 * Builds an HTTP PUT that streams a local file as application/octet-stream with the caller's
 * headers, and enqueues it on the shared client from HttpClientManager. It keeps the latest Submit
 * so that cancel can stop it.
 */
package com.huawei.hiassistant.voice.abilityconnector.obs;

import android.content.Context;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.util.Map;

/**
 * Obs Upload Request
 *
 * {@hide}
 */
public class ObsUploadRequest {
    /**
     * Application Stream
     */
    private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Holds the submit of the most recent upload only; each upload call replaces it.
     */
    private Submit<ResponseBody> submit;
    private MediaType mediaType = OCTET_STREAM_TYPE;

    /**
     * cancel submit
     */
    public void cancel() {
        if (submit != null) {
            submit.cancel();
        }
    }

    /**
     * upload file
     *
     * @param context context
     * @param url url
     * @param headers headers
     * @param file file
     * @param callback callback
     */
    public void upload(Context context, String url, Map<String, String> headers, File file, Callback callback) {
        // The body is made from the file itself and sent with the octet-stream type.
        RequestBody requestBody = RequestBodyProviders.create(mediaType, file);

        Request.Builder builder = HttpClientManager.getInstance().getHttpClient(context).newRequest()
                .url(url);
        // The headers map must not be null; entries are added in the map's iteration order.
        for (String key : headers.keySet()) {
            builder.addHeader(key, headers.get(key));
        }
        Request request = builder.method("PUT")
                .requestBody(requestBody).tag("ObsHttpRequest").build();
        // Both calls get the same singleton client; enqueue runs the request asynchronously and
        // calls back when it completes.
        submit = HttpClientManager.getInstance().getHttpClient(context).newSubmit(request);
        submit.enqueue(callback);
    }
}
