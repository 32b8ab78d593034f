/*
 * Wraps another VideoPlayerViewController and passes each interface call straight to it, returning
 * its result unchanged. The only added logic is that null event and state listeners are dropped
 * before they reach the wrapped controller, and two extra methods chain existing calls:
 * readyAndStart runs ready then start, and resetAndPause seeks to 0 then pauses. The wrapper keeps
 * no player state of its own, so every query reflects the wrapped controller at call time.
 */
package com.huawei.feedskit.video;

import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.player.listener.PlayerEventListener;
import com.huawei.hicloud.player.listener.PlayerStateListener;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.logic.VideoPlayer.VideoSizeChangedListener;
import com.huawei.hicloud.player.view.controller.VideoPlayerViewController;

/**
 * video player controller wrapper
 *
 */
public class VideoPlayerControllerWrapper implements VideoPlayerViewController {
    @NonNull
    private final VideoPlayerViewController controller;

    public VideoPlayerControllerWrapper(@NonNull VideoPlayerViewController controller) {
        this.controller = controller;
    }

    @Override
    public void addEventListener(@Nullable PlayerEventListener eventListener) {
        // A null listener is ignored here, so the wrapped controller is never asked to register
        // null.
        if (eventListener == null) {
            return;
        }
        controller.addEventListener(eventListener);
    }

    @Override
    public void addStateListener(@Nullable PlayerStateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        controller.addStateListener(stateListener);
    }

    @Override
    public void addVideoSizeChangedListener(@NonNull VideoSizeChangedListener playerViewRenderListener) {
        controller.addVideoSizeChangedListener(playerViewRenderListener);
    }

    @Override
    public void bind(VideoPlayer videoPlayer) {
        // Of the two bind overloads, this one attaches a player; the overload at the end of the
        // class attaches a TextureView, and both go unchanged to the wrapped controller.
        controller.bind(videoPlayer);
    }

    @Override
    public void destroy() {
        controller.destroy();
    }

    @Override
    public long getCurrentTime() {
        return controller.getCurrentTime();
    }

    @Override
    public long getDuration() {
        return controller.getDuration();
    }

    @Override
    public int getPlayerState() {
        return controller.getPlayerState();
    }

    @Override
    public int getVideoHeight() {
        return controller.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return controller.getVideoWidth();
    }

    @NonNull
    @Override
    public String id() {
        return controller.id();
    }

    @Override
    public boolean isBind() {
        return controller.isBind();
    }

    @Override
    public boolean isPlaying() {
        return controller.isPlaying();
    }

    @Override
    public void mute() {
        controller.mute();
    }

    @Override
    public void pause() {
        controller.pause();
    }

    @Override
    public void ready() {
        controller.ready();
    }

    /**
     * Not part of the interface; ready runs before start, so callers get preparation and playback
     * from one call.
     */
    public void readyAndStart() {
        controller.ready();
        controller.start();
    }

    @Override
    public void removeEventListener(@Nullable PlayerEventListener eventListener) {
        // Matches the add path: removing null is a no-op rather than being forwarded.
        if (eventListener == null) {
            return;
        }
        controller.removeEventListener(eventListener);
    }

    @Override
    public void removeStateListener(@Nullable PlayerStateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        controller.removeStateListener(stateListener);
    }

    @Override
    public void removeVideoSizeChangedListener(@NonNull VideoSizeChangedListener playerViewRenderListener) {
        controller.removeVideoSizeChangedListener(playerViewRenderListener);
    }

    /**
     * Not part of the interface; it seeks to position 0 first and then pauses, leaving the player
     * stopped at the start rather than where it was.
     */
    public void resetAndPause() {
        controller.seek(0);
        controller.pause();
    }

    @Override
    public void resume(int currentPosition) {
        controller.resume(currentPosition);
    }

    @Override
    public void seek(int position) {
        controller.seek(position);
    }

    @Override
    public void start() {
        controller.start();
    }

    @Override
    public void stop() {
        controller.stop();
    }

    @Override
    public void suspend() {
        controller.suspend();
    }

    @Override
    public void unMute() {
        controller.unMute();
    }

    @Override
    public void unbind() {
        controller.unbind();
    }

    @Override
    public void bind(@NonNull TextureView view) {
        controller.bind(view);
    }
}
