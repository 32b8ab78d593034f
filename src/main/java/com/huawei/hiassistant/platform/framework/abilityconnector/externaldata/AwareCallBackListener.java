package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;
public interface AwareCallBackListener {
    void onResult(String arg0);
}
