/*
 * Builds the reader's playback notification from a RemoteViews layout, keeps it in step with
 * reading state, and turns notification button callbacks into reader controller actions and click
 * reports. show must run first: it creates or updates the channel (the only place the
 * NotificationManager field is set), builds the views, notification and Glide image target,
 * registers the broadcast receiver with this controller, requests a notify and starts
 * ReaderNotificationService. After that, onDataChanged and setLine edit remoteViews and call
 * safeNotify, which posts to a main-looper handler that lets a real notify through only if more
 * than 350 ms have passed since the last one. cancelNotification unregisters the receiver, cancels
 * the notification, clears the manager and stops the service; isNotReady is then true, so later
 * updates are ignored until show runs again.
 */
package com.huawei.vassistant.readerbase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.config.BusinessBrandInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.content.TextInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;
import com.huawei.vassistant.readersdk.ui.notification.NotificationEmptyActivity;
import com.huawei.vassistant.readersdk.ui.notification.ReaderNotificationService;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Manages the reader's playback notification.
 */
public class ReaderNotificationController implements ReaderMediaControl {
    private static final String TAG = "ReaderNotification";

    /**
     * The channel is created or updated under this id in createChannel, and both builders post to
     * it.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "hwvassistant_default_channel";

    /**
     * One fixed id is used for notify, cancel, the Glide target and the isNotificationShowing
     * check, so this controller keeps at most one reader notification.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 100;
    /**
     * Actions of the broadcast PendingIntents behind the notification's buttons and dismissal;
     * each intent is limited to this app's package.
     */
    private static final String REQUEST_ACTION_PLAY = "click_play";
    private static final String REQUEST_ACTION_NEXT = "click_next";
    private static final String REQUEST_ACTION_DELETE = "click_delete";
    private static final String REQUEST_ACTION_LAST = "click_last";
    private static final String REQUEST_ACTION_CLOSE = "click_close";

    /**
     * Minimum gap, in milliseconds, between two real notify calls made through the handler.
     */
    private static final long PROGRESS_DURATION = 350L;
    private static final int MODE_GET_PROGRESS = 0;

    private ReaderController readerPresenter;
    private RemoteViews remoteViews;
    /**
     * Divisor in setLine's remaining-time formula; setLine skips the update when it is zero or
     * less.
     */
    private int maxProgress = 100;
    private Notification notification;
    private NotificationManager notificationManager;
    private ReaderBroadcastReceiver progressTimer;
    private NotificationTarget notificationTarget;
    /**
     * Total duration, converted with msToMinutes in setLine; seekTo fetches it from ReaderService
     * when it is still 0.
     */
    private int totalDuration;
    /**
     * When set, refreshNotification builds a platform notification with this style instead of the
     * compat one.
     */
    private Notification.MediaStyle mediaStyle;

    /**
     * Throttles notifies: if the last notify was 100 ms ago, 100 is not above 350, so every
     * pending message is dropped and one is reposted 350 ms later; when it runs, the gap is about
     * 450 ms and doNotify fires. A burst of safeNotify calls thus collapses into one delayed
     * update, and Math.abs also lets a backwards clock jump through.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what != MODE_GET_PROGRESS) {
                return;
            }
            long timeDiff = System.currentTimeMillis() - lastNotifyTime;
            ReaderLog.debug(TAG, "lastNotifyTime {} timeDiff {}", lastNotifyTime, timeDiff);
            if (Math.abs(timeDiff) > PROGRESS_DURATION) {
                doNotify();
                lastNotifyTime = System.currentTimeMillis();
            } else {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(MODE_GET_PROGRESS, PROGRESS_DURATION);
            }
        }
    };

    /**
     * Starts at 0, so the first safeNotify after creation notifies at once.
     */
    private long lastNotifyTime = 0;

