/*
 * Pairs an audio output kind and its numeric value with AudioAttributes. The values are set once
 * in the constructor and afterwards only read, since there are no setters.
 */
package com.huawei.hiai.tts.audio;
import android.media.AudioAttributes;

public class TtsAudioAttributes {
    private AudioAttributes audioAttributes;
    private String audioType;
    private int audioValue;
    /**
     * Audio output by kind ("streamType" or "usage"), its value, and the attributes.
     */
    public TtsAudioAttributes(String audioType, int audioValue, AudioAttributes audioAttributes) {
        // Stores the arguments as given, without null or range checks.
        this.audioType = audioType;
        this.audioValue = audioValue;
        this.audioAttributes = audioAttributes;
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
