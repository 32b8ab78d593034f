// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.kit.tts.interfaces;
import android.os.Bundle;

public interface IHwTTsCallback {
    void onStart(String arg0);
    void onError(String arg0, String arg1);
    void onFinish(String arg0);
    void onFormatChange(String arg0, Bundle arg1);
    void onProgress(String arg0, byte[] arg1, int arg2);
    void onSpeechStart(String arg0);
    void onSpeechProgressChanged(String arg0, int arg1);
    void onSpeechFinish(String arg0);
}
