/*
 * Groups constants for business operation reports: int codes for download start, download result
 * and install result, plus string result codes where "0" means success and "1" failure.
 */
package com.huawei.feedskit.data.configserver.utils;

/**
 *
 * 业务操作类型
 */
public interface BussinessOperType {
    interface OperType {
        /**
         * 开始下载
         */
        int DOWNLOAD_START = 0;

        /**
         * 下载结果
         */
        int DOWNLOAD_RESULT = 1;

        /**
         * 安装结果
         */
        int INSTALL_RESULT = 2;
    }

    interface Result {
        /**
         * 失败
         */
        String RESULT_FAIL = "1";
        /**
         * 成功
         */
        String RESULT_SUCCESS = "0";
    }

}
