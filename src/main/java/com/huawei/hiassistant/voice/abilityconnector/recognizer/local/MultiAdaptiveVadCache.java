package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;
public class MultiAdaptiveVadCache {
    public static void setMultiAdaptiveVad(boolean arg0) {
    }
    public static void clearMultiAdaptiveVad() {
    }
    public static boolean isMultiAdaptiveVad() {
        return false;
    }
    public static void cacheAudioData(byte[] arg0) {
    }
}
