/*
 * Answers three availability checks: one always returns true, one tries to load a class by name
 * and reports false after a warning on any Throwable, and one asks FieldUtils whether a named
 * class has a given method taking a Context.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.util.FieldUtils;

public class GrsUtil {

    public static boolean isGrsSupported() {
        return true;
    }

    public static boolean isHonorGrsAvailable() {
        boolean result = true;
        try {
            Class.forName("com.hihonor.common.grs.HihonorGrsApi");
        } catch (Throwable e) {
            Log.w("GrsUtil", "check honor grs available error");
            result = false;
        }
        return result;
    }

    public static boolean isHuaweiGrsAvailable() {
        return FieldUtils.hasMethod("com.huawei.hms.framework.network.grs.GrsApp", "getIssueCountryCode",
                new Class[]{Context.class});
    }

}
