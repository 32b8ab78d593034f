/*
 * Request converter that serializes an object to JSON under the application/json type. Null
 * becomes an empty body, and runtime errors from serialization are logged and rethrown.
 */
package com.huawei.hms.ads.tcf;

import android.util.Log;

import com.huawei.hms.ads.tcf.util.JsonCacheUtil;

import org.json.JSONException;

public class JsonConverter extends BaseConverter<Object> {
    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    protected String serialize(Object data) throws JSONException {
        try {
            return data == null ? "" : JsonCacheUtil.toJson(data);
        } catch (RuntimeException e) {
            Log.w("JsonBeanConverter", "convert json JSONException!");
            throw e;
        }
    }
}
