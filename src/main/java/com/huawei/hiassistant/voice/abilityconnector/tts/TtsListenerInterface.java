package com.huawei.hiassistant.voice.abilityconnector.tts;
import android.os.Bundle;

public interface TtsListenerInterface {
    void onFormatChange(String arg0, Bundle arg1);
    void onPhonemeProgress(String arg0, String arg1, int arg2, String arg3);
    void onPhonemeFinish(String arg0, String arg1);
    void onTtsDataProgress(String arg0, byte[] arg1, int arg2);
    void onTtsDataFinish(String arg0);
    void onTtsProgressChanged(String arg0, int arg1);
    void onTtsComplete(String arg0);
    void onTtsError(int arg0, String arg1, String arg2);
    void onTtsStart(String arg0, int arg1);
    void onInit(int arg0);
    void onDownloadTtsToneEngine(int arg0, String arg1);
}
