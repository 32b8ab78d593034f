package com.huawei.feedskit.download.api;

/**
 * Record the ad download and installation type.
 */
public interface BussinessOperType {
    /**
     * download operation
     */
    interface OperType {

        int DOWNLOAD_START = 0;

        int DOWNLOAD_RESULT = 1;

        int INSTALL_RESULT = 2;
    }

    /**
     * download operation result
     */
    interface Result {

        /**
         * Results are strings, not ints: "0" means success and "1" means failure.
         */
        String RESULT_SUCCESS = "0";

        String RESULT_FAIL = "1";
    }
}
