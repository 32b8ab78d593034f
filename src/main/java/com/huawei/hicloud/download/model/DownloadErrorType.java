/*
 * Lists download error kinds, each with a fixed int code that getValue returns, from 0 for
 * NO_ERROR to 9 for NO_SPACE_LEFT. The codes follow declaration order, so each code equals the
 * constant's ordinal.
 */
package com.huawei.hicloud.download.model;

/**
 * 封装的新的错误值
 */
public enum DownloadErrorType {
    /**
     * 正常状态
     */
    NO_ERROR(0),

    /**
     * 其他错误
     */
    OTHER(1),

    /**
     * 文件不存在
     */
    FILE_NOT_FOUND(2),

    /**
     * 不可恢复
     */
    CANNOT_RESUME(3),

    /**
     * 参数错误
     */
    PARAMETER_ERROR(4),

    /**
     * 写文件失败
     */
    WRITE_FAIL(5),

    /**
     * 网络错误
     */
    NETWORK_ERROR(6),

    /**
     * 服务器响应错误
     */
    SERVER_RSP_ERROR(7),

    /**
     * 安全错误
     */
    SECURITY_EXCEPTION(8),

    /**
     * 存储空间不够
     */
    NO_SPACE_LEFT(9);

    int value;

    DownloadErrorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
