package com.huawei.hiai.tts.audio;
import android.content.Context;
import android.os.Bundle;

public class PresetAudio {
    public static String checkPresetAudio(String arg0, Bundle arg1) {
        return null;
    }
    public static void initPresetAudio(Context arg0, String arg1) {
    }
    public static int getPresetAudioFd(Context arg0, Object arg1) {
        return 0;
    }
}
