/*
 * Plays text-to-speech audio through one streaming 16-bit PCM AudioTrack and reports start,
 * progress, finish and error through AudioTrackCallback. rebuild or init creates the track from
 * the current sample rate, channel count and audio attributes. play starts the track and resets
 * the byte counter. Each write then pushes one chunk and reports progress, and a write flagged as
 * last reports finish. stop halts the track but keeps it. release discards it and restores the
 * defaults of 16000 Hz, mono, music stream. The isPlaying flag gates write and is volatile, so a
 * change made by one thread is seen by a thread that is writing.
 */
package com.huawei.hiai.tts.audio;

import android.Manifest;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.huawei.hiai.tts.CostTime;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.TLog;

import java.util.Optional;

/**
 * TTS_Audio提供AudioTrack管理能力
 */
public class AudioTrackPlayer {
    /**
     * Bytes per sample for 16-bit PCM, used to turn played frames into bytes and bytes into
     * milliseconds.
     */
    private static final int VALUE_SAMPLE_WIDTH = 2;
    private static final int EXPEND_BUFF_FOUR_TIMES = 4;
    private static final float AUDIO_TRACK_DEFAULT_VOLUME = 1f;
    // 秒转换为ms的时间单位比例
    private static final int SECOND_TO_MILLISECOND = 1000;
    /**
     * Upper bound on how long the finish callback waits for buffered audio to drain.
     */
    private static final long MAX_SLEEP_TIME = 100L;
    /**
     * Values of smoothly: play resets it to PLAY_SMOOTHLY, and progress sets PLAY_FREEZING once
     * the playback head has caught up with all written data.
     */
    private static final int PLAY_FREEZING = -1;
    private static final int PLAY_SMOOTHLY = 0;
    private static final String TAG = "AudioTrackPlayer";

    private final Context mContext;
    private final String fromClassName;
    private final AudioTrackCallback mAudioTrackCallback;
    private Optional<AudioTrack> mAudioTrackOpt = Optional.empty();
    private int mSampleRate = 16000;
    private int mChannelCount = 1;
    private long writeTime;
    /**
     * Total bytes written since the last play, counting all channels; callers divide by
     * mChannelCount before timing it, and zero marks that no chunk has arrived yet.
     */
    private int mPcmSize;
    private volatile boolean isPlaying = false;
    private volatile long smoothly = PLAY_SMOOTHLY;
    private TtsAudioAttributes mTtsAudioAttributes;

    /**
     * 构造函数
     *
     * @param context            本类的上下文
     * @param audioTrackCallback 音频播放状态回调
     * @param from               调用类名
     */
    public AudioTrackPlayer(Context context, AudioTrackCallback audioTrackCallback, String from) {
        mContext = context;
        mAudioTrackCallback = audioTrackCallback;
        fromClassName = from;
        initAudioAttributes();
    }

    /**
     * 返回当前已播放的frame
     *
     * @return 当前播放的frame
     */
    private int getCurrentFrame() {
        // Returns 0 when no track exists, when it failed to initialize, or when the position query
        // throws, so callers compute a play time of 0 in those cases.
        if (isAudioTrackUnInitialized()) {
            return 0;
        }

        try {
            return mAudioTrackOpt.map(AudioTrack::getPlaybackHeadPosition).orElse(0);
        } catch (IllegalStateException e) {
            TLog.e(TAG, "AudioTrack getCurrentFrame IllegalStateException");
        }
        return 0;
    }

    /**
     * Converts a per-channel byte count to milliseconds as bytes * 1000 / (rate * 2), e.g. 32000
     * bytes at 16000 Hz gives 32000000 / 32000 = 1000 ms; the long cast keeps bytes * 1000 from
     * overflowing int.
     */
    private long getPlayTime(int pcmSize, int samplerate) {
        return ((long) pcmSize * SECOND_TO_MILLISECOND) / (samplerate * VALUE_SAMPLE_WIDTH);
    }

