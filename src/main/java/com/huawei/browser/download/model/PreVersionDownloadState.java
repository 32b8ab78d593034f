package com.huawei.browser.download.model;

/**
 * PreVersionDownloadState
 */
public interface PreVersionDownloadState {
    /**
     * 初始状态
     */
    int DEFAULT = -1;
    /**
     * 下载中
     */
    int IN_PROGRESS = 0;

    /**
     * 下载完成
     */
    int COMPLETE = 1;

    /**
     * 下载取消
     */
    int CANCELLED = 2;

    /**
     * 下载中断
     */
    int INTERRUPTED = 3;

    /**
     * 安装中
     */
    int INSTALLING = 5;

    /**
     * 安装成功
     */
    int INSTALL_SUC = 6;

    /**
     * 安装失败
     */
    int INSTALL_FAIL = 7;

    /**
     * 等待中（等待下载）
     */
    int WAITING = 8;
}
