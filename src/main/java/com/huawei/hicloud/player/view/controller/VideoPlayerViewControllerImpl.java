/*
 * Forwards every VideoPlayer call to a player that may or may not be bound, so a
 * VideoPlayerTextureView can be driven before a player is attached or after it is destroyed. When
 * no player is held, each method logs a warning and returns 0, false, an empty string or nothing.
 * bind(VideoPlayer) stores the player, sizes the view, and attaches it through bind(TextureView),
 * which also registers the view's size-changed listener. unbind detaches that listener and the
 * texture, and destroy unbinds, hands the player to PlayerManager for release, and drops the
 * reference.
 */
package com.huawei.hicloud.player.view.controller;

import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.listener.PlayerEventListener;
import com.huawei.hicloud.player.listener.PlayerStateListener;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.view.VideoPlayerTextureView;

public class VideoPlayerViewControllerImpl implements VideoPlayerViewController {

    private static final String TAG = "VideoPlayerViewControllerImpl";

    /**
     * 视频播放器
     */
    @Nullable
    private VideoPlayer videoPlayer;

    /**
     * 视频播放界面
     */
    @NonNull
    private final VideoPlayerTextureView playerView;

    /**
     * 视频尺寸改变监听器
     */
    @NonNull
    private final VideoSizeChangedListener videoSizeChangedListener;

    /**
     * SurfaceTexture对象是否已准备的提供者
     */
    @NonNull
    private final Supplier<Boolean> isSurfaceTextureReadySupplier;

    /**
     * The view's size-changed listener is read once here, so the same object is later added in
     * bind(TextureView) and removed in unbind. The supplier is not cached: it is queried on every
     * ready and bind(TextureView) call.
     */
    public VideoPlayerViewControllerImpl(@NonNull VideoPlayerTextureView playerView,
        @NonNull Supplier<Boolean> isSurfaceTextureReadySupplier) {
        this.playerView = playerView;
        this.videoSizeChangedListener = playerView.getSizeChangedListener();
        this.isSurfaceTextureReadySupplier = isSurfaceTextureReadySupplier;
    }

    @Override
    public void addEventListener(PlayerEventListener playerEventListener) {
        // Each forwarding method uses this guard. With no bound player the call is logged and
        // dropped, so a listener added before bind is not kept for later.
        if (null == videoPlayer) {
            Logger.w(TAG, "addEventListener videoPlayer is null");
            return;
        }
        videoPlayer.addEventListener(playerEventListener);
    }

    @Override
    public void addStateListener(PlayerStateListener playerStateListener) {
        if (null == videoPlayer) {
            Logger.w(TAG, "addStateListener videoPlayer is null");
            return;
        }
        videoPlayer.addStateListener(playerStateListener);
    }

    @Override
    public void addVideoSizeChangedListener(@NonNull VideoSizeChangedListener videoSizeChangedListener) {
        if (null == videoPlayer) {
            Logger.w(TAG, "addResolutionUpdatedListener videoPlayer is null");
            return;
        }
        videoPlayer.addVideoSizeChangedListener(videoSizeChangedListener);
    }

    /**
     * Passing null clears the stored player, so isBind returns false, and the nested
     * bind(TextureView) then only logs.
     */
    @Override
    public void bind(@Nullable VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        // The view is sized to its own measured width and height. Before the first Android layout
        // pass both are 0, giving 0 x 0.
        playerView.setVideoSize(playerView.getMeasuredWidth(), playerView.getMeasuredHeight());
        // If the surface texture is not ready, the player stays stored but is not attached, and
        // isBind still returns true.
        bind(playerView);
    }

    @Override
    public void destroy() {
        if (null == videoPlayer) {
            Logger.w(TAG, "release videoPlayer is null");
            return;
        }
        // The view's listener is removed and the texture detached while the reference is still
        // set, before the manager receives the player.
        unbind();
        PlayerManager.getInstance().release(videoPlayer);
        // After this, isBind is false and every later call takes the logged no-op path, so a
        // second destroy only logs.
        videoPlayer = null;
    }

    @Override
    public long getCurrentTime() {
        if (null == videoPlayer) {
            Logger.w(TAG, "getCurrentTime videoPlayer is null");
            return 0L;
        }
        return videoPlayer.getCurrentTime();
    }

    @Override
    public long getDuration() {
        if (null == videoPlayer) {
            Logger.w(TAG, "getDuration videoPlayer is null");
            return 0L;
        }
        return videoPlayer.getDuration();
    }

    @Override
    public int getPlayerState() {
        if (null == videoPlayer) {
            Logger.w(TAG, "getPLayerState videoPlayer is null");
            return 0;
        }
        return videoPlayer.getPlayerState();
    }

