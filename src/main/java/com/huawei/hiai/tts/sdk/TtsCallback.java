/*
 * Listener for synthesis events: start, format change, progress with optional PCM bytes, finish,
 * error and generic events. Every method is empty, so a subclass overrides only the events it
 * needs.
 */
package com.huawei.hiai.tts.sdk;
import android.os.Bundle;

public class TtsCallback {
    public void onSpeechStart(String utteranceId) {
    }
    public void onFormatChange(String utteranceId, Bundle audioFormat) {
    }
    public void onSpeechProgressChanged(String mixTag, int progress) {
    }
    public void onProgress(String mixTag, byte[] pcmData, int progress) {
    }
    public void onSpeechFinish(String utteranceId) {
    }
    public void onFinish(String mixTag) {
    }
    public void onError(String errMessage, String mixTag) {
    }
    public void onEvent(int eventType, Bundle bundle) {
    }
}
