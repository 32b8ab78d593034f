/*
 * getTtsUrlV1 returns null for any context and device type.
 */
package com.huawei.hiai.tts.network.asrequest;
import android.content.Context;

public class HttpConfig {
    public static String getTtsUrlV1(Context context, int deviceType) {
        return null;
    }
}
