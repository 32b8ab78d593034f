package com.huawei.hiai.tts.sdk;
import android.content.Context;
import android.content.Intent;
import com.huawei.hiassistant.voice.abilityconnector.tts.CloudTtsAbility;
import java.util.ArrayList;
import java.util.List;

public class TTSAPIMulService {
    private boolean bind;
    private Object isSaveTtsData;
    private Object speaking;
    private long supportMaxLength;
    private String version;
    public TTSAPIMulService(Context arg0, CloudTtsAbility.TtsEventCallback arg1, int arg2) {
    }
    public void downloadTargetEngine(String arg0) {
    }
    public void downloadTargetEngines(List<String> arg0) {
    }
    public boolean isBind() {
        return bind;
    }
    public void bindTtsService() {
    }
    public boolean isEngineExist(String arg0) {
        return false;
    }
    public int doSpeak(String arg0, Object arg1) {
        return 0;
    }
    public void destroy() {
    }
    public void prepare(Intent arg0) {
    }
    public boolean initOnAppStart() {
        return false;
    }
    public int doInit(Intent arg0) {
        return 0;
    }
    public void doSpeakStop(Intent arg0) {
    }
    public void doSpeakStop() {
    }
    public void doRelease(Intent arg0) {
    }
    public void doRelease() {
    }
    public Object isSpeaking(Intent arg0) {
        return null;
    }
    public Object isSpeaking() {
        return speaking;
    }
    public void doSpeakLongText(String arg0, String arg1) {
    }
    public void doBatchSpeak(ArrayList<String> arg0, String arg1) {
    }
    public String getVersion() {
        return version;
    }
    public long getSupportMaxLength() {
        return supportMaxLength;
    }
    public void setIsSaveTtsData(Object arg0) {
        isSaveTtsData = arg0;
    }
}
