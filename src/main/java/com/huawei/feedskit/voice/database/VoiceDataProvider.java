/*
 * Singleton facade over VoiceDataDao for storing and querying voice article records. Methods that
 * return a Promise, and addVoiceDataList, run on the feeds db executor. All other methods call the
 * DAO on the caller's thread, which Room rejects on the main thread because the database is built
 * without allowing main-thread queries. Most writes hold a shared lock object so that batch
 * inserts, transfer status updates and deletions run one at a time. Several reads and single-row
 * writes go straight to the DAO without the lock.
 */
package com.huawei.feedskit.voice.database;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.voice.database.dao.VoiceDataDao;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

public class VoiceDataProvider {

    @Nullable
    private volatile static VoiceDataProvider instance;

    /**
     * Lock shared by the locked writes and the asynchronous not-delivered query, so that they run
     * one at a time.
     */
    private final Object lock = new Object();
    /**
     * Resolved when the provider is constructed, which also builds the database singleton if it
     * does not exist yet.
     */
    private final VoiceDataDao voiceDataDao = VoiceDataBase.instance().voiceDataDao();

    /**
     * 单例提供类
     *
     * @return instance
     */
    public static VoiceDataProvider instance() {
        if (instance == null) {
            synchronized (VoiceDataProvider.class) {
                if (instance == null) {
                    instance = new VoiceDataProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 批量添加音频文章记录
     *
     * @param items 待插入的记录
     */
    public void addVoiceDataList(List<VoiceDataRecord> items) {
        // Returns at once while the insert runs later on the db executor, so a read made right
        // after this call may not yet see the items.
        FeedsKitExecutors.instance().db().submit(() -> {
            synchronized (lock) {
                voiceDataDao.add(items);
            }
        });
    }

    public void addVoiceDataListSync(List<VoiceDataRecord> items) {
        synchronized (lock) {
            voiceDataDao.add(items);
        }
    }

    /**
     * 单个添加音频文章记录
     *
     * @param item 待插入的记录
     */
    public void addVoiceDataSyc(VoiceDataRecord item) {
        // Runs on the caller's thread without taking the lock.
        voiceDataDao.add(item);
    }

    /**
     * 根据id查询音频文章记录生成时间
     *
     * @param docId 文章id
     * @return 音频文章记录的插入时间
     */
    public Promise<Long> queryVoiceDataInsertTime(final String docId) {
        // The DAO call runs on the db executor, and the promise completes with the stored insert
        // time.
        return FeedsKitExecutors.instance().db()
                .promise(() -> queryVoiceDataInsertTimeSync(docId));
    }

    public long queryVoiceDataInsertTimeSync(final String docId) {
        return voiceDataDao.queryVoiceDataInsertTime(docId);
    }

    /**
     * 根据id查询音频文章记录
     *
     * @param docId 文档ID
     * @return 音频文章记录
     */
    public VoiceDataRecord queryVoiceDataRecordSync(final String docId) {
        return voiceDataDao.findByDocId(docId);
    }

    /**
     * 根据文章id查询场景
     *
     * @param documentId 音频文章id
     * @return 文章的渲染场景
     */
    public int queryVoiceDocScene(String documentId) {
        // A null or empty id returns 1 without querying the database.
        if (StringUtils.isEmpty(documentId)) {
            return 1;
        }
        return voiceDataDao.queryVoiceDocScene(documentId);
    }

    /**
     * 更新文章的传输状态
     *
     * @param docIds          文章列表
     * @param isWriteComplete 是否已传输
     */
    public void updateTransferStatusByDocIdsSync(List<String> docIds, boolean isWriteComplete) {
        synchronized (lock) {
            voiceDataDao.updateTransferStatusByDocIds(docIds, isWriteComplete);
        }
    }

    /**
     * 清除指定时间之前音频文章记录
     *
     * @param timeStamp 指定时间
     * @return 记录被删除操作处理结果，为被删除的记录个数
     */
    public Promise<Integer> deleteByTime(final long timeStamp) {
        // The promise resolves with the number of deleted rows as reported by the DAO.
        return FeedsKitExecutors.instance().db().promise(() -> {
            synchronized (lock) {
                return voiceDataDao.deleteByTime(timeStamp);
            }
        });
    }

    /**
     * 删除id不符合的数据
     *
     * @param docId 必须存在的文章id
     */
    public Promise<?> deleteAllExceptId(String docId) {
        return FeedsKitExecutors.instance().db()
                .promise(() -> {
                    synchronized (lock) {
                        voiceDataDao.deleteAllExceptId(docId);
                    }
                });
    }

    public List<String> getAllTransferVoiceDataIdSync() {
        return voiceDataDao.getAllTransferVoiceDataId();
    }

    /**
     * 获取音频文章 文章id
     *
     * @return 音频文章id列表
     */
    public List<String> getAllVoiceDataIdSync() {
        return voiceDataDao.getAllVoiceDataId();
    }

    public Promise<List<VoiceDataRecord>> getNotDeliveredList(int scene) {
        // Unlike the Sync version below, this read holds the lock, so it waits for any locked
        // write that is in progress.
        return FeedsKitExecutors.instance().db().promise(() -> {
            synchronized (lock) {
                return voiceDataDao.getNotDeliveredList(scene);
            }
        });
    }

    @WorkerThread
    public List<VoiceDataRecord> getNotDeliveredListSync(int scene) {
        return voiceDataDao.getNotDeliveredList(scene);
    }

    /**
     * 根据文章id查询 文章第一次播放的时间
     *
     * @param docId 文章id
     * @return 文章第一次播放的时间
     */
    public long queryFirstPlayTime(final String docId) {
        return voiceDataDao.queryFirstPlayTime(docId);
    }

    /**
     * 指定场景下查询最后的分页码
     *
     * @param scene 场景
     * @return 分页码
     */
    public int queryLastPageNumber(final int scene) {
        return voiceDataDao.queryLastPageNumber(scene);
    }

    /**
     * 更新第一次播放时间
     *
     * @param docId           文章id
     * @param fistPlayTimeNum 文章第一次播放时间
     */
    public void updateFirstPlayTime(final String docId, final long fistPlayTimeNum) {
        voiceDataDao.updateFirstPlayTime(docId, fistPlayTimeNum);
    }

    /**
     * 指定场景下 查询音频文章数量
     *
     * @param scene 场景
     * @return 音频文章数量
     */
    public Promise<Integer> getAllNum(final int scene) {
        // These counting reads run on the db executor without taking the lock.
        return FeedsKitExecutors.instance().db().promise(() -> voiceDataDao.getAllNum(
                scene));
    }

    /**
     * 指定场景下统计文章传输成功的数量
     *
     * @param scene 场景
     * @return 传输成功的文章数量
     */
    public Promise<Integer> getAllTransferNum(final int scene) {
        return FeedsKitExecutors.instance().db().promise(
                () -> voiceDataDao.getAllTransferNum(scene));
    }
}
