/*
 * Sends each text-to-speech request to one of two engines, onlineAbility or localAbility, and
 * relays the owning engine's callbacks to one outer listener. textToSpeak picks the online engine
 * when the network check passes and its init succeeded, otherwise the local one, and sets
 * engineMode so each inner listener drops callbacks from the engine that does not own the
 * utterance. If the online engine reports an error whose message starts with one of the listed
 * codes before it has started speaking, the saved text, id and intent are replayed on the local
 * engine. Init is reported to the outer listener by whichever inner listener sees the other engine
 * already finished. initEngine has to complete before prepare or textToSpeak can use either
 * engine, because both check each engine's init success.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * TTS abilities connector, manage both local ability and online ability.
 *
 */
public class MixedTtsAbility extends BaseTtsAbility {
    private static final String TAG = "MixedTtsAbility";

    /**
     * Stays null when the constructor receives a null context; in that case both abilities also
     * stay null.
     */
    private Context context;

    /**
     * May be null, so every forward goes through Optional; when it is null, initEngine never
     * initialises the engines.
     */
    private TtsListenerInterface listener;

    /**
     * Set between the online engine's onTtsStart and its onTtsComplete or error. While it is set,
     * an online error is forwarded instead of falling back, so audio that has already started is
     * not replayed on the local engine.
     */
    private boolean onlineSpeaking;

    // default is undefined
    private int engineMode = -1;

    private OnlineTtsAbility onlineAbility;

    /**
     * Its callbacks reach the outer listener through LocalTtsListener, which forwards them only
     * while engineMode is 1.
     */
    private CloudTtsAbility localAbility;

    /**
     * lastText, lastUtteranceId and lastIntent hold the latest request so
     * OnlineTtsListener.onTtsError can replay it locally; resetState blanks them on cancel and
     * destroy.
     */
    private String lastText;

    private String lastUtteranceId;

    private Intent lastIntent;

    /**
     * Message prefixes that trigger the local fallback; filled only by the constructor, and only
     * when context is non-null.
     */
    private List<Integer> onlineErrorCodes = new ArrayList<>();

    /**
     * A null context returns before anything is built, so both engines stay null, isInitSuccess
     * returns false and textToSpeak reports the engines as unavailable.
     */
    MixedTtsAbility(Context context, TtsListenerInterface listener) {
        if (context == null) {
            KitLog.warn(TAG, "context is null");
            return;
        }
        initErrorCodes();
        this.context = context;
        this.listener = listener;
        this.onlineAbility = new OnlineTtsAbility(context, new OnlineTtsListener());
        this.localAbility =  new CloudTtsAbility(context, new LocalTtsListener());
    }

    /**
     * Only an engine whose init succeeded is prepared, so a failed engine is skipped without an
     * error.
     */
    @Override
    void prepare() {
        if (isOnlineInitSuccess()) {
            onlineAbility.prepare();
        }
        if (isLocalInitSuccess()) {
            localAbility.prepare();
        }
    }

    @Override
    void textToSpeak(String text, String utteranceId, Intent params) {
        KitLog.debug(TAG, "enter textToSpeak");
        // Neither engine initialised: the listener gets error 2 and the request is not saved.
        if (!isLocalInitSuccess() && !isOnlineInitSuccess()) {
            KitLog.warn(TAG, "tts is not available");
            Optional.ofNullable(listener)
                    .ifPresent((ttsListener) -> notifyUnavailable(utteranceId, ttsListener));
            return;
        }

        // Saved before the engine call so an online error arriving during or after
        // onlineAbility.textToSpeak has something to replay.
        lastText = text;
        lastUtteranceId = utteranceId;
        lastIntent = params;
        // Clears a flag left over from an earlier utterance, which would otherwise block the
        // fallback for this one.
        onlineSpeaking = false;

        // Example: if the network check passes and online init succeeded, the online engine is
        // used and can still fall back; if the network check fails, the local engine is used even
        // though the online one is ready.
        if (isNetworkAvailable() && isOnlineInitSuccess()) {
            // engineMode records which engine owns the current utterance: 0 for online, 1 for
            // local, -1 when no request is active. Each listener drops callbacks from the engine that
            // does not own it.
            engineMode = 0;
            onlineAbility.textToSpeak(text, utteranceId, params);
        } else if (isLocalInitSuccess()) {
            engineMode = 1;
            localAbility.textToSpeak(text, utteranceId, params);
        } else {
            KitLog.error(TAG, "use localTtsAbility but tts is not available");
            Optional.ofNullable(listener)
                    .ifPresent((ttsListener) -> notifyLocalUnavailable(utteranceId, ttsListener));
        }
    }

