/*
 * Maps integer results of network requests to named statuses and back again.
 */
package com.huawei.feedskit.comments.repository.vo;

/**
 * 网络请求状态码
 */
public enum NetworkStatus {
    /**
     * 未连接网络
     */
    CODE_NO_CONNECTION(-2),
    /**
     * 请求失败默认状态
     */
    CODE_FAIL(-1),
    /**
     * 请求成功
     */
    CODE_SUCCESS(0),
    /**
     * 请求异常
     */
    CODE_EXCEPTION(1),
    /**
     * 请求超时
     */
    CODE_TIMEOUT(2),
    /**
     * 请求取消
     */
    CODE_CANCEL(3);

    /**
     * The numeric code each constant carries, returned by getCode and matched by getStatus.
     */
    private int code;

    NetworkStatus(int code) {
        this.code = code;
    }

    /**
     * getStatus
     *
     * @param status network status code
     * @return NetworkStatus
     */
    public static NetworkStatus getStatus(int status) {
        // Checks the codes one at a time and matches only -1 through 3. Any other value, for
        // example 42, falls back to CODE_FAIL, so the result is never null.
        if (status == CODE_FAIL.getCode()) {
            return CODE_FAIL;
        } else if (status == CODE_SUCCESS.getCode()) {
            return CODE_SUCCESS;
        } else if (status == CODE_EXCEPTION.getCode()) {
            return CODE_EXCEPTION;
        } else if (status == CODE_TIMEOUT.getCode()) {
            return CODE_TIMEOUT;
        } else if (status == CODE_CANCEL.getCode()) {
            return CODE_CANCEL;
        } else {
            return CODE_FAIL;
        }
    }

    public int getCode() {
        return code;
    }

}
