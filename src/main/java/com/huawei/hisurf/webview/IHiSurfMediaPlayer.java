/*
 * Declares controls for web media playback that an implementation must supply. Most per-player
 * calls name a target by an adapterId and playerId pair, while pauseAll takes only an adapterId.
 * The rest read or change player-wide state such as fullscreen, cellular permission and screen
 * lock. Some members carry an @ApiVersion level.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * @hide
 */
@Api
public interface IHiSurfMediaPlayer {
    boolean getAllowMediaPlayUnderCellular();

    boolean isFullScreen();

    boolean isHbsHorizontalfullscreen();

    void pause(int adapterId, int playerId);

    void play(int adapterId, int playerId);

    void requestExitFullscreen();

    void setAllowMediaPlayUnderCellular(boolean isAllowMediaPlayUnderCellular);

    void setDeferred(int adapterId, int playerId, boolean isDeferred);

    boolean isVideoRequestedFullscreen();

    boolean isVideoWidthGreaterThanHeight();

    @ApiVersion(1)
    void setMuted(int adapterId, int playerId, boolean isMuted);

    @ApiVersion(1)
    void pauseAll(int adapterId);

    @ApiVersion(2)
    void requestEnterFullscreen(int adapterId, int playerId);

    @ApiVersion(5)
    boolean isScreenLocked();

    @ApiVersion(5)
    void requestEnterFullscreenWithVideoAssistant(int adapterId, int playerId);

    @ApiVersion(2)
    void saveCurrentVideoFrames();

    @ApiVersion(2)
    void enableSlideToAdjustVolumeOrBright(boolean enableSlideToAdjustVolumeOrBright);

    @ApiVersion(8)
    boolean isScreenVideoCasting();

    /**
     * The target time is given as a double.
     */
    void seekTime(int adapterId, int playerId, double time);

    /**
     * The result is delivered through the callback rather than returned.
     */
    void requestMediaStatusInfo(int adapterId, int playerId, WebViewMediaExtensionCallback callback);
}
