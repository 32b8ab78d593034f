/*
 * Holds a source language and a sound distance, each set through a chained setter that returns
 * this; the class has no getters, so the values are only written here.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class HiVoiceAudioFormat {
    private String soundDistance;
    private String sourceLang;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceAudioFormat setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceAudioFormat setSoundDistance(String soundDistance) {
        this.soundDistance = soundDistance;
        return this;
    }
}
