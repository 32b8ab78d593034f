package com.huawei.feedskit.hwbrplugin.agd;

import androidx.annotation.Nullable;

import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;

/**
 * sadreport接口
 */
public interface SAdReportDelegate {
    /**
     * 同步下载是否使能
     *
     * @return 下载是否使能
     */
    boolean syncDownloadEnable();

    /**
     * 注册下载回调
     *
     * @param iCallback 下载回调函数
     */
    void registerDownloadManagerCallback(@Nullable IDownloadCallback iCallback);

    /**
     * 解注册下载回调
     *
     * @param iCallback 下载回调函数
     */
    void unRegisterDownloadManagerCallback(@Nullable IDownloadCallback iCallback);

    /**
     * 下载
     *
     * @param name 应用名
     * @param url 下载链接
     * @param md5 md5
     * @param pkgName 包名
     * @param sha256 sha256
     * @param detailId distId
     */
    void startDownload(String name, String url, String md5, String pkgName, String sha256, String detailId);

    /**
     * 暂停下载
     *
     * @param detailId distId
     */
    void pauseDownload(String detailId);

    /**
     * 恢复下载
     *
     * @param detailId distId
     */
    void resumeDownload(String detailId);

    /**
     * 取消下载
     *
     * @param detailId distId
     */
    void cancelDownloadTask(String detailId);
}
