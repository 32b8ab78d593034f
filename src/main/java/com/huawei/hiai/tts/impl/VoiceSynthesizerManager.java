/*
 * Holds a default language, speaker and style that no method sets, so the getters give null, 0 and
 * null. createVoiceSynthesizer returns 0, and synthesizeText, stop and release do nothing.
 */
package com.huawei.hiai.tts.impl;
import android.content.Context;
import android.content.Intent;
import com.huawei.hiai.tts.interfaces.ITtsCallback;

public class VoiceSynthesizerManager {
    private String defLanguage;
    private int defSpeaker;
    private String defStyle;
    public int getDefSpeaker() {
        return defSpeaker;
    }
    public String getDefLanguage() {
        return defLanguage;
    }
    public String getDefStyle() {
        return defStyle;
    }
    public int createVoiceSynthesizer(Context context, Intent intent, ITtsCallback callback) {
        return 0;
    }
    public void synthesizeText(String text, Intent intent, HwAsLocalTtsImpl arg2) {
    }
    public void release() {
    }
    public void stop(long arg0) {
    }
}
