// Stand-in for the unserved mobile-services network framework SDK: string helpers.
package com.huawei.hms.framework.common;

import java.util.Locale;

public class StringUtils {
    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }
}
