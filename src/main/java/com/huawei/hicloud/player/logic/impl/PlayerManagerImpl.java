/*
 * Process-wide singleton that fronts video playback: create and release go to a PlayerFactory,
 * while preloading, preload-state queries and the bulk pause, resume and remove calls go to a
 * PreloadManager. Both delegates start null and only init builds them, so init must run first.
 * Until then each method logs and returns null, -1 or nothing. The class holds no other state than
 * these two references.
 */
package com.huawei.hicloud.player.logic.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.factory.PlayerFactory;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.player.logic.PreloadManager;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.task.PreloadTask;

import java.util.ArrayList;
import java.util.List;

public class PlayerManagerImpl implements PlayerManager {
    public static final String TAG = "PlayerManagerImpl";
    @Nullable
    private static volatile PlayerManagerImpl instance;
    @Nullable
    private PlayerFactory playerFactory;
    @Nullable
    private PreloadManager preloadManager;

    private PlayerManagerImpl() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static PlayerManagerImpl getInstance() {
        if (instance == null) {
            synchronized (PlayerManagerImpl.class) {
                if (instance == null) {
                    instance = new PlayerManagerImpl();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public VideoPlayer create(@Nullable PlayerConfig playerConfig) {
        // Returns null both before init and for a null config, so a caller cannot tell these two
        // cases apart from the result.
        if (playerFactory == null) {
            Logger.i(TAG, "playerFactory is null");
            return null;
        }

        if (playerConfig == null) {
            Logger.i(TAG, "playerConfig is null");
            return null;
        }

        return playerFactory.create(playerConfig);
    }

    @Override
    public int getPreloadState(@NonNull String taskId) {
        // -1 signals that init has not run; any other value is the preload manager's answer,
        // passed through unchanged.
        if (preloadManager == null) {
            Logger.i(TAG, "preloadManager is null");
            return -1;
        }

        return preloadManager.getPreloadState(taskId);
    }

    @Override
    public void init(@NonNull Context context) {
        // Each call builds new delegates from the given context and replaces any earlier ones.
        preloadManager = new ExoPreloadImpl(context);
        preloadManager.initPreloader();

        playerFactory = new ExoFactoryImpl(context);
        playerFactory.init();
    }

    public void pauseAllTasks() {
        if (preloadManager == null) {
            Logger.i(TAG, "pauseAllTasks is null");
            return;
        }

        preloadManager.pauseAllTasks();
    }

    @Override
    public void preload(@Nullable List<PreloadTask> preloadTaskList) {
        if (preloadManager == null) {
            Logger.i(TAG, "preloadManager is null");
            return;
        }

        if (preloadTaskList == null) {
            Logger.i(TAG, "preloadTaskList is null");
            return;
        }

        preloadManager.preload(preloadTaskList);
    }

    @Override
    public void preload(PreloadTask task) {
        // Wraps the task in a one-element list and reuses the list overload, so the same init
        // check applies; a null task is passed on as a list holding null, because only a null list
        // is rejected.
        List<PreloadTask> taskList = new ArrayList<>();
        taskList.add(task);
        preload(taskList);
    }

    @Override
    public void release(@NonNull VideoPlayer videoPlayer) {
        if (playerFactory == null) {
            Logger.i(TAG, "playerFactory is null");
            return;
        }

        playerFactory.release(videoPlayer);
    }

    public void removeAllCache() {
        if (preloadManager == null) {
            Logger.i(TAG, "removeAllCache is null");
            return;
        }

        preloadManager.removeAllCache();
    }

    public void removeAllTasks() {
        if (preloadManager == null) {
            Logger.i(TAG, "removeAllTasks is null");
            return;
        }

        preloadManager.removeAllTasks();
    }

    public void resumeAllTasks() {
        if (preloadManager == null) {
            Logger.i(TAG, "resumeAllTasks is null");
            return;
        }

        preloadManager.resumeAllTasks();
    }
}
