/*
 * Implements PlayerInterface on an Android MediaPlayer and forwards its events to a
 * PlayerListener. init builds the player once, and setData starts async loading. PreparedListener
 * then sets the prepared flag, auto-starts if ReaderService reports STARTED, and publishes the
 * duration. start and resume act only once prepared; otherwise they defer or report pause. While
 * playing, a one-second timer copies the player position into progress and reports it as a
 * percentage. Seeks work in milliseconds on the same progress counter. errorArticleId ties
 * ErrorListener to CompletionListener.
 */
package com.huawei.vassistant.readerbase;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.player.api.PlayerInterface;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MediaPlayer播放器的实现类
 *
 */
public class MediaReadPlayer implements PlayerInterface {
    private static final String TAG = "MediaReadPlayer";

    /**
     * Sentinel values for seekTo that mean skip ahead or back by SEEK_OFFSET milliseconds, rather
     * than a percentage.
     */
    private static final int SEEK_FORWARD = -3;

    private static final int SEEK_BACK = -4;

    private static final int SEEK_OFFSET = 15000;

    /**
     * Used as both the timer period in milliseconds and the lead that getProgressPercent adds to
     * the position.
     */
    private static final int UPDATE_PROGRESS_DELAY = 1000;

    private static final int DELAY_TIME = 800;

    private MediaPlayer mediaPlayer;

    /**
     * Defaults to a non-null listener, so callbacks made before init have something to call.
     */
    private PlayerListener listener = new PseudoListener();

    private String articleId;

    private AudioInfo audioInfo;

    private ScheduledExecutorService executor;

    private ScheduledFuture<?> progressFuture;

    // prepared表示mediaplayer真正准备完成,和isPlaying是不同含义
    private final AtomicBoolean prepared = new AtomicBoolean(false);

    private String errorArticleId;

    /**
     * Playback position in milliseconds, shared by the seek logic, the progress timer thread and
     * SeekCompleteListener.
     */
    private final AtomicInteger progress = new AtomicInteger(0);

    /**
     * -1 means no speed is queued; a queued speed is applied and cleared by the next start or
     * resume.
     */
    private float pendingSpeed = -1.0F;

