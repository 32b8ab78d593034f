/*
 * Public facade for the download subsystem. Callers get an implementation through getInstance and
 * use it to enqueue, pause, resume, cancel and remove download requests. It also queries stored
 * requests by id, URL, MIME type, keyword or package, manages Agd app-market tasks, and exposes
 * the task count as LiveData. Every method except getInstance is abstract, so all behaviour lives
 * in the implementation.
 */
package com.huawei.hicloud.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class DownloadManager {
    /**
     * Action carried by intents fired when a download notification is tapped; a receiver must
     * match this exact string to handle the click.
     */
    public static final String ACTION_NOTIFICATION_CLICKED =
            "com.huawei.hicloud.notifications.DOWNLOAD_NOTIFICATION_CLICKED";

    /**
     * Delegates to DownloadManagerImpl.newInstance on every call, so whether callers share one
     * instance is decided there, not here.
     */
    public static DownloadManager getInstance(@NonNull Context context) {
        return DownloadManagerImpl.newInstance(context);
    }

    /**
     * 此方法用于将下载的请求加入队列
     *
     * @param request 下载请求实体
     */
    @Nullable
    public abstract String enqueue(final DownloadRequest request);

    /**
     * 使用缓存数据进行下载
     */
    public abstract void downloadFromCache(final DownloadRequest request, byte[] data);

    /**
     * 恢复异常中断的未完成任务
     */
    public abstract void resumeAbnormalUnCompleteTasks();

    /**
     * 清空自动恢复的任务
     */
    public abstract void clearAutoResumeTasks();

    /**
     * 暂停所有下载中任务
     */
    public abstract void pauseAll();

    /**
     * 删除所有下载任务
     */
    public abstract void removeAll();

    /**
     * 此方法用于清理下载列表
     */
    public abstract void clear();

    /**
     * 根据 requestId 取出请求对象
     *
     * @param requestId 下载请求 ID
     * @return 请求对象
     */
    @Nullable
    public abstract DownloadRequest queryByRequestId(@Nullable String requestId);

    /**
     * 查询所有下载请求
     *
     * @return 下载请求对象列表
     */
    public abstract List<DownloadRequest> queryAll();

    public abstract void setMaxConcurrentTaskNum(int maxConcurrentTaskNum);

    public abstract void setAllowNetworkType(int allowNetworkType);

    /**
     * 重新开始下载请求
     *
     * @param request 下载请求实体
     */
    public abstract void resume(DownloadRequest request);

    /**
     * 重新尝试下载请求
     */
    public abstract void resume(@Nullable final String requestId, final int reason);

    /**
     * Bulk form of remove(String) that takes a list of request ids instead of a single one.
     */
    public abstract void remove(List<String> requestIds);

    public abstract int getAllInProgressTaskNum();

    /**
     * 根据 requestId 删除下载请求
     *
     * @param requestId 下载请求 ID
     */
    public abstract void remove(@NonNull final String requestId);

    /**
     * Accepts a null requestId, so an implementation must tolerate it rather than assume a valid
     * id.
     */
    public abstract void cancel(@Nullable final String requestId);

    /**
     * Like cancel, this takes a nullable requestId.
     */
    public abstract void pause(@Nullable final String requestId);

    /**
     * 获取自动恢复的任务
     */
    public abstract List<DownloadRequest> getAutoResumeTasks();

    public abstract int getTaskNumByUrl(String url);

    public abstract void setState(String sourceUrl, int targetState);

    public abstract void update(DownloadRequest request);

    /**
     * Unregister with the same listener instance that was passed here.
     */
    public abstract void registerDownloadListener(DownloadListener listener);

    public abstract void unregisterDownloadListener(DownloadListener listener);

    public abstract void cancelAgdTask(@NonNull String packageName);

    /**
     * 更新agd任务状态
     *
     * @param callback 批量更新后回调完成
     */
    public abstract void updateAgdTaskState(Action1<List<DownloadRequest>> callback);

    public abstract List<DownloadRequest> getAgdAutoResumeTasks();

    /**
     * Marked non-null, so callers may iterate the result without a null check even when nothing
     * matches.
     */
    @NonNull
    public abstract List<DownloadRequest> queryAllWithoutExt1(long lastPullTime, int installType,
        String lastDetailId);

    public abstract List<DownloadRequest> queryKnownSourceAgd();

    /**
     * Same non-null result as queryAllWithoutExt1, with an extra appMarketSignature argument
     * passed to the implementation.
     */
    @NonNull
    public abstract List<DownloadRequest> queryKnownSourceAgdWithoutExt1(long lastPullTime, int installType,
        String lastDetailId, String appMarketSignature);

    public abstract List<DownloadRequest> queryAgdByKeyword(String key);

    /**
     * 查询是否有目标文件路径重复的任务
     */
    public abstract boolean hasRepeatTargetFilePath(String filename);

    public abstract List<DownloadRequest> queryByMimeType(String mimeType);

    public abstract int countByUrlAndMimeType(String sourceUrl, String mimeType);

    public abstract void deleteByUrlAndMimeType(String sourceUrl, String mimeType);

    public abstract void clearAllNotifications();

    /**
     * 通过guid列表查找数据库中存在的任务guid
     */
    public abstract List<String> findExist(List<String> guidList);

    /**
     * 监听下载任务数的数据变化
     *
     * @return int 下载任务数量
     */
    public abstract LiveData<Integer> countsLiveData();

    public abstract List<DownloadRequest> queryByKeyword(String key);

    public abstract List<DownloadRequest> query(int pageNum, int pageSize);

    public abstract List<AgdInfo> queryAllAgd();

    /**
     * May return null, so callers must check the result before use.
     */
    @Nullable
    public abstract DownloadRequest queryByPackageName(String packageName, String path);

    /**
     * Agd counterpart of queryByPackageName; it may also return null.
     */
    @Nullable
    public abstract DownloadRequest queryAgdByPackageName(String packageName, String path);

    /**
     * May return null, and reading the stream can throw IOException, which is propagated to the
     * caller.
     */
    @Nullable
    public abstract String guessContentTypeFromStream(InputStream inputStream) throws IOException;
}
