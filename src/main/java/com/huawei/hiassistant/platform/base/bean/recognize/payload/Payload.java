/*
 * Wraps one Gson JsonObject. setJsonObject stores the caller's object itself and returns this, so
 * a payload can be built and filled in one expression.
 */
package com.huawei.hiassistant.platform.base.bean.recognize.payload;
import com.google.gson.JsonObject;

public class Payload {
    private JsonObject jsonObject;
    public JsonObject getJsonObject() {
        return jsonObject;
    }
    public com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }
}