    private int getUnderRunCount() {
        // Used only for the finish log line; an absent or uninitialized track reports 0.
        if (isAudioTrackUnInitialized()) {
            return 0;
        }
        try {
            return mAudioTrackOpt.map(AudioTrack::getUnderrunCount).orElse(0);
        } catch (IllegalStateException e) {
            TLog.e(TAG, "AudioTrack getUnderRunCount IllegalStateException");
        }
        return 0;
    }

    private void initAudioAttributes() {
        // Default attributes route audio to the legacy music stream, tagged with type "streamType"
        // so rebuild can compare them with requested attributes.
        AudioAttributes audioAttributes =
                new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
        mTtsAudioAttributes =
                new TtsAudioAttributes("streamType", AudioManager.STREAM_MUSIC,
                        audioAttributes);
    }

    private boolean isAudioAttributesSame(TtsAudioAttributes audioAttributes) {
        // 类型与取值均相同时视为相同属性
        return TextUtils.equals(mTtsAudioAttributes.getAudioType(), audioAttributes.getAudioType())
                && audioAttributes.getAudioValue() == mTtsAudioAttributes.getAudioValue();
    }

    private boolean isAudioTrackUnInitialized() {
        // An absent track counts as uninitialized, so callers need no separate Optional check.
        return mAudioTrackOpt.map(AudioTrack::getState).orElse(AudioTrack.STATE_UNINITIALIZED)
                == AudioTrack.STATE_UNINITIALIZED;
    }

    private void releaseAudioTrack() {
        // Cleared before releasing so later write calls return early instead of touching a
        // released track.
        isPlaying = false;
        mAudioTrackOpt.ifPresent(AudioTrack::release);
        mAudioTrackOpt = Optional.empty();
        TLog.i(TAG, "release AudioTrack success, from class: " + fromClassName);
    }

    private void sendSpeechErrorCallback(String errorMessage, String utteranceId) {
        TLog.e(TAG, "sendSpeechErrorCallback errorMessage: " + errorMessage + ", utteranceId: " + utteranceId);
        if (mAudioTrackCallback != null) {
            mAudioTrackCallback.onSpeechError(errorMessage, utteranceId);
        }
    }

    private void sendSpeechFinishCallback(String utteranceId) {
        int currentFrame = getCurrentFrame();
        // 当前正在播放音频的采样率
        int playSampleRate = getPlaybackRate();
        int currentPlayPcmSize = currentFrame * VALUE_SAMPLE_WIDTH;
        // Frames times 2 bytes gives per-channel bytes, which matches mPcmSize / mChannelCount on
        // the next line.
        long currentPlayTimeMs = getPlayTime(currentPlayPcmSize, playSampleRate);

        // pcm数据的播放时长
        long pcmToPlayTime = getPlayTime(mPcmSize / mChannelCount, playSampleRate);
        // 获取当前播放时间与总时间的差值，如果没有播完，则休眠一会继续播放
        long realSleepTime = Math.min(pcmToPlayTime - currentPlayTimeMs, MAX_SLEEP_TIME);
        // Example: 48000 bytes written mono at 16000 Hz is 1500 ms, and a head at 22400 frames is
        // 1400 ms, so the wait is 100 ms; with 600 ms left it is still capped at 100, so finish
        // can be reported before the audio ends.
        if (realSleepTime > 0) {
            try {
                // An interruption or bad argument here is only logged, and the finish callback
                // still fires.
                Thread.sleep(realSleepTime);
            } catch (InterruptedException e) {
                TLog.e(TAG, "sendSpeechFinishCallback sleep InterruptedException");
            } catch (IllegalArgumentException e) {
                TLog.e(TAG, "sendSpeechFinishCallback sleep IllegalArgumentException");
            }
        }

        TLog.i(TAG, "AudioTrack onSpeechFinish play sampleRate: " + playSampleRate
                + " currentFrame: " + currentFrame + " currentPlayPcmSize: " + currentPlayPcmSize
                + " currentPlayTimeMs: " + currentPlayTimeMs + " pcmSize: " + mPcmSize + " canPlayTimeMs:"
                + pcmToPlayTime + " underRunCount: " + getUnderRunCount());
        if (mAudioTrackCallback != null) {
            mAudioTrackCallback.onSpeechFinish(utteranceId);
        }
    }

