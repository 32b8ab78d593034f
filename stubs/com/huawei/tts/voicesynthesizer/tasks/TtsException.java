// Stand-in for the unserved local speech-synthesis engine SDK: no synthesis engine on this device.
package com.huawei.tts.voicesynthesizer.tasks;
public class TtsException {
    private int errorCode;
    private String tip;
    public int getErrorCode() {
        return errorCode;
    }
    public String getTip() {
        return tip;
    }
}