    /**
     * Fills the fields with empty values rather than null.
     */
    private void resetState() {
        lastText = "";
        lastUtteranceId = "";
        lastIntent = new Intent();
    }

    /**
     * engineMode is set to -1 before either engine is cancelled, so both inner listeners drop any
     * callback that arrives from then on.
     */
    @Override
    void cancel() {
        KitLog.info(TAG, "enter cancel");
        onlineSpeaking = false;
        engineMode = -1;
        resetState();
        if (onlineAbility != null) {
            onlineAbility.cancel();
        }
        if (localAbility != null) {
            localAbility.cancel();
        }
    }

    /**
     * Clears the same state as cancel before releasing both engines.
     */
    @Override
    void destroy() {
        KitLog.info(TAG, "enter destroy");
        onlineSpeaking = false;
        engineMode = -1;
        resetState();
        if (onlineAbility != null) {
            onlineAbility.destroy();
        }
        if (localAbility != null) {
            localAbility.destroy();
        }
    }

    /**
     * True if either engine reports speaking, whatever engineMode is, so playback left over from
     * the non-owning engine also counts.
     */
    @Override
    boolean isSpeaking() {
        boolean isOnlineSpeaking = onlineAbility != null && onlineAbility.isSpeaking();
        return localAbility == null ? isOnlineSpeaking : (isOnlineSpeaking || localAbility.isSpeaking());
    }

    /**
     * Tone downloads go only to the local engine; results come back through
     * LocalTtsListener.onDownloadTtsToneEngine.
     */
    @Override
    void downloadTtsToneEngine(int[] tones) {
        if (localAbility == null) {
            KitLog.warn(TAG, "localTtsAbility is null");
            return;
        }
        localAbility.downloadTtsToneEngine(tones);
    }

    @Override
    boolean isTtsToneEngineExist(int toneId) {
        if (localAbility == null) {
            KitLog.warn(TAG, "localTtsAbility is null");
            return false;
        }
        return localAbility.isTtsToneEngineExist(toneId);
    }

    /**
     * Runs the base initEngine first, then posts engine init to the Tts thread so the caller does
     * not block. The results arrive later through the inner listeners' onInit.
     */
    @Override
    void initEngine(Intent intent) {
        super.initEngine(intent);
        if (listener == null) {
            KitLog.warn(TAG, "mTtsListener is null");
            return;
        }
        AbilityConnectorThread.Tts.THREAD.post(() -> this.initEngines(intent));
    }

    /**
     * Online is initialised before local, one after the other on the same thread.
     */
    private void initEngines(Intent intent) {
        if (onlineAbility != null) {
            onlineAbility.initEngine(intent);
        }
        if (localAbility != null) {
            localAbility.initEngine(intent);
        }
    }

    /**
     * Both engines must have finished; the inner onInit handlers use the same pairing.
     */
    @Override
    boolean isInitFinish() {
        return localAbility.isInitFinish() && onlineAbility.isInitFinish();
    }

    /**
     * Either engine is enough, because textToSpeak can route to whichever one initialised.
     */
    @Override
    boolean isInitSuccess() {
        return isLocalInitSuccess() || isOnlineInitSuccess();
    }

    /**
     * When the online engine is usable, this reports bound even if the local engine is not, and
     * queues a local rebind on the Tts thread. Otherwise the result is the local bind state alone.
     */
    @Override
    boolean isTtsBind() {
        if (isNetworkAvailable() && isOnlineInitSuccess()) {
            if (localAbility != null && !localAbility.isTtsBind()) {
                AbilityConnectorThread.Tts.THREAD.post(this::rebindTtsAsync);
            }
            return true;
        } else {
            return localAbility != null && localAbility.isTtsBind();
        }
    }

    /**
     * Only the local engine is rebound.
     */
    @Override
    void reBindTtsService() {
        if (localAbility != null) {
            localAbility.reBindTtsService();
        }
    }

    /**
     * True only when NetworkUtil.getNetworkState returns 2; any other value sends requests to the
     * local engine.
     */
    private boolean isNetworkAvailable() {
        boolean result = NetworkUtil.getNetworkState(context) == 2;
        KitLog.debug(TAG, "isNetworkAvailable:" + result);
        return result;
    }

