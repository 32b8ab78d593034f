/*
 * Static helpers that request and release transient audio focus through the platform
 * AudioFocusRequest API. requestAudioFocus uses the music stream for speech synthesis or while
 * music is playing, and the system stream otherwise. It builds a request that accepts delayed gain
 * and only logs the result code. abandonAudioFocus builds a new request around the same listener
 * and passes it to abandonAudioFocusRequest. Both entry points do nothing when the AudioManager or
 * the listener is null.
 */
package com.huawei.vassistant.readerbase;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音助手小宝，音频焦点获取与释放
 *
 */
public class AudioFocusUtil {
    private static final String TAG = "AudioFocusUtil";

    /**
     * 构造请求焦点的请求参数
     */
    private static Optional<AudioFocusRequest> buildFocusRequest(AudioManager.OnAudioFocusChangeListener audioFocusListener) {
        // Always uses STREAM_SYSTEM attributes; only abandonAudioFocus uses this builder.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build();
        // AUDIOFOCUS_GAIN_TRANSIENT with delayed gain accepted means the platform may answer
        // AUDIOFOCUS_REQUEST_DELAYED and report the gain later through the listener.
        AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusListener).build();
        return Optional.of(audioFocusRequest);
    }

    /**
     * 构造不同通道的焦点请求参数
     *
     * @param audioFocusListener 焦点变化监听回调
     * @param streamType         音频流类型
     * @return 有焦点请求参数时为Optional.of，否则为Optional.empty
     */
    private static Optional<AudioFocusRequest> buildFocusRequestForStream(
            AudioManager.OnAudioFocusChangeListener audioFocusListener, int streamType) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(streamType)
                .build();
        AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusListener).build();
        // Optional.of is used, so the result is always present and the callers' empty branches
        // never apply.
        return Optional.of(audioFocusRequest);
    }

    /**
     * 释放音频焦点
     */
    public static void abandonAudioFocus(AudioManager audioManager,
                                          AudioManager.OnAudioFocusChangeListener audioFocusListener) {
        ReaderLog.debug(TAG, "abandonAudioFocus()");
        if (audioManager == null) {
            ReaderLog.debug(TAG, "audioManager is null");
            return;
        }
        if (audioFocusListener == null) {
            ReaderLog.debug(TAG, "audioFocusListener is null!");
            return;
        }
        Optional<AudioFocusRequest> audioFocusRequestOpt = buildFocusRequest(audioFocusListener);
        // buildFocusRequest always returns a present Optional, so abandonAudioFocusRequest runs
        // whenever both arguments are non-null.
        AudioFocusRequest audioFocusRequest = audioFocusRequestOpt.isPresent() ? audioFocusRequestOpt.get() : null;
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }
    }

    /**
     * 请求音频焦点
     *
     * @param audioManager 音频管理类
     * @param audioFocusListener 焦点变化监听回调
     * @param isTtsScene 是否语音合成场景
     */
    public static void requestAudioFocus(AudioManager audioManager,
                                         AudioManager.OnAudioFocusChangeListener audioFocusListener,
                                         boolean isTtsScene) {
        if (audioManager == null) {
            ReaderLog.debug(TAG, "audioManager is null");
            return;
        }
        if (audioFocusListener == null) {
            ReaderLog.debug(TAG, "audioFocusListener is null");
            return;
        }
        Optional<AudioFocusRequest> audioFocusRequestOpt = null;
        // 语音合成场景或音乐播放中以music通道请求焦点，否则以system通道请求
        if (isTtsScene || audioManager.isMusicActive()) {
            ReaderLog.debug(TAG, "requestAudioFocus, STREAM_MUSIC");
            audioFocusRequestOpt = buildFocusRequestForStream(audioFocusListener, AudioManager.STREAM_MUSIC);
        } else {
            audioFocusRequestOpt = buildFocusRequestForStream(audioFocusListener, AudioManager.STREAM_SYSTEM);
        }
        // The lambda cannot assign a local variable, so the result code from requestFocusInto is
        // carried out through this AtomicInteger.
        AtomicInteger atomicInt = new AtomicInteger();
        audioFocusRequestOpt.ifPresent(request -> requestFocusInto(atomicInt, audioManager, request));
        int res = atomicInt.get();
        // The result code, for example AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_DELAYED,
        // is only logged and not returned, so callers learn about focus changes only through the
        // listener.
        ReaderLog.debug(TAG, "requestAudioFocus, stream system = {}", res);
    }

    /**
     * 请求焦点操作
     *
     * @param res          请求结果
     * @param audioManager 音频管理类
     * @param request      焦点请求构造
     */
    private static void requestFocusInto(AtomicInteger res, AudioManager audioManager, AudioFocusRequest request) {
        // Stores the platform's result code in the holder so the caller can read it after
        // ifPresent returns.
        res.set(audioManager.requestAudioFocus(request));
    }
}
