/*
 * Pauses HTML5 media in a news-list WebView when it starts playing while the view is inactive.
 * NewsListWebViewManager attaches one listener per view, each with a caller-supplied
 * ActiveChecker, and every player status change consults that checker.
 */
package com.huawei.feedskit.feedlist.h5;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebView;

public class NewsListWebViewMediaPlayerListener extends HiSurfMediaPlayerListener {
    private static final String TAG = "NewsListWebViewMediaPlayerListener";
    private final static int PLAYING_STATE = 1;
    @Nullable
    private final ActiveChecker webViewActiveChecker;

    public NewsListWebViewMediaPlayerListener(@Nullable ActiveChecker webViewActiveChecker) {
        this.webViewActiveChecker = webViewActiveChecker;
    }

    @Override
    public void onMediaPlayerStatusChanged(WebView webView, int routingId, int playerId,
                                           int oldStatus, int newStatus) {
        // Without a checker nothing is logged or paused, so a null checker turns the behavior off.
        if (webViewActiveChecker == null) {
            return;
        }

        boolean isActive = webViewActiveChecker.isActive();
        Logger.i(TAG, "onMediaPlayerStatusChanged routingId: " + routingId
                + " playerId: " + playerId
                + " oldStatus: " + oldStatus
                + " newStatus: " + newStatus
                + " isActive: " + isActive);

        if (webView == null) {
            Logger.w(TAG, "webView is null");
            return;
        }
        IHiSurfMediaPlayer hiSurfMediaPlayer = webView.getHiSurfMediaPlayer();
        if (hiSurfMediaPlayer == null) {
            Logger.w(TAG, "hiSurfMediaPlayer is null");
            return;
        }
        // Only a transition into playing (status 1) while the view is inactive pauses that routing
        // and player id; every other transition is only logged.
        if (newStatus == PLAYING_STATE && !isActive) {
            Logger.i(TAG, "pause media player due to webView is inActive");
            hiSurfMediaPlayer.pause(routingId, playerId);
        }
    }

     /**
      * Supplied by the view's owner and asked on each status change, so its answer should reflect
      * the view's current state.
      */
     public interface ActiveChecker {
        boolean isActive();
    }
}