    private boolean isLocalInitSuccess() {
        return localAbility != null ? localAbility.isInitSuccess() : false;
    }

    private boolean isOnlineInitSuccess() {
        return onlineAbility != null ? onlineAbility.isInitSuccess() : false;
    }

    /**
     * Passes 2 as the first onTtsError argument. This helper and notifyLocalUnavailable differ
     * only in the message text.
     */
    private static void notifyUnavailable(String utteranceId, TtsListenerInterface listener) {
        listener.onTtsError(2, "tts is not available", utteranceId);
    }

    private static void notifyLocalUnavailable(String utteranceId, TtsListenerInterface listener) {
        listener.onTtsError(2, "use localTtsAbility but tts is not available", utteranceId);
    }

    /**
     * Used as a method reference when isTtsBind posts a rebind to the Tts thread.
     */
    private void rebindTtsAsync() {
        reBindTtsService();
    }

    /**
     * Adds eight codes, 10000 through 10007, which isOnlineErrorCode compares as string prefixes.
     */
    private void initErrorCodes() {
        onlineErrorCodes.add(10000);
        onlineErrorCodes.add(10001);
        onlineErrorCodes.add(10002);
        onlineErrorCodes.add(10003);
        onlineErrorCodes.add(10004);
        onlineErrorCodes.add(10005);
        onlineErrorCodes.add(10006);
        onlineErrorCodes.add(10007);
    }

    /**
     * Prefix match against each listed code. Example: "10003 timeout" starts with "10003" and
     * returns true; "2001" returns false; null or "" returns false before the loop runs.
     */
    private boolean isOnlineErrorCode(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }

        for (int i = 0; i < onlineErrorCodes.size(); i++) {
            if (msg.startsWith(String.valueOf(onlineErrorCodes.get(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards local-engine callbacks while engineMode is 1. Download results and format changes
     * are forwarded whatever engineMode is.
     */
    class LocalTtsListener implements TtsListenerInterface {
        /**
         * Reports only once the online engine has finished; otherwise OnlineTtsListener.onInit
         * reports later. If online init failed, the local status is passed on. If online init
         * succeeded, 0 is sent whatever the local status is; for example, local status nonzero
         * with online ready gives the outer listener 0.
         */
        @Override
        public void onInit(int status) {
            if (onlineAbility.isInitFinish()) {
                if (!onlineAbility.isInitSuccess()) {
                    Optional.ofNullable(listener)
                            .ifPresent((ttsListener) -> forwardInit(status, ttsListener));
                } else {
                    Optional.ofNullable(listener)
                            .ifPresent((ttsListener) -> forwardInitComplete(ttsListener));
                }
            }
        }

        private static void forwardInit(int status, TtsListenerInterface listener) {
            listener.onInit(status);
        }

        private static void forwardInitComplete(TtsListenerInterface listener) {
            listener.onInit(0);
        }

        /**
         * Dropped when the online engine owns the utterance (0) or none is active (-1).
         */
        @Override
        public void onTtsStart(String utteranceId, int position) {
            if (engineMode != 1) {
                return;
            }
            KitLog.debug(TAG, "onTtsStart");
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardTtsStart(utteranceId, position, ttsListener));
        }

        private static void forwardTtsStart(String utteranceId, int position, TtsListenerInterface listener) {
            listener.onTtsStart(utteranceId, position);
        }

        @Override
        public void onTtsComplete(String utteranceId) {
            if (engineMode != 1) {
                return;
            }
            KitLog.debug(TAG, "onTtsComplete");
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardTtsComplete(utteranceId, ttsListener));
        }

        private static void forwardTtsComplete(String utteranceId, TtsListenerInterface listener) {
            listener.onTtsComplete(utteranceId);
        }

        /**
         * A local error is forwarded as it is; there is no fallback to the online engine.
         */
        @Override
        public void onTtsError(int textStartPos, String msg, String utteranceId) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardTtsError(textStartPos, msg, utteranceId, ttsListener));
        }

        private static void forwardTtsError(int textStartPos, String msg, String utteranceId,
                                            TtsListenerInterface listener) {
            listener.onTtsError(textStartPos, msg, utteranceId);
        }

        @Override
        public void onTtsDataProgress(String utteranceId, byte[] audioData, int audioSize) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardDataProgress(utteranceId, audioData, audioSize, ttsListener));
        }

        private static void forwardDataProgress(String utteranceId, byte[] audioData,
                                                    int audioSize, TtsListenerInterface listener) {
            listener.onTtsDataProgress(utteranceId, audioData, audioSize);
        }

