package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import java.io.ByteArrayOutputStream;

/**
 * Whether the multi adaptive VAD mode is on, and the audio cached while it is. Clearing turns the
 * mode off and drops the audio.
 */
public class MultiAdaptiveVadCache {
    private static final ByteArrayOutputStream AUDIO = new ByteArrayOutputStream();

    private static boolean multiAdaptiveVad;

    public static synchronized void setMultiAdaptiveVad(boolean newMultiAdaptiveVad) {
        multiAdaptiveVad = newMultiAdaptiveVad;
    }
    public static synchronized void clearMultiAdaptiveVad() {
        multiAdaptiveVad = false;
        AUDIO.reset();
    }
    public static synchronized boolean isMultiAdaptiveVad() {
        return multiAdaptiveVad;
    }
    public static synchronized void cacheAudioData(byte[] audioData) {
        if (audioData != null) {
            AUDIO.write(audioData, 0, audioData.length);
        }
    }
}