    private void sendSpeechProgressCallback(String utteranceId) {
        int currentFrame = getCurrentFrame();
        // 当前正在播放音频的采样率
        int sampleRate = getPlaybackRate();
        long currentPlayTimeMs = getPlayTime(currentFrame * VALUE_SAMPLE_WIDTH, sampleRate);
        // 已写入pcm数据的播放时长
        long waitForPlay = getPlayTime(mPcmSize / mChannelCount, sampleRate);
        // When played time has reached written time the buffer has run dry, so the session is
        // marked PLAY_FREEZING until the next play.
        if (currentPlayTimeMs >= waitForPlay) {
            smoothly = PLAY_FREEZING;
            TLog.w(TAG, "AudioTrack write pcm is slow, maybe play discontinuous. utteranceId: " + utteranceId);
        }
        if (mAudioTrackCallback != null) {
            mAudioTrackCallback.onSpeechProgress((int) currentPlayTimeMs, utteranceId);
        }
    }

    private void sendSpeechStartCallback(String utteranceId) {
        if (mAudioTrackCallback != null) {
            mAudioTrackCallback.onSpeechStart(utteranceId);
        }
    }

    private void setPreferredDevice() {
        TLog.i(TAG, "setPreferredDevice");
        // Without MODIFY_PHONE_STATE the preferred device is not set, and the track keeps its
        // default routing.
        if (!AppUtil.checkSelfPermission(mContext, Manifest.permission.MODIFY_PHONE_STATE)) {
            TLog.e(
                    TAG,
                    mContext.getPackageName()
                            + " call setPreferredDevice has no system permission,"
                            + " android.permission.MODIFY_PHONE_STATE");

            return;
        }

        // Does nothing if no track exists or AppUtil finds no device.
        mAudioTrackOpt.ifPresent(audioTrack -> AppUtil.getAudioDeviceInfo(mContext).ifPresent
                (audioDeviceInfo -> {
                    boolean result = audioTrack.setPreferredDevice(audioDeviceInfo);
                    TLog.i(TAG, "setPreferredDevice result = " + result + ", audioDeviceInfo = " + audioDeviceInfo);
                }));
    }

    public int getPlaybackRate() {
        return mSampleRate;
    }

    public long getSmoothly() {
        return smoothly;
    }

    public void init(String utteranceId) {
        CostTime costTime = new CostTime();
        int sampleRateInHz = mSampleRate;
        int encodingPCM16bit = AudioFormat.ENCODING_PCM_16BIT;
        // Any channel count other than 1 is treated as stereo.
        int channelOutMode = mChannelCount == 1
                ? AudioFormat.CHANNEL_OUT_MONO
                : AudioFormat.CHANNEL_OUT_STEREO;

        // 缓冲区的字节数为最小缓冲区的4倍
        int buffSize =
                EXPEND_BUFF_FOUR_TIMES * AudioTrack.getMinBufferSize(sampleRateInHz, channelOutMode,
                        encodingPCM16bit);
        // Discards any previous track first so only one exists; if building then fails,
        // mAudioTrackOpt stays empty and a later play reports an error.
        releaseAudioTrack();

        try {
            TLog.i(TAG, "initAudioTrack mChannelCount = " + mChannelCount
                    + " sampleRate = " + sampleRateInHz
                    + " buffSize = " + buffSize
                    + " audioAttributes = " + mTtsAudioAttributes
                    + " utteranceId = " + utteranceId);

            mAudioTrackOpt =
                    Optional.ofNullable(new AudioTrack.Builder()
                            .setAudioAttributes(mTtsAudioAttributes.getAudioAttributes())
                            .setAudioFormat(new AudioFormat
                                    .Builder()
                                    .setEncoding(encodingPCM16bit)
                                    .setSampleRate(sampleRateInHz)
                                    .setChannelMask(channelOutMode)
                                    .build()).setBufferSizeInBytes(buffSize)
                            .setTransferMode(AudioTrack.MODE_STREAM).build());

            TLog.i(TAG, "init AudioTrack success, cost time: " + costTime.costMillisTime()
                    + " form class: " + fromClassName);
        } catch (IllegalArgumentException | UnsupportedOperationException exception) {
            sendSpeechErrorCallback("create AudioTrack Exception: " + exception.getMessage(), utteranceId);
        }
    }

