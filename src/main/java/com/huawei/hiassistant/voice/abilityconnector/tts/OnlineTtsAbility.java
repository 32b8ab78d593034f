package com.huawei.hiassistant.voice.abilityconnector.tts;
import android.content.Context;
import android.content.Intent;

public class OnlineTtsAbility {
    private boolean initFinish;
    private Object initSuccess;
    private boolean speaking;
    public OnlineTtsAbility(Context arg0, Object arg1) {
    }
    public void prepare() {
    }
    public void textToSpeak(String arg0, String arg1, Intent arg2) {
    }
    public void cancel() {
    }
    public void destroy() {
    }
    public boolean isSpeaking() {
        return speaking;
    }
    public void initEngine(Intent arg0) {
    }
    public boolean isInitFinish() {
        return initFinish;
    }
    public Object isInitSuccess() {
        return initSuccess;
    }
}
