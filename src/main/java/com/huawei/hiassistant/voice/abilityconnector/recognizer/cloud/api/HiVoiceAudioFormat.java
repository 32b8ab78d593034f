package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api;
public class HiVoiceAudioFormat {
    private String soundDistance;
    private String sourceLang;
    public void setSourceLang(String arg0) {
        sourceLang = arg0;
    }
    public void setSoundDistance(String arg0) {
        soundDistance = arg0;
    }
}
