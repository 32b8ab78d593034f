/*
 * isCompressed reports no response as compressed, so the base class returns every response
 * unchanged; the source wrapper here only adds buffering.
 */
package com.huawei.hicloud.download.task.parallel.okhttp;

import androidx.annotation.NonNull;

import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class BrotliInterceptor extends BaseCompressInterceptor {
    @Override
    protected BufferedSource transferSource(@NonNull Source origin) {
        return Okio.buffer(origin);
    }

    @Override
    protected boolean isCompressed(@NonNull Response response) {
        return false;
    }
}
