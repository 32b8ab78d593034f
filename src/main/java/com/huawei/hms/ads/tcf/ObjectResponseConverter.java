package com.huawei.hms.ads.tcf;

import android.util.Log;

import com.huawei.hms.ads.tcf.util.JsonCacheUtil;

import org.json.JSONException;

/**
 * Parses JSON into the class given at construction; a runtime failure is logged and rethrown, not
 * swallowed.
 */
public class ObjectResponseConverter<R> extends BaseResponseConverter<R> {
    private Class<R> type;

    public ObjectResponseConverter(Class<R> type) {
        this.type = type;
    }

    @Override
    protected R convertString(String dataString) throws JSONException {
        try {
            return JsonCacheUtil.fromJson(dataString, this.type);
        } catch (RuntimeException e) {
            Log.w("JsonObjDataConverter", "convertStringToData json JSONException");
            throw e;
        }
    }
}
