/*
 * Base for TTS engine wrappers: it reads playback settings from an init Intent, picks the TTS
 * server address and relays engine events to a TtsListenerInterface. Settings include audio focus,
 * stream and device type, device category, second speaker, mix play and multi-instance. Each relay
 * posts its listener call onto the shared TTS callback thread. Audio focus requests and releases
 * run on a separate audio-focus thread. Subclasses supply the engine lifecycle: prepare, speak,
 * cancel, destroy, service binding and tone download. Until initEngine gets a non-null Intent the
 * fields keep their defaults. Completion and error callbacks release audio focus after notifying
 * the listener.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.common.HeadsetScoManager;

import java.util.Locale;

public abstract class BaseTtsAbility {
    static final String APP_ID = "0Q9NwvGPgSkj5ITd7qffuA==lYQwEWvdSYM8F_sd9Zl7Sfn7QgjPE15QZvpF-DhJ4Bj05FxDQUPi4UtsAOQX8ao-";

    static final String APP_NAME = "R210k-nREruLdeeSSJE25A==fCyrmN5_Gn0y3SzxTjuUhaD0sFoQEssbPaSZp8NlKFnSekChng5NGJr6sANQROif";

    static final String APP_ID_AS = "MVoRwwG8BDEzFdlatPp7Ow==gDxLTq3x1LpDF9t3BrVZCOoZgupVapVGQEjOKadTpfQ35-v5RB3o0CVopguQ7n-z";

    static final String APP_NAME_AS = "I7kTC399wkVtOGYT1T7_mA==BugPf_w-3QEbfInn1KC52a3ouICn4w7LeLbEyOt9UyXaUH0Fa7iSw0EkBJ9ctGlF";

    static final String IS_NEED_AUDIO_FOCUS = "isNeedAudioFocus";

    static final int DEFAULT_AUDIO_DEVICE_TYPE = -1;

    private static final String TAG = "BaseTtsAbility";

    private int streamType = 9;
    private int deviceType = 0;
    /**
     * When false, requestAudioFocus and abandonAudioFocus do nothing, so playback runs without
     * taking focus.
     */
    private boolean isNeedAudioFocus = true;
    /**
     * Selects the ducking focus request, which lets other audio keep playing at lower volume,
     * instead of a plain transient one.
     */
    private boolean isNeedTtsMixPlay = false;

    private boolean isSupportMultiInstance = false;

    /**
     * Stays at DEFAULT_AUDIO_DEVICE_TYPE (-1) unless the config carries "secondSpeaker".
     */
    private int secondSpeaker = DEFAULT_AUDIO_DEVICE_TYPE;

    /**
     * Empty means getAsUrl derives a category from deviceType instead.
     */
    private String deviceCategory = "";

    /**
     * 初始化TTS引擎
     *
     * @param config 初始化参数
     * @param isFromSdk 是否来自SDK
     */
    void initEngine(Intent config, boolean isFromSdk) {
        initEngine(config);
    }

    /**
     * A null config changes nothing, so fields keep their defaults or the values from an earlier
     * call; each key missing from a non-null config falls back to the literal default passed
     * beside it.
     */
    void initEngine(Intent config) {
        if (config != null) {
            this.isNeedAudioFocus = SecureIntentUtil.getSecureIntentBoolean(config, IS_NEED_AUDIO_FOCUS, true);
            this.streamType = SecureIntentUtil.getSecureIntentInt(config, "streamType", 9);
            this.deviceType = SecureIntentUtil.getSecureIntentInt(config, "deviceType", 0);
            this.deviceCategory = SecureIntentUtil.getSecureIntentString(config, "deviceCategory");
            this.secondSpeaker = SecureIntentUtil.getSecureIntentInt(config, "secondSpeaker", DEFAULT_AUDIO_DEVICE_TYPE);
            this.isNeedTtsMixPlay = SecureIntentUtil.getSecureIntentBoolean(config, "isNeedTtsMixPlay", false);
            this.isSupportMultiInstance = SecureIntentUtil.getSecureIntentBoolean(config, "isSupportMultiInstance", false);
            KitLog.info(TAG, String.format(Locale.ROOT, "isNeedAudioFocus:%s streamType:%s deviceType:%s deviceCategory:%s "
                            + "isNeedTtsMixPlay:%s isSupportMultiInstance:%s secondSpeaker:%s ", isNeedAudioFocus, streamType,
                    deviceType, deviceCategory, isNeedTtsMixPlay, isSupportMultiInstance, secondSpeaker));
        }
    }

    boolean isSupportMultiInstance() {
        return isSupportMultiInstance;
    }

    /**
     * 判断底层引擎是否正在TTS播放
     *
     * @return 是否正在播放
     */
    abstract boolean isSpeaking();

    /**
     * Returns "" for a null config so callers need not null-check it before reading the language.
     */
    String getLanguage(Intent config) {
        if (config == null) {
            return "";
        }
        return SecureIntentUtil.getSecureIntentString(config, "language");
    }

    /**
     * 释放资源
     */
    abstract void destroy();

    /**
     * tts播放的前置操作
     *
     */
    abstract void prepare();

    /**
     * 停止播放
     *
     */
    abstract void cancel();

    /**
     * 进行TTS播放
     *
     * @param text 需要播放的文字
     * @param utteranceId 本次TTS播放的唯一Id
     * @param params 本次TTS播放可能的参数
     */
    abstract void textToSpeak(String text, String utteranceId, Intent params);

    /**
     * 获取TTS播放的yytts url
     *
     * @return String
     */
    String getAsUrl(Context context) {
        // No server address is resolved in real-machine status or without a context; both cases
        // give "".
        if (RealMachineStatusManager.getInstance().isRealMachineStatus()) {
            return "";
        }
        if (context == null) {
            return "";
        }
        // An explicit category wins over deviceType; e.g. with deviceCategory "" and deviceType 3,
        // convertDeviceInfo gives "pad" and the lookup runs for "pad".
        if (TextUtils.isEmpty(deviceCategory)) {
            return GrsHelper.getInstance().getTrsAddress(context, false, convertDeviceInfo());
        } else {
            return GrsHelper.getInstance().getTrsAddress(context, false, deviceCategory);
        }
    }

    /**
     * 获取设备类别
     *
     * @return String
     */
    String getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * 获取TTS播放的输出设备类型
     *
     * @return int
     */
    int getDeviceType() {
        return deviceType;
    }

    /**
     * 获取第二发音人
     *
     * @return int
     */
    int getSecondSpeaker() {
        return secondSpeaker;
    }

    /**
     * 获取播放的声音流的类型
     *
     * @return int
     */
    int getStreamType() {
        return streamType;
    }

    /**
     * 判断初始化是否完成
     *
     * @return boolean
     */
    abstract boolean isInitFinish();

    abstract boolean isInitSuccess();

    abstract boolean isTtsBind();

    abstract void reBindTtsService();

    /**
     * 下载手机托言
     *
     * @param services 手机托言下载
     */
    abstract void downloadTtsToneEngine(int[] services);

    /**
     * 判断手机托言文件是否存在
     *
     * @param toneServiceType 手机托言
     * @return boolean
     */
    abstract boolean isTtsToneEngineExist(int toneServiceType);

    /**
     * Maps 1 to "speaker", 3 to "pad" and 4 to "hd"; every other value, including the default 0
     * and also 2, falls to "phone".
     */
    private String convertDeviceInfo() {
        switch (deviceType) {
            case 1:
                return "speaker";
            case 3:
                return "pad";
            case 4:
                return "hd";
            default:
                return "phone";
        }
    }

    /**
     * onFormatChange
     *
     * @param utteranceId 音频标识
     * @param params 具体的参数
     * @param listener 引擎回调接口
     */
    void onFormatChange(String utteranceId, Bundle params, TtsListenerInterface listener) {
        // The listener is checked inside the posted task, so with a null listener the event is
        // only logged and then dropped.
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            KitLog.info(TAG, "enter onFormatChange utteranceId " + KitLog.getSecurityString(utteranceId));
            if (listener != null) {
                listener.onFormatChange(utteranceId, params);
            }
        });
    }

    /**
     * 通知TTS引擎计算完毕拿到进度数据
     *
     * @param utteranceId utterance
     * @param data 进度信息
     */
    void onPhonemeProgress(String utteranceId, String data, int length, String extraData,
                           TtsListenerInterface listener) {
        // Phoneme data, length and extra data pass through untouched; this class does not parse
        // them.
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            if (listener != null) {
                listener.onPhonemeProgress(utteranceId, data, length, extraData);
            }
        });
    }

    void onPhonemeFinish(String utteranceId, String extraInfo, TtsListenerInterface listener) {
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            if (listener != null) {
                listener.onPhonemeFinish(utteranceId, extraInfo);
            }
        });
    }

    void onTtsDataProgress(String utteranceId, byte[] data, int length,
                           TtsListenerInterface listener) {
        // The byte array is handed over by reference, so the engine must not reuse the buffer
        // before the posted task runs.
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            if (listener != null) {
                listener.onTtsDataProgress(utteranceId, data, length);
            }
        });
    }

    void onTtsDataFinish(String utteranceId, TtsListenerInterface listener) {
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            if (listener != null) {
                listener.onTtsDataFinish(utteranceId);
            }
        });
    }

    /**
     * 通知TTS引擎播放进度
     *
     * @param utteranceId 当前播放片段的utterance
     * @param progress 当前播放进度
     */
    void onSpeechProgressChanged(String utteranceId, int progress, TtsListenerInterface listener) {
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            if (listener != null) {
                listener.onTtsProgressChanged(utteranceId, progress);
            }
        });
    }

    /**
     * 通知TTS引擎该片段播放结束
     *
     * @param utteranceId 当前播放片段的utterance。
     */
    void onSpeechFinish(String utteranceId, TtsListenerInterface listener,
                        AudioManager audioManager, OnAudioFocusChangeListener audioFocusListener) {
        // 连接蓝牙时延迟400ms再通知播放结束
        int delayMillis = (HeadsetScoManager.getInstance().isBluetoothConnected())
                ? 400
                : 0;
        // The 400 ms delay is chosen above only when HeadsetScoManager reports a Bluetooth
        // connection; otherwise the finish is posted with no delay.
        if (delayMillis != 0) {
            KitLog.info(TAG, "blueToothConnected");
        }
        postSpeechFinish(utteranceId, listener, audioManager, audioFocusListener, delayMillis);
    }

    private void postSpeechFinish(String utteranceId, TtsListenerInterface listener,
                                  AudioManager audioManager, OnAudioFocusChangeListener audioFocusListener, int delayMillis) {
        // Even with a delay of 0 the task is queued on the callback thread rather than run inline.
        // The listener is told first, then focus is released.
        AbilityConnectorThread.TtsCallback.THREAD.postDelayed(() -> {
            KitLog.debug(TAG, "onSpeechFinish utteranceId " + KitLog.getSecurityString(utteranceId));
            if (listener != null) {
                KitLog.debug(TAG, "[onSpeechFinish] call mListener.onTtsComplete()");
                listener.onTtsComplete(utteranceId);
            }
            // abandonAudioFocus posts again, to the audio-focus thread, so focus is released after
            // onTtsComplete has been called.
            abandonAudioFocus(audioManager, audioFocusListener);
        }, delayMillis);
    }

    /**
     * 在引擎初始化失败的时候通知引擎异常
     *
     * @param listener   引擎回调接口
     * @param utteranceId TTS的唯一ID
     * @param reason     错误原因
     */
    void onError(TtsListenerInterface listener, String utteranceId, String reason,
                 AudioManager audioManager, OnAudioFocusChangeListener audioFocusListener) {
        // Every error relayed here reaches the listener with code 2. Only reason and utteranceId
        // vary.
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            KitLog.info(TAG, "enter onError");
            if (listener != null) {
                listener.onTtsError(2, reason, utteranceId);
            }
            // Focus is released even when the listener is null, so a failed utterance does not
            // keep holding audio focus.
            abandonAudioFocus(audioManager, audioFocusListener);
        });
    }

    /**
     * 在某片段播放开始的调用
     *
     * @param utteranceId 当前播放片段的utterance
     */
    void onSpeechStart(String utteranceId, int speakType, TtsListenerInterface listener) {
        AbilityConnectorThread.TtsCallback.THREAD.post(() -> {
            KitLog.info(TAG, "enter onSpeechStart utteranceId " + KitLog.getSecurityString(utteranceId));
            if (listener != null) {
                listener.onTtsStart(utteranceId, speakType);
            }
        });
    }

    /**
     * isNeedAudioFocus is read when the posted task runs, not when it is posted, so a later
     * initEngine call can change the outcome.
     */
    void abandonAudioFocus(AudioManager audioManager, OnAudioFocusChangeListener audioFocusListener) {
        KitLog.debug(TAG, "abandonAudioFocus()");
        AbilityConnectorThread.AudioFocus.THREAD.post(() -> {
            if (audioManager != null && isNeedAudioFocus) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        });
    }

    /**
     * currentStreamType comes from the caller, not from the streamType field, so the focus request
     * can target a stream other than the configured one.
     */
    void requestAudioFocus(AudioManager audioManager, OnAudioFocusChangeListener audioFocusListener, int currentStreamType) {
        AbilityConnectorThread.AudioFocus.THREAD.post(() -> {
            if (audioManager != null && isNeedAudioFocus) {
                // With mix play the focus is requested as GAIN_TRANSIENT_MAY_DUCK, so other audio
                // only lowers its volume. Otherwise GAIN_TRANSIENT is requested and other audio is
                // expected to pause.
                if (isNeedTtsMixPlay) {
                    int durationHint = audioManager.requestAudioFocus(audioFocusListener, currentStreamType,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                    KitLog.debug(TAG, "requestAudioFocus, durationHint duck = {}", durationHint);
                } else {
                    int requestFocusResult = audioManager.requestAudioFocus(audioFocusListener, currentStreamType,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    KitLog.debug(TAG, "requestAudioFocus, stream = {}, currentStreamType = {}",
                            requestFocusResult, currentStreamType);
                }
            }
        });
    }

    /**
     * Only logs the focus change code; it has no effect on playback and suits callers that need a
     * non-null focus listener.
     */
    static class AudioFocusChangeLogger implements OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            KitLog.debug(TAG, "onAudioFocusChange:{}", focusChange);
        }
    }
}
