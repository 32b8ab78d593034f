package com.huawei.hiassistant.platform.base.util;
import android.net.Uri;

public class SecurityComponentUtils {
    public static boolean isValidUri(Uri uri) {
        return false;
    }
}
