package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.VersionUtils;
import com.huawei.hisurf.webview.WebViewMediaExtensionCallback;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.utils.ThreadUtils;

/**
 * Media player adapter that forwards calls to the web view's media player.
 */
public final class HiSurfMediaPlayerAdapter implements IHiSurfMediaPlayer {
    /**
     * Stays null when no web view was given; each method then does nothing or returns false,
     * except requestMediaStatusInfo, which still answers its callback.
     */
    private IHiSurfMediaPlayer player;

    public HiSurfMediaPlayerAdapter(IHwWebView hwWebView) {
        // A null web view is accepted and leaves player null.
        if (hwWebView != null) {
            // Use the media player of the given web view.
            player = hwWebView.getHwMediaPlayer();
        }
    }

    /**
     * Sends NaN as the first value and zero or false for the rest, so the callback gets an answer
     * even without a player. webCallback must not be null.
     */
    private static void sendEmptyMediaStatus(WebViewMediaExtensionCallback webCallback) {
        webCallback.onHwMediaStatusInfo(Double.NaN, 0.0, false, false, false);
    }

    /**
     * Enable slide to adjust volume or bright.
     *
     * @param bEnableVolBright whether slide to adjust volume or bright.
     */
    @Override
    public void enableSlideToAdjustVolumeOrBright(boolean bEnableVolBright) {
        if (player == null) {
            return;
        }
        // Forwarded only if VersionUtils reports this method, with 1 parameter, as matched by the
        // core. Keep the name and count in step with the signature if it changes.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "enableSlideToAdjustVolumeOrBright", 1)) {
            return;
        }
        player.enableSlideToAdjustVolumeOrBright(bEnableVolBright);
    }

    /**
     * HiSurf adapter used, get allow media under cell.
     *
     * @return allow media under cell.
     */
    @Override
    public boolean getAllowMediaPlayUnderCellular() {
        if (player == null) {
            return false;
        }
        return player.getAllowMediaPlayUnderCellular();
    }

    @Override
    public boolean isFullScreen() {
        if (player == null) {
            return false;
        }
        return player.isFullScreen();
    }

    /**
     * Whether the video is in horizontal fullscreen.
     *
     * @return horizontal fullscreen status.
     */
    @Override
    public boolean isHbsHorizontalfullscreen() {
        if (player == null) {
            return false;
        }
        // An unmatched core API reads as false, the same as having no player.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "isHbsHorizontalfullscreen", 0)) {
            return false;
        }
        return player.isHbsHorizontalfullscreen();
    }

    /**
     * HiSurf adapter used, get screen locked status.
     *
     * @return screen locked status.
     */
    @Override
    public boolean isScreenLocked() {
        if (player == null) {
            return false;
        }
        // Checked by name with 0 parameters; a mismatch reads as not locked.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "isScreenLocked", 0)) {
            return false;
        }
        return player.isScreenLocked();
    }

    @Override
    public boolean isScreenVideoCasting() {
        if (player == null) {
            return false;
        }
        // Checked by name with 0 parameters; a mismatch reads as not casting.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "isScreenVideoCasting", 0)) {
            return false;
        }
        return player.isScreenVideoCasting();
    }

    @Override
    public boolean isVideoRequestedFullscreen() {
        if (player == null) {
            return false;
        }
        return player.isVideoRequestedFullscreen();
    }

    @Override
    public boolean isVideoWidthGreaterThanHeight() {
        if (player == null) {
            return false;
        }
        return player.isVideoWidthGreaterThanHeight();
    }

    @Override
    public void pause(int mediaPlayerId, int playerState) {
        if (player == null) {
            return;
        }
        player.pause(mediaPlayerId, playerState);
    }

    @Override
    public void pauseAll(int playerState) {
        if (player == null) {
            return;
        }
        // Checked by name with 1 parameter; on a mismatch nothing is paused.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "pauseAll", 1)) {
            return;
        }
        player.pauseAll(playerState);
    }

    @Override
    public void play(int mediaPlayerId, int playerState) {
        if (player == null) {
            return;
        }
        player.play(mediaPlayerId, playerState);
    }

    /**
     * Request enter fullscreen browser mode.
     *
     * @param mediaPlayerId media player Id.
     * @param playerState   player state.
     */
    @Override
    public void requestEnterFullscreen(int mediaPlayerId, int playerState) {
        if (player == null) {
            return;
        }
        // The count of 2 must match the two int parameters of this method.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "requestEnterFullscreen", 2)) {
            return;
        }
        player.requestEnterFullscreen(mediaPlayerId, playerState);
    }

    @Override
    public void requestEnterFullscreenWithVideoAssistant(int mediaPlayerId, int playerState) {
        if (player == null) {
            return;
        }
        // The name string must match this method exactly, or the check and the call disagree.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "requestEnterFullscreenWithVideoAssistant", 2)) {
            return;
        }
        player.requestEnterFullscreenWithVideoAssistant(mediaPlayerId, playerState);
    }

    @Override
    public void requestExitFullscreen() {
        if (player == null) {
            return;
        }
        player.requestExitFullscreen();
    }

    @Override
    public void requestMediaStatusInfo(int mediaPlayerId, int webViewId,
            WebViewMediaExtensionCallback webViewMediaExtensionCallback) {
        // Even without a player the callback is answered, via ThreadUtils.post rather than
        // inline.
        if (player == null) {
            // Report empty media status.
            ThreadUtils.post(() -> sendEmptyMediaStatus(webViewMediaExtensionCallback));
            return;
        }
        player.requestMediaStatusInfo(mediaPlayerId, webViewId, webViewMediaExtensionCallback);
    }

    /**
     * Save current video frames.
     */
    @Override
    public void saveCurrentVideoFrames() {
        if (player == null) {
            return;
        }
        // Checked by name with 0 parameters; on a mismatch no frames are saved.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "saveCurrentVideoFrames", 0)) {
            return;
        }
        player.saveCurrentVideoFrames();
    }

    @Override
    public void seekTime(int mediaPlayerId, int playerState, double seekTime) {
        if (player == null) {
            return;
        }
        player.seekTime(mediaPlayerId, playerState, seekTime);
    }

    /**
     * HiSurf adapter used, set allow play media under cell.
     *
     * @param allow Whether allow set.
     */
    @Override
    public void setAllowMediaPlayUnderCellular(boolean allow) {
        if (player == null) {
            return;
        }
        player.setAllowMediaPlayUnderCellular(allow);
    }

    @Override
    public void setDeferred(int mediaPlayerId, int playerState, boolean deferred) {
        if (player == null) {
            return;
        }
        player.setDeferred(mediaPlayerId, playerState, deferred);
    }

    /**
     * HiSurf adapter used, set muted.
     *
     * @param mediaPlayerId Media player id.
     * @param playerState   Video player state.
     * @param muted         Whether set muted.
     */
    @Override
    public void setMuted(int mediaPlayerId, int playerState, boolean muted) {
        if (player == null) {
            return;
        }
        // The count of 3 must match the three parameters of this method.
        if (!VersionUtils.checkCoreApiMatched(IHiSurfMediaPlayer.class, "setMuted", 3)) {
            return;
        }
        player.setMuted(mediaPlayerId, playerState, muted);
    }
}
