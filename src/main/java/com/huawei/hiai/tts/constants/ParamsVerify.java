/*
 * Static checks for cloud and local init and speak intents, each of which returns 0 for any input,
 * including a null intent.
 */
package com.huawei.hiai.tts.constants;
import android.content.Intent;

public class ParamsVerify {
    public static int verifyCloudInitParams(Intent intent) {
        return 0;
    }
    public static int verifyCloudSpeakParams(Intent intent, int arg1, String arg2) {
        return 0;
    }
    public static int verifyLocalInitParams(Intent intent) {
        return 0;
    }
    public static int verifyLocalSpeakParams(Intent intent, int arg1, String arg2) {
        return 0;
    }
}
