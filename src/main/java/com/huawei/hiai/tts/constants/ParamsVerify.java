package com.huawei.hiai.tts.constants;
import android.content.Intent;

public class ParamsVerify {
    public static int verifyCloudInitParams(Intent arg0) {
        return 0;
    }
    public static int verifyCloudSpeakParams(Intent arg0, int arg1, String arg2) {
        return 0;
    }
    public static int verifyLocalInitParams(Intent arg0) {
        return 0;
    }
    public static int verifyLocalSpeakParams(Intent arg0, int arg1, String arg2) {
        return 0;
    }
}
