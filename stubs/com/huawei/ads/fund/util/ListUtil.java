// Stand-in for the unserved ads recommendation SDK: list helpers.
package com.huawei.ads.fund.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
