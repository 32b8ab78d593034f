/*
 * Speech synthesis client whose calls have no effect on this device: binding, downloading,
 * speaking, stopping and releasing return at once, and queries answer not bound, no engine and not
 * speaking. No call order is enforced, since no method depends on an earlier one.
 */
package com.huawei.hiai.tts.sdk;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

public class TTSAPIMulService {
    /**
     * Private and assigned nowhere, so isBind always returns false; bindTtsService does not change
     * it.
     */
    private boolean bind;
    private Object isSaveTtsData;
    private boolean speaking;
    /**
     * Neither this nor version is ever assigned, so getSupportMaxLength returns 0 and getVersion
     * returns null.
     */
    private long supportMaxLength;
    private String version;
    /**
     * Neither the context nor the callback is kept, so this class never invokes any callback
     * method.
     */
    public TTSAPIMulService(Context context, TtsCallback callback, int arg2) {
    }
    public void downloadTargetEngine(String resId) {
    }
    public void downloadTargetEngines(List<String> resIds) {
    }
    public boolean isBind() {
        return bind;
    }
    public void bindTtsService() {
    }
    /**
     * False for every id, null included.
     */
    public boolean isEngineExist(String resId) {
        return false;
    }
    public int doSpeak(String text, Object arg1) {
        // No TTS engine service on this device: every request fails (100 would be success).
        return -1;
    }
    public void destroy() {
    }
    public void prepare(Intent intent) {
    }
    public boolean initOnAppStart() {
        return false;
    }
    public int doInit(Intent intent) {
        // No TTS engine service on this device: every request fails (100 would be success).
        return -1;
    }
    public void doSpeakStop(Intent intent) {
    }
    public void doSpeakStop() {
    }
    public void doRelease(Intent intent) {
    }
    public void doRelease() {
    }
    public boolean isSpeaking(Intent intent) {
        return false;
    }
    public boolean isSpeaking() {
        return speaking;
    }
    public void doSpeakLongText(String text, String extraInfo) {
    }
    public void doBatchSpeak(ArrayList<String> utteranceList, String extraInfo) {
    }
    public String getVersion() {
        return version;
    }
    public long getSupportMaxLength() {
        return supportMaxLength;
    }
    public void setIsSaveTtsData(Object isSaveTtsData) {
        this.isSaveTtsData = isSaveTtsData;
    }
}
