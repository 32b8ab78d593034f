/*
 * Static helpers for preset audio: checkPresetAudio returns null, getPresetAudioFd returns an
 * empty Optional for any input, and initPresetAudio does nothing.
 */
package com.huawei.hiai.tts.audio;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import java.util.Optional;

public class PresetAudio {
    public static String checkPresetAudio(String arg0, Bundle arg1) {
        return null;
    }
    public static void initPresetAudio(Context context, String arg1) {
    }
    public static Optional<AssetFileDescriptor> getPresetAudioFd(Context context, Object arg1) {
        return Optional.empty();
    }
}
