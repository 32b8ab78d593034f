package com.huawei.hicloud.download.model;

/**
 * 定义问题处理后 对应的后续操作
 */
public interface DownloadNextStep {
    /** 默认操作，即设置为 失败 */
    int DEFAULT = 0;
    /** 初次、首个分段时，http relay 也重试失败，继续重试 */
    int RETRY_BASE_LAST = 1 << 1;
    /** base 起点没变的情况下，进行重试。 只针对分段，不包含网络问题 */
    int RETRY_BASE_ZERO_ACCUMULATE = 1 << 2;
    /** 起点已变，开始重新请求，不包含网络问题 */
    int RETRY_BASE_ZERO_NO_ACCUMULATE = 1 << 3;
    /** base 起点没有变化时候，进行重试 ，不管是否分段 包含网络问题 */
    int RETRY_BASE_ZERO = RETRY_BASE_ZERO_ACCUMULATE | RETRY_BASE_ZERO_NO_ACCUMULATE;
    /** 累加分段重试次数，避免循环重试死循环 */
    int RETRY_ACCUMULATE_TIMES = RETRY_BASE_ZERO_ACCUMULATE | RETRY_BASE_LAST;
    /** 继续 */
    int GO_ON = 1;
    /** 重试 */
    int RETRY = RETRY_ACCUMULATE_TIMES | 1 << 3;

    /** 暂停，之后自动恢复 */
    int PAUSE_TO_AUTO_RESUME = 1 << 5;
    /** 空间不足 */
    int PAUSE_NO_SPACE = 1 << 4;
    /** 重试失败 */
    int FAIL_RETRY_LEGACY = 1 << 9;

    /** 重试失败，起点未变 */
    int FAIL_RETRY_LEGACY_BASE_ZERO = FAIL_RETRY_LEGACY | RETRY_BASE_ZERO_ACCUMULATE;

    /** 失败，文件缺失 */
    int FAIL_FILE_NOT_FOUND = 1 << 7;
    /** 网络不通畅 */
    int FAIL_NETWORK_ERROR = 1 << 8;
    /** 返回的压缩数据错误（zip压缩）时做重试 */
    int FAIL_ZIP_DATA_FORMAT_ERROR = 1 << 10;
    /** 网络不准许 */
    int PAUSE_NETWORK_NOT_ALLOW = 1 << 6;
    /** 其他错误 */
    int FAIL_OTHER_ERROR = 1 << 30;
}