        @Override
        public void onTtsDataFinish(String utteranceId) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardDataFinish(utteranceId, ttsListener));
        }

        private static void forwardDataFinish(String utteranceId, TtsListenerInterface listener) {
            listener.onTtsDataFinish(utteranceId);
        }

        /**
         * Forwarded even when no utterance is active, since downloads are started through
         * downloadTtsToneEngine and not by textToSpeak.
         */
        @Override
        public void onDownloadTtsToneEngine(int code, String msg) {
            Optional.ofNullable(listener)
                    .ifPresent((ttsListener) -> forwardDownloadToneEngine(code, msg, ttsListener));
        }

        private static void forwardDownloadToneEngine(int code, String msg, TtsListenerInterface listener) {
            listener.onDownloadTtsToneEngine(code, msg);
        }

        @Override
        public void onPhonemeProgress(String utteranceId, String phoneme, int symbolId, String startEnd) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardPhonemeProgress(utteranceId, phoneme, symbolId, startEnd, ttsListener));
        }

        private static void forwardPhonemeProgress(String utteranceId, String phoneme, int symbolId,
                                                   String startEnd, TtsListenerInterface listener) {
            listener.onPhonemeProgress(utteranceId, phoneme, symbolId, startEnd);
        }

        @Override
        public void onPhonemeFinish(String utteranceId, String phoneme) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardPhonemeFinish(utteranceId, phoneme, ttsListener));
        }

        private static void forwardPhonemeFinish(String utteranceId, String phoneme,
                                                     TtsListenerInterface listener) {
            listener.onPhonemeFinish(utteranceId, phoneme);
        }

        /**
         * Not gated by engineMode, so a format change from this engine reaches the listener even
         * while the online engine owns the utterance.
         */
        @Override
        public void onFormatChange(String utteranceId, Bundle audioFormat) {
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardFormatChange(utteranceId, audioFormat, ttsListener));
        }

        private static void forwardFormatChange(String utteranceId, Bundle audioFormat,
                                                TtsListenerInterface listener) {
            listener.onFormatChange(utteranceId, audioFormat);
        }

        @Override
        public void onTtsProgressChanged(String utteranceId, int position) {
            if (engineMode != 1) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardProgressChanged(utteranceId, position, ttsListener));
        }

        private static void forwardProgressChanged(String utteranceId, int position,
                                                   TtsListenerInterface listener) {
            listener.onTtsProgressChanged(utteranceId, position);
        }
    }

    /**
     * Mirrors LocalTtsListener with engineMode 0. It also maintains onlineSpeaking and may hand
     * the utterance over to the local engine.
     */
    class OnlineTtsListener implements TtsListenerInterface {
        /**
         * Same pairing as LocalTtsListener.onInit, with the roles swapped: it reports only once
         * the local engine has finished, and sends 0 if local init succeeded.
         */
        @Override
        public void onInit(int status) {
            if (localAbility.isInitFinish()) {
                if (!localAbility.isInitSuccess()) {
                    Optional.ofNullable(listener)
                            .ifPresent((ttsListener) -> forwardInit(status, ttsListener));
                } else {
                    Optional.ofNullable(listener)
                            .ifPresent((ttsListener) -> forwardInitComplete(ttsListener));
                }
            }
        }

        private static void forwardInit(int status, TtsListenerInterface listener) {
            listener.onInit(status);
        }

        private static void forwardInitComplete(TtsListenerInterface listener) {
            listener.onInit(0);
        }

        /**
         * Marks that the online engine has started, which stops a later error from replaying the
         * text locally.
         */
        @Override
        public void onTtsStart(String utteranceId, int position) {
            if (engineMode != 0) {
                return;
            }
            KitLog.debug(TAG, "onTtsStart");
            onlineSpeaking = true;
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardTtsStart(utteranceId, position, ttsListener));
        }

        private static void forwardTtsStart(String utteranceId, int position, TtsListenerInterface listener) {
            listener.onTtsStart(utteranceId, position);
        }

        /**
         * Clears the flag so the next utterance's errors can fall back again.
         */
        @Override
        public void onTtsComplete(String utteranceId) {
            if (engineMode != 0) {
                return;
            }
            KitLog.debug(TAG, "onTtsComplete");
            onlineSpeaking = false;
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardTtsComplete(utteranceId, ttsListener));
        }

        private static void forwardTtsComplete(String utteranceId, TtsListenerInterface listener) {
            listener.onTtsComplete(utteranceId);
        }

        /**
         * Falls back only when all of these hold: the online engine owns the utterance, the
         * message starts with a listed code, the local engine initialised and online audio has not
         * started. engineMode switches to 1 before onlineAbility.cancel so callbacks from the
         * cancelled online request are dropped, and the outer listener sees no error. Example:
         * "10002 ..." before onTtsStart with the local engine ready is replayed locally; the same
         * message after onTtsStart is forwarded.
         */
        @Override
        public void onTtsError(int textStartPos, String msg, String utteranceId) {
            if (engineMode == 0 && !TextUtils.isEmpty(msg) && isOnlineErrorCode(msg)
                    && isLocalInitSuccess() && !onlineSpeaking) {
                KitLog.info(TAG, "turn offline mode");
                engineMode = 1;
                onlineAbility.cancel();
                localAbility.textToSpeak(lastText, lastUtteranceId, lastIntent);
            } else {
                // Clears the flag even when the error is then dropped because the online engine no
                // longer owns the utterance.
                onlineSpeaking = false;
                if (engineMode != 0) {
                    return;
                }
                Optional.ofNullable(listener).ifPresent(
                        (ttsListener) -> forwardTtsError(textStartPos, msg, utteranceId, ttsListener));
            }
        }

        private static void forwardTtsError(int textStartPos, String msg, String utteranceId,
                                            TtsListenerInterface listener) {
            listener.onTtsError(textStartPos, msg, utteranceId);
        }

        @Override
        public void onTtsDataProgress(String utteranceId, byte[] audioData, int audioSize) {
            if (engineMode != 0) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardDataProgress(utteranceId, audioData, audioSize, ttsListener));
        }

        private static void forwardDataProgress(String utteranceId, byte[] audioData,
                                                int audioSize, TtsListenerInterface listener) {
            listener.onTtsDataProgress(utteranceId, audioData, audioSize);
        }

        @Override
        public void onTtsDataFinish(String utteranceId) {
            if (engineMode != 0) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardDataFinish(utteranceId, ttsListener));
        }

        private static void forwardDataFinish(String utteranceId, TtsListenerInterface listener) {
            listener.onTtsDataFinish(utteranceId);
        }

        /**
         * Ignored: tone downloads are sent only to the local engine.
         */
        @Override
        public void onDownloadTtsToneEngine(int code, String msg) {
        }

        /**
         * Phoneme callbacks from the online engine are dropped unless it owns the utterance.
         */
        @Override
        public void onPhonemeProgress(String utteranceId, String phoneme, int symbolId, String startEnd) {
            if (engineMode != 0) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardPhonemeProgress(utteranceId, phoneme, symbolId, startEnd, ttsListener));
        }

        private static void forwardPhonemeProgress(String utteranceId, String phoneme, int symbolId,
                                                   String startEnd, TtsListenerInterface listener) {
            listener.onPhonemeProgress(utteranceId, phoneme, symbolId, startEnd);
        }

        @Override
        public void onPhonemeFinish(String utteranceId, String phoneme) {
            if (engineMode != 0) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardPhonemeFinish(utteranceId, phoneme, ttsListener));
        }

        private static void forwardPhonemeFinish(String utteranceId, String phoneme,
                                                 TtsListenerInterface listener) {
            listener.onPhonemeFinish(utteranceId, phoneme);
        }

        /**
         * Not gated by engineMode, like its local counterpart.
         */
        @Override
        public void onFormatChange(String utteranceId, Bundle audioFormat) {
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardFormatChange(utteranceId, audioFormat, ttsListener));
        }

        private static void forwardFormatChange(String utteranceId, Bundle audioFormat,
                                                TtsListenerInterface listener) {
            listener.onFormatChange(utteranceId, audioFormat);
        }

        /**
         * Dropped after a fallback or cancel, so progress comes only from the engine that owns the
         * utterance.
         */
        @Override
        public void onTtsProgressChanged(String utteranceId, int position) {
            if (engineMode != 0) {
                return;
            }
            Optional.ofNullable(listener).ifPresent((ttsListener) ->
                    forwardProgressChanged(utteranceId, position, ttsListener));
        }

        private static void forwardProgressChanged(String utteranceId, int position,
                                                   TtsListenerInterface listener) {
            listener.onTtsProgressChanged(utteranceId, position);
        }
    }
}
