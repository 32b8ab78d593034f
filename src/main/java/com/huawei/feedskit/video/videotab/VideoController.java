/*
 * Watches web media player state in the video tab's WebView and records startup metrics. The
 * constructor installs a listener only when the layout has a WebView. When a player enters state
 * 1, the listener's first such event marks and prints the web video play time in
 * VideoTabStartupMetrics. Any playing player is paused while the view model's isShow is false, so
 * video does not keep playing while the tab is not shown.
 */
package com.huawei.feedskit.video.videotab;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebView;

class VideoController {
    private static final String TAG = "VideoController";

    private static final int PLAYING_STATE = 1;

    private final VideoTabViewModel videoTabViewModel;

    public VideoController(HybridLayout hybridLayout, VideoTabViewModel videoTabViewModel) {
        this.videoTabViewModel = videoTabViewModel;
        WebView webView = hybridLayout.getWebView();
        if (webView != null) {
            webView.setHiSurfMediaPlayerListener(new VideoTabHiSurfMediaPlayerListener());
        }
    }

    public class VideoTabHiSurfMediaPlayerListener extends HiSurfMediaPlayerListener {
        /**
         * Per-listener flag, so metrics are printed once for each VideoController created.
         */
        boolean hadStartPlay = false;

        @Override
        public void onMediaPlayerStatusChanged(WebView webView, int routingId, int playerId,
                                               int oldVideoStatus, int newVideoStatus) {
            // Read before the null checks so the log line also shows visibility.
            boolean isShow = SafeUnbox.unbox(videoTabViewModel.isShow.getValue());
            Logger.i(TAG, "onMediaPlayerStatusChanged routingId: " + routingId + " playerId: " + playerId
                    + " oldStatus: " + oldVideoStatus + " newStatus: " + newVideoStatus
                    + " isShow: " + isShow);
            if (webView == null) {
                Logger.w(TAG, "webView is null");
                return;
            }
            IHiSurfMediaPlayer iHiSurfMediaPlayer = webView.getHiSurfMediaPlayer();
            if (iHiSurfMediaPlayer == null) {
                Logger.w(TAG, "hiSurfMediaPlayer is null");
                return;
            }
            if (newVideoStatus == PLAYING_STATE) {
                if (!hadStartPlay) {
                    VideoTabStartupMetrics.markWebVideoPlayTime();
                    VideoTabStartupMetrics.print();
                    hadStartPlay = true;
                }
                // Pauses only the player that reported the change, identified by routingId and
                // playerId.
                if (!isShow) {
                    iHiSurfMediaPlayer.pause(routingId, playerId);
                }
            }
        }
    }
}
