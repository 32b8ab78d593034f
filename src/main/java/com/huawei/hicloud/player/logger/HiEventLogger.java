/*
 * Receives ExoPlayer analytics callbacks and turns a chosen subset of them into one-line text
 * records written through Logger under one tag. Each callback passes an event name and an optional
 * description to the logInfo or logError overloads. Those overloads build the text with
 * getEventString: the name, then times and window or period from getEventTimeString, then the
 * description, then an indented stack trace if a throwable is given. Event times are shown in
 * seconds with two decimals, measured from when this instance was constructed. Callbacks not
 * overridden keep AnalyticsListener's empty default behaviour and produce no record.
 */
package com.huawei.hicloud.player.logger;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoSize;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 播放器日志
 *
 */
public class HiEventLogger implements AnalyticsListener {

    private static final String TAG = "HiEventLogger";

    /**
     * One formatter is shared by all instances. The US locale keeps a dot as decimal separator
     * whatever the device locale, there are always exactly two fraction digits, and grouping is
     * off, so 1234567 ms prints as 1234.57 rather than 1,234.57.
     */
    private static final NumberFormat TIME_FORMATTER;
    static {
        TIME_FORMATTER = NumberFormat.getInstance(Locale.US);
        TIME_FORMATTER.setMinimumFractionDigits(2);
        TIME_FORMATTER.setMaximumFractionDigits(2);
        TIME_FORMATTER.setGroupingUsed(false);
    }

    /**
     * Read once at construction; getEventTimeString subtracts it from each event's realtimeMs, so
     * an event at this moment reads eventTime=0.00.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        // The render output is logged through its toString, so the text depends on what object the
        // player rendered into.
        logInfo(eventTime, "renderedFirstFrame", String.valueOf(output));
    }

    @Override
    public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        logInfo(eventTime, "videoDisabled");
    }

    @Override
    public void onVideoEnabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        logInfo(eventTime, "videoEnabled");
    }

    @Override
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        logInfo(eventTime, "videoDecoderInitialized", decoderName);
    }

    @Override
    public void onVideoDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
        logInfo(eventTime, "videoDecoderReleased", decoderName);
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, @NonNull VideoSize videoSize) {
        logInfo(eventTime, "videoSize", videoSize.width + ", " + videoSize.height);
    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        logInfo(eventTime, "surfaceSize", width + ", " + height);
    }

    @Override
    public void onPlayerError(@NonNull EventTime eventTime, @NonNull ExoPlaybackException error) {
        // Playback failures use the two-argument logError, which labels the record playerFailed
        // and gives it no description.
        logError(eventTime, error);
    }

    @Override
    public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
        // Load failures are labelled internalError with loadError as description; loadEventInfo,
        // mediaLoadData and wasCanceled are not written.
        logError(eventTime, "loadError", error);
    }

    @Override
    public void onIsLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
        logInfo(eventTime, "loading", Boolean.toString(isLoading));
    }

    @Override
    public void onPlaybackStateChanged(@NonNull EventTime eventTime, int playbackState) {
        logInfo(eventTime, "state", getStateString(playbackState));
    }

    @Override
    public void onPlayWhenReadyChanged(@NonNull EventTime eventTime, boolean playWhenReady, int playbackSuppressionReason) {
        // The third argument is decoded as a play-when-ready change reason, so the record reads
        // for example playWhenReady: true, USER_REQUEST; a code outside the five mapped reasons
        // prints ?.
        logInfo(eventTime, "playWhenReady", playWhenReady + ", " + getPlayWhenReadyChangeReasonString(playbackSuppressionReason));
    }

    @Override
    public void onIsPlayingChanged(@NonNull EventTime eventTime, boolean isPlaying) {
        logInfo(eventTime, "isPlaying", Boolean.toString(isPlaying));
    }

    /**
     * Error overloads differ in label: this form always uses playerFailed with no description,
     * while the three-argument form uses internalError and passes errorName as description.
     */
    private void logError(EventTime eventTime, @Nullable Throwable throwable) {
        logError(getEventString(eventTime, "playerFailed", null, throwable));
    }

