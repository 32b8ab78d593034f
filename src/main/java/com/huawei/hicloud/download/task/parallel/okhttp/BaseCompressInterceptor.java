/*
 * Base OkHttp interceptor that replaces an encoded response body with its decoded stream.
 * intercept forwards the request, then the subclass decides through isCompressed whether the
 * response is encoded and wraps its body source through transferSource. Responses with no body, or
 * not flagged by the subclass, are returned untouched.
 */
package com.huawei.hicloud.download.task.parallel.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.BufferedSource;
import okio.Source;

public abstract class BaseCompressInterceptor implements Interceptor {
    protected abstract BufferedSource transferSource(@NonNull Source origin);

    protected abstract boolean isCompressed(@NonNull Response response);

    @Nullable
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response resp = chain.proceed(chain.request());
        return unCompress(resp);
    }

    @Nullable
    private Response unCompress(@Nullable final Response response) {
        if (response == null || response.body() == null) {
            return response;
        }
        if (!isCompressed(response)) {
            return response;
        }
        // These headers describe the encoded bytes, so they are dropped. The new body reports
        // length -1 (unknown) because the decoded size differs.
        Headers newHeaders = response
                .headers()
                .newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .removeAll("Content-Range")
                .build();
        return response
                .newBuilder()
                .headers(newHeaders)
                .body(new RealResponseBody(
                        response.header("Content-Type"),
                        -1,
                        transferSource(response.body().source())))
                .build();
    }
}
