package com.huawei.hiai.tts.audio;
import android.media.AudioAttributes;

public class TtsAudioAttributes {
    private AudioAttributes audioAttributes;
    private String audioType;
    public TtsAudioAttributes(String arg0, int arg1, AudioAttributes arg2) {
    }
    public String getAudioType() {
        return audioType;
    }
    public Object getAudioValue() {
        return null;
    }
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }
}
