/*
 * Plays text line by line through a TTS engine that streams PCM data, writing it to an AudioTrack
 * on a dedicated handler thread. setData loads the lines with estimated durations, init creates
 * the track and engine, and start or resume post pumpAudio. pumpAudio writes the buffered chunks
 * of the current line to the track, then advances to the next line, or requests synthesis when
 * nothing is buffered. The engine's DecodeCallback feeds live chunks for the playing line, stores
 * each finished line's chunks and format, and chains synthesis of the next line while playing.
 * waitingForData is the handshake between the two sides: the pump sets it when starved, and the
 * callback clears it and reposts the pump when data arrives.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.api.PlayerInterface;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TtsAudioPlayer implements PlayerInterface {

    private static final String TAG = "ATP";

    /**
     * Chunks about to be written; it is a deque so that whatever writeData hands back can be
     * pushed to the front.
     */
    private final BlockingDeque<byte[]> pendingChunks;

    /**
     * Live chunks of the playing line delivered before that line finished decoding; fillPending
     * drains them into pendingChunks.
     */
    private final BlockingQueue<byte[]> incomingChunks;

    /**
     * Set when the pump ran out of data; the callback that delivers data next clears it and
     * reposts the pump.
     */
    private final AtomicBoolean waitingForData;

    private final AtomicBoolean playing;

    /**
     * Per-line durations, estimated from text length at first and replaced by a value from the
     * decoded byte count once a line finishes; duration() sums them.
     */
    private final Map<Integer, Integer> lineDurations;

    private HandlerThread decodeThread;

    private ReadContent content;

    private PlayerListener listener;

    /**
     * Index of the line being played, read by the decoder callback as well as on the handler
     * thread.
     */
    private transient int currentIndex;

    /**
     * Last value passed to seekTo, used as a floor by calculateProgress; -1 after a reset.
     */
    private int lastProgress;

    /**
     * Handler on decodeThread; every pumpAudio run is posted here, so writes to the track happen
     * on that thread.
     */
    private Handler handler;

    /**
     * Complete chunk queues per finished line, replayed by fillPending when no live data is
     * waiting.
     */
    private final SparseArray<BlockingQueue<byte[]>> pcmQueues;

    /**
     * Decoder-reported format per line, used to rebuild or retune the track before that line is
     * written.
     */
    private final SparseArray<MediaFormat> formats;

    private CloudTtsAbility ttsEngine;

    private DecodeCallback decodeCallback;

    private AudioTrack audioTrack;

    public TtsAudioPlayer() {
        lastProgress = -1;
        content = new ReadContent();
        decodeThread = new HandlerThread("AudioTrack-write");
        pcmQueues = new SparseArray<>();
        formats = new SparseArray<>();
        pendingChunks = new LinkedBlockingDeque<>();
        incomingChunks = new LinkedBlockingQueue<>();
        lineDurations = new HashMap<>();
        waitingForData = new AtomicBoolean(false);
        playing = new AtomicBoolean(false);
        listener = new PseudoListener();
        decodeThread.start();
        if (handler == null) {
            handler = new Handler(Optional.ofNullable(decodeThread.getLooper()).orElseGet(Looper::myLooper));
        }
    }

    /**
     * Receives engine events for whichever line is being synthesised. lineChunks collects that
     * line's chunks, and firstChunk marks whether the live buffer still needs the backlog.
     */
    private class DecodeCallback implements AudioCallback {

        private BlockingQueue<byte[]> lineChunks;

        private AtomicBoolean firstChunk;

        DecodeCallback() {
            lineChunks = new LinkedBlockingQueue<>();
            firstChunk = new AtomicBoolean(true);
        }

        /**
         * A new queue for each line, so the queue already stored in pcmQueues for the previous
         * line is left untouched.
         */
        @Override
        public void onStart(int lineIndex) {
            ReaderLog.debug(TAG, "decode start, lineId:{}", lineIndex);
            lineChunks = new LinkedBlockingQueue<>();
            firstChunk.set(true);
        }

        /**
         * Every chunk is kept in lineChunks, but only chunks of the playing line become live. The
         * first live chunk copies the whole backlog, including itself, so a line whose synthesis
         * began before it became current starts from its beginning; later chunks are appended one
         * at a time.
         */
        @Override
        public void onData(int lineIndex, byte[] data) {
            lineChunks.offer(data);
            if (lineIndex == currentIndex) {
                if (firstChunk.get()) {
                    incomingChunks.addAll(lineChunks);
                    firstChunk.set(false);
                } else {
                    incomingChunks.offer(data);
                }
                // Wakes the pump if it had starved.
                if (waitingForData.get()) {
                    waitingForData.set(false);
                    handler.post(() -> pumpAudio());
                }
            }
        }

        /**
         * Cancels synthesis for any line, but only an error on the playing line clears the
         * buffers, pauses, reports to the listener and registers the network consumer.
         */
        @Override
        public void onError(int lineIndex, int errCode, String errMsg) {
            ReaderLog.error(TAG, "decode onError, lineId:{}, code: {}, desc: {}", lineIndex, errCode, errMsg);
            Optional.ofNullable(ttsEngine).ifPresent(CloudTtsAbility::cancel);
            if (lineIndex == currentIndex) {
                pendingChunks.clear();
                incomingChunks.clear();
                TtsAudioPlayer.this.pause();
                listener.onError(errCode, errMsg);
                AudioTrackUtils.registerNetworkConsumer();
            }
        }

        /**
         * A later format for the same line replaces the earlier one.
         */
        @Override
        public void refreshMediaFormat(int lineIndex, MediaFormat format) {
            formats.append(lineIndex, format);
        }

        /**
         * Stores the finished line's chunks and measured duration. If the pump is starving and the
         * playing line has no stored audio, for example after a seek away from the line just
         * finished, synthesis restarts at the playing line. Otherwise the next line is chained
         * while playing, or the engine is marked idle at the last line or when paused. Finally, if
         * the finished line is the playing one and the pump is waiting, the pump is reposted.
         */
        @Override
        public void onResult(int lineIndex) {
            ReaderLog.debug(TAG, "decode finish, lineId:{}, playingIndex:{}", lineIndex, currentIndex);
            pcmQueues.append(lineIndex, lineChunks);
            recordLineDuration(lineIndex, lineChunks);
            if (waitingForData.get() && pcmQueues.indexOfKey(currentIndex) < 0) {
                Optional.ofNullable(ttsEngine).ifPresent(this::speakCurrentLine);
                return;
            }
            if (lineIndex < content.getBodyList().size() - 1 && isPlaying()) {
                Optional.ofNullable(ttsEngine).ifPresent(tts -> speakNextLine(lineIndex, tts));
            } else {
                Optional.ofNullable(ttsEngine).ifPresent(DecodeCallback::stopSpeaking);
            }
            if (lineIndex == currentIndex && waitingForData.get()) {
                waitingForData.set(false);
                handler.post(() -> resumePump(TtsAudioPlayer.this));
            }
        }

        /**
         * Uses currentIndex as it is when called.
         */
        private void speakCurrentLine(CloudTtsAbility tts) {
            tts.speak(currentIndex, getLineText(currentIndex));
        }

        private void speakNextLine(int line, CloudTtsAbility tts) {
            tts.speak(line + 1, getLineText(line + 1));
        }

        private static void stopSpeaking(CloudTtsAbility value) {
            value.setSpeaking(false);
        }

        private static void resumePump(TtsAudioPlayer value) {
            value.pumpAudio();
        }
    }

    /**
     * Refills only when empty, and prefers live chunks over the stored queue. Lines synthesised
     * ahead of time never reached incomingChunks, so they are played from pcmQueues.
     */
    private void fillPending() {
        if (!pendingChunks.isEmpty()) {
            return;
        }
        if (!incomingChunks.isEmpty()) {
            incomingChunks.drainTo(pendingChunks);
            return;
        }
        if (pcmQueues.indexOfKey(currentIndex) >= 0) {
            pendingChunks.addAll(pcmQueues.get(currentIndex));
        }
    }

    /**
     * The line reported is always currentIndex.
     */
    private void notifySeek(int progress, int duration) {
        listener.onSeekTo(progress, duration);
        listener.onSeekToLine(currentIndex);
    }

    /**
     * Posted by cancelPending behind the removal of queued pumps, so it runs on the write thread
     * after them.
     */
    private void startTrack() {
        AudioTrackUtils.stopTrack(audioTrack, listener);
    }

    /**
     * Reports code 301 for the playing line through the callback, which pauses and notifies the
     * listener.
     */
    private void reportInvalidTrack(DecodeCallback value) {
        value.onError(currentIndex, 301, "invalid audioTrack");
    }

    /**
     * If nothing is buffered, it marks itself waiting and requests synthesis. Otherwise it writes
     * chunks until the deque is empty or playback stops, then calls advance. Stopping mid-loop
     * keeps the unwritten chunks for the next resume.
     */
    private void pumpAudio() {
        if (isFinished()) {
            return;
        }
        fillPending();
        // Set before requestTts so a callback arriving right after it sees the flag and reposts
        // the pump.
        waitingForData.set(pendingChunks.isEmpty());
        if (pendingChunks.isEmpty()) {
            requestTts();
            return;
        }
        refreshAudioTrack();
        while (pendingChunks.peek() != null) {
            if (!isPlaying()) {
                // Drops every queued pump on this thread.
                handler.removeCallbacksAndMessages(null);
                return;
            }
            byte[] chunk = pendingChunks.poll();
            if (chunk == null) {
                continue;
            }
            try {
                // A missing track is reported as an error for the playing line, which pauses
                // playback.
                if (audioTrack == null) {
                    Optional.ofNullable(decodeCallback).ifPresent(this::reportInvalidTrack);
                    return;
                }
                // Whatever writeData returns goes back to the front so it is written next, in
                // order.
                AudioTrackUtils.writeData(audioTrack, chunk).ifPresent(pendingChunks::offerFirst);
            } catch (IllegalStateException e) {
                // The track's IllegalStateException for this chunk is logged, and the loop moves
                // on to the next chunk.
                ReaderLog.warn(TAG, "ignore write illegal state");
            }
        }
        advance();
    }

    /**
     * Decides what follows a drained buffer. More live data reposts the pump, and a line still
     * being synthesised sets waiting and leaves the track playing. A fully stored line moves to
     * the next index and reports progress, and past the last line playback ends with 100 and
     * onComplete.
     */
    private void advance() {
        if (!isPlaying()) {
            return;
        }
        if (!incomingChunks.isEmpty()) {
            handler.post(() -> pumpAudio());
            return;
        }
        if (pcmQueues.indexOfKey(currentIndex) < 0) {
            ReaderLog.debug(TAG, "waiting tts data");
            waitingForData.set(true);
            AudioTrackUtils.playTrack(audioTrack, listener);
            return;
        }
        // Clears queued pumps before moving on, so none runs for the old index.
        handler.removeCallbacksAndMessages(null);
        currentIndex++;
        if (currentIndex < content.getBodyList().size()) {
            handler.post(() -> pumpAudio());
            notifySeek(calculateProgress(), lineDurations.getOrDefault(currentIndex, 0));
            return;
        }
        playing.set(false);
        notifySeek(100, 0);
        listener.onComplete(content.getArticleId());
    }

    private boolean isFinished() {
        return content == null || content.getBodyList().isEmpty() || currentIndex >= content.getBodyList().size();
    }

    /**
     * Does nothing until the decoder has reported a format for the playing line, and missing keys
     * default to 1 channel and 16000 Hz. The track is recreated when absent or when its channel
     * count differs; otherwise only its playback rate is changed if the sample rate differs. A
     * failed creation leaves the track null, which pumpAudio then reports.
     */
    private void refreshAudioTrack() {
        if (formats.indexOfKey(currentIndex) < 0) {
            return;
        }
        MediaFormat format = formats.get(currentIndex);
        int channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
            ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
        int sampleRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE)
            ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 16000;
        if (audioTrack == null || audioTrack.getChannelCount() != channels) {
            ReaderLog.info(TAG, "re-create atp, channelCount:{}, rate:{}", channels, sampleRate);
            Optional.ofNullable(audioTrack).ifPresent(AudioTrack::release);
            audioTrack = AudioTrackUtils.createAudioTrack(format,
                VoiceRouter.createService(ReadDataService.class).getReaderParam().getStreamType()).orElse(null);
        } else if (audioTrack != null && sampleRate != audioTrack.getPlaybackRate()) {
            ReaderLog.info(TAG, "refresh atp, rate:{}", sampleRate);
            AudioTrackUtils.setTrackPlaybackRate(audioTrack, sampleRate);
        }
    }

    /**
     * Starts synthesis at the playing line only when the engine exists and is idle; a running
     * engine delivers through the callback instead.
     */
    private void requestTts() {
        ReaderLog.debug(TAG, "requestTts");
        if (ttsEngine != null && !ttsEngine.isSpeaking()) {
            ReaderLog.debug(TAG, "ttsAbility is not running");
            ttsEngine.speak(currentIndex, getLineText(currentIndex));
        }
    }

    /**
     * Missing content or an out-of-range index yields an empty string.
     */
    private String getLineText(int line) {
        if (content != null && !content.getBodyList().isEmpty()
                && line >= 0 && line < content.getBodyList().size()) {
            return content.getBodyList().get(line);
        }
        return "";
    }

    /**
     * Keeps the same content object but empties its body, so isFinished turns true and any queued
     * pump returns at once. The playing flag and chunk buffers are not touched here.
     */
    private void resetState() {
        content.setBodyList(new ArrayList<>(0));
        lineDurations.clear();
        lastProgress = -1;
        currentIndex = 0;
        pcmQueues.clear();
        formats.clear();
    }

    /**
     * Stops synthesis if it is running, clears the playing and waiting flags, drops queued pumps
     * and then posts startTrack behind them, and clears both chunk buffers. Stored per-line audio
     * in pcmQueues is kept, so seeking back to a finished line replays it without new synthesis.
     */
    private void cancelPending() {
        if (ttsEngine != null && ttsEngine.isSpeaking()) {
            ttsEngine.cancel();
        }
        waitingForData.set(false);
        playing.set(false);
        handler.removeCallbacksAndMessages(null);
        handler.post(this::startTrack);
        pendingChunks.clear();
        incomingChunks.clear();
    }

    /**
     * Percentage of lines before the playing one, never below the last seek value. For example,
     * index 2 of 8 gives 25, but after seekTo(40) the value stays 40 until index 4 gives 50.
     */
    private int calculateProgress() {
        if (content == null || content.getBodyList().isEmpty()) {
            return 0;
        }
        return Math.max((currentIndex * 100) / content.getBodyList().size(), lastProgress);
    }

    // -3 and -4 step to the next and previous line, other non-negative values are percentages
    private void applySeekPosition(int progress) {
        lastProgress = progress;
        int total = content.getBodyList().size();
        if (progress == -3) {
            // Stepping forward can reach total, which seekTo then treats as completion.
            currentIndex = Math.min(total, currentIndex + 1);
        } else if (progress == -4) {
            currentIndex = Math.max(0, currentIndex - 1);
        } else if (progress >= 0) {
            // e.g. 50 on 7 lines gives index 3 (350/100), and 100 gives total. Values such as -1
            // or -2 leave the index unchanged but still become lastProgress.
            currentIndex = Math.max(0, (progress * total) / 100);
        }
    }

    private static void applyCurrentPerson(CloudTtsAbility ability) {
        ability.setPerson(VoiceRouter.createService(ReadDataService.class).currentPerson());
    }

    /**
     * Sums the byte length of all chunks and scales it by 100/3072; e.g. 30720 bytes give 1000.
     */
    private void recordLineDuration(int line, BlockingQueue<byte[]> chunks) {
        int len = 0;
        for (byte[] bytes : chunks) {
            len += bytes.length;
        }
        int duration = len * 100 / 3072;
        lineDurations.put(line, duration);
    }

    private static int toIntValue(Integer val) {
        return val;
    }

    /**
     * Sums the current per-line values, so it mixes text estimates with measured values until
     * every line has been decoded.
     */
    @Override
    public long duration() {
        return lineDurations.values().stream().mapToInt(TtsAudioPlayer::toIntValue).sum();
    }

    @Override
    public boolean isPlaying() {
        return playing.get();
    }

    /**
     * Does not cancel synthesis or clear the buffers, so resume continues from the remaining
     * chunks.
     */
    @Override
    public void pause() {
        ReaderLog.debug(TAG, "pause");
        AudioTrackUtils.pauseTrack(audioTrack);
        playing.set(false);
        listener.onPause();
    }

    /**
     * Releases the track and engine and empties the state; init must run again before playback,
     * because both are recreated there.
     */
    @Override
    public void release() {
        AudioTrackUtils.releaseTrack(audioTrack);
        audioTrack = null;
        if (ttsEngine != null) {
            ttsEngine.release();
            ttsEngine = null;
        }
        resetState();
        playing.set(false);
        pendingChunks.clear();
        incomingChunks.clear();
        AudioTrackUtils.unregisterNetworkConsumer();
    }

    /**
     * Unlike release, keeps the track and engine but drops stored audio and content; the listener
     * hears onReset.
     */
    @Override
    public void reset() {
        ReaderLog.debug(TAG, "reset");
        cancelPending();
        resetState();
        listener.onReset();
        AudioTrackUtils.unregisterNetworkConsumer();
    }

    /**
     * Restarts the track and posts a pump that continues with whatever chunks remain.
     */
    @Override
    public void resume() {
        ReaderLog.debug(TAG, "resume");
        resumeTrack();
        listener.onResume();
    }

    /**
     * playing is set before the pump is posted, because pumpAudio and advance stop as soon as it
     * is false.
     */
    private void resumeTrack() {
        AudioTrackUtils.playTrack(audioTrack, listener);
        playing.set(true);
        handler.post(this::pumpAudio);
    }

    /**
     * Moves the index, then cancels everything in flight; landing at or past the end reports 100
     * and completion instead of resuming. The resume is posted after cancelPending's startTrack,
     * so the track is stopped before it plays again.
     */
    @Override
    public void seekTo(int percentage) {
        ReaderLog.info(TAG, "seekTo pos:{}, index:{}", percentage, currentIndex);
        applySeekPosition(percentage);
        cancelPending();
        if (currentIndex >= content.getBodyList().size()) {
            listener.onSeekTo(100, 0);
            listener.onComplete(content.getArticleId());
            return;
        }
        handler.post(this::resumeTrack);
        notifySeek(calculateProgress(), lineDurations.getOrDefault(currentIndex, 0));
        listener.onResume();
    }

    /**
     * Out-of-range indices are ignored. Unlike seekTo, this leaves lastProgress alone, so an
     * earlier seek floor still applies to the reported progress.
     */
    @Override
    public void seekToLine(int index) {
        if (index >= 0 && index < content.getBodyList().size()) {
            currentIndex = index;
            cancelPending();
            handler.post(this::resumeTrack);
            notifySeek(calculateProgress(), lineDurations.getOrDefault(currentIndex, 0));
            listener.onResume();
        }
    }

    /**
     * Clears the old state even when the new data is rejected; a null or empty body reports error
     * 205 and leaves the content empty. The playing flag and chunk buffers are not reset here.
     */
    @Override
    public void setData(ReadContent data) {
        ReaderLog.debug(TAG, "setData");
        resetState();
        if (data == null || data.getBodyList().isEmpty()) {
            ReaderLog.error(TAG, "set empty data");
            listener.onError(205, "empty body");
            return;
        }
        content = new ReadContent(data.getArticleId(), data.getBodyList());
        // estimated line durations until the decoded audio length is known
        for (int idx = 0; idx < data.getBodyList().size(); idx++) {
            String text = data.getBodyList().get(idx);
            // e.g. a 50-character line is estimated at 50 * 60000 / 200 = 15000.
            int duration = TextUtils.isEmpty(text) ? 0 : text.length() * 60000 / 200;
            lineDurations.put(idx, duration);
        }
        // Applies the current person only to an existing engine; before init there is none, so
        // this is skipped.
        Optional.ofNullable(ttsEngine).ifPresent(TtsAudioPlayer::applyCurrentPerson);
        listener.onPrepared();
    }

    /**
     * Negative speeds are rejected; zero is passed on to the track.
     */
    @Override
    public void setSpeed(float speed) {
        if (speed < 0.0f) {
            ReaderLog.error(TAG, "invalid speed");
            return;
        }
        AudioTrackUtils.setTrackSpeed(audioTrack, speed);
        listener.onSpeedChanged(speed);
    }

    /**
     * A null listener aborts without creating anything. The track starts from an empty MediaFormat
     * and is rebuilt by refreshAudioTrack once a line's real format is known. The callback is
     * created once and reused when the engine is recreated after release.
     */
    @Override
    public void init(PlayerListener listener) {
        ReaderLog.info(TAG, "init");
        if (listener == null) {
            return;
        }
        this.listener = listener;
        if (audioTrack == null) {
            int type = VoiceRouter.createService(ReadDataService.class).getReaderParam().getStreamType();
            audioTrack = AudioTrackUtils.createAudioTrack(new MediaFormat(), type).orElse(null);
        }
        if (ttsEngine == null) {
            Context context = AppConfig.getAppContext();
            if (decodeCallback == null) {
                decodeCallback = new DecodeCallback();
            }
            ttsEngine = new CloudTtsAbility(context, decodeCallback);
        }
    }

    /**
     * Refuses when the index is past the end, which includes the case where no data was set. The
     * reported duration may still consist of text estimates.
     */
    @Override
    public void start() {
        ReaderLog.info(TAG, "start, position: {}", currentIndex);
        if (currentIndex >= content.getBodyList().size()) {
            ReaderLog.error(TAG, "position is out of index");
            return;
        }
        resumeTrack();
        listener.onPlay(content.getArticleId());
        listener.onDuration(duration());
    }

    /**
     * Cancels like a seek but keeps the line index, stored audio and content, so a later start or
     * resume continues at the same line.
     */
    @Override
    public void stop() {
        ReaderLog.info(TAG, "stop");
        cancelPending();
        listener.onStop();
        AudioTrackUtils.unregisterNetworkConsumer();
    }
}
