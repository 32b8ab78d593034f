package com.huawei.hiai.tts.sdk.bean;
public class VoiceResResult {
    private Object resId;
    private Object resultCode;
    public Object getResultCode() {
        return resultCode;
    }
    public Object getResId() {
        return resId;
    }
}
