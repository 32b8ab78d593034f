// Stand-in for the unserved app-store SDK: string builder helper.
package com.huawei.appgallery.agdprosdk;

public class StringBuilderUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }
}
