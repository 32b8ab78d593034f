/*
 * Builds VideoPlayer instances backed by ExoPlayer and keeps them in a PlayerPool. create gives
 * the pool the config and createInner as the builder, and release returns a player to the pool by
 * its id. Every player built here shares one lazily created media source factory, which reads
 * through the cache that ExoPlayerConfiguration sets up.
 */
package com.huawei.hicloud.player.logic.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.factory.PlayerFactory;
import com.huawei.hicloud.player.logger.HiEventLogger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.logic.pool.PlayerPool;
import com.huawei.hicloud.player.logic.pool.PlayerPoolImpl;

public class ExoFactoryImpl implements PlayerFactory {

    private final Context context;

    private final PlayerPool playerPool = new PlayerPoolImpl();

    /**
     * Set once by ensureSourceFactoryIsReady. It is volatile so the unlocked first check in that
     * method sees a fully built factory from another thread.
     */
    @Nullable
    private volatile DefaultMediaSourceFactory mediaSourceFactory;

    public ExoFactoryImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    private VideoPlayer createInner(@NonNull PlayerConfig config) {
        ensureSourceFactoryIsReady();
        // The factory is read only after ensureSourceFactoryIsReady has set it, so every player
        // gets the cache-backed source.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING).build();

        player.setMediaItem(MediaItem.fromUri(config.getUrl()));
        // ExoPlayer never loops by itself here. Looping for REPEAT_MODE_ONE is done by
        // ExoPlayerImpl when playback ends.
        player.setRepeatMode(Player.REPEAT_MODE_OFF);

        // Debug logging uses ExoPlayer's EventLogger. Otherwise HiEventLogger is attached, so each
        // player always has one analytics logger.
        if (Logger.isSupportDebug()) {
            player.addAnalyticsListener(new EventLogger(null));
        } else {
            player.addAnalyticsListener(new HiEventLogger());
        }

        return new ExoPlayerImpl(player, context, config);
    }

    private void ensureSourceFactoryIsReady() {
        if (mediaSourceFactory == null) {
            // A second null check inside the lock stops two threads that both saw null from each
            // building a factory.
            synchronized (ExoFactoryImpl.class) {
                if (mediaSourceFactory == null) {
                    mediaSourceFactory = new DefaultMediaSourceFactory(
                        ExoPlayerConfiguration.instance(context).getDataSourceFactory());
                }
            }
        }
    }

    @Override
    public void init() {}

    @NonNull
    @Override
    public VideoPlayer create(@NonNull PlayerConfig config) {
        // Only the pool's result is returned, so callers may get a player that createInner did not
        // build on this call.
        return playerPool.create(config, this::createInner);
    }

    @Override
    public void release(@NonNull VideoPlayer videoPlayer) {
        // The pool entry is found by the id from the player's PlayerConfig.
        playerPool.release(videoPlayer.id());
    }
}
