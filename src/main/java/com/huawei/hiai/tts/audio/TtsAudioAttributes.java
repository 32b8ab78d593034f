package com.huawei.hiai.tts.audio;
import android.media.AudioAttributes;

public class TtsAudioAttributes {
    private AudioAttributes audioAttributes;
    private String audioType;
    private int audioValue;
    /**
     * Audio output by kind ("streamType" or "usage"), its value, and the attributes.
     */
    public TtsAudioAttributes(String arg0, int arg1, AudioAttributes arg2) {
        this.audioType = arg0;
        this.audioValue = arg1;
        this.audioAttributes = arg2;
    }
    public String getAudioType() {
        return audioType;
    }
    public int getAudioValue() {
        return audioValue;
    }
    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }
}