    public void play(String utteranceId) {
        // Device type 0 never equals TYPE_TELEPHONY, so this overload never sets a preferred
        // device.
        play(0, utteranceId);
    }

    /**
     * AudioTrack重建
     *
     * @param sampleRate      采样率
     * @param audioAttributes 音频属性
     * @param channelCount    通道数
     * @param utteranceId     请求Id
     */
    public void rebuild(
            int sampleRate,
            TtsAudioAttributes audioAttributes,
            int channelCount,
            String utteranceId) {
        // Rejecting zero here also keeps getPlayTime from dividing by zero, since it divides by
        // the stored sample rate.
        if (sampleRate == 0 || channelCount == 0) {
            TLog.w(TAG, "rebuild AudioTrack invalid sampleRate|channelCount, utteranceId: " + utteranceId);
            return;
        }
        if (audioAttributes == null || mTtsAudioAttributes == null) {
            TLog.w(TAG, "rebuild AudioTrack audioAttributes or mAudioAttributes is null, utteranceId: " + utteranceId);
            return;
        }

        // 采样率、audioAttributes或channelCount改变，或AudioTrack不存在时重建
        boolean isNoNeedRebuild = sampleRate == mSampleRate
                && channelCount == mChannelCount
                && mAudioTrackOpt.isPresent()
                && isAudioAttributesSame(audioAttributes);
        if (isNoNeedRebuild) {
            TLog.i(TAG, "not need rebuild AudioTrack utteranceId: " + utteranceId);
            return;
        }
        TLog.i(TAG, "rebuild mAudioTrack, sampleRate|audioAttributes|channelCount has changed, utteranceId: "
                        + utteranceId);

        // Fields are updated before init because init reads them to build the new track.
        mSampleRate = sampleRate;
        mTtsAudioAttributes = audioAttributes;
        mChannelCount = channelCount;
        init(utteranceId);
    }

    public void release() {
        // Defaults take effect only at the next rebuild or init; no track exists until then.
        releaseAudioTrack();
        // 释放audiotrack，还原默认参数，（默认属性对应媒体）
        mSampleRate = 16000;
        mChannelCount = 1;
        initAudioAttributes();
    }

    public void stop(String utteranceId) {
        // Cleared first so later write calls are dropped; the track is kept and can be restarted
        // by play.
        isPlaying = false;
        try {
            mAudioTrackOpt.ifPresent(AudioTrack::stop);
            TLog.i(TAG, "stop AudioTrack success, from class: " + fromClassName);
        } catch (IllegalStateException e) {
            sendSpeechErrorCallback("AudioTrack stop IllegalStateException: " + e.getMessage(), utteranceId);
        }
    }

