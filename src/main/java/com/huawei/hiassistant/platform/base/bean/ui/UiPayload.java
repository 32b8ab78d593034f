package com.huawei.hiassistant.platform.base.bean.ui;
import android.content.Intent;
import com.google.gson.JsonObject;

public class UiPayload {
    private String content;
    private Intent intent;
    private JsonObject jsonObject;
    public void setContent(String arg0) {
        content = arg0;
    }
    public void setJsonObject(JsonObject arg0) {
        jsonObject = arg0;
    }
    public void setIntent(Intent arg0) {
        intent = arg0;
    }
}
