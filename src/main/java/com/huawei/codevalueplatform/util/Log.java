package com.huawei.codevalueplatform.util;

import com.huawei.codevalueplatform.CodeValuePlatform;
import com.huawei.hicloud.log.Logger;

/**
 * Log tool class
 */
public class Log {

    /**
     * Prefixed to every tag so that all output from this library shares one recognisable tag
     * prefix.
     */
    private static final String TAG_PRE = "CodeValuePlatform_";

    /**
     *
     * @param tag tag
     * @param str str
     */
    public static void debug(String tag, String str) {
        // Only debug output depends on the enable switch; error, info and warn are always written.
        if (CodeValuePlatform.isLogEnable()) {
            Logger.d(TAG_PRE + tag, str);
        }
    }

    /**
     *
     * @param tag tag
     * @param str str
     */
    public static void error(String tag, String str) {
        Logger.e(TAG_PRE + tag, str);
    }
	
    /**
     *
     * @param tag tag
     * @param str str
     */	
    public static void info(String tag, String str) {
        Logger.i(TAG_PRE + tag, str);
    }

    /**
     *
     * @param tag tag
     * @param str str
     */	
    public static void warn(String tag, String str) {
        Logger.w(TAG_PRE + tag, str);
    }
}
