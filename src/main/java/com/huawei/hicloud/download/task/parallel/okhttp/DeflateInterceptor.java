/*
 * Decodes responses whose Content-Encoding is deflate, compared case-insensitively, by reading the
 * body through an Inflater.
 */
package com.huawei.hicloud.download.task.parallel.okhttp;

import androidx.annotation.NonNull;

import java.util.zip.Inflater;

import okhttp3.Response;

import okio.BufferedSource;
import okio.InflaterSource;
import okio.Okio;
import okio.Source;

public class DeflateInterceptor extends BaseCompressInterceptor {
    /**
     * Passed to Inflater. True expects raw deflate data with no zlib header or checksum; the
     * no-argument constructor uses false, the zlib-wrapped form.
     */
    private final boolean nowrap;

    public DeflateInterceptor() {
        nowrap = false;
    }

    public DeflateInterceptor(boolean nowrap) {
        this.nowrap = nowrap;
    }

    @Override
    protected boolean isCompressed(@NonNull Response response) {
        return "deflate".equalsIgnoreCase(response.header("Content-Encoding"));
    }

    @Override
    protected BufferedSource transferSource(@NonNull Source origin) {
        return Okio.buffer(new InflaterSource(origin, new Inflater(nowrap)));
    }
}