    private void logInfo(EventTime eventTime, String eventName) {
        logInfo(getEventString(eventTime, eventName, null, null));
    }

    private void logError(EventTime eventTime, String errorName, @Nullable Throwable throwable) {
        logError(getEventString(eventTime, "internalError", errorName, throwable));
    }

    private void logInfo(EventTime eventTime, String eventName, String eventDescription) {
        logInfo(getEventString(eventTime, eventName, eventDescription, null));
    }

    /**
     * Example: logInfo(eventTime, "loading", "true") yields loading {eventTime=1.50,
     * mediaPos=0.00, window=0, true}, with the trace block, when present, placed before the
     * closing brace.
     */
    private String getEventString(EventTime eventTime, String eventName, @Nullable String eventDescription, @Nullable Throwable throwable) {
        String eventString = eventName + " {" + getEventTimeString(eventTime);
        if (eventDescription != null) {
            eventString += ", " + eventDescription;
        }

        // Without a throwable no trace text is produced, and TextUtils.isEmpty covers both null
        // and empty, so such records get no trace block.
        String throwableString = Log.getThrowableString(throwable);

        if (!TextUtils.isEmpty(throwableString)) {
            // Each trace line is indented by two spaces, and a trailing newline puts the closing
            // brace on its own line.
            eventString += "\n  " + throwableString.replace("\n", "\n  ") + '\n';
        }

        return eventString + "}";
    }

    private String getEventTimeString(EventTime eventTime) {
        // The window index is always written; period, and adGroup and ad for ads, are added only
        // when the event has a mediaPeriodId, giving for example window=0, period=1, adGroup=0,
        // ad=2.
        String windowPeriodString = "window=" + eventTime.windowIndex;

        if (eventTime.mediaPeriodId != null) {
            windowPeriodString += ", period=" + eventTime.timeline.getIndexOfPeriod(eventTime.mediaPeriodId.periodUid);

            if (eventTime.mediaPeriodId.isAd()) {
                windowPeriodString += ", adGroup=" + eventTime.mediaPeriodId.adGroupIndex;
                windowPeriodString += ", ad=" + eventTime.mediaPeriodId.adIndexInAdGroup;
            }
        }

        // Only eventTime is relative to logger creation; mediaPos is the playback position
        // reported with the event, unshifted.
        return "eventTime=" + getTimeString(eventTime.realtimeMs - startTime) + ", mediaPos=" + getTimeString(eventTime.eventPlaybackPositionMs) + ", " + windowPeriodString;
    }

    /**
     * Maps the four ExoPlayer playback states to names; any other value prints ?.
     */
    private static String getStateString(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
                return "IDLE";
            case Player.STATE_READY:
                return "READY";
            default:
                return "?";
        }
    }

    private static String getPlayWhenReadyChangeReasonString(int reason) {
        switch (reason) {
            case Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST:
                return "USER_REQUEST";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS:
                return "AUDIO_FOCUS_LOSS";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY:
                return "AUDIO_BECOMING_NOISY";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE:
                return "REMOTE";
            case Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM:
                return "END_OF_MEDIA_ITEM";
            default:
                return "?";
        }
    }

    private static String getTimeString(long timeMs) {
        // C.TIME_UNSET is checked first because it is a sentinel, not a real time; it prints ?
        // instead of a huge negative number. Otherwise, for example, 2500 ms prints as 2.50.
        return timeMs == C.TIME_UNSET ? "?" : TIME_FORMATTER.format((timeMs) / 1000f);
    }

    /**
     * Logs an error message.
     *
     * @param message The message.
     */
    protected void logError(String message) {
        // Every formatted error record ends here; being protected, a subclass can override it to
        // redirect output.
        Logger.e(TAG, message);
    }

    /**
     * Logs an info message.
     *
     * @param message The message.
     */
    protected void logInfo(String message) {
        // Every formatted info record ends here and can likewise be redirected by overriding.
        Logger.i(TAG, message);
    }
}
