/*
 * Base for request body converters: convert first hands the unchanged input to an optional
 * callback, then returns the subclass's serialized string.
 */
package com.huawei.hms.ads.tcf;

import org.json.JSONException;

public abstract class BaseConverter<P> implements Converter<P> {
    protected abstract String serialize(P p) throws JSONException;

    @Override
    public String convert(P data, ResponseCallback responseCb) throws JSONException {
        if (responseCb != null) {
            responseCb.onResponse(data);
        }
        return serialize(data);
    }
}
