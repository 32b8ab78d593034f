/*
 * Carries content for a UI message: a text string, an Android Intent and a Gson JsonObject. Each
 * is set through a setter that returns this, so they chain.
 */
package com.huawei.hiassistant.platform.base.bean.ui;
import android.content.Intent;
import com.google.gson.JsonObject;

public class UiPayload {
    private String content;
    /**
     * Holds the caller's Intent itself, so later changes to that Intent show through this payload.
     */
    private Intent intent;
    private JsonObject jsonObject;
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setContent(String content) {
        this.content = content;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
