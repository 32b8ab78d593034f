/*
 * Builds and shows a playback notification for audio playing in a tab, and sends the
 * notification's stop, pause and play actions back to the page's media player. observeMediaStatus
 * asks the tab for a player's status. Its callback either builds a MediaNotificationInfo.Builder
 * into mNotificationInfoBuilder and shows it through MediaNotificationManager, or sets the field
 * to null. updateTitle reuses the stored builder, while clearNotification and hideNotification set
 * it to null. After either of those, updateTitle does nothing until a later status callback builds
 * a new builder. The WebViewMediaListener given to each builder holds the web view weakly and
 * addresses the player by routing and player id.
 */
package com.huawei.browser.ui.notification;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.ui.MediaNotificationInfo;
import com.huawei.browser.ui.MediaNotificationListener;
import com.huawei.browser.ui.MediaNotificationManager;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.WebViewMediaExtensionCallback;

import java.lang.ref.WeakReference;

/**
 * 当音乐播放后，通知栏显示的通知
 */
public class MediaNotifyHandler {
    public static final String TAG = "MediaNotifyHandler";
    /**
     * Custom action plus the extra keys that createBringToFrontIntent writes.
     */
    public static final String ACTION_BRING_TAB_TO_FRONT =
        "com.huawei.browser.ui.notification.ACTION_BRING_TAB_TO_FRONT";
    public static final String EXTRA_ACTIVITY_TYPE = "activityType";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_URL = "url";

    // media notification info builder
    @Nullable
    private MediaNotificationInfo.Builder mNotificationInfoBuilder = null;


