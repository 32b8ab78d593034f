package com.huawei.hiassistant.voice.wakeup.common;
import android.content.Context;

public class WakeFileUtil {
    public static boolean isByteArrayLegal(byte[] arg0) {
        return false;
    }
    public static boolean encryptFile(String arg0) {
        return false;
    }
    public static void deleteFile(String filePath) {
    }
    public static void createAllWakeupFiles2CloudSavedFlagFile(String arg0) {
    }
    public static void deleteUselessWakeupDirectories(String arg0) {
    }
    public static boolean isValidBuff(byte[] arg0) {
        return false;
    }
    public static String getRealDirPath(Context context, String arg1, boolean arg2) {
        return null;
    }
    public static String appendBufferToFile(Context context, String arg1, String arg2, byte[] arg3, int arg4) {
        return null;
    }
    public static void saveJsonToFile(Context context, String arg1, String arg2) {
    }
}
