/*
 * Wraps one ExoPlayer as a VideoPlayer. Commands from callers are passed to
 * ThreadUtils.runOnUiThread, while getters read the player on the calling thread. ExoPlayer
 * callbacks become numbered events for a PlayerStateMachine and calls on the registered event and
 * size listeners. The machine is given the state listener queue itself, so it is the one that
 * notifies state listeners, and getPlayerState reports its state id. destroy releases the player,
 * clears all three listener queues and then sends the machine a final event.
 */
package com.huawei.hicloud.player.logic.impl;

import android.content.Context;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.listener.PlayerEventListener;
import com.huawei.hicloud.player.listener.PlayerStateListener;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.logic.machine.PlayerStateMachine;

import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ExoPlayerImpl implements VideoPlayer {
    private static final String TAG = "ExoPlayerImpl";

    @NonNull
    private final ExoPlayer player;

    @NonNull
    private final PlayerStateMachine machine;

    @NonNull
    private final PlayerConfig config;

    /**
     * Volume saved by mute and restored by unMute, where 0 means nothing is saved. It is read and
     * written only inside tasks passed to runOnUiThread.
     */
    private float volume;

    /**
     * Concurrent queues let listeners be added or removed from any thread while a callback loop is
     * iterating, without ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<PlayerStateListener> stateListenerList = new ConcurrentLinkedQueue<>();

    private final ConcurrentLinkedQueue<PlayerEventListener> eventListenerList = new ConcurrentLinkedQueue<>();

    private final ConcurrentLinkedQueue<VideoSizeChangedListener> videoSizeChangedListenerList =
        new ConcurrentLinkedQueue<>();

    public ExoPlayerImpl(@NonNull ExoPlayer player, @NonNull Context context, @NonNull PlayerConfig config) {
        this.player = player;
        this.config = config;
        // The machine holds the live queue, so later adds and removes of state listeners take
        // effect for it.
        machine = new PlayerStateMachine(context, this, stateListenerList);
        // The start state is set before the ExoPlayer listener is attached, so no callback reaches
        // the machine before it has a state.
        machine.setState(0);
        initExoPlayerListener(player);
    }

    @NonNull
    private String getTag() {
        // The config tag is appended so log lines from several players can be told apart.
        return TAG + "-" + config.getTag();
    }

    private void initExoPlayerListener(@NonNull ExoPlayer player) {
        Logger.i(getTag(), "exo player listener init");
        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
                // Only logs the ids in each batch. The specific callbacks below do the work.
                int eventSize = events.size();
                Logger.d(getTag(), "exo player on event, events.size：" + eventSize);
                for (int eventIndex = 0; eventIndex < eventSize; eventIndex++) {
                    int eventType = events.get(eventIndex);
                    Logger.d(getTag(), "events get " + eventIndex + " : " + eventType);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Logger.i(getTag(), "on is playing changed, isPlaying:" + isPlaying);
                // Only the change to playing is handled here. Stops are reported through
                // onPlayWhenReadyChanged and onPlaybackStateChanged.
                if (isPlaying) {
                    machine.handleEvent(3, null);
                    for (PlayerEventListener listener : eventListenerList) {
                        listener.onStartPlaying(ExoPlayerImpl.this);
                    }
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Logger.i(getTag(), "on play when ready changed, playWhenReady:" + playWhenReady);
                // The reason is ignored: true always sends event 2 and false always sends event 5.
                if (playWhenReady) {
                    machine.handleEvent(2, null);
                } else {
                    machine.handleEvent(5, null);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case ExoPlayer.STATE_BUFFERING:
                        Logger.i(getTag(), "exo player state change to STATE_BUFFERING");
                        // Buffering sends two events in order, 0 and then 4, and reports loading
                        // progress 0 to every event listener.
                        machine.handleEvent(0, null);
                        machine.handleEvent(4, null);
                        for (PlayerEventListener listener : eventListenerList) {
                            listener.onLoadingUpdate(ExoPlayerImpl.this, 0);
                        }
                        break;
                    case ExoPlayer.STATE_READY:
                        Logger.i(getTag(), "exo player state change to STATE_READY");
                        // Ready sends event 1 before event listeners get onReady.
                        machine.handleEvent(1, null);
                        for (PlayerEventListener listener : eventListenerList) {
                            listener.onReady(ExoPlayerImpl.this);
                        }
                        break;
                    case ExoPlayer.STATE_ENDED:
                        Logger.i(getTag(), "exo player state change to STATE_ENDED");
                        // With repeat mode ONE in the config, it seeks to 0 and calls this
                        // listener's own onPlayWhenReadyChanged with true. That only sends event 2
                        // to the machine and does not call play, and listeners then get onReplay
                        // instead of onPlayEnd.
                        if (config.getRepeatMode() == Player.REPEAT_MODE_ONE) {
                            seek(0);
                            onPlayWhenReadyChanged(true, 1);
                            for (PlayerEventListener listener : eventListenerList) {
                                listener.onReplay(ExoPlayerImpl.this);
                            }
                        } else {
                            // Without looping, event 8 is sent and listeners get onPlayEnd.
                            machine.handleEvent(8, null);
                            for (PlayerEventListener listener : eventListenerList) {
                                listener.onPlayEnd(ExoPlayerImpl.this);
                            }
                        }
                        break;
                    case ExoPlayer.STATE_IDLE:
                        Logger.i(getTag(), "exo player state change to STATE_IDLE");
                        // Idle sends only event 11. Event listeners are not told.
                        machine.handleEvent(11, null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                Logger.i(getTag(), "exo player on play error");
                // Each event listener gets ExoPlayer's error type, with 0 as the third argument.
                machine.handleEvent(10, null);
                for (PlayerEventListener listener : eventListenerList) {
                    listener.onError(ExoPlayerImpl.this, error.type, 0);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                Logger.i(getTag(), "on play first frame");
                for (PlayerEventListener listener : eventListenerList) {
                    listener.onPlayFirstFrame(ExoPlayerImpl.this);
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                Logger.i(getTag(), "on video size changed");
                for (VideoSizeChangedListener videoSizeChangedListener : videoSizeChangedListenerList) {
                    // Width and height come from the new VideoSize, not from a later getVideoSize
                    // call.
                    videoSizeChangedListener.onVideoSizeChanged(ExoPlayerImpl.this, videoSize.width, videoSize.height);
                }
            }
        });
    }

    @Override
    public void addEventListener(PlayerEventListener playerEventListener) {
        // Null and duplicate listeners are rejected. contains uses equals, so an equal listener
        // counts as already added.
        if (playerEventListener == null || eventListenerList.contains(playerEventListener)) {
            Logger.w(getTag(), "addEventListener, eventListener is null or has added listener");
            return;
        }
        eventListenerList.add(playerEventListener);
        Logger.i(getTag(), String.format(Locale.ENGLISH, "addEventListener. size: %s", eventListenerList.size()));
    }

    @Override
    public void addStateListener(PlayerStateListener playerStateListener) {
        if (playerStateListener == null || stateListenerList.contains(playerStateListener)) {
            Logger.w(getTag(), "addStateListener, stateListener is null or has added listener");
            return;
        }
        stateListenerList.add(playerStateListener);
        Logger.i(getTag(), String.format(Locale.ENGLISH, "addStateListener. size: %s", stateListenerList.size()));
    }

    @Override
    public void addVideoSizeChangedListener(@NonNull VideoSizeChangedListener listener) {
        // A listener equal to one already in the queue is ignored.
        if (videoSizeChangedListenerList.contains(listener)) {
            Logger.w(getTag(), "addVideoSizeChangedListener, listener is null or has added listener");
            return;
        }

        videoSizeChangedListenerList.add(listener);

        Logger.i(getTag(),
            String.format(Locale.ENGLISH, "addVideoSizeChangedListener. size: %s", videoSizeChangedListenerList.size()));
    }

    @Override
    public void bind(@NonNull TextureView textureView) {
        Logger.d(getTag(), "exo player bind view");
        // The view is attached on the UI thread, the same thread used by every player command in
        // this class.
        ThreadUtils.runOnUiThread(() -> player.setVideoTextureView(textureView));
    }

    @Override
    public long getCurrentTime() {
        // Getters read ExoPlayer on the calling thread, unlike the commands.
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getPlayerState() {
        // Returns the machine's state id, not ExoPlayer's playback state.
        return machine.getCurStateId();
    }

    @Override
    public int getVideoHeight() {
        // Both dimensions read 0 while the video size is still unknown.
        return player.getVideoSize().height;
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoSize().width;
    }

    @NonNull
    @Override
    public String id() {
        return config.getId();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void mute() {
        Logger.d(getTag(), "mute.");
        ThreadUtils.runOnUiThread(() -> {
            float currentVolume = player.getVolume();
            // When already muted (volume 0 or less), it returns so the saved volume is not
            // overwritten with 0. Example: at 0.8, mute saves 0.8 and sets 0. A second mute sees 0
            // and keeps 0.8 saved.
            if (Float.compare(currentVolume, 0.0F) <= 0) {
                return;
            }
            volume = currentVolume;
            player.setVolume(0.0F);
        });
    }

    @Override
    @UiThread
    public void pause() {
        Logger.d(getTag(), "exo player pause");
        ThreadUtils.runOnUiThread(player::pause);
    }

    @Override
    @UiThread
    public void ready() {
        Logger.d(getTag(), "exo player prepare");
        // Prepare loads the media item set by ExoFactoryImpl. Playback begins only after start.
        ThreadUtils.runOnUiThread(() -> player.prepare());
    }

    @Override
    @UiThread
    public void destroy() {
        Logger.d(getTag(), "exo player release");
        ThreadUtils.runOnUiThread(() -> {
            // Steps run in order: release, detach the view, clear the queues, then send event 9.
            // Because the machine's state listener queue is already empty, state listeners are not
            // told about event 9.
            player.release();
            player.setVideoTextureView(null);
            stateListenerList.clear();
            eventListenerList.clear();
            videoSizeChangedListenerList.clear();
            machine.handleEvent(9, null);
        });
    }

    @Override
    @UiThread
    public void resume(int state) {}

    @Override
    public void removeEventListener(PlayerEventListener playerEventListener) {
        if (playerEventListener == null) {
            Logger.e(getTag(), "removeEventListener eventListener is null!");
            return;
        }
        // Removal uses equals. Removing a listener that was never added changes nothing.
        eventListenerList.remove(playerEventListener);
        Logger.i(getTag(), String.format(Locale.ENGLISH, "removeEventListener. size: %s", eventListenerList.size()));
    }

    @Override
    public void removeStateListener(PlayerStateListener playerStateListener) {
        if (playerStateListener == null) {
            Logger.e(getTag(), "removeStateListener stateListener is null!");
            return;
        }
        stateListenerList.remove(playerStateListener);
        Logger.i(getTag(), String.format(Locale.ENGLISH, "removeStateListener. size: %s", stateListenerList.size()));
    }

    @Override
    public void removeVideoSizeChangedListener(@NonNull VideoSizeChangedListener listener) {
        videoSizeChangedListenerList.remove(listener);
        Logger.i(getTag(),
            String.format(Locale.ENGLISH, "removeVideoSizeChangedListener. size: %s", videoSizeChangedListenerList.size()));
    }

    @Override
    @UiThread
    public void seek(int position) {
        Logger.d(getTag(), "exo player seek to:" + position);
        // The int position is widened to the long milliseconds that seekTo takes.
        ThreadUtils.runOnUiThread(() -> player.seekTo(position));
    }

    @Override
    @UiThread
    public void start() {
        Logger.d(getTag(), "exo player play");
        ThreadUtils.runOnUiThread(player::play);
    }

    @Override
    @UiThread
    public void stop() {
        Logger.d(getTag(), "exo player stop");
        ThreadUtils.runOnUiThread(() -> player.stop());
    }

    @Override
    public void unMute() {
        Logger.d(getTag(), "unMute.");
        ThreadUtils.runOnUiThread(() -> {
            // Does nothing unless mute saved a volume. Example: with 0.8 saved, volume becomes 0.8
            // and the saved value resets to 0, so a second unMute does nothing.
            if (Float.compare(volume, 0.0F) <= 0) {
                return;
            }
            player.setVolume(volume);
            volume = 0.0F;
        });
    }

    @Override
    @UiThread
    public void unbind() {
        Logger.d(getTag(), "exo player unbind.");
        // Detaches the view but keeps the player and its listeners, so bind can attach a new view.
        ThreadUtils.runOnUiThread(() -> player.setVideoTextureView(null));
    }

    @Override
    @UiThread
    public void suspend() {}
}
