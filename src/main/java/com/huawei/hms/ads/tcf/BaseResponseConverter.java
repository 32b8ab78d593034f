/*
 * Base for response converters. parse reads the whole stream into a string, records the read time
 * for getTimestamp, converts the string through the subclass and passes the result to an optional
 * callback.
 */
package com.huawei.hms.ads.tcf;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

public abstract class BaseResponseConverter<R> implements ResponseConverter<R> {
    private long lastUpdate;

    protected abstract R convertString(String str) throws JSONException;

    @Override
    public long getTimestamp() {
        return this.lastUpdate;
    }

    @Override
    public R parse(int status, InputStream inputStream, long len, ResponseCallback callback) throws IOException, JSONException {
        String dataString = StreamUtils.readStreamToString(inputStream);
        // The time is stored before conversion, so it still changes when convertString throws.
        this.lastUpdate = System.currentTimeMillis();
        R result = convertString(dataString);
        if (callback != null) {
            callback.onResponse(result);
        }
        return result;
    }
}
