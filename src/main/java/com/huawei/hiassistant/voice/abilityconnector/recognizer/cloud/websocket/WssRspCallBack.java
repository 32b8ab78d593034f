package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.websocket;
public class WssRspCallBack {
    public static final int BACK_DEFAULT_CALLBACK = 1;
}
