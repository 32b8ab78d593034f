/*
 * Reports TTS availability; returns false for any context, including null.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;
import android.content.Context;

public class TtsAvailabilityChecker {
    public static boolean isAvailable(Context context) {
        return false;
    }
}
