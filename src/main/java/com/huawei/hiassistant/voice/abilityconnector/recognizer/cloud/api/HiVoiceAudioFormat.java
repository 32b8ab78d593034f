package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class HiVoiceAudioFormat {
    private String soundDistance;
    private String sourceLang;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceAudioFormat setSourceLang(String arg0) {
        sourceLang = arg0;
        return this;
    }
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceAudioFormat setSoundDistance(String arg0) {
        soundDistance = arg0;
        return this;
    }
}
