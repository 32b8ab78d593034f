/*
 * Turns an ad-download AppStatus into the integer code used in reports. A null status and any
 * status not listed both give 0. Some statuses share a code: DOWNLOADING and RESUME give 2, and
 * INSTALL and INSTALLING give 6. For example, PAUSE gives 3 and WAITING_FOR_WIFI gives 12.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.download.app.AppStatus;

/**
 * app状态转换类
 *
 */
public class AppStatusUtils {
    /**
     * 转换为整数类型方便上报
     *
     * @param appStatus app状态
     * @return 整数类型状态
     */
    public static int getStatusType(@Nullable AppStatus appStatus) {
        if (appStatus == null) {
            return 0;
        }

        switch (appStatus) {
            case DOWNLOAD:
                return 8;
            case DOWNLOADING:
            case RESUME:
                return 2;
            case PAUSE:
                return 3;
            case DOWNLOADED:
                return 4;
            case DOWNLOADFAILED:
                return 5;
            case INSTALL:
            case INSTALLING:
                return 6;
            case INSTALLED:
                return 7;
            case WAITING:
                return 1;
            case WAITING_FOR_WIFI:
                return 12;
            default:
                return 0;
        }
    }
}
