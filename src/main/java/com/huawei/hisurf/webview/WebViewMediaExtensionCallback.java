package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Receives the state of a page's media player; duration is NaN when there is no player.
 */
@Api
public interface WebViewMediaExtensionCallback {
    void onHwMediaStatusInfo(double duration, double currentTime, boolean isPlaying, boolean hasMediaPlayer,
            boolean isVideo);
}