    private final ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);

    public ReaderNotificationController(ReaderController readerPresenter) {
        this.readerPresenter = readerPresenter;
    }

    /**
     * Needs remoteViews built first, since it becomes the notification content. setOngoing keeps
     * the notification from being swiped away, and setOnlyAlertOnce keeps later notifies of the
     * same id from alerting again.
     */
    private Notification buildNotification(@NonNull Context context, int notificationIcon) {
        ReaderLog.info(TAG, "getNotification");
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setContent(remoteViews).setSmallIcon(notificationIcon).setOngoing(true).setContentIntent(
            createContentIntent(context)).setDeleteIntent(createDeleteIntent(context)).setSound(null).setOnlyAlertOnce(
            true).setDefaults(8);

        // From Android 12 on, the custom view is wrapped in DecoratedCustomViewStyle so the system
        // draws its standard header around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        return builder.build();
    }

    /**
     * Same settings as buildNotification, but with the platform builder, because
     * Notification.MediaStyle is a platform style and cannot go on the compat builder.
     */
    private Notification buildMediaNotification(@NonNull Context context, int
        notificationIcon, Notification.MediaStyle style) {
        ReaderLog.info(TAG, "getNotificationForMediaSession");
        Notification.Builder builder =
            new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setContent(remoteViews).setSmallIcon(notificationIcon).setOngoing(true).setContentIntent(
            createContentIntent(context)).setDeleteIntent(createDeleteIntent(context)).setSound(null).setOnlyAlertOnce(
            true).setDefaults(8);

        builder.setStyle(style);

        return builder.build();
    }

    /**
     * All broadcast PendingIntents here share request code 0; they stay distinct because their
     * actions differ.
     */
    private PendingIntent createCloseIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(REQUEST_ACTION_CLOSE);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The plural form is chosen by minutes, and minutes also fills the format argument.
     */
    private static String formatRemindTime(int minutes, Context context) {
        return context.getResources()
            .getQuantityString(R.plurals.reader_remind_time_notification, minutes, minutes);
    }

    /**
     * Besides creating or updating the channel, it stores the manager; this is the only assignment
     * that makes notificationManager non-null.
     */
    private void createChannel(Context context, NotificationManager manager) {
        this.notificationManager = manager;
        CharSequence channelName = context.getString(R.string.reader_notification_channel_name);

        NotificationChannel channel = manager
            .getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        } else {
            channel.setName(channelName);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        }

        // Sound and vibration are turned off on the channel so the frequent progress notifies stay
        // silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
        manager.createNotificationChannel(channel);
        ReaderLog.info(TAG, "create reader channel");
    }

    /**
     * The views are rebuilt from scratch on every refresh, so earlier texts and images are lost.
     * Only the pre-Android-12 layout gets the close button and brand name and icon; both layouts
     * get play, next and last handlers and blank texts.
     */
    private void initRemoteViews(@NonNull Context context, @Nullable BusinessBrandInfo brandInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.reader_notification_remote_view);
            remoteViews.setOnClickPendingIntent(R.id.notification_close,
                createCloseIntent(context));
            if (brandInfo != null) {
                remoteViews.setTextViewText(R.id.app_name, brandInfo.getNotificationName());
                remoteViews.setImageViewResource(R.id.ic_ball, brandInfo.getNotificationIcon());
            }
        } else {
            // Android 12 and above use a separate layout
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.reader_notification_remote_view_above_s);
        }
        remoteViews.setImageViewResource(R.id.play, R.drawable.ic_reader_play_little);
        remoteViews.setImageViewResource(R.id.picture, R.drawable.ic_notification_default);
        remoteViews.setOnClickPendingIntent(R.id.frame_layout, createPlayIntent(context));
        remoteViews.setOnClickPendingIntent(R.id.frame_next, createNextIntent(context));
        remoteViews.setOnClickPendingIntent(R.id.frame_last, createLastIntent(context));
        // Texts start empty and are filled in by updateViews.
        remoteViews.setTextViewText(R.id.notification_status, "");
        remoteViews.setTextViewText(R.id.notification_from, "");
        remoteViews.setTextViewText(R.id.notification_single_status, "");
    }

    /**
     * Disables the last button when the list exists and lineIndex is 0 or less; with a null list
     * the button stays enabled.
     */
    private void refreshLastButton(@NonNull ReadState stateData) {
        int lineIndex = stateData.getLineIndex();
        List<ReadInfo> readInfos = stateData.getReadInfoList();
        if (readInfos != null && lineIndex <= 0) {
            ReaderLog.debug(TAG, "refreshLastButton disable");
            remoteViews.setImageViewResource(R.id.last, R.drawable.ic_reader_play_last_disable);
        } else {
            ReaderLog.debug(TAG, "refreshLastButton enable");
            remoteViews.setImageViewResource(R.id.last, R.drawable.ic_reader_play_last);
        }
    }

    /**
     * The report is chosen before the toggle: NBC_02 while playing, NBC_01 while paused, then
     * clickPausePlay flips the state.
     */
    private void togglePlayPause(ReaderController readerController) {
        reportClick(readerPresenter.getReaderViewModel().isPlaying()
            ? "NBC_02" : "NBC_01");
        readerController.clickPausePlay();
    }

    /**
     * Nothing is reported when there is no current read info.
     */
    private void reportClick(String action) {
        readerPresenter.getReaderViewModel().getCurrentReadInfo().ifPresent(readInfo -> reportEvent(action, readInfo));
    }

    /**
     * Requires notificationTarget, which refreshNotification creates. An empty URL sets the
     * default picture straight on remoteViews, which shows only at the next notify; otherwise
     * Glide loads the image into the target with a 4 dp corner radius at 40 dp size, using the
     * same default picture as placeholder.
     */
    private void loadCover(String imageUrl, Context context) {
        if (notificationTarget == null) {
            ReaderLog.debug(TAG, "notificationTarget is null");
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            ReaderLog.debug(TAG, "bitmapUri is empty");
            remoteViews.setImageViewResource(R.id.picture, R.drawable.notification_default_pic);
            return;
        }

        float roundingRadius = ReaderSdkViewUtil.dpToPx(context, 4.0f);
        float notificationImageSize = ReaderSdkViewUtil.dpToPx(context, 40.0f);
        ReaderGlideUtils.loadNotificationImage(context, imageUrl, R.drawable.notification_default_pic,
            notificationTarget, roundingRadius, notificationImageSize);
    }

    /**
     * Only NBC_07 also goes to clickNotification, with the group id when the data service is in
     * group mode and the item id otherwise.
     */
    private static void reportEvent(String action, ReadInfo readInfo) {
        ReadViewReport.reportNotificationEvent(readInfo.getId(), readInfo.getGroupId(), action);
        if (TextUtils.equals(action, "NBC_07")) {
            ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);
            String contentId = readDataService.isGroupData() ? readInfo.getGroupId() : readInfo.getId();
            ReaderActionHandler.clickNotification(contentId);
        }
    }

    /**
     * View codes: 0 reloads the cover, 1 sets the text fields, 2 and 4 refresh the last and next
     * buttons, 3 and 5 set the play state, and any other code is ignored. All listed codes are
     * applied first, then a single throttled notify sends the result.
     */
    private void updateViews(@NonNull List<Integer> readerViewIdList, @NonNull ReadState stateData,
        @NonNull ReadInfo readInfo) {
        String author = Optional.ofNullable(readInfo.getAuthor())
                .map(TextInfo::getText).orElse("");
        for (int idItem : readerViewIdList) {
            switch (idItem) {
                case 0:
                    loadCoverImage(readInfo.getImageUrl());
                    break;
                case 1:
                    // Without an author, the title goes into the single-line field and the
                    // two-line title and author fields are hidden; with one, the reverse.
                    if (TextUtils.isEmpty(author)) {
                        setSingleStatus(Optional.ofNullable(readInfo.getTitle())
                                .map(TextInfo::getText).orElse(""));
                        remoteViews.setViewVisibility(R.id.notification_single_status, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.notification_status, View.GONE);
                        remoteViews.setViewVisibility(R.id.notification_from, View.GONE);
                    } else {
                        setTitleText(Optional.ofNullable(readInfo.getTitle())
                                .map(TextInfo::getText).orElse(""));
                        setAuthorName(author);
                        remoteViews.setViewVisibility(R.id.notification_single_status, View.GONE);
                        remoteViews.setViewVisibility(R.id.notification_status, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.notification_from, View.VISIBLE);
                    }
                    break;
                case 3:
                case 5:
                    updatePlayState(stateData.isPlaying());
                    break;
                case 2:
                    refreshLastButton(stateData);
                    break;
                case 4:
                    refreshNextButton(stateData);
                    break;
                default:
                    break;
            }
        }
        safeNotify();
    }

    /**
     * Tapping the notification body opens NotificationEmptyActivity.
     */
    private PendingIntent createContentIntent(Context context) {
        Intent innerIntent = new Intent(context, NotificationEmptyActivity.class);
        innerIntent.setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, innerIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns an empty string when there is no app context, and setLine then leaves the old text
     * in place.
     */
    private String getTimeText(int minutes) {
        Optional<Context> context = getContext();
        return context.map(nonNullContext -> formatRemindTime(minutes, nonNullContext)).orElse("");
    }

    /**
     * Disables next when lineIndex is at or past the last index: with 3 items, index 2 gives 2 >=
     * 2, so it is disabled. An empty list gives size - 1 = -1, so every index from -1 up disables
     * it.
     */
    private void refreshNextButton(@NonNull ReadState stateData) {
        int lineIndex = stateData.getLineIndex();
        List<ReadInfo> readInfos = stateData.getReadInfoList();
        if (readInfos != null && lineIndex >= readInfos.size() - 1) {
            ReaderLog.debug(TAG, "refreshNextButton disable");
            remoteViews.setImageViewResource(R.id.next, R.drawable.ic_reader_play_next_disable);
        } else {
            ReaderLog.debug(TAG, "refreshNextButton enable");
            remoteViews.setImageViewResource(R.id.next, R.drawable.ic_reader_play_next);
        }
    }

    private void setAuthorText(String authorName, Context context) {
        String authorText = String.format(context.getString(R.string.reader_author), authorName);
        remoteViews.setTextViewText(R.id.notification_from, authorText);
    }

    /**
     * Fires when the notification is dismissed.
     */
    private PendingIntent createDeleteIntent(Context context) {
        ReaderLog.debug(TAG, "delete intent");
        Intent intent = new Intent();
        intent.setAction(REQUEST_ACTION_DELETE);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private void setSingleStatus(String title) {
        remoteViews.setTextViewText(R.id.notification_single_status, title);
    }

    /**
     * SecurityException and IllegalStateException from startService are logged rather than thrown,
     * so show finishes even if the service cannot start.
     */
    private static void startNotificationService(Context context) {
        ReaderLog.info(TAG, "startNotificationService");
        Intent removeIntent = new Intent(context, ReaderNotificationService.class);
        try {
            context.startService(removeIntent);
        } catch (SecurityException exception) {
            ReaderLog.error(TAG, "startService with SecurityException");
        } catch (IllegalStateException exception) {
            ReaderLog.error(TAG, "startService with IllegalStateException");
        }
    }

    private static void stopNotificationService(Context context) {
        ReaderLog.info(TAG, "stopNotificationService");
        Intent removeIntent = new Intent(context, ReaderNotificationService.class);
        try {
            context.stopService(removeIntent);
        } catch (SecurityException exception) {
            ReaderLog.error(TAG, "stopService with SecurityException");
        } catch (IllegalStateException exception) {
            ReaderLog.error(TAG, "stopService with IllegalStateException");
        }
    }

    private PendingIntent createLastIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(REQUEST_ACTION_LAST);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Runtime exceptions from notify are logged and swallowed. Once cancelNotification has cleared
     * the manager, this returns without posting, so a throttled message still queued cannot bring
     * the notification back.
     */
    private void doNotify() {
        ReaderLog.debug(TAG, "actualDoSafeNotify");
        try {
            if (notification != null) {
                // The timestamp is renewed on every notify.
                notification.when = System.currentTimeMillis();
            }
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(DEFAULT_NOTIFICATION_ID, notification);
        } catch (RuntimeException exception) {
            ReaderLog.error(TAG, "NOTIFICATION EXCEPTION");
        }
    }

    private PendingIntent createNextIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(REQUEST_ACTION_NEXT);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Without an app context or application info, or if the notification service cannot be cast to
     * NotificationManager, no channel is made and notificationManager stays null, so isNotReady
     * stays true.
     */
    private void initChannel() {
        Optional<Context> contextOptional = getContext();
        if (!contextOptional.isPresent()) {
            ReaderLog.info(TAG, "context null");
            return;
        }
        Context context = contextOptional.get();
        if (context.getApplicationInfo() == null) {
            ReaderLog.info(TAG, "context getApplicationInfo is null");
            return;
        }
        CastUtil.getManager(context.getSystemService(Context.NOTIFICATION_SERVICE),
            NotificationManager.class).ifPresent(notificationManager -> createChannel(context, notificationManager));
    }

    private PendingIntent createPlayIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(REQUEST_ACTION_PLAY);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Rebuilds the views, the notification and the Glide target together, so a later image load
     * updates the current remoteViews and notification and not stale ones. The brand's icon is
     * used when brand info exists, otherwise the default ball icon.
     */
    private void refreshNotification() {
        Optional<Context> contextOptional = getContext();
        if (!contextOptional.isPresent()) {
            return;
        }
        Context context = contextOptional.get();
        BusinessBrandInfo businessBrandInfo = readDataService.getReaderParam().getBusinessBrandInfo();
        initRemoteViews(context, businessBrandInfo);
        int notificationIcon = businessBrandInfo != null ? businessBrandInfo.getNotificationIcon()
                : R.drawable.ic_ball;
        notification = mediaStyle != null
            ? buildMediaNotification(context, notificationIcon, mediaStyle)
            : buildNotification(context, notificationIcon);
        notificationTarget = new NotificationTarget(context,
                R.id.picture, remoteViews, notification, DEFAULT_NOTIFICATION_ID) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                ReaderLog.info(TAG, "onLoadCleared end");
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable
            Transition<? super Bitmap> transition) {
                // The target gets a mutable copy instead of the loaded bitmap; if copying fails,
                // no image is set and the picture is left as it was.
                Bitmap clonedBitmap = resource.copy(resource.getConfig(), true);
                if (clonedBitmap == null) {
                    ReaderLog.error(TAG, "clone bitmap is null");
                    return;
                }
                super.onResourceReady(clonedBitmap, transition);
            }
        };
    }

    private Optional<Context> getContext() {
        return ReaderSdkViewUtil.getAppContext();
    }

    /**
     * Returns false before a channel has been set up and after cancelNotification, which lets show
     * rebuild everything in those states.
     */
    private boolean isNotificationShowing() {
        if (notificationManager == null) {
            return false;
        }

        for (StatusBarNotification activeNotification : notificationManager.getActiveNotifications()) {
            if (activeNotification.getId() == DEFAULT_NOTIFICATION_ID) {
                return true;
            }
        }

        return false;
    }

    /**
     * True until show has built views and notification with a manager present, and true again
     * after cancelNotification.
     */
    private boolean isNotReady() {
        return remoteViews == null || notificationManager == null || notification == null;
    }

    /**
     * One receiver instance is reused across show calls and registered with this controller each
     * time.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new ReaderBroadcastReceiver();
        }
        progressTimer.register(this);
    }

    /**
     * Clearing the manager makes doNotify a no-op and isNotReady true until the next show.
     */
    private void cancelNotification() {
        if (progressTimer != null) {
            progressTimer.unregister();
        }

        if (notificationManager != null) {
            notificationManager.cancel(DEFAULT_NOTIFICATION_ID);
            notificationManager = null;
        }

        stopService();
    }

    /**
     * Does not notify directly; the handler decides whether to notify now or after a delay.
     */
    private void safeNotify() {
        ReaderLog.debug(TAG, "safeNotify");
        handler.sendEmptyMessage(MODE_GET_PROGRESS);
    }

    private void startService() {
        getContext().ifPresent(ReaderNotificationController::startNotificationService);
    }

    private void stopService() {
        getContext().ifPresent(ReaderNotificationController::stopNotificationService);
    }

    /**
     * If a notification with this id is already active, nothing is rebuilt. Otherwise the order
     * matters: initChannel sets the manager that the notify path needs, and refreshNotification
     * must build the notification before it is posted.
     */
    @Override
    public void show() {
        if (isNotificationShowing()) {
            ReaderLog.info(TAG, "show but is exist");
            return;
        }

        ReaderLog.info(TAG, "show");
        initChannel();
        refreshNotification();
        startProgressTimer();
        safeNotify();
        startService();
    }

    @Override
    public void setLine(int startPercent) {
        ReaderLog.debug(TAG, "setProgress cur:{}, max:{}", startPercent, maxProgress);
        // Skipped from Android 12 on, and before show has built everything.
        if (isNotReady() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
            return;
        }

        if (maxProgress > 0) {
            int leftTime = 0;
            if (startPercent != 100) {
                // Example: totalDuration 600000, maxProgress 100, startPercent 40 gives 600000 -
                // 40 * 600000 / 100 = 360000, then msToMinutes turns it into minutes. A result of
                // 0 becomes 1, and at exactly 100 the value stays 0.
                leftTime = totalDuration - startPercent * totalDuration / maxProgress;
                leftTime = ReaderSdkViewUtil.msToMinutes(leftTime);
                leftTime = leftTime == 0 ? 1 : leftTime;
            }

            String timeText = getTimeText(leftTime);
            if (!TextUtils.isEmpty(timeText)) {
                remoteViews.setTextViewText(R.id.left_time, timeText);
            }
            safeNotify();
        }
    }

    /**
     * Sets the maximum progress and the total duration.
     */
    @Override
    public void updateProgress(int max, int cached) {
        // No notify happens here; setLine uses these values on its next call.
        this.maxProgress = max;
        this.totalDuration = cached;
    }

    @Override
    public void seekTo(long progress) {
        // Progress values -3 and -4 are ignored.
        if (progress != -3L && progress != -4L) {
            // When the duration is still unknown, it is read from ReaderService; if that also
            // reports 0, the seek is dropped rather than dividing by zero.
            if (totalDuration == 0) {
                ReaderService readerService = VoiceRouter.createService(ReaderService.class);
                long duration = readerService.duration();
                if (duration == 0) {
                    return;
                }
                totalDuration = (int) duration;
            }

            // The cast applies to progress before the multiplication. Example: progress 30000 with
            // totalDuration 600000 gives 3000000 / 600000 = 5, which goes to ReaderService.seekTo.
            VoiceRouter.createService(ReaderService.class)
                    .seekTo((int) progress * 100 / totalDuration);
        }
    }

    /**
     * Takes effect only at the next refreshNotification, for example the next show or a change
     * carrying view code 0.
     */
    public void setMediaStyle(Notification.MediaStyle style) {
        this.mediaStyle = style;
    }

    /**
     * 状态更新
     *
     * @param stateData       状态数据
     * @param readerViewIdList 更新的控件列表
     */
    @Override
    public void onDataChanged(ReadState stateData, List<Integer> readerViewIdList) {
        // Updates are dropped before show and after cancelNotification, and when no view codes are
        // given.
        if (stateData == null || isNotReady()) {
            return;
        }

        if (readerViewIdList == null || readerViewIdList.size() == 0) {
            return;
        }

        if (ReaderLog.isDebugEnabled()) {
            ReaderLog.debug(TAG, "updateStatus start, readerViewIdList: {}",
                Arrays.toString(readerViewIdList.toArray()));
        }

        // Code 0 first rebuilds the views and notification, which blanks every text and image, so
        // only the codes listed in this call are painted back.
        if (readerViewIdList.contains(0)) {
            refreshNotification();
        }

        // 更新单体状态
        stateData.getCurrentReadInfo().ifPresent(readInfo -> updateViews(readerViewIdList, stateData, readInfo));
    }

    /**
     * INVISIBLE rather than GONE keeps the swapped button's space in the layout. This does not
     * notify; the caller must.
     */
    public void updatePlayState(boolean isPlaying) {
        ReaderLog.info(TAG, "isPlaying: {}", isPlaying);
        if (isPlaying) {
            remoteViews.setViewVisibility(R.id.play, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.pause, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.pause, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.play, View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // Too-fast repeat taps are dropped; otherwise NBC_05 is reported and the controller moves
        // to the next item.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "click next fast");
            return;
        }

        reportClick("NBC_05");
        Optional.of(readerPresenter).ifPresent(ReaderController::clickNext);
    }

    /**
     * load cover image
     *
     * @param bitmapUri uri
     */
    public void loadCoverImage(String bitmapUri) {
        getContext().ifPresent(context -> loadCover(bitmapUri, context));
    }

    @Override
    public void pause() {
        // Acts only while playing: it reports NBC_02 and toggles to paused; otherwise it only
        // logs.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "click pause fast");
            return;
        }

        if (readerPresenter != null && readerPresenter.getReaderViewModel().isPlaying()) {
            reportClick("NBC_02");
            readerPresenter.clickPausePlay();
            return;
        }
        ReaderLog.debug(TAG, "ignore pause event");
    }

    @Override
    public void play() {
        // Too-fast repeat taps are dropped; otherwise NBC_04 is reported and the controller moves
        // to the previous item.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "click last fast");
            return;
        }

        reportClick("NBC_04");
        Optional.of(readerPresenter).ifPresent(ReaderController::clickPrevious);
    }

    public void setAuthorName(String authorName) {
        getContext().ifPresent(context -> setAuthorText(authorName, context));
    }

    @Override
    public void stop() {
        // Acts only while not playing: it reports NBC_01 and toggles to playing; otherwise it only
        // logs.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "click play fast");
            return;
        }

        if (readerPresenter != null && !readerPresenter.getReaderViewModel().isPlaying()) {
            reportClick("NBC_01");
            readerPresenter.clickPausePlay();
            return;
        }
        ReaderLog.debug(TAG, "ignore play event");
    }

    public void setTitleText(String title) {
        // Changes remoteViews only; it shows after the next notify.
        remoteViews.setTextViewText(R.id.notification_status, title);
    }

    @Override
    public Notification getNotification() {
        return notification;
    }

    public void clickPlayPause() {
        // Too-fast repeat taps are dropped; otherwise the state is reported and then toggled.
        if (ReaderSdkViewUtil.isQuickClick()) {
            ReaderLog.info(TAG, "click play pause fast");
            return;
        }
        Optional.of(readerPresenter).ifPresent(this::togglePlayPause);
    }

    /**
     * Stops playback, reports NBC_03 while the current read info is still available, tears the
     * notification down, then hides the reader panel and float ball.
     */
    public void onUserRemove() {
        ReaderLog.info(TAG, "userRemove");
        VoiceRouter.createService(ReaderService.class).stop();
        reportClick("NBC_03");
        cancelNotification();
        ReaderUiPresenter readerUiPresenter =
            VoiceRouter.createService(ReaderUiPresenter.class);
        readerUiPresenter.hidePanelOnly();
        readerUiPresenter.hideFloatBallByNotification();
    }

    @Override
    public void remove() {
        // Unlike onUserRemove, this only pauses playback, sends no click report and leaves the
        // reader UI alone.
        ReaderLog.info(TAG, "remove");
        if (VoiceRouter.createService(ReaderService.class).isPlaying()) {
            VoiceRouter.createService(ReaderService.class).pause();
        }
        cancelNotification();
    }
}
