package com.huawei.hicloud.download.model;

/**
 * 下载状态。
 */
public interface DownloadState {
    /**
     * 默认状态（无）。
     */
    int DEFAULT = 0;
    /**
     * 初始化状态。
     */
    int INIT = 1;
    /**
     * 等待状态
     */
    int PENDING = 1 << 1;
    /**
     * 运行中状态。
     */
    int RUNNING = 1 << 2;
    /**
     * 暂停状态。
     */
    int PAUSED = 1 << 3;
    /**
     * 下载完成状态。
     */
    int COMPLETE = 1 << 4;
    /**
     * 下载异常状态。
     */
    int FAILED = 1 << 5;
    /**
     * 安装中状态。
     */
    int INSTALLING = 1 << 6;
    /**
     * 安装完成状态。
     */
    int INSTALLED = 1 << 7;
    /**
     * 任务取消状态。
     */
    int CANCELED = 1 << 10;
    /**
     * 安装失败状态。
     */
    int INSTALLED_FAILED = 1 << 8;
    /**
     * 等待WIFI下载的暂停状态。
     */
    int PAUSED_WAIT_WIFI = 1 << 9;
}
