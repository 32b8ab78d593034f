package com.huawei.hiassistant.voice.abilityconnector.tts;
import android.os.Bundle;

public interface TtsListenerInterface {
    void onFormatChange(String utteranceId, Bundle audioFormat);
    void onPhonemeProgress(String arg0, String arg1, int arg2, String arg3);
    void onPhonemeFinish(String arg0, String arg1);
    void onTtsDataProgress(String arg0, byte[] arg1, int arg2);
    void onTtsDataFinish(String utteranceId);
    void onTtsProgressChanged(String arg0, int arg1);
    void onTtsComplete(String utteranceId);
    void onTtsError(int arg0, String arg1, String arg2);
    void onTtsStart(String arg0, int arg1);
    void onInit(int arg0);
    void onDownloadTtsToneEngine(int arg0, String arg1);
}
