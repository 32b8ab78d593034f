package com.huawei.browser.configserver.utils;

/**
 * bussinessOperType的取值范围
 */
public interface BussinessOperType {
    /**
     * operType字段取值：0表示下载开始，1表示下载结果，2表示安装结果
     */
    interface OperType {
        /**
         * 下载开始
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

    /**
     * 操作结果：0表示成功，1表示失败
     */
    interface Result {
        /**
         * 成功
         */
        String RESULT_SUCCESS = "0";

        /**
         * 失败
         */
        String RESULT_FAIL = "1";
    }
}
