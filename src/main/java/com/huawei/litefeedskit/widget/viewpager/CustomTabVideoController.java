/*
 * Pauses media in a hybrid web view on request and, while the paused flag is set, issues a pause
 * again for players that report the status this class names paused. The web view is held weakly,
 * so once it is collected pauseAllMedia does nothing. The flag is set from outside through
 * setPaused and read in the status callback.
 */
package com.huawei.litefeedskit.widget.viewpager;

import androidx.annotation.NonNull;

import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;
import java.util.Optional;

public class CustomTabVideoController extends HiSurfMediaPlayerListener
{
    private static final String TAG = "CustomTabVideoController";
    private static final int STATUS_PAUSED = 1;
    private boolean paused = false;

    @NonNull
    private final WeakReference<HybridWebView> hybridWebViewRef;

    public CustomTabVideoController(@NonNull HybridWebView hybridWebView)
    {
        hybridWebViewRef = new WeakReference<>(hybridWebView);
    }

    private static void pauseAllMediaPlayer(int value, IHiSurfMediaPlayer iHiSurfMediaPlayer)
    {
        iHiSurfMediaPlayer.pauseAll(value);
    }

    /**
     * MediaPauseType.NONE returns early. Any other value is passed unchanged to pauseAll, and
     * nothing happens if the web view or its player is gone.
     */
    public void pauseAllMedia(int type)
    {
        Logger.i(TAG, "pauseAllMedia type: " + type);
        if (type == MediaPauseType.NONE)
        {
            return;
        }
        Optional.ofNullable(hybridWebViewRef.get()).map(WebView::getHiSurfMediaPlayer)
            .ifPresent(player -> pauseAllMediaPlayer(type, player));
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    @Override
    public void onMediaPlayerStatusChanged(WebView webView, int playerId, int mediaId, int oldStatus, int newStatus)
    {
        Logger.i(TAG, "onMediaPlayerStatusChanged routingId: " + playerId + " playerId: " + mediaId + " oldStatus: "
            + oldStatus + " newStatus: " + newStatus + " isPaused: " + paused);
        if (webView == null)
        {
            Logger.i(TAG, "webView is null when onMediaPlayerStatusChanged");
            return;
        }
        IHiSurfMediaPlayer hiSurfMediaPlayer = webView.getHiSurfMediaPlayer();
        if (hiSurfMediaPlayer == null)
        {
            Logger.i(TAG, "hiSurfMediaPlayer is null when onMediaPlayerStatusChanged");
            return;
        }
        // Acts only when both conditions hold, passing the same playerId and mediaId back to
        // pause.
        if (newStatus == STATUS_PAUSED && paused)
        {
            Logger.i(TAG, "setMediaPaused when onMediaPlayerStatusChanged");
            hiSurfMediaPlayer.pause(playerId, mediaId);
        }
    }

    /**
     * Values passed to pauseAll; pauseAllMedia filters out NONE (-1).
     */
    public interface MediaPauseType
    {
        int ALL_AUDIO = 0;
        int ALL_VIDEO = 1;
        int ALL_MEDIA = 2;
        int NONE = -1;
    }
}
