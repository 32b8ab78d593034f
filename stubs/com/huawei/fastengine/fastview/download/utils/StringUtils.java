// Stand-in for the unserved quick-app engine SDK: string helpers.
package com.huawei.fastengine.fastview.download.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
