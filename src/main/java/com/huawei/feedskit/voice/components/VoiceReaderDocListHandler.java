/*
 * Keeps the local voice playlist store in step with the item being read.
 * clearAndSaveSourceReadInfo asks VoiceDataProvider to delete records by the current time, then in
 * the async continuation writes a VoiceDataRecord for the item and asks that scene's fetch handler
 * to query and save more. init records maxCount, builds the fetch handlers through
 * DocListFetchHandlerFactory and registers a listener that answers request-more callbacks by
 * waiting on the scene's handler. The handlers that queryAndSaveVoiceData and that listener look
 * up by scene are the ones created in init, and the query methods are synchronous database reads
 * meant for worker threads.
 */
package com.huawei.feedskit.voice.components;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.voice.EmptyActionListener;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.feedskit.voice.sdk.VoiceReaderWrapper;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

/**
 * 缓存音频列表数据
 */
public class VoiceReaderDocListHandler {
    private static final String TAG = "VoiceReaderDocListHandler";

    /**
     * Wait limit passed to result(...) when the request-more listener blocks on a fetch handler's
     * requestMore promise.
     */
    private static final int TIME_OUT = 5000;

    /**
     * Stays 100 until init replaces it with the caller's list size, which getMaxCount then
     * reports.
     */
    private int maxCount = 100;

    /**
     * 清理并存储BaseSourceReadInfo对象
     *
     * @param sourceReadInfo BaseSourceReadInfo对象
     * @param scene      场景
     */
    public void clearAndSaveSourceReadInfo(@NonNull BaseSourceReadInfo sourceReadInfo, int scene) {
        // Captured once so that the delete threshold, the record's insert time and, for a doc
        // never played before, its first play time all hold the same value.
        final long currentTimeMillis = System.currentTimeMillis();
        // 清理旧数据后再存储
        VoiceDataProvider.instance().deleteByTime(currentTimeMillis).thenAcceptAsync(result -> {
            // The delete result or its payload may be null, and SafeUnbox falls back to 0, so this
            // block only logs and never stops the save.
            if (result != null && result.getResult() != null) {
                int rowNumber = SafeUnbox.unbox(result.getResult(), 0);
                Logger.i(TAG, "delete records: " + rowNumber);
            }

            String docId = sourceReadInfo.getDocId();
            // A null docId ends the continuation after the deletion has already run, so nothing is
            // saved and no more data is fetched.
            if (docId == null) {
                Logger.e(TAG, "docId is null");
                return;
            }

            // Keeps the earliest play time across saves: a stored 0 means none, so the record gets
            // currentTimeMillis, while a stored value T is written back as T.
            long firstPlayTime = VoiceDataProvider.instance().queryFirstPlayTime(docId);
            boolean isGroup = sourceReadInfo.isGroup();
            VoiceDataRecord voiceDataRecord = new VoiceDataRecord(docId, 0, true,
                GsonUtils.instance().toJson(sourceReadInfo),
                currentTimeMillis, scene, firstPlayTime != 0 ? firstPlayTime : currentTimeMillis, isGroup,
                    sourceReadInfo.getPageNumber());

            Logger.i(TAG, "clearAndSaveSourceReadInfo docId is " + docId
                + ", isGroup is " + isGroup + "");
            // The record is written synchronously before the scene's handler is asked to query and
            // save, so that step runs after the item is stored.
            VoiceDataProvider.instance().addVoiceDataSyc(voiceDataRecord);

            queryAndSaveVoiceData(scene);
        });
    }

    /**
     * 获取maxCount
     *
     * @return maxCount
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 初始化DocListHandler
     *
     * @param wrapper voice实例
     * @param maxCount 列表条数
     * @param showTime 是否展示时间
     */
    public void init(VoiceReaderWrapper wrapper, int maxCount, boolean showTime) {
        // The same count goes to every handler the factory creates, keeping getMaxCount consistent
        // with them.
        this.maxCount = maxCount;
        DocListFetchHandlerFactory.createAllDocListHandler(maxCount, showTime);
        // 拉取更多时请求数据
        if (wrapper != null) {
            wrapper.addActionListener(new EmptyActionListener() {
                @Override
                public @NonNull RequestMoreData onRequestMore(int scene) {
                    // Blocks the calling thread for up to TIME_OUT, and a null result is replaced
                    // by an empty RequestMoreData so the @NonNull return always holds.
                    RequestMoreData requestMoreData = DocListFetchHandlerFactory.getFetchHandler(scene).requestMore()
                        .result(TIME_OUT).getResult();
                    return requestMoreData != null ? requestMoreData : new RequestMoreData();
                }
            });
        }
    }

    /**
     * 获取并存储voice数据
     *
     * @param scene 场景
     */
    public void queryAndSaveVoiceData(int scene) {
        DocListFetchHandlerFactory.getFetchHandler(scene).tryQueryAndSaveReadInfo();
    }

    @WorkerThread
    public long queryFirstPlayTime(String docId) {
        return VoiceDataProvider.instance().queryFirstPlayTime(docId);
    }

    /**
     * 通过docId查询数据库中的插入时间
     *
     * @param docId docId
     * @return 插入时间
     */
    @WorkerThread
    public long queryVoiceDocInsertTime(String docId) {
        return VoiceDataProvider.instance().queryVoiceDataInsertTimeSync(docId);
    }

    /**
     * 通过docId查询数据库中的scene
     *
     * @param docId docId
     * @return 场景
     */
    @WorkerThread
    public int queryVoiceDocScene(String docId) {
        return VoiceDataProvider.instance().queryVoiceDocScene(docId);
    }
}
