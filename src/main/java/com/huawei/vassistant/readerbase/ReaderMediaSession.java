/*
 * Mirrors the reader's playback into an Android MediaSession and forwards the same updates to a
 * notification controller. Reader state changes arrive through onDataChanged, which dispatches
 * each view id to a title/artist, cover art, previous/next button or play-state update. Metadata
 * builds up in one shared builder and is pushed to the session at once if more than 50 ms have
 * passed since the last push, otherwise after a 50 ms delay. show() creates the session lazily and
 * remove() releases it; between those calls, playback-state writes are skipped whenever the
 * session is null. Position is read back from the session's last published state, while speed and
 * the playing flag come from the controller's view model.
 */
package com.huawei.vassistant.readerbase;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.content.TextInfo;
import com.huawei.vassistant.readersdk.player.ReaderService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReaderMediaSession implements ReaderMediaControl {

    private static final String TAG = "ReaderMediaSession";

    /**
     * Minimum gap in milliseconds between immediate metadata pushes, and also the delay used when
     * a push comes too soon.
     */
    private static final int ALBUM_ART_UPDATE_DELAY_THRESHOLD = 50;

    private final Context appContext;

    /**
     * Shared across updates so that title, artist, duration and album art build up together, and
     * each build() includes every key set so far.
     */
    private final MediaMetadata.Builder metadataBuilder;

    /**
     * Replaced on every show(), so previous/next button flags from an earlier showing do not carry
     * over.
     */
    private MediaStateBuilder stateBuilder;

    private ReaderNotificationController notifier;

    private ReaderController readerController;

    private MediaSession mediaSession;

    /**
     * Wall-clock time of the last metadata push, compared in updateMetadata to choose between
     * pushing now and deferring.
     */
    private long lastUpdateTime;

    /**
     * Total time last passed to updateProgress. Zero means no duration is known yet, which makes
     * setLine a no-op and makes seekTo ask the service first.
     */
    private int duration;

    public ReaderMediaSession(ReaderController controller) {
        appContext = AppConfig.getAppContext();
        metadataBuilder = new MediaMetadata.Builder();
        stateBuilder = new MediaStateBuilder();
        notifier = new ReaderNotificationController(controller);
        readerController = controller;
    }

    /**
     * Callback from the asynchronous cover load. A null bitmap falls back to the bundled default
     * picture instead of keeping the previous item's art.
     */
    private void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            ReaderLog.error(TAG, "bitmap == null");
            setAlbumArt(loadDefaultArt());
            return;
        }
        setAlbumArt(bitmap);
    }

    /**
     * Runs from the deferred task, so the session is looked up again at that moment. If remove()
     * has nulled it in the meantime, only the timestamp moves.
     */
    private void applyMetadata(MediaMetadata metadata) {
        Optional.ofNullable(mediaSession).ifPresent(session -> pushMetadata(metadata, session));
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Publishes a not-playing state at position 0 with the current speed.
     */
    private void applyPlaybackState(MediaSession session) {
        session.setPlaybackState(stateBuilder.buildPlaybackState(false, 0L, getPlaybackSpeed()));
    }

    /**
     * Previous is enabled when there is no list at all or the line is past the first one, so index
     * 0 with a list disables it. The republished state keeps the current playing flag, position
     * and speed.
     */
    private void refreshLastButton(ReadState state) {
        int index = state.getLineIndex();
        if (state.getReadInfoList() == null || index > 0) {
            ReaderLog.debug(TAG, "refreshLastButton enable");
            stateBuilder.setHasPrevious(true);
        } else {
            ReaderLog.debug(TAG, "refreshLastButton disable");
            stateBuilder.setHasPrevious(false);
        }
        if (mediaSession != null) {
            mediaSession.setPlaybackState(
                    stateBuilder.buildPlaybackState(isReaderPlaying(), getPlaybackPosition(), getPlaybackSpeed()));
        }
    }

    /**
     * Elements are unboxed as Integer and ids outside 0 to 5 are ignored. The two flags tell
     * onDataChanged whether a title was set and whether a cover load is running, so it can decide
     * whether to push metadata itself.
     */
    private void applyCommands(List viewIds, AtomicBoolean imageApplied, AtomicBoolean titleApplied,
                               ReadState state, ReadInfo info) {
        for (Iterator id = viewIds.iterator(); id.hasNext();) {
            int commandId = (Integer) id.next();
            if (commandId == 0) {
                // The image flag is raised only for a non-empty URL, because only then is the push
                // left to the asynchronous load; the metadata built after the cover arrives
                // carries the new title as well.
                if (!TextUtils.isEmpty(info.getImageUrl())) {
                    imageApplied.set(true);
                }
                setBitmapUri(info.getImageUrl());
            } else if (commandId == 1) {
                titleApplied.set(true);
                String author = Optional.ofNullable(info.getAuthor())
                        .map(TextInfo::getText)
                        .orElse("");
                String title = Optional.ofNullable(info.getTitle())
                        .map(TextInfo::getText)
                        .orElse("");
                setTitle(title);
                setArtist(author);
            } else if (commandId == 2) {
                refreshLastButton(state);
            } else if (commandId == 3) {
                refreshStatus(state.isPlaying());
            } else if (commandId == 4) {
                refreshNextButton(state);
            } else if (commandId == 5) {
                // Sends a paused state through refreshStatus, which also updates the notifier,
                // then overwrites it with a paused state at position 0.
                refreshStatus(false);
                Optional.ofNullable(mediaSession).ifPresent(s -> applyPlaybackState(s));
            }
        }
    }

    /**
     * Art is center-cropped to a square before it is stored, and storing it triggers a metadata
     * push.
     */
    private void setAlbumArt(Bitmap bitmap) {
        ReaderLog.info(TAG, "setMediaSessionBitmap");
        metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", ReaderGlideUtils.centerCropSquare(bitmap));
        updateMetadata();
    }

    private static void pushMetadata(MediaMetadata metadata, MediaSession session) {
        session.setMetadata(metadata);
    }

    /**
     * Next is disabled only when a list exists and the line is at or past its last index; for
     * example, size 5 with index 4 disables it. A null list leaves it enabled, while an empty list
     * gives a limit of -1, so any index from -1 up disables it.
     */
    private void refreshNextButton(ReadState state) {
        int index = state.getLineIndex();
        List<ReadInfo> list = state.getReadInfoList();
        if (list != null && index >= list.size() - 1) {
            ReaderLog.debug(TAG, "refreshNextButton disable");
            stateBuilder.setHasNext(false);
        } else {
            ReaderLog.debug(TAG, "refreshNextButton enable");
            stateBuilder.setHasNext(true);
        }
        if (mediaSession != null) {
            mediaSession.setPlaybackState(
                    stateBuilder.buildPlaybackState(isReaderPlaying(), getPlaybackPosition(), getPlaybackSpeed()));
        }
    }

    /**
     * Position from the session's last published playback state, or 0 when there is no session or
     * no state.
     */
    private long getPlaybackPosition() {
        return (Long) Optional.ofNullable(mediaSession)
                .map(MediaSession::getController)
                .map(MediaController::getPlaybackState)
                .map(PlaybackState::getPosition)
                .orElse(0L);
    }

    /**
     * Falls back to 1.0 when there is no controller or no view model.
     */
    private float getPlaybackSpeed() {
        return (Float) Optional.ofNullable(readerController)
                .map(ReaderController::getReaderViewModel)
                .map(ReadState::getSpeed)
                .orElse(1.0f);
    }

    private Bitmap loadDefaultArt() {
        return BitmapFactory.decodeResource(appContext.getResources(), R.drawable.media_default_pic, null);
    }

    /**
     * Returns null without a session; show() runs initSession first, so it gets a style bound to
     * the session token.
     */
    private Notification.MediaStyle buildMediaStyle() {
        if (mediaSession == null) {
            return null;
        }
        Notification.MediaStyle ms = new Notification.MediaStyle();
        return ms.setMediaSession(mediaSession.getSessionToken());
    }

    /**
     * Reuses an existing session but attaches a fresh callback and extras on each call, then
     * activates it.
     */
    private void initSession() {
        if (mediaSession == null) {
            mediaSession = new MediaSession(appContext, "hwvassistant_default_channel");
        }
        mediaSession.setCallback(new ReaderSessionCallback(this));
        Bundle extras = new Bundle();
        extras.putBoolean("HMOS_MEDIA_CONTROLLER_LYRIC", false);
        extras.putBoolean("HMOS_MEDIA_CONTROLLER", true);
        mediaSession.setExtras(extras);
        mediaSession.setActive(true);
    }

    private boolean isReaderPlaying() {
        return (Boolean) Optional.ofNullable(readerController)
                .map(ReaderController::getReaderViewModel)
                .map(ReadState::isPlaying)
                .orElse(Boolean.FALSE);
    }

    /**
     * Example: a call 20 ms after the last push schedules applyMetadata 50 ms later, while a call
     * 80 ms after it pushes at once. Math.abs makes a backward clock jump count as a large gap, so
     * that case pushes immediately.
     */
    private void updateMetadata() {
        ReaderLog.info(TAG, "updateMetadata");
        MediaMetadata metadata = metadataBuilder.build();
        if (Math.abs(System.currentTimeMillis() - lastUpdateTime) > ALBUM_ART_UPDATE_DELAY_THRESHOLD) {
            Optional.ofNullable(mediaSession).ifPresent(session -> setSessionMetadata(metadata, session));
            lastUpdateTime = System.currentTimeMillis();
            return;
        }
        ThreadUtil.runAsyncDelayed(() -> applyMetadata(metadata), ALBUM_ART_UPDATE_DELAY_THRESHOLD);
    }

    private static void setSessionMetadata(MediaMetadata metadata, MediaSession session) {
        session.setMetadata(metadata);
    }

    /**
     * The session must exist before buildMediaStyle runs, so the notifier is shown with a style
     * tied to it.
     */
    @Override
    public void show() {
        ReaderLog.info(TAG, "show");
        stateBuilder = new MediaStateBuilder();
        initSession();
        notifier.setMediaStyle(buildMediaStyle());
        notifier.show();
    }

    /**
     * Ignored until updateProgress has supplied a non-zero total time.
     */
    @Override
    public void setLine(int percent) {
        if (duration == 0L) {
            return;
        }
        notifier.setLine(percent);
    }

    /**
     * Stores the total time both in the duration field and as the metadata duration, pushes the
     * metadata, then forwards both values to the notifier.
     */
    @Override
    public void updateProgress(int totalProgress, int totalTime) {
        ReaderLog.debug(TAG, "totalProgress: {}, totalTime: {}", totalProgress, totalTime);
        duration = totalTime;
        metadataBuilder.putLong("android.media.metadata.DURATION", totalTime);
        updateMetadata();
        notifier.updateProgress(totalProgress, totalTime);
    }

    /**
     * With no known duration, asks ReaderService for one and adopts it through an
     * updateProgress(100, value) call; a zero answer drops the seek.
     */
    @Override
    public void seekTo(long offsetMs) {
        ReaderLog.debug(TAG, "onClick seekTo:{}", offsetMs);
        if (duration == 0) {
            long value = VoiceRouter.createService(ReaderService.class).duration();
            if (value == 0L) {
                return;
            }
            updateProgress(100, (int) value);
        }
        // -3 only moves the session's reported position 15 s forward, capped at the duration,
        // without telling the notifier; e.g. at 50000 with duration 60000 it reports 60000.
        if (offsetMs == -3L) {
            long forward = Math.min(getPlaybackPosition() + 15000L, (long) duration);
            if (mediaSession != null) {
                mediaSession.setPlaybackState(
                        stateBuilder.buildPlaybackState(isReaderPlaying(), forward, getPlaybackSpeed()));
            }
            return;
        }
        // -4 moves the reported position 15 s back, floored at 0, also without the notifier.
        if (offsetMs == -4L) {
            long backward = Math.max(getPlaybackPosition() - 15000L, 0L);
            if (mediaSession != null) {
                mediaSession.setPlaybackState(
                        stateBuilder.buildPlaybackState(isReaderPlaying(), backward, getPlaybackSpeed()));
            }
            return;
        }
        // Any other value goes to the notifier and becomes the reported position as given.
        notifier.seekTo(offsetMs);
        if (mediaSession != null) {
            mediaSession.setPlaybackState(
                    stateBuilder.buildPlaybackState(isReaderPlaying(), offsetMs, getPlaybackSpeed()));
        }
    }

    /**
     * Null or empty input is ignored, and commands run only if the state has a current read info.
     * Metadata is pushed here only when title and artist changed and no cover load is running. The
     * notifier receives every non-empty update afterwards.
     */
    @Override
    public void onDataChanged(ReadState state, List<Integer> viewIds) {
        if (state == null || viewIds == null) {
            return;
        }
        if (viewIds.size() == 0) {
            return;
        }
        // Guarded so that the array string is built only when debug logging is on.
        if (ReaderLog.isDebugEnabled()) {
            ReaderLog.debug(TAG, "updateStatus start, readerViewIdList: {}", Arrays.toString(viewIds.toArray()));
        }
        AtomicBoolean hasImage = new AtomicBoolean(false);
        AtomicBoolean hasMetadata = new AtomicBoolean(false);
        state.getCurrentReadInfo().ifPresent(
                info -> applyCommands(viewIds, hasImage, hasMetadata, state, info));
        if (hasMetadata.get() && !hasImage.get()) {
            updateMetadata();
        }
        notifier.onDataChanged(state, viewIds);
    }

    @Override
    public Notification getNotification() {
        return notifier.getNotification();
    }

    @Override
    public void hide() {
        notifier.hide();
    }

    @Override
    public void pause() {
        notifier.pause();
    }

    @Override
    public void play() {
        notifier.play();
    }

    /**
     * Deactivates, releases and nulls the session so a later show() creates a new one; the
     * notifier is removed even when no session existed.
     */
    @Override
    public void remove() {
        ReaderLog.info(TAG, "remove");
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        notifier.remove();
    }

    @Override
    public void stop() {
        notifier.stop();
    }

    /**
     * Republishes the playback state with the speed read from the controller's view model, keeping
     * the position and playing flag.
     */
    @Override
    public void setSpeed(float speed) {
        if (mediaSession != null) {
            mediaSession.setPlaybackState(
                    stateBuilder.buildPlaybackState(isReaderPlaying(), getPlaybackPosition(), getPlaybackSpeed()));
        }
    }

    /**
     * Only stores the title in the builder; nothing reaches the session until the next
     * updateMetadata.
     */
    public void setTitle(String title) {
        ReaderLog.info(TAG, "setTitle: {}", title);
        metadataBuilder.putString("android.media.metadata.TITLE", title);
        notifier.setTitleText(title);
    }

    public void setArtist(String artist) {
        ReaderLog.info(TAG, "setArtist: {}", artist);
        metadataBuilder.putString("android.media.metadata.ARTIST", artist);
        notifier.setAuthorName(artist);
    }

    /**
     * The notifier loads its own cover first. An empty or null URI sets the default art at once;
     * otherwise the session art is set when the asynchronous load calls back.
     */
    public void setBitmapUri(String uri) {
        ReaderLog.info(TAG, "setBitmap");
        notifier.loadCoverImage(uri);
        if (TextUtils.isEmpty(uri)) {
            ReaderLog.info(TAG, "bitmapUri is empty");
            setAlbumArt(loadDefaultArt());
            return;
        }
        ReaderGlideUtils.getBitmapAsync(appContext, uri, bitmap -> onBitmapLoaded(bitmap));
    }

    /**
     * The state is built even without a session, and the notifier is updated either way.
     */
    public void refreshStatus(boolean isPlaying) {
        ReaderLog.info(TAG, "refreshStatus: {}", isPlaying);
        PlaybackState playbackState =
                stateBuilder.buildPlaybackState(isPlaying, getPlaybackPosition(), getPlaybackSpeed());
        if (mediaSession != null) {
            mediaSession.setPlaybackState(playbackState);
        }
        notifier.updatePlayState(isPlaying);
    }
}
