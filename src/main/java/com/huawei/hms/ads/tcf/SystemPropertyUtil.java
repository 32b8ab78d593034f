/*
 * Reads Android system properties by reflection and reports the default locale's country. On API
 * 27 and above it first tries a vendor SystemPropertiesEx class, choosing the Honor or Huawei one
 * by CmpAdInfoUtil.isHonor6UpPhone. It falls back to android.os.SystemProperties when that class
 * is absent or on older releases. Any failure yields null.
 */
package com.huawei.hms.ads.tcf;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class SystemPropertyUtil {

    private static final String TAG = "dc";

    public static String getDeviceCountry() {
        Locale locale = Locale.getDefault();
        // The result is "" when the default locale carries no region.
        return locale != null ? locale.getCountry() : "";
    }

    public static String getSystemProperty(String key) {
        String value;
        try {
            Class<?> cls = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                try {
                    cls = Class.forName(
                            CmpAdInfoUtil.isHonor6UpPhone() ?
                                    "com.hihonor.android.os.SystemPropertiesEx" :
                                    "com.huawei.android.os.SystemPropertiesEx");
                } catch (ClassNotFoundException ignore) {
                }
            }
            if (cls == null) {
                cls = Class.forName("android.os.SystemProperties");
            }
            // get is static, so the receiver passed to invoke is ignored. The result is cast
            // directly to String.
            value = (String) cls.getMethod("get", String.class).invoke(cls, key);
        } catch (RuntimeException e) {
            Log.w(TAG, "getSystemProperties RuntimeException:" + e.getClass().getSimpleName());
            value = null;
        } catch (Throwable e) {
            Log.w(TAG, "getSystemProperties Exception:" + e.getClass().getSimpleName());
            value = null;
        }
        return value;
    }
}
