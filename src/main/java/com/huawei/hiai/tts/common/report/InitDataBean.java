package com.huawei.hiai.tts.common.report;
public class InitDataBean {
    private String callingPkgName;
    private String callingPkgVersion;
    private String deviceCategory;
    private String lan;
    private int speaker;
    private String text;
    private String ttsEngineType;
    private String utteranceId;
    public void setSpeaker(int arg0) {
        speaker = arg0;
    }
    public void setText(String arg0) {
        text = arg0;
    }
    public void setLan(String arg0) {
        lan = arg0;
    }
    public void setDeviceCategory(String arg0) {
        deviceCategory = arg0;
    }
    public void setUtteranceId(String arg0) {
        utteranceId = arg0;
    }
    public void setTtsEngineType(String arg0) {
        ttsEngineType = arg0;
    }
    public void setCallingPkgName(String arg0) {
        callingPkgName = arg0;
    }
    public void setCallingPkgVersion(String arg0) {
        callingPkgVersion = arg0;
    }
}
