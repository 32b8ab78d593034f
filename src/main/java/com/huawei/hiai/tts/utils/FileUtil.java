/*
 * Audio file helpers for utterances: both name lookups return 0 for any id, and saving or deleting
 * leaves the file system untouched.
 */
package com.huawei.hiai.tts.utils;
import android.content.Context;

public class FileUtil {
    public static int getMp3FileName(String utteranceId) {
        return 0;
    }
    public static int getPcmFileName(String utteranceId) {
        return 0;
    }
    public static void saveAudioToFile(Context context, String arg1, int arg2, byte[] arg3) {
    }
    public static void deleteFile(Context context, String arg1, int arg2) {
    }
}
