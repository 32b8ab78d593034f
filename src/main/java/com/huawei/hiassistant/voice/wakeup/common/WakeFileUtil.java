/*
 * Static helpers named for wakeup file and buffer work; each takes plain paths, buffers or a
 * context and keeps no state. The boolean checks answer false for any input, the path-returning
 * methods give null, and the void methods have empty bodies, so no file is touched.
 */
package com.huawei.hiassistant.voice.wakeup.common;
import android.content.Context;

public class WakeFileUtil {
    public static boolean isByteArrayLegal(byte[] audioBuffer) {
        return false;
    }
    public static boolean encryptFile(String absFilePath) {
        return false;
    }
    public static void deleteFile(String filePath) {
    }
    public static void createAllWakeupFiles2CloudSavedFlagFile(String absDirPath) {
    }
    public static void deleteUselessWakeupDirectories(String absDirPrePath) {
    }
    public static boolean isValidBuff(byte[] audio) {
        return false;
    }
    public static String getRealDirPath(Context context, String dirPath, boolean arg2) {
        return null;
    }
    public static String appendBufferToFile(Context context, String dirPath, String fileName, byte[] buffer, int length) {
        return null;
    }
    public static void saveJsonToFile(Context context, String json, String absDirPath) {
    }
}