    @Override
    public int getVideoHeight() {
        if (null == videoPlayer) {
            Logger.w(TAG, "getVideoHeight videoPlayer is null");
            return 0;
        }
        return videoPlayer.getVideoHeight();
    }

    /**
     * Returns the raw reference, which is null when nothing is bound or after destroy.
     */
    @Nullable
    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public int getVideoWidth() {
        if (null == videoPlayer) {
            Logger.w(TAG, "getVideoWidth videoPlayer is null");
            return 0;
        }
        return videoPlayer.getVideoWidth();
    }

    @Override
    @NonNull
    public String id() {
        if (null == videoPlayer) {
            Logger.w(TAG, "id videoPlayer is null");
            return "";
        }
        return videoPlayer.id();
    }

    @Override
    public boolean isBind() {
        return videoPlayer != null;
    }

    @Override
    public boolean isPlaying() {
        if (null == videoPlayer) {
            Logger.w(TAG, "isPlaying videoPlayer is null");
            return false;
        }
        return videoPlayer.isPlaying();
    }

    @Override
    public void mute() {
        if (null == videoPlayer) {
            Logger.w(TAG, "mute videoPlayer is null");
            return;
        }
        videoPlayer.mute();
    }

    @Override
    public void pause() {
        if (null == videoPlayer) {
            Logger.w(TAG, "pause videoPlayer is null");
            return;
        }
        videoPlayer.pause();
    }

    @Override
    public void ready() {
        if (null == videoPlayer) {
            Logger.w(TAG, "ready videoPlayer is null");
            return;
        }
        // When the supplier reports no surface texture, the ready call is dropped with a warning
        // and nothing here retries it.
        if (!SafeUnbox.unbox(isSurfaceTextureReadySupplier.get())) {
            Logger.w(TAG, "ready isSurfaceTextureReady is false");
            return;
        }
        videoPlayer.ready();
    }

    @Override
    public void removeEventListener(PlayerEventListener playerEventListener) {
        if (null == videoPlayer) {
            Logger.w(TAG, "removeEventListener videoPlayer is null");
            return;
        }
        videoPlayer.removeEventListener(playerEventListener);
    }

    @Override
    public void removeStateListener(PlayerStateListener playerStateListener) {
        if (null == videoPlayer) {
            Logger.w(TAG, "removeStateListener videoPlayer is null");
            return;
        }
        videoPlayer.removeStateListener(playerStateListener);
    }

    @Override
    public void removeVideoSizeChangedListener(@NonNull VideoSizeChangedListener videoSizeChangedListener) {
        if (null == videoPlayer) {
            Logger.w(TAG, "removeVideoSizeChangedListener videoPlayer is null");
            return;
        }
        videoPlayer.removeVideoSizeChangedListener(videoSizeChangedListener);
    }

    @Override
    public void resume(int position) {
        if (null == videoPlayer) {
            Logger.w(TAG, "resume videoPlayer is null");
            return;
        }
        videoPlayer.resume(position);
    }

    @Override
    public void seek(int position) {
        if (null == videoPlayer) {
            Logger.w(TAG, "seek videoPlayer is null");
            return;
        }
        videoPlayer.seek(position);
    }

    @Override
    public void start() {
        if (null == videoPlayer) {
            Logger.w(TAG, "start videoPlayer is null");
            return;
        }
        videoPlayer.start();
    }

    @Override
    public void stop() {
        if (null == videoPlayer) {
            Logger.w(TAG, "stop videoPlayer is null");
            return;
        }
        videoPlayer.stop();
    }

    @Override
    public void suspend() {
        if (null == videoPlayer) {
            Logger.w(TAG, "suspend videoPlayer is null");
            return;
        }
        videoPlayer.suspend();
    }

    @Override
    public void unMute() {
        if (null == videoPlayer) {
            Logger.w(TAG, "unMute videoPlayer is null");
            return;
        }
        videoPlayer.unMute();
    }

    @Override
    public void unbind() {
        if (null == videoPlayer) {
            Logger.w(TAG, "unbind videoPlayer is null");
            return;
        }
        // The player reference is kept, so isBind stays true and bind(TextureView) can attach the
        // same player again.
        videoPlayer.removeVideoSizeChangedListener(videoSizeChangedListener);
        videoPlayer.unbind();
    }

    @Override
    public void bind(@NonNull TextureView textureView) {
        if (null == videoPlayer) {
            Logger.w(TAG, "bind videoPlayer is null");
            return;
        }
        if (!SafeUnbox.unbox(isSurfaceTextureReadySupplier.get())) {
            Logger.w(TAG, "bind isSurfaceTextureReady is false");
            return;
        }
        // The view's listener is registered before the texture is bound, so it is in place while
        // videoPlayer.bind runs.
        videoPlayer.addVideoSizeChangedListener(videoSizeChangedListener);
        videoPlayer.bind(textureView);
    }
}
