/*
 * Describes one speak request: its type, its text and a parameter Bundle, set in the constructor
 * and exposed only through getters.
 */
package com.huawei.hiai.tts.conn;
import android.os.Bundle;

public class SpeakInfo {
    private Bundle speakParams;
    private String speakText;
    private com.huawei.hiai.tts.conn.SpeakInfo.SpeakType speakType;
    /**
     * Stores the Bundle reference as given, so later changes made by the caller show through
     * getSpeakParams.
     */
    public SpeakInfo(com.huawei.hiai.tts.conn.SpeakInfo.SpeakType speakType, String speakText, Bundle speakParams) {
        this.speakType = speakType;
        this.speakText = speakText;
        this.speakParams = speakParams;
    }
    public Bundle getSpeakParams() {
        return speakParams;
    }
    public com.huawei.hiai.tts.conn.SpeakInfo.SpeakType getSpeakType() {
        return speakType;
    }
    public String getSpeakText() {
        return speakText;
    }

    /**
     * Tells consumers which of three kinds of request the item carries.
     */
    public static enum SpeakType {
        TEXT, AUDIO_FILE, AUDIO_URL;
    }
}