    @Override
    public void init(PlayerListener listener) {
        // A null listener leaves the whole call without effect: the old listener stays and no
        // player is created.
        if (listener == null) {
            return;
        }
        this.listener = listener;
        // The player is created only once; later init calls just swap the listener.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerUtils.createMediaPlayer(
                VoiceRouter.createService(ReadDataService.class).getReaderParam().getStreamType(),
                new ErrorListener(),
                new CompletionListener(),
                new SeekCompleteListener(),
                new PreparedListener());
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public void resume() {
        ReaderLog.info(TAG, "resume, isPrepared:{}", prepared.get());
        if (prepared.get()) {
            // Here the queued speed is applied after start(), while start() applies it before
            // starting.
            mediaPlayer.start();
            if (pendingSpeed > 0.0F) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(pendingSpeed));
                pendingSpeed = -1.0F;
            }
            // MediaPlayer此处不会回调OnPreparedListener
            listener.onResume();
            startProgressTimer();
        } else {
            // An unprepared player is reported as paused and is not started.
            listener.onPause();
        }
    }

    @Override
    public void setData(ReadContent content) {
        // prepared and progress are cleared before loading, so duration and seeks read as unknown
        // until the new source fires onPrepared.
        this.prepared.set(false);
        this.progress.set(0);
        if (content.getAudioInfo() == null) {
            // articleId and audioInfo keep their previous values when the content has no audio.
            listener.onError(205, "empty body");
            return;
        }
        this.audioInfo = content.getAudioInfo();
        this.articleId = content.getArticleId();
        // 时长未知，先传0
        audioInfo.setDuration(0L);
        MediaPlayerUtils.loadData(mediaPlayer, audioInfo, listener);
    }

    @Override
    public void start() {
        ReaderLog.info(TAG, "start, isPrepared:{}", prepared.get());
        if (prepared.get()) {
            if (pendingSpeed > 0.0F) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(pendingSpeed));
                pendingSpeed = -1.0F;
            }
            mediaPlayer.start();
            // MediaPlayer此处不会回调OnPreparedListener
            listener.onPlay(articleId);
            startProgressTimer();
        } else {
            // Not prepared yet, so notifyPlayback is handed to ThreadUtil.runAsyncDelayed with
            // DELAY_TIME (800 ms) and checks the flag again then.
            ThreadUtil.runAsyncDelayed(this::notifyPlayback, DELAY_TIME);
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // Clearing prepared makes the next start or resume wait for a fresh onPrepared.
        prepared.set(false);
        listener.onStop();
    }

    @Override
    public void pause() {
        ReaderLog.info(TAG, "pause");
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // onPause is reported even when the player was not playing.
        listener.onPause();
    }

    @Override
    public void setSpeed(float speed) {
        // A speed of 0 passes this check; while paused it is queued, but start and resume apply
        // only values above 0.
        if (speed < 0.0F) {
            ReaderLog.error(TAG, "invalid speed");
            return;
        }
        if (isPlaying()) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } else {
            pendingSpeed = speed;
        }
        listener.onSpeedChanged(speed);
    }

    @Override
    public void reset() {
        // A reset player is idle, so start() and resume() wait for the next onPrepared.
        prepared.set(false);
        progress.set(0);
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            // If the native reset is refused, the player is rebuilt from scratch with the current
            // listener.
            release();
            init(listener);
        }
        listener.onReset();
    }

    @Override
    public long duration() {
        return getDuration();
    }

    @Override
    public void seekTo(int pos) {
        // applySeek updates progress in milliseconds first; onSeekComplete later restarts playback
        // if the target is before the end.
        applySeek(pos);
        mediaPlayer.seekTo(progress.get());
        listener.onSeekTo(getProgressPercent(), UPDATE_PROGRESS_DELAY);
    }

    @Override
    public void release() {
        mediaPlayer.release();
        // After release the field is null; init must run again before the other methods that use
        // the player directly.
        mediaPlayer = null;
    }

    // 获取进度百分比
    private int getProgressPercent() {
        if (progress.get() == 0) {
            return 0;
        }
        int duration = getDuration();
        if (duration == -1) {
            return 0;
        }
        // The percentage leads the position by one timer period. For example, progress 29000 with
        // duration 60000 gives (30000*100)/60000 = 50, and the result is capped at 100.
        return Math.min(((progress.get() + UPDATE_PROGRESS_DELAY) * 100) / duration, 100);
    }

    // 应用seek,若是-3或-4则快进快退15秒
    private void applySeek(int seek) {
        // An unknown duration (not prepared or no audio) resets progress to 0 instead of seeking.
        int duration = getDuration();
        if (duration == -1) {
            progress.set(0);
            return;
        }
        if (seek == SEEK_FORWARD) {
            // Skips are clamped to the ends. With duration 60000, forward from 50000 gives 60000
            // and back from 10000 gives 0. A percentage seek of 25 gives 15000. Other negative
            // values are only logged.
            if (progress.get() + SEEK_OFFSET < duration) {
                progress.addAndGet(SEEK_OFFSET);
            } else {
                progress.set(duration);
            }
        } else if (seek == SEEK_BACK) {
            if (progress.get() - SEEK_OFFSET >= 0) {
                progress.addAndGet(-SEEK_OFFSET);
            } else {
                progress.set(0);
            }
        } else if (seek >= 0) {
            progress.set((duration * seek) / 100);
        } else {
            ReaderLog.error(TAG, "invalid seekTo pos:{}", seek);
        }
    }

    // 获取时长
    private int getDuration() {
        if (audioInfo == null || !prepared.get()) {
            return -1;
        }
        // A stored duration of 0 means onPrepared has not recorded one, so the player is asked
        // directly.
        if (audioInfo.getDuration() == 0) {
            return mediaPlayer.getDuration();
        }
        return (int) audioInfo.getDuration();
    }

    // 延时一段时间后notify
    private void notifyPlayback() {
        if (!prepared.get()) {
            listener.onPause();
            return;
        }
        listener.onPlay(articleId);
        // Playback is announced and then ReaderService.play() is called, routing the start back
        // through the service.
        VoiceRouter.createService(ReaderService.class).play();
    }

    // 启动进度更新timer
    private void startProgressTimer() {
        // At most one progress task runs; a non-null future means one is already scheduled.
        if (progressFuture != null) {
            return;
        }
        if (executor == null) {
            // The executor is created lazily and reused across timer restarts.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        progressFuture = executor.scheduleAtFixedRate(progressRunnable, UPDATE_PROGRESS_DELAY, UPDATE_PROGRESS_DELAY,
            TimeUnit.MILLISECONDS);
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            ReaderLog.debug(TAG, "changeProgress run");
            // The task cancels itself when the player is gone or not playing, and clears
            // progressFuture so startProgressTimer can schedule a new one.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                ReaderLog.debug(TAG, "changeProgress cancel");
                if (progressFuture != null) {
                    progressFuture.cancel(true);
                    progressFuture = null;
                }
                return;
            }
            progress.set(mediaPlayer.getCurrentPosition());
            listener.onSeekTo(getProgressPercent(), UPDATE_PROGRESS_DELAY);
        }
    };

    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ReaderLog.debug(TAG, "onPrepared");
            // onPrepared reaches the listener before the flag is set. The flag must be set before
            // start(), which otherwise defers. The duration is published after any auto-start.
            listener.onPrepared();
            prepared.set(true);
            if (VoiceRouter.createService(ReaderService.class).currentState() == PlayerState.STARTED) {
                start();
            }
            if (audioInfo != null) {
                audioInfo.setDuration(mp.getDuration());
                listener.onDuration(audioInfo.getDuration());
            }
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            ReaderLog.error(TAG, "player error:{}", what);
            errorArticleId = articleId;
            // After a server-died error the player is released and rebuilt, so the next setData
            // uses a fresh instance.
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                release();
                init(listener);
            }
            listener.onError(351, "code:" + what + ", what:" + extra);
            // Returning false makes MediaPlayer call OnCompletionListener afterwards;
            // errorArticleId lets that call be told apart from a real finish.
            return false;
        }
    }

    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Completion is reported only when it does not follow an error for the same article;
            // the marker is cleared either way.
            if (!TextUtils.equals(errorArticleId, articleId)) {
                listener.onComplete(articleId);
            }
            errorArticleId = null;
        }
    }

    private class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // Playback restarts only when the target is before the end. A seek that lands on the
            // duration, or one made while the duration is -1, does not restart.
            if (progress.get() < getDuration()) {
                start();
                startProgressTimer();
            }
        }
    }
}
