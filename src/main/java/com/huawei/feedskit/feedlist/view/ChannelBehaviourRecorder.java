/*
 * Process-wide singleton that tracks the selected feed channel and stamps a leave time on a
 * channel's database record on exit. Entering a channel posts a task to the UI thread that sets
 * the current id and notifies registered listeners. The default channel id is loaded lazily from
 * ChannelManage on the database executor and cached in a volatile field, because background tasks
 * write it. Exits run on a private single-thread executor, so leave-time writes are applied in
 * call order.
 */
package com.huawei.feedskit.feedlist.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.ChannelStateListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 记录所有频道选择和进出事件
 */
public class ChannelBehaviourRecorder {
    private static final String TAG = "ChannelBehaviourRecorder";

    /**
     * 当前选中频道 id
     */
    private String currentChannelId = "";
    /**
     * 默认频道 id
     */
    @Nullable
    private volatile String defaultChannelId;
    /**
     * Holds each listener at most once; onChannelSelected notifies them in insertion order on the
     * UI thread.
     */
    private final ArrayList<ChannelStateListener> channelStateListeners = new ArrayList<>();
    /**
     * One worker thread runs every exitChannel database update in submission order.
     */
    private final @NonNull Executor executor = Executors.newSingleThreadExecutor();
    /**
     * singleton instance
     */
    private static @Nullable volatile ChannelBehaviourRecorder instance;

    private ChannelBehaviourRecorder() {
    }

    /**
     * Returns at once if a default id is cached. Otherwise it queries ChannelManage on the
     * database executor and stores the result later; the caller does not wait for it.
     */
    private void initDefaultChannelId() {
        if (!StringUtils.isEmpty(defaultChannelId)) {
            return;
        }
        Logger.i(TAG, "initDefaultChannelId");
        FeedsKitExecutors.instance().db().submit(() -> setDefaultChannelId(ChannelManage.getDefaultChannelId()));
    }

    /**
     * singleton thread safe instance
     *
     * @return recorder instance
     */
    public static ChannelBehaviourRecorder instance() {
        // Double-checked locking: the volatile field lets the unlocked first check see only a
        // fully built instance. The second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (ChannelBehaviourRecorder.class) {
                if (instance == null) {
                    instance = new ChannelBehaviourRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * 选择 channel，通知监听器
     *
     * @param channelId 当前频道 id
     */
    private void onChannelSelected(@Nullable String channelId) {
        Logger.i(TAG, "onChannelSelected");
        // Null or empty ids are logged and dropped, so neither the current id nor the listeners
        // change.
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "channelId is Empty");
            return;
        }

        // The current id changes only when this posted task runs, so getCurrentChannelId returns
        // the previous channel until then.
        ThreadUtils.runOnUiThread(() -> {
            setCurrentChannelId(channelId);
            channelStateListeners.forEach((channelStateListener) -> {
                channelStateListener.onChannelSelected(channelId);
            });
        });
    }

    /**
     * 添加监听器
     *
     * @param singleChannelListener 频道状态监听器
     */
    public void addChannelStateListener(ChannelStateListener singleChannelListener) {
        // Duplicates are detected with equals, so adding the same listener twice notifies it only
        // once.
        if (channelStateListeners.contains(singleChannelListener)) {
            return;
        }
        channelStateListeners.add(singleChannelListener);
    }

    /**
     * 进入某个 channel
     *
     * @param channelId 频道 id
     */
    public void enterChannel(String channelId) {
        Logger.i(TAG, "enter channel,channel id : " + channelId);
        // The default id lookup starts before selection but runs in the background and is not
        // awaited.
        initDefaultChannelId();
        onChannelSelected(channelId);
    }

    /**
     * 进入首页
     */
    public void enterHomePage() {
        // With a cached default id, nothing is loaded and the current id is only logged.
        if (!StringUtils.isEmpty(defaultChannelId)) {
            initDefaultChannelId();
            Logger.i(TAG, "enter HomePage, selected recom channel id : " + getCurrentChannelId());
            return;
        }
        // Without one, the database executor loads it, rechecking first because another queued
        // task may already have stored it.
        FeedsKitExecutors.instance().db().submit(() -> {
            if (StringUtils.isEmpty(defaultChannelId)) {
                setDefaultChannelId(ChannelManage.getDefaultChannelId());
            }
            Logger.i(TAG, "enter HomePage, selected first channel id : " + getCurrentChannelId());
        });
    }

    /**
     * 退出当前 channel
     */
    public void exitChannel() {
        // Reads the current id as it stands now, so an enterChannel whose UI task has not run yet
        // is not reflected.
        exitChannel(getCurrentChannelId());
    }

    /**
     * 退出首页
     */
    public void exitHomePage() {
        if (!StringUtils.isEmpty(defaultChannelId)) {
            exitChannel(defaultChannelId);
            return;
        }
        // The default id is fetched and cached on the database executor, and the leave-time update
        // is then queued from there onto this recorder's own executor.
        FeedsKitExecutors.instance().db().submit(() -> {
            String channelId = ChannelManage.getDefaultChannelId();
            setDefaultChannelId(channelId);
            exitChannel(channelId);
        });
    }

    /**
     * 获取当前频道 id
     *
     * @return channel id
     */
    public String getCurrentChannelId() {
        return currentChannelId;
    }

    /**
     * 获取默认频道 id
     *
     * @return default channel id
     */
    @Nullable
    public String getDefaultChannelId() {
        return defaultChannelId;
    }

    /**
     * 删除监听器
     *
     * @param channelStateListener 频道状态监听器
     */
    public void removeChannelStateListener(@Nullable ChannelStateListener channelStateListener) {
        channelStateListeners.remove(channelStateListener);
    }

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public void setDefaultChannelId(@Nullable String defaultChannelId) {
        this.defaultChannelId = defaultChannelId;
    }

    /**
     * 记录退出频道时间
     *
     * @param channelId 频道 id
     */
    public void exitChannel(@Nullable String channelId) {
        // Empty ids are rejected before any work is queued.
        if (StringUtils.isEmpty(channelId)) {
            Logger.e(TAG, "exit channel, param illegal");
            return;
        }
        executor.execute(() -> {
            // If no ChannelRecord exists for the id, the exit is only logged. Otherwise its leave
            // time is set to the current wall-clock milliseconds and written back.
            ChannelRecord record = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            if (record == null) {
                Logger.w(TAG, "updateChannelRecord not found channel: " + channelId);
                return;
            }
            record.setLeaveTime(System.currentTimeMillis());
            NewsFeedDatabase.instance().channelDao().updateRecord(record);
        });
    }
}
