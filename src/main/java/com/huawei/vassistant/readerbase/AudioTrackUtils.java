/*
 * Static helpers that wrap AudioTrack calls, each skipping a null track and catching the
 * platform's runtime exceptions so that failures are logged instead of thrown. createAudioTrack
 * builds a 16-bit PCM track from a MediaFormat. writeData feeds it and hands back any bytes the
 * track did not accept, so the caller can write them again. A one-shot network listener, held in
 * the shared static networkConsumer, is registered while offline; when connectivity returns it
 * resumes the ReaderService if playback was started or paused, then unregisters itself.
 */
package com.huawei.vassistant.readerbase;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;

import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;

import java.util.Optional;
import java.util.function.Consumer;

public class AudioTrackUtils {
    private static final String TAG = "AudioTrackUtils";

    /**
     * Non-null only while a listener is registered with NetworkUtil; registerNetworkConsumer and
     * unregisterNetworkConsumer both check it, so the listener is never added twice or removed
     * twice.
     */
    private static Consumer<Boolean> networkConsumer;

    /**
     * 写入AudioTrack数据，返回剩余未写入的数据
     *
     * @param audioTrack audioTrack
     * @param byteData byteData
     * @return remaining bytes
     */
    public static Optional<byte[]> writeData(AudioTrack audioTrack, byte[] byteData) {
        if (audioTrack == null) {
            ReaderLog.error(TAG, "loadData empty");
            return Optional.empty();
        }
        int loadedLength = 0;
        // If write throws, loadedLength stays 0, so the whole input comes back as the remainder.
        try {
            loadedLength = audioTrack.write(byteData, 0, byteData.length);
        } catch (IllegalStateException exp) {
            ReaderLog.warn(TAG, "audioTrack.write error");
        }
        // the position of little buffer not fill whole data buffer.
        if (loadedLength < 0) {
            ReaderLog.debug(TAG, "write error, loadedLength: {}", loadedLength);
            return Optional.empty();
        } else if (loadedLength < byteData.length) {
            // Example: 4096 bytes in and write returns 1024, so the last 3072 bytes, starting at
            // offset 1024, are copied out and returned.
            int remainingSize = byteData.length - loadedLength;
            byte[] remainData = new byte[remainingSize];
            System.arraycopy(byteData, byteData.length - remainingSize, remainData, 0, remainingSize);
            return Optional.of(remainData);
        } else {
            return Optional.empty();
        }
    }

    /**
     * 创建AudioTrack实例
     *
     * @param format MediaFormat
     * @param streamType streamType
     * @return AudioTrack
     */
    public static Optional<AudioTrack> createAudioTrack(MediaFormat format, int streamType) {
        // Defaults of 16000 Hz and one channel apply when the format lacks these keys; any channel
        // count other than 1 is treated as stereo.
        int sampleRate = 16000;
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        int channel = 1;
        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        }
        int channelConfiguration = channel == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int buffSize = AudioTrack.getMinBufferSize(sampleRate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT);
        final int multiBuffSize = 4;
        // The track buffer is four times the platform minimum; for example, a minimum of 1280
        // bytes gives 5120.
        int totalBuffSize = multiBuffSize * buffSize;
        ReaderLog.info(TAG, "createAudioTrack rate={}, buffer size={}", sampleRate, totalBuffSize);
        try {
            return Optional.of(new AudioTrack.Builder().setAudioAttributes(
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setLegacyStreamType(streamType)
                            .build()).setAudioFormat(
                    new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate)
                            .setChannelMask(channelConfiguration).build()).setBufferSizeInBytes(totalBuffSize).build());
        } catch (UnsupportedOperationException | IllegalArgumentException exception) {
            ReaderLog.error(TAG, "createAudioTrack exception:{}", exception.getClass());
            return Optional.empty();
        }
    }

    /**
     * 设置网络监听
     */
    public static void registerNetworkConsumer() {
        // Registers only when currently offline; if already connected, nothing is listened for.
        if (NetworkUtil.isNetworkConnected()) {
            return;
        }
        if (networkConsumer == null) {
            networkConsumer = enable -> onNetworkChanged(enable);
            NetworkUtil.registerListener(networkConsumer);
        }
    }

    /**
     * 暂停TRACK
     *
     * @param audioTrack
     */
    public static void pauseTrack(AudioTrack audioTrack) {
        if (audioTrack == null) {
            return;
        }

        try {
            audioTrack.pause();
        } catch (IllegalStateException e) {
            ReaderLog.error(TAG, "pause exception");
        }
    }

    /**
     * 播放速度
     *
     * @param audioTrack
     * @param speed
     */
    public static void setTrackSpeed(AudioTrack audioTrack, float speed) {
        if (audioTrack == null) {
            return;
        }
        try {
            audioTrack.setPlaybackParams(audioTrack.getPlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            ReaderLog.error(TAG, "setSpeed Exception");
        }
    }

    /**
     * 设置音轨rate
     * 
     * @param audioTrack
     * @param sampleRate
     */
    public static void setTrackPlaybackRate(AudioTrack audioTrack, int sampleRate) {
        if (audioTrack == null) {
            ReaderLog.error(TAG, "setSpeed Exception");
            return;
        }

        try {
            // Sets the rate only when it differs from the current one.
            if (sampleRate != audioTrack.getPlaybackRate()) {
                audioTrack.setPlaybackRate(sampleRate);
            }
        } catch (IllegalStateException e) {
            ReaderLog.error(TAG, "getPlaybackRate error");
        }
    }

    public static void playTrack(AudioTrack audioTrack, PlayerListener playerListener) {
        if (audioTrack == null) {
            return;
        }
        try {
            audioTrack.play();
        } catch (IllegalStateException e) {
            ReaderLog.error(TAG, "play exception");
            // Reports failure to the listener with code 301, so playerListener must be non-null
            // whenever play can throw.
            playerListener.onError(301, "play exception");
        }
    }

    private static void onNetworkChanged(Boolean isNetworkEnabled) {
        ReaderLog.info(TAG, "networkConsumer {}", isNetworkEnabled);
        // Disconnect events are ignored and the listener stays registered until a connected event
        // arrives.
        if (!isNetworkEnabled) {
            return;
        }
        ReaderService reader = VoiceRouter.createService(ReaderService.class);
        // Resumes only a reader that was STARTED or PAUSED; in any other state, playback is left
        // alone.
        if (reader.currentState() == PlayerState.STARTED || reader.currentState() == PlayerState.PAUSED) {
            reader.play();
        }
        // Unregisters after the first connected event, so the listener fires at most once per
        // registration.
        unregisterNetworkConsumer();
    }

    public static void unregisterNetworkConsumer() {
        if (networkConsumer == null) {
            return;
        }
        NetworkUtil.unregisterListener(networkConsumer);
        networkConsumer = null;
    }

    public static void releaseTrack(AudioTrack audioTrack) {
        if (audioTrack == null) {
            return;
        }
        try {
            // stop comes before release; this call ends the track for good, whereas stopTrack
            // keeps it reusable.
            audioTrack.stop();
            audioTrack.release();
        } catch (IllegalStateException e) {
            ReaderLog.error(TAG, "release exception");
        }
    }

    public static void stopTrack(AudioTrack audioTrack, PlayerListener playerListener) {
        if (audioTrack == null) {
            return;
        }
        try {
            // do stop
            audioTrack.pause();
            audioTrack.flush();
        } catch (IllegalStateException e) {
            ReaderLog.error(TAG, "stop exception");
        }
    }
}
