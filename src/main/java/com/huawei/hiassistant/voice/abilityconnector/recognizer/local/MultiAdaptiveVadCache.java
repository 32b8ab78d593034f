package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import java.io.ByteArrayOutputStream;

/**
 * Whether the multi adaptive VAD mode is on, and the audio cached while it is. Clearing turns the
 * mode off and drops the audio.
 */
public class MultiAdaptiveVadCache {
    private static final ByteArrayOutputStream AUDIO = new ByteArrayOutputStream();

    private static boolean multiAdaptiveVad;

    public static synchronized void setMultiAdaptiveVad(boolean arg0) {
        multiAdaptiveVad = arg0;
    }
    public static synchronized void clearMultiAdaptiveVad() {
        multiAdaptiveVad = false;
        AUDIO.reset();
    }
    public static synchronized boolean isMultiAdaptiveVad() {
        return multiAdaptiveVad;
    }
    public static synchronized void cacheAudioData(byte[] arg0) {
        if (arg0 != null) {
            AUDIO.write(arg0, 0, arg0.length);
        }
    }
}
