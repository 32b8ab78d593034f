/*
 * Caches video players by config id and delays their destruction. release schedules a destroy
 * through a PeriodicTimerQueueImpl, so the player lives on for one to two minutes. Calling create
 * for the same id within that window cancels the pending destroy and returns the cached player. A
 * per-id token turns a stale release task into a no-op.
 */
package com.huawei.hicloud.player.logic.pool;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.logic.VideoPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class PlayerPoolImpl implements PlayerPool {
    private static final String TAG = "PlayerPoolImpl";

    private final PeriodicTimerQueue queue = new PeriodicTimerQueueImpl();

    private final Map<String, VideoPlayer> playerPool = new HashMap<>();

    /**
     * Holds the token of the latest release for each id; a release task acts only if its own token
     * is still stored.
     */
    private final Map<String, Object> releaseTokens = new HashMap<>();

    private final Object lock = new Object();

    private void releaseInner(@NonNull String id) {
        synchronized (lock) {
            // Called from the release task while lock is already held; Java monitors are
            // reentrant, so this does not block.
            VideoPlayer videoPlayer = playerPool.remove(id);
            if (Objects.nonNull(videoPlayer)) {
                Logger.i(TAG, String.format(Locale.ENGLISH, "Player %s released.", id));
                videoPlayer.destroy();
            }
        }
    }

    @Override
    @NonNull
    public VideoPlayer create(@NonNull PlayerConfig config,
        @NonNull Function<PlayerConfig, VideoPlayer> playerProvider) {
        // 防再次创建前，存在清缓存任务
        queue.dequeue(config.getId());
        synchronized (lock) {
            // dequeue cannot stop a task that was already submitted to the executor, so dropping
            // the token makes such a task skip the destroy.
            releaseTokens.remove(config.getId());
            if (!playerPool.containsKey(config.getId())) {
                VideoPlayer videoPlayer = playerProvider.apply(config);
                Logger.i(TAG, String.format(Locale.ENGLISH, "Player %s created.", videoPlayer.id()));
                playerPool.put(config.getId(), videoPlayer);
                return videoPlayer;
            } else {
                VideoPlayer videoPlayer = playerPool.get(config.getId());
                // An id that maps to null is treated like a missing player and rebuilt.
                if (Objects.isNull(videoPlayer)) {
                    videoPlayer = playerProvider.apply(config);
                    playerPool.put(config.getId(), videoPlayer);
                }
                return videoPlayer;
            }
        }
    }

    @Override
    public void release(@NonNull String id) {
        Logger.i(TAG, "Prepare to release player object.");
        Object token = new Object();
        synchronized (lock) {
            releaseTokens.put(id, token);
        }
        queue.enqueue(id, () -> {
            synchronized (lock) {
                // remove(id, token) matches only the token created by this call, so a newer
                // release or a create in between leaves the player alone.
                if (releaseTokens.remove(id, token)) {
                    releaseInner(id);
                }
            }
        });
    }
}
