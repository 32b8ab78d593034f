/*
 * Broadcasts ad app download and install events to every registered DownloadListener through one
 * lazily created, process-wide instance. Callers register and unregister listeners, and each
 * notify method logs the package name and then calls the matching callback on each listener in
 * registration order, on the caller's thread. notifyState turns an AdAppStatus into one callback
 * per listener. The listener queue is the only shared state, and a concurrent queue lets
 * registration happen while a notification loop runs.
 */
package com.huawei.feedskit.ad.wrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.DownloadListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 广告下载状态变化，通过此类通知外部所有的注册方
 */
public class DownloadListenerManager {
    private static final String TAG = "DownloadListenerManager";

    /**
     * Holds listeners in insertion order, which is also the order they are called back. Its
     * iterators are weakly consistent, so a listener added or removed during a notify loop causes
     * no ConcurrentModificationException but may or may not be seen by that loop.
     */
    @NonNull
    private final ConcurrentLinkedQueue<DownloadListener> listeners;

    /**
     * Marked volatile so the double-checked locking in getInstance cannot publish a reference to a
     * partly constructed instance to another thread.
     */
    @Nullable
    private static volatile DownloadListenerManager sInstance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each building their own instance.
     */
    public static DownloadListenerManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadListenerManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadListenerManager();
                }
            }
        }
        return sInstance;
    }

    private DownloadListenerManager() {
        listeners = new ConcurrentLinkedQueue<>();
    }

    /**
     * 通知下载任务被删除
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloadCancel(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloadCancel packageName: " + download.getPackageName());
        // Callbacks run synchronously and without a try block, so an exception thrown by one
        // listener ends the loop and later listeners miss the event.
        for (DownloadListener listener : listeners) {
            listener.onDownloadCancelled(download);
        }
    }

    /**
     * 通知任务创建
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloadCreated(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloadCreated packageName: " + download.getPackageName());
        for (DownloadListener listener : listeners) {
            listener.onDownloadCreated(download);
        }
    }

    /**
     * 通知下载任务创建失败
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloadCreatedFailed(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloadCreatedFailed packageName: " + download.getPackageName());
        for (DownloadListener listener : listeners) {
            listener.onDownloadCreatedFailed(download);
        }
    }

    /**
     * 通知下载进度变化
     *
     * @param download {@link AdAppInfo}
     * @param progress 当前下载进度
     */
    public void notifyDownloadProgress(@NonNull AdAppInfo download, int progress) {
        Logger.i(TAG, "notifyDownloadProgress packageName: " + download.getPackageName() + " progress: " + progress);
        for (DownloadListener listener : listeners) {
            // The listener callback takes the progress value first and the app info second, which
            // is the reverse of this method's parameters.
            listener.onDownloadProgress(progress, download);
        }
    }

    /**
     * 通知下载继续失败
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloadResumeFailed(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloadResumeFailed packageName: " + download.getPackageName());
        for (DownloadListener listener : listeners) {
            listener.onDownloadResumeFailed(download);
        }
    }

    /**
     * 通知下载开始
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloadStarted(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloadStarted packageName: " + download.getPackageName());
        for (DownloadListener listener : listeners) {
            listener.onDownloadStarted(download);
        }
    }

    /**
     * 通知下载中
     *
     * @param download {@link AdAppInfo}
     */
    public void notifyDownloading(@NonNull AdAppInfo download) {
        Logger.i(TAG, "notifyDownloading packageName: " + download.getPackageName());
        for (DownloadListener listener : listeners) {
            listener.onDownloading(download);
        }
    }

    /**
     * 通知广告app状态变化
     *
     * @param info 广告App信息
     */
    public void notifyState(@NonNull AdAppInfo info, @NonNull AdAppStatus status) {
        Logger.i(TAG, "notifyState packageName: " + info.getPackageName() + " state: " + status);
        for (DownloadListener listener : listeners) {
            // The switch runs once per listener, so every listener gets the same callback for a
            // given status. For example, PAUSE calls onDownloadPaused on each one. A status with
            // no case falls to default, and no listener is notified.
            switch (status) {
                case DOWNLOAD:
                    listener.onInstallFailed(info);
                    break;
                case WAITING:
                    listener.onDownloadWaiting(info);
                    break;
                case WAITING_FOR_WIFI:
                    listener.onDownloadWaitingForWifi(info);
                    break;
                case PAUSE:
                    listener.onDownloadPaused(info);
                    break;
                case RESUME:
                    listener.onDownloadResume(info);
                    break;
                case DOWNLOADED:
                    listener.onDownloadSuccess(info);
                    break;
                case DOWNLOADFAILED:
                    listener.onDownloadFailed(info);
                    break;
                case INSTALL:
                    listener.onInstallWaiting(info);
                    break;
                case INSTALLING:
                    listener.onInstalling(info);
                    break;
                case INSTALLED:
                    listener.onInstallSuccess(info);
                    break;
                case DOWNLOADCANCELLED:
                    listener.onDownloadCancelled(info);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 注册广告下载监听者
     *
     * @param listener 下载{@link DownloadListener}
     */
    public void registerDownloadListener(@Nullable DownloadListener listener) {
        Logger.i(TAG, "registerDownloadListener");
        if (listener == null) {
            Logger.w(TAG, "listener is null");
            return;
        }
        // Duplicates are found through equals, so a listener that is already registered is not
        // added again and gets each event only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            Logger.i(TAG, "add listener success");
        } else {
            Logger.i(TAG, "listener already added");
        }
    }

    /**
     * 移除广告下载监视器
     *
     * @param listener 广告下载监视器
     */
    public void unRegisterDownloadListener(DownloadListener listener) {
        // A null listener is ignored. Otherwise remove drops one matching entry, found by equals,
        // and ret is false when the listener was never registered.
        if (listener == null) {
            Logger.w(TAG, "downloadListener is null");
            return;
        }
        boolean ret = listeners.remove(listener);
        Logger.i(TAG, "unRegisterDownloadListener ret: " + ret);
    }
}
