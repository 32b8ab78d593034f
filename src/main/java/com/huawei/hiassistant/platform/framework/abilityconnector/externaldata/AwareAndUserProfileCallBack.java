package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;
import com.google.gson.JsonArray;

public interface AwareAndUserProfileCallBack {
    void onResult(JsonArray arg0);
}
