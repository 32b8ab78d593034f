/*
 * Callbacks a TTS engine sends to its user, most keyed by the utteranceId of the request they
 * belong to. onInit and onDownloadTtsToneEngine carry only a code, and a message for the latter,
 * not tied to any utterance.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;
import android.os.Bundle;

public interface TtsListenerInterface {
    void onFormatChange(String utteranceId, Bundle audioFormat);
    void onPhonemeProgress(String utteranceId, String phoneme, int symbolId, String startEnd);
    void onPhonemeFinish(String utteranceId, String phoneme);
    void onTtsDataProgress(String utteranceId, byte[] audioData, int audioSize);
    void onTtsDataFinish(String utteranceId);
    void onTtsProgressChanged(String utteranceId, int position);
    void onTtsComplete(String utteranceId);
    void onTtsError(int arg0, String arg1, String utteranceId);
    void onTtsStart(String utteranceId, int arg1);
    void onInit(int arg0);
    void onDownloadTtsToneEngine(int code, String msg);
}