    public void write(byte[] bytes, boolean isLast, String utteranceId) {
        // The order of checks matters: not playing drops the chunk silently, a missing track ends
        // the utterance with finish, and isLast is checked before bytes, so the final call may
        // pass null.
        if (!isPlaying) {
            return;
        }
        if (!mAudioTrackOpt.isPresent()) {
            isPlaying = false;
            sendSpeechFinishCallback(utteranceId);
            TLog.e(TAG, "AudioTrack write AudioTrack is null");
            return;
        }
        // Finish is driven only by this flag; no other path through write reports finish unless
        // the track is missing.
        if (isLast) {
            // 以结尾标志作为播完的条件
            TLog.i(TAG, "AudioTrack onSpeechFinish play pcmSize: " + mPcmSize);
            isPlaying = false;
            sendSpeechFinishCallback(utteranceId);
            return;
        }

        if (bytes == null) {
            TLog.e(TAG, "AudioTrack write audioData byte[] is null or length zero");
            return;
        }

        try {
            // The first chunk after play triggers the start callback, because play resets mPcmSize
            // to 0.
            if (mPcmSize == 0) {
                writeTime = System.currentTimeMillis();
                sendSpeechStartCallback(utteranceId);
            }
            // Counted before the write, so if write throws, the counter already includes this
            // chunk.
            mPcmSize += bytes.length;
            // 阻塞write，通知发送progress等消息
            mAudioTrackOpt.ifPresent(audioTrack -> {
                // In stream mode this call blocks until the data is queued, so progress is
                // reported after the chunk has been accepted.
                audioTrack.write(bytes, 0, bytes.length);
            });
            sendSpeechProgressCallback(utteranceId);
        } catch (IllegalStateException e) {
            isPlaying = false;
            sendSpeechErrorCallback("AudioTrack write steam IllegalStateException: " + e.getMessage(), utteranceId);
        }
    }

    public void play(int audioDeviceType, String utteranceId) {
        // A second play during an active session returns early and leaves the byte count and
        // smoothly untouched.
        if (isPlaying) {
            // TTS已经启动时不需要start audiotrack
            return;
        }
        // Reset before any check, so even a failed play starts the next session's timing from
        // zero.
        mPcmSize = 0;

        try {
            if (!mAudioTrackOpt.isPresent()) {
                isPlaying = false;
                sendSpeechErrorCallback("AudioTrack play mAudioTrack is null", utteranceId);
                return;
            }
            // 通话设备类型时设置首选输出设备
            if (audioDeviceType == AudioDeviceInfo.TYPE_TELEPHONY) {
                setPreferredDevice();
            }
            // 设置audiotrack默认音量
            mAudioTrackOpt.ifPresent(audioTrack -> {
                audioTrack.setVolume(AUDIO_TRACK_DEFAULT_VOLUME);
            });
            mAudioTrackOpt.ifPresent(AudioTrack::play);
            // Set only after the track has started; if start throws, the catch leaves playback off
            // and write stays disabled.
            isPlaying = true;
            smoothly = PLAY_SMOOTHLY;
            TLog.i(TAG, "AudioTrack play success volume : " + AUDIO_TRACK_DEFAULT_VOLUME
                    + ", audioDeviceType: " + audioDeviceType + " , form class: " + fromClassName);
        } catch (IllegalStateException e) {
            isPlaying = false;
            sendSpeechErrorCallback("AudioTrack play IllegalStateException: " + e.getMessage(), utteranceId);
        }
    }

    /**
     * AudioTrack 写入相关回调
     */
    public interface AudioTrackCallback {
        /**
         * AudioTrack -- ERROR
         *
         * @param errorMessage Error message
         * @param utteranceId  Callback id
         */
        void onSpeechError(String errorMessage, String utteranceId);

        /**
         * AudioTrack -- FINISH
         *
         * @param utteranceId Callback id
         */
        void onSpeechFinish(String utteranceId);

        /**
         * AudioTrack -- PROGRESS
         *
         * @param currentPlayTimeMs The play time currently
         * @param utteranceId       Callback id
         */
        void onSpeechProgress(int currentPlayTimeMs, String utteranceId);

        /**
         * AudioTrack -- START
         *
         * @param utteranceId Callback id
         */
        void onSpeechStart(String utteranceId);
    }
}
