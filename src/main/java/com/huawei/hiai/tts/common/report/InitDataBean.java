/*
 * Collects the data a synthesis request starts with: the calling package name and version, device
 * category, language, speaker, text, engine type and utterance id.
 */
package com.huawei.hiai.tts.common.report;
/**
 * Has setters only, so nothing in the class reads these values back.
 */
public class InitDataBean {
    private String callingPkgName;
    private String callingPkgVersion;
    private String deviceCategory;
    private String lan;
    /**
     * If never set, speaker stays 0 and each String field stays null.
     */
    private int speaker;
    private String text;
    private String ttsEngineType;
    private String utteranceId;
    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setLan(String lan) {
        this.lan = lan;
    }
    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }
    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
    public void setTtsEngineType(String ttsEngineType) {
        this.ttsEngineType = ttsEngineType;
    }
    public void setCallingPkgName(String callingPkgName) {
        this.callingPkgName = callingPkgName;
    }
    public void setCallingPkgVersion(String callingPkgVersion) {
        this.callingPkgVersion = callingPkgVersion;
    }
}
