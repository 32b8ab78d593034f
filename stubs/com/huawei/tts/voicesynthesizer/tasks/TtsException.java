// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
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
