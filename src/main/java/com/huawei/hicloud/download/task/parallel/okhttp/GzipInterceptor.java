/*
 * Decodes responses whose Content-Encoding is gzip, compared case-insensitively, by reading the
 * body through okio's GzipSource, which also checks the gzip trailer.
 */
package com.huawei.hicloud.download.task.parallel.okhttp;

import androidx.annotation.NonNull;

import okhttp3.Response;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class GzipInterceptor extends BaseCompressInterceptor {
    @Override
    protected boolean isCompressed(@NonNull Response response) {
        return "gzip".equalsIgnoreCase(response.header("Content-Encoding"));
    }

    @Override
    protected BufferedSource transferSource(@NonNull Source origin) {
        return Okio.buffer((new GzipSource(origin)));
    }
}
