/*
 * Builds ids from a caller prefix, the current yyyyMMddHHmmss time and a four-digit counter shared
 * by all calls under the class lock.
 */
package com.huawei.browser.configserver.utils;

import com.huawei.hicloud.base.utils.DateUtils;

import java.util.Locale;

/**
 * 唯一Id生成器的的工具类
 */
public class UniqueIdGenerator {
    private static final int MAX_COUNTER = 9999;
    private static volatile int counter = 0;

    /**
     * 生成uuidId，参数后面加上日期和递增的counter
     * uid的规则规则：前缀 + 日期 + 流水号(4位)
     *
     * @param userSpecifiedId 用户指定的Id
     * @return 唯一Id
     */
    public static synchronized String generateId(final String userSpecifiedId) {
        String uniqueId = userSpecifiedId
                + DateUtils.formatDateTime(System.currentTimeMillis(), "yyyyMMddHHmmss")
                + String.format(Locale.ENGLISH, "%04d", counter);
        // The counter 42 gives the suffix 0042. After 9999 it wraps to 0, so ids with one prefix
        // stay distinct only while fewer than 10000 are made within one second.
        counter++;
        if (counter > MAX_COUNTER) {
            counter = 0;
        }
        return uniqueId;
    }
}
