/*
 * Shows a media playback notification with play, pause and stop buttons, keeping one manager per
 * notification id in a static map. show() hands each new info to that manager's throttler, which
 * lets the first update through at once and then at most one per 500 ms, keeping only the newest
 * held update. The first playing update posts the notification and starts PlaybackListenerService.
 * Once the service reports its plain start through onServiceStarted, the notification is tied to
 * it with startForeground, and later updates go through updateNotification. Button taps come back
 * to the service as intent actions, which it routes to the manager and on to the info's listener,
 * while cancelling or the service's destruction clears the notification and state.
 */
package com.huawei.browser.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import androidx.annotation.VisibleForTesting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.notifications.ChromeNotificationBuilder;
import com.huawei.browser.notifications.NotificationBuilderFactory;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/** show music info in notification bar. */
public class MediaNotificationManager {
    private static final String LOG_TAG = "MediaNotificationManager";

    /**
     * Rebuilt from scratch by every updateNotificationBuilder call and set to null by
     * cancelNotification. updateNotification builds from it the notification it hands to
     * startForeground.
     */
    @VisibleForTesting
    @Nullable
    private ChromeNotificationBuilder notificationBuilder;

    /**
     * The last info accepted by showNotification; null before the first one and after
     * cancelNotification. Most methods do nothing while it is null, and the throttler compares
     * incoming info against it.
     */
    @VisibleForTesting
    @Nullable
    private MediaNotificationInfo mediaNotificationInfo;

    /**
     * Set when the service's plain start reaches onServiceStarted and cleared in
     * onServiceDestroyed. While null, showNotification posts the notification itself and starts
     * the service instead of calling updateNotification.
     */
    @VisibleForTesting
    @Nullable
    private BaseListenerService listenerService;

    /**
     * Static, so entries live as long as the process. show() creates them, clearById removes them,
     * and the listener service finds its manager here by its own notification id.
     */
    private static SparseArray<MediaNotificationManager> notificationManagers = new SparseArray<>();

    /**
     * Its Handler takes the Looper of the thread that builds the manager, so show() must first run
     * for an id on a thread that has a Looper.
     */
    @VisibleForTesting private NotificationThrottler throttler = new NotificationThrottler(this);

    // Do nothing
    @VisibleForTesting
    private MediaNotificationManager() {}

    /**
     * action play notification.
     *
     * @param notificationInfo notification info
     */
    public static void show(MediaNotificationInfo notificationInfo) {
        Logger.infoLog(LOG_TAG, "show");
        // Reusing the manager for the id carries its throttler window and current info over to
        // this call. The first call for an id creates and registers a new manager.
        MediaNotificationManager manager =
                notificationManagers.get(notificationInfo.notificationId);

        if (manager == null) {
            manager = new MediaNotificationManager();
            notificationManagers.put(notificationInfo.notificationId, manager);
        }
        manager.throttler.queueNotification(notificationInfo);
    }

    @VisibleForTesting
    private void showNotification(MediaNotificationInfo mediaNotificationInfo) {
        Logger.infoLog(LOG_TAG, "showNotification");
        // A true result means the update is dropped: either it equals the current info, or it is
        // paused and comes from a different tab. For example, if tab 3 is playing and a paused
        // info from tab 5 arrives, tab 3's notification is left alone.
        if (shouldUpdateNotification(this.mediaNotificationInfo, mediaNotificationInfo)) {
            return;
        }

        this.mediaNotificationInfo = mediaNotificationInfo;

        // With no service running, a paused info is only stored: nothing is posted and no service
        // is started until a playing info arrives. Once the service is known, every accepted info
        // refreshes through updateNotification, paused or not.
        if (listenerService != null || !this.mediaNotificationInfo.paused) {
            if (listenerService == null) {
                // The notification is posted before the service exists. The service later takes it
                // over through startForeground under the same id.
                updateNotificationBuilder();
                startNotificationService(createIntent());
            } else {
                updateNotification(false);
            }
        }
    }

