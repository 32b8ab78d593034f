/*
 * A listener for synthesis and playback events keyed by utterance id, where every method has an
 * empty default so implementers override only the events they need.
 */
package com.huawei.hiai.tts.interfaces;
import android.os.Bundle;

public interface ITtsCallback {
    default void onFormatChange(String utteranceId, Bundle audioFormat) {
    }
    default void onPhonemeFinish(String utteranceId, String phoneme) {
    }
    default void onFinish(String utteranceId) {
    }
    default void onPhonemeProgress(String utteranceId, String phoneme, int symbolId, String startEnd) {
    }
    default void onProgress(String arg0, byte[] arg1, int arg2) {
    }
    default void onSpeechFinish(String utteranceId) {
    }
    default void onSpeechProgressChanged(String utteranceId, int progress) {
    }
    default void onSpeechStart(String utteranceId) {
    }
    default void onStart(String arg0) {
    }
    default void onError(String arg0, String arg1) {
    }
    /**
     * An overload of onError: overriding one form leaves the other as the empty default.
     */
    default void onError(String arg0, int arg1, String arg2, String arg3) {
    }
    default void onEvent(int arg0, Object arg1) {
    }
}
