package com.huawei.feedskit.hybrid;

/**
 * 错误页原因
 */
public interface HybridErrorPageReason {
    /**
     * 网络错误
     */
    int ERROR_PAGE_NOT_FOUND = 0;
    /**
     * 网络断开连接
     */
    int ERROR_PAGE_INTERNET_DISCONNECTED = 1;
    /**
     * 网页加载失败
     */
    int ERROR_PAGE_LOADING_FAILED = 2;

    /**
     * ssl 安全认证失败
     */
    int ERROR_PAGE_SSL_ERROR = 3;

    /**
     * others
     */
    int ERROR_PAGE_OTHER = 99;
}