    private void startNotificationService(Intent intent) {
        // From Android O on, this start obliges the service to call startForeground. A platform
        // exception here is logged, and no service is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                getContext().startForegroundService(intent);
            } catch (Exception e) {
                Logger.errorLog(LOG_TAG, "startForegroundService error: " + e.getMessage());
            }
        } else {
            getContext().startService(intent);
        }
    }

    private static boolean shouldUpdateNotification(
            @Nullable MediaNotificationInfo currentInfo,
            MediaNotificationInfo mediaNotificationInfo) {
        // Only the equals test can match when currentInfo is null. The tab test needs an existing
        // info to compare against.
        return mediaNotificationInfo.equals(currentInfo)
                || (mediaNotificationInfo.paused
                        && currentInfo != null && mediaNotificationInfo.tabId != currentInfo.tabId);
    }

    @VisibleForTesting
    private void updateNotification(boolean serviceStarting) {
        Logger.infoLog(LOG_TAG, "updateNotification serviceStarting:" + serviceStarting);
        // Nothing can be tied to a service yet. showNotification starts the service, and its plain
        // start calls back in here later.
        if (listenerService == null) {
            return;
        }

        // The info was cancelled before the service came up. A starting service must still call
        // startForeground once, so a blank notification is shown and then removed with the
        // foreground state.
        if (mediaNotificationInfo == null) {
            if (serviceStarting) {
                // Finish the "startForeground()" requirement resulted from the service start,
                // then leave the "foreground" state.
                finishStartingForegroundService(listenerService);
                listenerService.stopForeground(true);
            }
            return;
        }

        // Rebuilding from the current info also posts it through NotificationManager.
        updateNotificationBuilder();
        ChromeNotificationBuilder builder = notificationBuilder;
        if (builder == null) {
            Logger.errorLog(LOG_TAG, "updateNotification, mNotificationBuilder == null");
            return;
        }

        Notification notification = builder.build();
        boolean startedForeground = false;
        // A service that was just started must call startForeground. A failure is logged and the
        // method carries on.
        if (serviceStarting) {
            startedForeground = true;
            try {
                listenerService.startForeground(mediaNotificationInfo.notificationId, notification);
            } catch (Exception e) {
                Logger.errorLog(LOG_TAG, "updateNotification error: " + e.getMessage());
            }
        }

        // When paused with a stop action, the service leaves the foreground, but the notification
        // is re-posted so it can still be tapped or swiped away. The builder made it non-ongoing.
        // For a starting service, this runs after the startForeground call above, so the start
        // obligation is already met.
        if (mediaNotificationInfo.hasStopAction() && mediaNotificationInfo.paused) {
            // Leave "foreground" state but keep the notification around so the user can press it.
            listenerService.stopForeground(false /* removeNotification */);
            NotificationManager manager =
                    (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(mediaNotificationInfo.notificationId, notification);
        } else if (!startedForeground) {
            // Continue running as foreground service in the "playing" state, and update
            // the notification.
            try {
                // Reached when playing, or when paused without a stop action: the service stays in
                // the foreground. Calling startForeground again with the same id replaces the
                // shown notification. This is skipped for a starting service, which already called
                // it above.
                listenerService.startForeground(mediaNotificationInfo.notificationId, notification);
            } catch (Exception e) {
                Logger.errorLog(LOG_TAG, "updateNotification error: " + e.getMessage());
            }
        }
    }

    /**
     * Holds later updates in pendingInfo until the delayed task runs, keeping only the newest. For
     * example, A at 0 ms is shown and a task is posted for 500. B at 100 and C at 200 leave only C
     * held. At 500, C is shown and a task is posted for 1000. If nothing arrives by then,
     * pendingTask is cleared, and the next update shows at once.
     */
    @VisibleForTesting
    static class NotificationThrottler {
        @VisibleForTesting static final int DELAY_MS = 500;
        private final Handler handler;
        /**
         * Non-null while a throttle window is open. queueNotification uses it to choose between
         * showing now and holding the update.
         */
        @Nullable @VisibleForTesting Runnable pendingTask;
        @Nullable @VisibleForTesting MediaNotificationInfo pendingInfo;
        @VisibleForTesting MediaNotificationManager manager;

        @VisibleForTesting
        NotificationThrottler(@NonNull MediaNotificationManager manager) {
            this.manager = manager;
            handler = new Handler();
        }

        /**
         * Drops any held update and closes the window, so the next queueNotification shows at
         * once.
         */
        void clearPendingNotifications() {
            Logger.infoLog(LOG_TAG, "clearPendingNotifications");
            handler.removeCallbacks(pendingTask);
            pendingInfo = null;
            pendingTask = null;
        }

        void queueNotification(MediaNotificationInfo mediaNotificationInfo) {
            Logger.infoLog(
                    LOG_TAG,
                    "queueNotification "
                            + mediaNotificationInfo
                            + " "
                            + pendingInfo
                            + " "
                            + pendingTask);
            // Compares against what will be shown next: the held info if any, otherwise the
            // current one. A repeat of a held update is therefore dropped too.
            MediaNotificationInfo latestPatch = pendingInfo != null ? pendingInfo : manager.mediaNotificationInfo;
            if (shouldUpdateNotification(latestPatch, mediaNotificationInfo)) {
                return;
            }
            if (pendingTask == null) {
                showNotificationImmediately(mediaNotificationInfo);
            } else {
                // Overwrites any earlier held info; only this one is shown when the task runs.
                pendingInfo = mediaNotificationInfo;
            }
        }

        @VisibleForTesting
        void showNotificationImmediately(MediaNotificationInfo mediaNotificationInfo) {
            Logger.infoLog(LOG_TAG, "showNotificationImmediately");
            // The update is shown first, then a new window is opened.
            manager.showNotification(mediaNotificationInfo);
            pendingTask =
                    () -> showPendingNotification();
            if (!handler.postDelayed(pendingTask, DELAY_MS)) {
                Logger.warnLog(LOG_TAG, "Failed to post the throttler task.");
                // Without this reset, a failed post would leave the window open forever, and every
                // later update would be held and never shown.
                pendingTask = null;
            }
        }

        /**
         * Runs at the end of a window. A held info is shown, which opens the next window. With
         * nothing held, the window closes.
         */
        private void showPendingNotification() {
            if (pendingInfo != null) {
                Logger.infoLog(LOG_TAG, "showNotificationImmediately in Task");
                showNotificationImmediately(pendingInfo);
                // Cleared after the call; showNotificationImmediately already took the info as its
                // argument.
                pendingInfo = null;
            } else {
                pendingTask = null;
            }
        }
    }

    private void updateNotificationBuilder() {
        Logger.infoLog(LOG_TAG, "updateNotificationBuilder");
        // Nothing is built while there is no info, so notificationBuilder keeps its old value,
        // which may be null.
        if (mediaNotificationInfo == null) {
            Logger.infoLog(LOG_TAG, "mMUsicNotificationInfo is null");
            return ;
        }
        // A fresh builder every time, so no action or setting carries over from the previous
        // state, such as a play button being replaced by pause.
        notificationBuilder = NotificationBuilderFactory.createBuilder("media");
        notificationBuilder
                .setShowWhen(false)
                .setWhen(0);
        notificationBuilder.setSmallIcon(mediaNotificationInfo.smallIcon);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setLocalOnly(true);
        notificationBuilder.setGroup("MediaRemote");
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setPriority(4);

        // Playing notifications are ongoing. A paused one can be dismissed, and dismissing it
        // sends the swipe action, which the service handles like stop.
        if (mediaNotificationInfo.hasStopAction()) {
            // Only a paused notification can be swiped away.
            notificationBuilder.setOngoing(!mediaNotificationInfo.paused);
            notificationBuilder.setDeleteIntent(
                    createPendingIntent(BaseListenerService.ACTION_SWIPE, 0));
        }

        if (mediaNotificationInfo.contentIntent != null) {
            // The tab id is the request code, so each tab gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT puts the newest content intent into it.
            notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                            getContext(),
                            mediaNotificationInfo.tabId,
                            mediaNotificationInfo.contentIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    | PendingIntent.FLAG_IMMUTABLE));
        }

        notificationBuilder.setVisibility(
                mediaNotificationInfo.privateMode
                        ? Notification.VISIBILITY_PRIVATE
                        : Notification.VISIBILITY_PUBLIC);

        // Harmony 4.0.0 and later use the media style, others the custom views
        String version = RomUtils.getHarmonyVersion();
        // The version is compared as text. An empty version takes the custom-view path.
        if (!StringUtils.isEmpty(version) && version.compareTo("4.0.0") >= 0) {
            buildMediaStyleContent();
        } else {
            applyRemoteViews();
        }
        Logger.infoLog(LOG_TAG, "version: " + version);

        NotificationManager manager = (NotificationManager)
                getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Logger.errorLog(LOG_TAG, "manager is null");
            return ;
        }
        // Posting here as well makes the notification appear even before the service has started.
        manager.notify(mediaNotificationInfo.notificationId, notificationBuilder.build());
    }

    private void applyRemoteViews() {
        if (notificationBuilder == null) {
            Logger.infoLog(LOG_TAG, "mNotificationBuilder is null");
            return ;
        }
        RemoteViews smallContent;
        RemoteViews content;

        // On MIUI or Android 12 and later, the collapsed and expanded states get separate layouts.
        // Otherwise one layout serves both.
        if (RomUtils.isMiui() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            smallContent = createRemoteViews(true, false);
            content = createRemoteViews(true, true);
        } else {
            smallContent = createRemoteViews(false, true);
            content = smallContent;
        }

        notificationBuilder.setContent(smallContent);
        notificationBuilder.buildWithBigContentView(content);
    }

    private void buildMediaStyleContent() {
        if (notificationBuilder == null) {
            Logger.infoLog(LOG_TAG, "mNotificationBuilder is null");
            return ;
        }
        // Both the title and origin below come from the info, so nothing is added without it.
        if (mediaNotificationInfo == null) {
            Logger.infoLog(LOG_TAG, "mMediaNotificationInfo is null");
            return ;
        }
        // A missing or empty title or origin falls back to a placeholder string.
        String title = mediaNotificationInfo.title == null ||
                StringUtils.isEmpty(mediaNotificationInfo.title) ?
                getContext().getResources().getString(R.string.music_no_title) :
                mediaNotificationInfo.title;
        String content = mediaNotificationInfo.origin ==null ||
                StringUtils.isEmpty(mediaNotificationInfo.origin) ?
                getContext().getResources().getString(R.string.music_no_url) :
                mediaNotificationInfo.origin;
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        // Pause is offered unless the info is paused and has a play action. Paused without a play
        // action still shows pause.
        if (mediaNotificationInfo.hasPlayAction() && mediaNotificationInfo.paused) {
            notificationBuilder.addAction(R.drawable.ic_card_audio_play,
                    getContext().getResources().getString(R.string.feedskit_continue_play),
                    createPendingIntent(BaseListenerService.ACTION_PLAY, 0));
        } else {
            notificationBuilder.addAction(R.drawable.ic_card_audio_pause,
                    getContext().getResources().getString(R.string.feedskit_video_pause),
                    createPendingIntent(BaseListenerService.ACTION_PAUSE, 0));
        }
        notificationBuilder.addAction(R.drawable.ic_card_audio_cancel,
                getContext().getResources().getString(R.string.feedskit_shut_down),
                createPendingIntent(BaseListenerService.ACTION_STOP, 0));
        notificationBuilder.setStyle(new Notification.MediaStyle());
    }

    private RemoteViews createRemoteViews(boolean isCustom, boolean isBigView) {
        int layoutId;
        // isCustom picks between the expanded and collapsed custom layouts; otherwise one shared
        // layout is used.
        if (isCustom) {
            layoutId = isBigView ? R.layout.music_notification_miui_expand :
                    R.layout.music_notification_miui_collapse;
        } else {
            layoutId = R.layout.music_notification;
        }
        RemoteViews views = new RemoteViews(getContext().getPackageName(), layoutId);
        // A missing info, title or origin falls back to the same placeholder strings as the media
        // style path.
        String title = mediaNotificationInfo != null && mediaNotificationInfo.title != null &&
                !StringUtils.isEmpty(mediaNotificationInfo.title) ? mediaNotificationInfo.title :
                getContext().getResources().getString(R.string.music_no_title);
        String content = mediaNotificationInfo != null && mediaNotificationInfo.origin != null &&
                !StringUtils.isEmpty(mediaNotificationInfo.origin) ? mediaNotificationInfo.origin :
                getContext().getResources().getString(R.string.music_no_url);

        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            views.setTextViewText(R.id.music_notification_box_app_name,
                    getContext().getResources().getString(R.string.huawei_browser));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setViewVisibility(R.id.app_icon_name, View.GONE);
        }
        views.setTextViewText(R.id.music_title, title);
        views.setTextViewText(R.id.music_url, content);
        // The collapsed custom view uses request code 1, the others 0. createPendingIntent uses
        // FLAG_CANCEL_CURRENT, so building the expanded view's intents with the same action and
        // code would cancel those already set on the collapsed view. Different codes keep both
        // sets working.
        addResponseActions(views,isCustom ? isBigView ? 0 : 1 : 0);
        return views;
    }

    private void addResponseActions(RemoteViews views, int requestCode) {
        Logger.infoLog(LOG_TAG, "addNotificationResponseInRemoteView");
        if (mediaNotificationInfo == null) {
            return;
        }

        // Exactly one of pause and play is visible, by the same rule as the media style path. Stop
        // is always shown.
        if (mediaNotificationInfo.hasPlayAction() && mediaNotificationInfo.paused) {
            setActionVisibility(BaseListenerService.ACTION_PAUSE, View.GONE, views, requestCode);
            setActionVisibility(BaseListenerService.ACTION_PLAY, View.VISIBLE, views, requestCode);
        } else {
            setActionVisibility(BaseListenerService.ACTION_PAUSE, View.VISIBLE, views, requestCode);
            setActionVisibility(BaseListenerService.ACTION_PLAY, View.GONE, views, requestCode);
        }

        setActionVisibility(BaseListenerService.ACTION_STOP, View.VISIBLE, views, requestCode);
    }

    private void setActionVisibility(String action, int visibility, RemoteViews views,
            int requestCode) {
        // Each action maps to its own button view. Any other action, such as swipe, is ignored.
        switch (action) {
            case BaseListenerService.ACTION_STOP:
                views.setOnClickPendingIntent(R.id.close_iv,
                        createPendingIntent(action, requestCode));
                views.setViewVisibility(R.id.close_iv, visibility);
                break;
            case BaseListenerService.ACTION_PLAY:
                views.setOnClickPendingIntent(R.id.play_iv,
                        createPendingIntent(action, requestCode));
                views.setViewVisibility(R.id.play_iv, visibility);
                break;
            case BaseListenerService.ACTION_PAUSE:
                views.setOnClickPendingIntent(R.id.pause_iv,
                        createPendingIntent(action, requestCode));
                views.setViewVisibility(R.id.pause_iv, visibility);
                break;
            default:
                break;
        }
    }

    /**
     * Also forgets the manager, so the next show for this id starts with a fresh manager and
     * throttler.
     */
    public static void clearById(int notificationId) {
        Logger.infoLog(LOG_TAG, "clear " + notificationId);
        MediaNotificationManager manager = getManager2(notificationId);
        if (manager == null) {
            return;
        }

        manager.cancelNotification();
        notificationManagers.remove(notificationId);
    }

    /**
     * Cancels but keeps the manager registered, so a later show reuses it.
     */
    public static void cancelById(int notificationId) {
        Logger.infoLog(LOG_TAG, "clearNotification notificationId:" + notificationId);
        MediaNotificationManager manager = getManager2(notificationId);
        if (manager == null) {
            return;
        }
        manager.cancelNotification();
    }

    @VisibleForTesting
    private void cancelNotification() {
        Logger.infoLog(LOG_TAG, "clearNotification");
        // Held throttled updates are dropped first, so none re-posts the notification after the
        // cancel.
        throttler.clearPendingNotifications();
        if (mediaNotificationInfo == null) {
            return;
        }
        NotificationManager manager =
                (NotificationManager)
                        getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(mediaNotificationInfo.notificationId);

        if (listenerService != null) {
            // Stopping the service leads to its onDestroy, which calls onServiceDestroyed and
            // clears listenerService.
            getContext().stopService(createIntent());
        }
        MediaNotificationTabHelper.clearControllers();
        // With these reset, a later show starts over, posting the notification and starting the
        // service again.
        mediaNotificationInfo = null;
        notificationBuilder = null;
    }

    /** Base class of the services that receive the notification actions. */
    abstract static class BaseListenerService extends Service {
        /**
         * These action strings are carried by the buttons' and delete PendingIntents. An intent
         * with no action is the plain start from startNotificationService.
         */
        static final String ACTION_STOP = "MediaNotificationManager.ListenerService.STOP";
        static final String ACTION_PLAY = "MediaNotificationManager.ListenerService.PLAY";
        static final String ACTION_PAUSE = "MediaNotificationManager.ListenerService.PAUSE";
        static final String ACTION_SWIPE = "MediaNotificationManager.ListenerService.SWIPE";

        /**
         * Each subclass names the notification id whose manager it serves. getManager looks that
         * id up in the static map.
         */
        protected abstract int getNotificationId();

        @Nullable
        private MediaNotificationManager getManager() {
            return getManager2(getNotificationId());
        }

        @Override
        @Nullable
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {
            Logger.debugLog(LOG_TAG, "onDestroy");
            super.onDestroy();
            // If a notification was still showing, the manager's onServiceDestroyed clears its
            // whole entry.
            MediaNotificationManager manager = getManager();
            if (manager == null) {
                return;
            }
            manager.onServiceDestroyed();
        }

        @Override
        public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
            Logger.infoLog(LOG_TAG, "onStartCommand");
            // Any intent that cannot be handled stops the service. START_NOT_STICKY keeps the
            // system from restarting it after it is killed.
            if (!processIntent(intent)) {
                stopListenerService();
            }
            return Service.START_NOT_STICKY;
        }

        @VisibleForTesting
        boolean processIntent(@Nullable Intent intent) {
            Logger.infoLog(LOG_TAG, "processIntent");
            if (intent == null) {
                return false;
            }

            MediaNotificationManager manager = getManager();
            // With no manager or no info, a plain start still owes startForeground, so it is met
            // with a blank notification before the service stops. Action intents just stop it.
            if (manager == null || manager.mediaNotificationInfo == null) {
                // start service without any action in the intent
                if (intent.getAction() == null) {
                    MediaNotificationManager.finishStartingForegroundService(this);
                }
                return false;
            }

            // start service without any action in the intent
            if (intent.getAction() == null) {
                // Only the plain start ties the service to the manager; action intents assume it
                // is already tied.
                manager.onServiceStarted(this);
            } else {
                processAction(intent, manager);
            }
            return true;
        }

        @VisibleForTesting
        void processAction(Intent intent, MediaNotificationManager manager) {
            Logger.infoLog(LOG_TAG, "ProcessAction");
            String action = intent.getAction();
            if (action == null) {
                Logger.infoLog(LOG_TAG, "processAction action is null");
                return ;
            }
            // Pause and play only forward to the listener. The notification changes only when a
            // new info comes in through show.
            switch (action) {
                case ACTION_PAUSE:
                    manager.onPause();
                    break;
                case ACTION_PLAY:
                    manager.onPlay();
                    break;
                case ACTION_SWIPE:
                // Swipe and stop both tell the listener to stop and end the service, whose
                // onDestroy then clears the manager.
                case ACTION_STOP:
                    manager.onStop();
                    stopListenerService();
                    break;
                default:
                    break;
            }
        }

        @VisibleForTesting
        void stopListenerService() {
            Logger.infoLog(LOG_TAG, "stopListenerService");
            stopSelf();
        }
    }

    /**
     * setting notify .
     *
     * @param service the started listener service
     */
    @VisibleForTesting
    private void onServiceStarted(BaseListenerService service) {
        Logger.infoLog(LOG_TAG, "onServiceStarted");
        // The same service instance reporting again is ignored, so startForeground is not repeated
        // for it.
        if (listenerService == service) {
            return;
        }
        listenerService = service;
        updateNotification(true);
    }

    /**
     * setting play.
     *
     */
    @VisibleForTesting
    private void onPlay() {
        Logger.infoLog(LOG_TAG, "onPlay ");

        // Acts only while paused, so a play tap on a playing notification does nothing.
        if (mediaNotificationInfo == null
                || !mediaNotificationInfo.paused) {
            Logger.infoLog(LOG_TAG, "onPlay " + (mediaNotificationInfo == null));
            return;
        }

        if (mediaNotificationInfo.listener != null) {
            mediaNotificationInfo.listener.onPlay();
        }
    }

    /**
     * setting pause .
     *
     */
    @VisibleForTesting
    private void onPause() {
        // Acts only while playing, mirroring onPlay.
        if (mediaNotificationInfo == null
                || mediaNotificationInfo.paused) {
            Logger.infoLog(LOG_TAG, "onPause " + (mediaNotificationInfo == null));
            return;
        }
        Logger.infoLog(LOG_TAG, "onPause ");

        if (mediaNotificationInfo.listener != null) {
            mediaNotificationInfo.listener.onPause();
        }
    }

    /**
     * setting stop.
     *
     */
    @VisibleForTesting
    private void onStop() {
        Logger.infoLog(LOG_TAG, "onStop ");
        // Stop is forwarded in any state, paused or playing.
        if (mediaNotificationInfo == null) {
            Logger.infoLog(LOG_TAG, "onStop mMediaNotificationInfo is null");
            return;
        }

        if (mediaNotificationInfo.listener != null) {
            mediaNotificationInfo.listener.onStop();
        }
    }

    /**
     * setting hide notify.
     *
     */
    private void hideNotification(int tabId) {
        Logger.infoLog(LOG_TAG, "hideNotification");
        // A hide from a tab other than the one shown leaves the notification in place.
        if (mediaNotificationInfo != null && tabId == mediaNotificationInfo.tabId) {
            cancelNotification();
        }
    }

    private boolean isNotificationForTab(int tabId) {
        if (mediaNotificationInfo == null) {
            return false;
        }
        if (tabId != mediaNotificationInfo.tabId) {
            Logger.infoLog(LOG_TAG, "current tabId is not mMediaNotificationInfo tabId");
            return false;
        }

        return true;
    }

    /**
     * The reference is cleared first, so the cancel inside clearById does not try to stop the
     * already dying service again.
     */
    private void onServiceDestroyed() {
        Logger.infoLog(LOG_TAG, "onServiceDestroyed");
        listenerService = null;
        if (mediaNotificationInfo != null) {
            clearById(mediaNotificationInfo.notificationId);
        }
    }

    /**
     * Meets the startForeground obligation with an empty media notification under the service's
     * own id. Callers then leave the foreground state or stop the service.
     */
    private static void finishStartingForegroundService(BaseListenerService service) {
        Logger.infoLog(LOG_TAG, "finishStartingForegroundService");
        ChromeNotificationBuilder builder = NotificationBuilderFactory.createBuilder("media");
        try {
            service.startForeground(service.getNotificationId(), builder.build());
        } catch (Exception e) {
            Logger.errorLog(LOG_TAG, "finishStartingForegroundService error: " + e.getMessage());
        }
    }

    private static Context getContext() {
        return AppContextHolder.getAppContext();
    }

    @VisibleForTesting
    private static MediaNotificationManager getManager2(int notificationId) {
        return notificationManagers.get(notificationId);
    }

    // Listener service of the media playback notification.
    public static final class PlaybackListenerService extends BaseListenerService {
        /**
         * A resource id used as the notification id. An info passed to show must carry this id for
         * button actions to reach its manager.
         */
        private static final int NOTIFICATION_ID = R.id.media_playback_notification;

        @Override
        protected int getNotificationId() {
            return NOTIFICATION_ID;
        }
    }

    @NonNull
    @VisibleForTesting
    private Intent createIntent() {
        Logger.infoLog(LOG_TAG, "createIntent");
        // No action is set, so processIntent treats a start with this intent as the plain start.
        return new Intent(getContext(), PlaybackListenerService.class);
    }

    private PendingIntent createPendingIntent(String action, int requestCode) {
        Logger.infoLog(LOG_TAG, "createPendingIntent " + action);
        Intent intent = createIntent()
                .setAction(action);
        // FLAG_CANCEL_CURRENT cancels an earlier intent with the same action and request code. The
        // notification rebuilt at the same time carries the new one.
        return PendingIntent.getService(getContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Hide media notification in the tab. */
    public static void hide(int tabId, int notificationId) {
        Logger.infoLog(LOG_TAG, "hide tabId:" + tabId + " notificationId:" + notificationId);
        // An unknown id is a no-op.
        MediaNotificationManager manager = getManager2(notificationId);
        if (manager == null) {
            return;
        }
        manager.hideNotification(tabId);
    }

    /**
     * Returns whether the notification with the given id is shown for the given tab.
     * Returns false if there is no such notification.
     *
     * @param tabId the tab id
     * @param notificationId the notification id
     */
    public static boolean isCurrentTab(int tabId, int notificationId) {
        // An unknown id, or a manager with no info, gives false.
        MediaNotificationManager manager = getManager2(notificationId);
        if (manager == null) {
            return false;
        }

        return manager.isNotificationForTab(tabId);
    }
}
