// Stand-in for the unserved TTS kit SDK: callback interface of an engine absent from this device.
package com.huawei.kit.tts.interfaces;
import android.os.Bundle;
import com.huawei.hiai.tts.interfaces.ITtsCallback;

public interface IHwTTsCallback extends ITtsCallback {
    void onStart(String arg0);
    void onError(String arg0, String arg1);
    void onFinish(String arg0);
    void onFormatChange(String arg0, Bundle arg1);
    void onProgress(String arg0, byte[] arg1, int arg2);
    void onSpeechStart(String arg0);
    void onSpeechProgressChanged(String arg0, int arg1);
    void onSpeechFinish(String arg0);
}