    /**
     * It is used to build activity type and url as extra.
     * 
     * @param tabId        int
     * @param isIncognito  boolean
     * @param activityType string
     * @param taskId       string
     * @param customTabUrl string
     * @return new intent
     */
    @NonNull
    private static Intent createBringToFrontIntent(int tabId, boolean isIncognito, String activityType,
        @Nullable String taskId, @Nullable String customTabUrl) {
        Logger.p(TAG, "activity type is: " + activityType);
        String packageName = AppContextHolder.getAppContext().getPackageName();
        Intent intent = new Intent(ACTION_BRING_TAB_TO_FRONT);
        intent.putExtra("com.android.browser.application_id", packageName);
        intent.putExtra(TabOpenType.BRING_TAB_TO_FRONT.name(), tabId);
        intent.putExtra("com.huawei.browser.tab.incognito", isIncognito);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, activityType);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_URL, customTabUrl);
        SafeIntentUtils.safeSetPackage(intent, packageName);
        return intent;
    }

    // 返回通知是否带有切换到标签页的 intent
    private boolean shouldShowNotification(String activityType, @Nullable Integer intentFlags) {
        // Without known flags the intent is always attached. Example: activityType "cct" with
        // flags 0 gives false; the same with FLAG_ACTIVITY_NEW_TASK set, or "default" with any
        // flags, gives true.
        if (intentFlags == null) {
            return true;
        }
        // CCT sources get no intent without FLAG_ACTIVITY_NEW_TASK.
        boolean checkFlagFailed =
            (StringUtils.equals(activityType, MediaNotificationSource.FROM_CCT)
                || StringUtils.equals(activityType, MediaNotificationSource.FROM_EMUI_CCT))
                && (intentFlags & Intent.FLAG_ACTIVITY_NEW_TASK) == 0;
        return !checkFlagFailed;
    }

    /**
     * Trims the title, removes one leading blackTriangle character if present, and trims again.
     * Example: blackTriangle followed by " Song " becomes "Song"; a second leading blackTriangle
     * would stay.
     */
    private String sanitizeMediaTitle(@NonNull String rawTitle) {
        Logger.p(TAG, "sanitizeMediaTitle");
        rawTitle = rawTitle.trim();
        String preStr = rawTitle;
        String sufStr = "";
        String blackTriangle = "\u25b6";
        if (preStr.startsWith(blackTriangle)) {
            sufStr = rawTitle.substring(1);
        } else {
            sufStr = preStr;
        }
        return sufStr.trim();
    }

    // 显示消息通知
    private void showNotification() {
        Logger.p(TAG, "showNotification");
        if (mNotificationInfoBuilder == null) {
            Logger.p(TAG, "showNotification mMusicNotificationInfoBuilder is null");
            return;
        }

        // Builds a fresh info object from the stored builder on every call, so a setTitle followed
        // by this call republishes the notification with the new title.
        MediaNotificationManager.show(mNotificationInfoBuilder.build());
    }

    /**
     * clear media notification immediately.
     */
    public void clearNotification() {
        Logger.p(TAG, "clearNotificationImmediately");
        // Cancels by the fixed playback notification id. hideNotification differs only in also
        // passing tabId, to MediaNotificationManager.hide.
        MediaNotificationManager.cancelById(R.id.media_playback_notification);
        mNotificationInfoBuilder = null;
    }

    /**
     * hide media notification immediately.
     * 
     * @param tabId tab id.
     */
    public void hideNotification(int tabId) {
        Logger.p(TAG, "hidNotificationImmediately");
        MediaNotificationManager.hide(tabId, R.id.media_playback_notification);
        mNotificationInfoBuilder = null;
    }

    @UiThread
    public void observeMediaStatus(@NonNull final Tab tab, @NonNull final TabManager tabManager,
        int routingId, int playerId, String activityType, @Nullable String taskId,
        @Nullable String url, @Nullable Integer intentFlags) {
        // The status arrives through this callback. It alone decides whether the builder is
        // rebuilt or set to null for this request.
        tab.requestMediaStatusInfo(routingId, playerId, new WebViewMediaExtensionCallback() {
            // A duration that is NaN, or at most 5 while not within EPSILON of zero, drops the
            // notification. Example: 3.0 and -2.0 are dropped, while 0.0, 120.0 and positive
            // infinity pass.
            private static final double EPSILON = 0.000001;
            private static final int MAX_VALID_DURATION = 5;

            @Override
            public void onHwMediaStatusInfo(double duration, double currentTime, boolean isPlaying,
                boolean hasMediaPlayer, boolean isVideo) {
                Logger.p(TAG, "hasMediaPlayer:" + hasMediaPlayer + " duration:" + duration
                    + " currentTime:" + currentTime + " isVideo:" + isVideo + " isPlaying:"
                    + isPlaying);

                // NaN and short non-zero durations get no notification.
                if (Double.isNaN(duration)
                    || duration <= MAX_VALID_DURATION && Math.abs(duration) >= EPSILON) {
                    mNotificationInfoBuilder = null;
                } else if (hasMediaPlayer && !isVideo) {
                    if (isPlaying) {
                        // The current window changes only when the user plays the content
                        MediaNotificationTabHelper.setCurrentTabManager(tabManager);
                    } else if (!tabManager.equals(MediaNotificationTabHelper.getCurrentTabManager())) {
                        return;
                    }

                    // When the check fails, the builder gets a null content intent but the
                    // notification is still shown.
                    Intent intent = shouldShowNotification(activityType, intentFlags)
                        ? createBringToFrontIntent(tab.getId(), tab.isIncognito(), activityType, taskId, url)
                        : null;
                    // A null or empty tab title becomes a null title; anything else is cleaned by
                    // sanitizeMediaTitle.
                    String title = (tab.getTitle() == null
                        || StringUtils.isEmpty(tab.getTitle()))
                        ? null
                        : sanitizeMediaTitle(tab.getTitle());

                    String host = null;
                    String currentUrl = tab.getUrl();
                    if (currentUrl == null || StringUtils.isEmpty(currentUrl)) {
                        host = null;
                    } else {
                        host = BrowserTextUtils.getOrigin(currentUrl);
                    }
                    // Set up the notification builder
                    mNotificationInfoBuilder =
                        new MediaNotificationInfo.Builder().setPaused(!isPlaying).setOrigin(host)
                            .setTabId(tab.getId()).setPrivateMode(tab.isIncognito())
                            .setSmallIcon(R.drawable.browser_notification_icon)
                            .setDefaultLargeIcon(R.drawable.browser_notification_icon)
                            .setNotificationId(R.id.media_playback_notification)
                            .setActions(3)
                            .setContentIntent(intent)
                            .setListener(new WebViewMediaListener(tab.getWebViewWrapper(),
                                routingId, playerId))
                            .setTitle(title);
                    // Show the notification
                    showNotification();
                } else {
                    mNotificationInfoBuilder = null;
                }
            }
        });
    }

    /**
     * set media title
     */
    public void updateTitle(@NonNull Tab currentTab, String title) {
        Logger.p(TAG, "updateTitle");
        if (mNotificationInfoBuilder == null) {
            Logger.p(TAG, "updateTitle mMusicNotificationInfoBuilder is null");
            return;
        }
        // Avoiding updating media info not in current tab
        if (!MediaNotificationManager.isCurrentTab(currentTab.getId(),
            R.id.media_playback_notification)) {
            Logger.p(TAG, "current tab id is not musicNotificationId");
            return;
        }

        mNotificationInfoBuilder.setTitle(title);
        showNotification();
    }


    /**
     * The web view is held through a WeakReference, so the notification does not keep it from
     * being collected. Each action first checks that it is still reachable.
     */
    private static class WebViewMediaListener implements MediaNotificationListener {
        private final WeakReference<BaseWebViewWrapper> webViewRef;
        private final int routingId;
        private final int playerId;

        WebViewMediaListener(@NonNull BaseWebViewWrapper webView, int routingId, int playerId) {
            webViewRef = new WeakReference<>(webView);
            this.routingId = routingId;
            this.playerId = playerId;
        }

        /**
         * Asks for a fresh status and pauses in the callback whatever values arrive, so stop acts
         * the same as onPause.
         */
        @Override
        public void onStop() {
            BaseWebViewWrapper webView = webViewRef.get();
            if (webView == null) {
                Logger.p(TAG, "onStop webView is null");
                return;
            }
            IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.requestMediaStatusInfo(routingId, playerId,
                    new WebViewMediaExtensionCallback() {
                        @Override
                        public void onHwMediaStatusInfo(double duration, double currentTime,
                            boolean isPlaying, boolean hasMediaPlayer, boolean isVideo) {
                            Logger.p(TAG, "onStop onHwMediaStatusInfo duration:" + duration
                                + " currentTime:" + currentTime + " isVideo:" + isVideo);
                            // Uses the player fetched before the request, captured by the
                            // callback.
                            mediaPlayer.pause(routingId, playerId);
                        }
                    });
            }
        }

        @Override
        public void onPause() {
            BaseWebViewWrapper webView = webViewRef.get();
            if (webView == null) {
                Logger.p(TAG, "onPause webView is null");
                return;
            }
            IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.requestMediaStatusInfo(routingId, playerId,
                    new WebViewMediaExtensionCallback() {
                        @Override
                        public void onHwMediaStatusInfo(double duration, double currentTime,
                            boolean isPlaying, boolean hasMediaPlayer, boolean isVideo) {
                            Logger.p(TAG, "onPause onHwMediaStatusInfo duration:" + duration
                                + " currentTime:" + currentTime + " isVideo:" + isVideo);
                            mediaPlayer.pause(routingId, playerId);
                        }
                    });
            }
        }

        /**
         * Fetches the player from the web view again when the status arrives, and returns if it is
         * gone by then. The status values are only logged.
         */
        private void playFromStatus(BaseWebViewWrapper webView, double duration, double currentTime,
            boolean isPlaying, boolean hasMediaPlayer, boolean isVideo) {
            Logger.p(TAG, "onPlay onHwMediaStatusInfo duration:" + duration + " currentTime:"
                + currentTime + " isVideo:" + isVideo);
            IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
            if (mediaPlayer == null) {
                Logger.p(TAG, "callback mediaPlayer is null");
                return;
            }
            mediaPlayer.play(routingId, playerId);
        }

        /**
         * The lambda keeps a strong reference to webView until the status callback runs. The
         * player is checked here only to decide whether to send the request.
         */
        @Override
        public void onPlay() {
            BaseWebViewWrapper webView = webViewRef.get();
            if (webView == null) {
                Logger.p(TAG, "onPlay webView is null");
                return;
            }
            IHiSurfMediaPlayer mediaPlayer = webView.getHiSurfMediaPlayer();
            if (mediaPlayer == null) {
                Logger.p(TAG, "onPlay mediaPlayer is null");
                return;
            }
            mediaPlayer.requestMediaStatusInfo(routingId, playerId, (d, cT, p, hMP,
                i) -> playFromStatus(webView, d, cT, p, hMP, i));
        }
    }

}
