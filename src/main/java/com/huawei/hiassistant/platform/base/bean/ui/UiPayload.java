package com.huawei.hiassistant.platform.base.bean.ui;
import android.content.Intent;
import com.google.gson.JsonObject;

public class UiPayload {
    private String content;
    private Intent intent;
    private JsonObject jsonObject;
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setContent(String arg0) {
        content = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setJsonObject(JsonObject arg0) {
        jsonObject = arg0;
        return this;
    }
    public com.huawei.hiassistant.platform.base.bean.ui.UiPayload setIntent(Intent arg0) {
        intent = arg0;
        return this;
    }
}
