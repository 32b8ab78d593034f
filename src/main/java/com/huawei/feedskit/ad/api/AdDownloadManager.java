package com.huawei.feedskit.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.ad.impl.PpsAdDownloadManagerImpl;

public interface AdDownloadManager {

    /**
     * Holder idiom: INSTANCE is built on the first instance() call, and class initialization
     * ensures only one is created across threads.
     */
    class InstanceHolder {
        private static final AdDownloadManager INSTANCE = new PpsAdDownloadManagerImpl();
    }

    /**
     * 获取实例
     *
     * @return 对象实例
     */
    static AdDownloadManager instance() {
        return AdDownloadManager.InstanceHolder.INSTANCE;
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * Both values are passed as plain strings with no null annotations.
     */
    void setGrs(String lastSrvName, String buildTgt);

    /**
     * This interface has no remove method, so a listener stays registered for the singleton's
     * lifetime.
     */
    void addAppDownloadListener(@NonNull AdAppDownloadListener adAppDownloadListener);


    /**
     * 获取下载的状态
     *
     * @param context  上下文
     * @param apkInfo 下载的记录
     * @return 下载的状态
     */
    @Nullable
    AdAppStatus getAppStatus(@Nullable Context context, @NonNull AdDataRecord apkInfo);

    /**
     * 获取当前的下载进度
     *
     * @param context 上下文
     * @param apkInfo 下载记录
     * @return 当前下载的进度
     */
    int getDownloadProgress(@Nullable Context context, @NonNull AdDataRecord apkInfo);
}
