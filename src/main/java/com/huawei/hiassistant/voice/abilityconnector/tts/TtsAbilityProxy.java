/*
 * Routes text-to-speech requests from several registered clients to one engine and sends engine
 * events back to the callback of the client that owns each utterance. textToSpeak records a client
 * id and the intent extras for each utterance id. It then speaks at once, caches the text until
 * the engine finishes init or rebinds, or reports an error; the inner listener drains that cache
 * when onInit arrives. Engine state is guarded by engineLock. Each listener carries the random id
 * of the engine it was built for, so init events from a replaced engine are dropped. After a
 * caller-aware registration turns reporting off, a tone timer tears the proxy down after idling or
 * when the tone is not the default.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.decision.DsEventCallerAppinfo;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.Constants;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.report.fault.TtsFaultReporter;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.FixedLinkedHashMap;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PluginUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.StringUtils;
import com.huawei.hiassistant.platform.base.util.TtsUtils;
import com.huawei.hiassistant.platform.base.util.UuidUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class TtsAbilityProxy implements TtsAbilityInterface {

    private static final String TAG = "TtsAbilityProxy";

    /**
     * Milliseconds to wait for onInit after text has been cached because the engine was not ready;
     * when it runs out, initTimeoutTimer fails the cached utterance with error code 1.
     */
    private static final int INIT_TIMEOUT = 2000;

    /**
     * Milliseconds of idle time, with reporting off and the default tone, after which
     * toneTimeoutTimer destroys the proxy and calls onTimeout.
     */
    private static final int TONE_TIMEOUT = 3000;

    /**
     * Set to true as soon as initEngine has been called, before the engine's onInit arrives, and
     * cleared by destroy and destroyEngine. While it is false and reporting is on, textToSpeak
     * rejects requests with code 2.
     */
    private boolean engineInitFinished = false;

    /**
     * Stays null when no engine package fits the requested mode, so every use first checks for
     * null.
     */
    private BaseTtsAbility ttsAbility;

    /**
     * Maps an utterance id to the client id that requested it, so getCallback can find that
     * client's callback. Entries are added by textToSpeak and rejectAlreadySpeaking and removed
     * only by destroy.
     */
    private Map<String, String> utteranceClientIds = new HashMap<>();

    /**
     * Keyed by client id; registering again with the same id replaces the earlier callback.
     */
    private Map<String, TtsAbilityInterface.Callback> callbacks = new HashMap<>();

    /**
     * Fallback callback that only logs, returned whenever no registered callback matches, so
     * callers never need a null check.
     */
    private TtsAbilityInterface.Callback pseudoCallback;

    /**
     * Text waiting for the engine to finish init or rebind. It is consumed by onInit or failed by
     * initTimeoutTimer, and an empty value means nothing is cached.
     */
    private String cachedText;

    private Intent cachedIntent;

    /**
     * The utterance most recently passed to textToSpeak. It is reset to an empty string on
     * completion, error, stop, cancel and destroy, and data and phoneme events are matched against
     * it by prefix.
     */
    private String currentUtteranceId;

    // 按utteranceId缓存的intent附加参数,容量固定
    private volatile LinkedHashMap<String, Bundle> utteranceExtras = new FixedLinkedHashMap<>(20);

    // 引擎状态锁
    private final Object engineLock = new Object();

    // Bundle写入锁
    private final Object bundleLock = new Object();

    /**
     * True until registerCallback is called with a caller, and never set back to true here. While
     * true, operation records and faults are reported and the tone timer is never started. While
     * false, textToSpeak skips the engineInitFinished check.
     */
    private boolean reportEnabled = true;

    private MultiInstanceTimeoutListener multiInstanceListener;

    /**
     * Taken from a DsEventCallerAppinfo caller and passed to both MultiInstanceTimeoutListener
     * notifications.
     */
    private String taskName;

    /**
     * Read from the intent only when initTtsEngineInternal builds a new engine, then compared with
     * TtsUtils.getDefaultTtsTone in checkToneTimeout.
     */
    private int toneColor = Constants.Tts.DEFAULT_TONE_COLOR;

    // 当前引擎实例的随机标识,用于过滤过期回调
    private volatile String ttsRandomId = "";

    // 用于计算tts参数和构造具体引擎
    private void createTtsAbility(Intent intent) {
        Context context = IAssistantConfig.getInstance().getAppContext();
        // A missing ttsMode gives -1, which falls to the default branch.
        int mode = SecureIntentUtil.getSecureIntentInt(intent, "ttsMode", -1);
        KitLog.debug(TAG, "ttsMode is {}", mode);
        // Online support is detected only by whether the class can be found at runtime.
        boolean hasTtsOnline = PluginUtil.hasClass("com.huawei.kit.tts.sdk.TTSCloudManager");
        boolean hasTtsLocal = TtsAvailabilityChecker.isAvailable(context);
        // 生成本次引擎的随机标识
        ttsRandomId = UUID.randomUUID().toString();
        // Modes 0 and 2 need the local engine and mode 3 needs the online one; if the needed one
        // is missing, no branch assigns ttsAbility and it keeps its previous value. Any other mode
        // prefers the mixed engine when both exist. For example, mode 7 with only the online class
        // present builds OnlineTtsAbility.
        switch (mode) {
            case 0:
            case 2:
                if (hasTtsLocal) {
                    ttsAbility = new CloudTtsAbility(context, new TtsEventListener(ttsRandomId));
                }
                break;
            case 3:
                if (hasTtsOnline) {
                    ttsAbility = new OnlineTtsAbility(context, new TtsEventListener(ttsRandomId));
                }
                break;
            default:
                if (hasTtsOnline && hasTtsLocal) {
                    ttsAbility = new MixedTtsAbility(context, new TtsEventListener(ttsRandomId));
                } else if (hasTtsOnline) {
                    ttsAbility = new OnlineTtsAbility(context, new TtsEventListener(ttsRandomId));
                } else if (hasTtsLocal) {
                    ttsAbility = new CloudTtsAbility(context, new TtsEventListener(ttsRandomId));
                } else {
                    KitLog.error(TAG, "no tts sdk");
                }
        }
    }

    public TtsAbilityProxy(MultiInstanceTimeoutListener listener) {
        KitLog.debug(TAG, TAG);
        multiInstanceListener = listener;
        // Created at construction so getCallback has a fallback before any client registers.
        pseudoCallback = createPseudoCallback();
    }

    /**
     * A null intent or one without clientId maps to "INTENTION_EXECUTOR", the only client id whose
     * speech cancelDirectiveSpeak will cancel.
     */
    private String resolveClientId(Intent intent) {
        String clientId;
        if (intent == null || !intent.hasExtra("clientId")) {
            clientId = "INTENTION_EXECUTOR";
        } else {
            KitLog.debug(TAG, "valid clientId");
            clientId = SecureIntentUtil.getSecureIntentString(intent, "clientId");
        }
        return clientId;
    }

    /**
     * Picks the callback for events not tied to one utterance, checking three client ids in a
     * fixed priority order. It falls back to pseudoCallback, so it never returns null and the null
     * checks after it always pass.
     */
    private TtsAbilityInterface.Callback getActiveCallback() {
        TtsAbilityInterface.Callback realCallback = pseudoCallback;
        if (callbacks.containsKey("NORTH_INTERFACE")) {
            realCallback = callbacks.get("NORTH_INTERFACE");
        } else if (callbacks.containsKey("NORTH_INTERFACE_TTS_SDK_CLOUD")) {
            realCallback = callbacks.get("NORTH_INTERFACE_TTS_SDK_CLOUD");
        } else if (callbacks.containsKey("NORTH_INTERFACE_TTS_SDK")) {
            realCallback = callbacks.get("NORTH_INTERFACE_TTS_SDK");
        } else {
            KitLog.warn(TAG, "use pseudoCallback");
        }
        return realCallback;
    }

    /**
     * Two-step lookup from utterance to client to callback. An unknown utterance id or a client
     * that never registered yields pseudoCallback instead of null.
     */
    private TtsAbilityInterface.Callback getCallback(String utteranceId) {
        TtsAbilityInterface.Callback callback = callbacks.get(utteranceClientIds.get(utteranceId));
        if (callback != null) {
            return callback;
        }
        KitLog.error(TAG, "callback is null");
        return pseudoCallback;
    }

    /**
     * Uses the stored extras for this utterance, or a fresh Bundle. utteranceId is written into
     * the stored bundle itself under bundleLock, and a deep copy is returned so a callback that
     * changes its bundle cannot alter the stored extras. For example, buildBundle("") with nothing
     * stored returns a bundle whose only entry is an empty utteranceId.
     */
    private Bundle buildBundle(String utteranceId) {
        Bundle extra =
            Optional.ofNullable(utteranceExtras.get(utteranceId)).orElse(new Bundle());
        synchronized (bundleLock) {
            extra.putString("utteranceId", utteranceId);
        }
        return extra.deepCopy();
    }

    private Bundle buildBundleWithTone(String utteranceId, int tone) {
        Bundle extra = buildBundle(utteranceId);
        // The tone goes only into the copy, so the stored extras never gain a toneColor entry.
        extra.putInt("toneColor", tone);
        return extra;
    }

    /**
     * Every method only logs at debug level. Callback methods not overridden here, such as
     * onTextToSpeak and onFormatChange, use the interface's own defaults.
     */
    private TtsAbilityInterface.Callback createPseudoCallback() {
        return new TtsAbilityInterface.Callback() {
            @Override
            public void onInit() {
                KitLog.debug(TAG, "unexpected method call onInit()");
            }

            @Override
            public void onCanceled(Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onCanceled()");
            }

            @Override
            public void onTtsInterrupted(Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onTtsInterrupted()");
            }

            @Override
            public void onTtsStart(Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onTtsStart()");
            }

            @Override
            public void onTtsFinish(Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onTtsFinish()");
            }

            @Override
            public void onTtsProgressChanged(Bundle bundle, int progress) {
                KitLog.debug(TAG, "unexpected method call onTtsProgressChanged");
            }

            @Override
            public void onTtsDataProgress(Bundle bundle, byte[] data, int progress) {
                KitLog.debug(TAG, "unexpected method call onTtsDataProgress");
            }

            @Override
            public void onTtsDataFinish(Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onTtsDataFinish");
            }

            @Override
            public void onTtsError(int errorCode, String description, Bundle bundle) {
                KitLog.debug(TAG, "unexpected method call onTtsError()");
            }

            @Override
            public void onPhonemeProgress(Bundle bundle, String phoneId, int progress, String reserve) {
                KitLog.debug(TAG, "unexpected method call onPhonemeProgress()");
            }

            @Override
            public void onPhonemeFinish(Bundle bundle, String phoneId) {
                KitLog.debug(TAG, "unexpected method call onPhonemeFinish()");
            }
        };
    }

    private void handleToneChanged() {
        // Destroys first, so all proxy state is cleared before the listener hears about the tone
        // change.
        destroy();
        if (multiInstanceListener != null) {
            multiInstanceListener.ttsToneChanged(taskName);
        }
    }

    /**
     * Runs whenever an utterance ends, fails or is stopped, and has no effect while reporting is
     * on. With the default tone it starts the idle timer. With any other tone it cancels the timer
     * and tears the proxy down at once, which also drops cached text.
     */
    private void checkToneTimeout() {
        if (!reportEnabled) {
            if (toneColor == TtsUtils.getDefaultTtsTone()) {
                toneTimeoutTimer.start();
            } else {
                // 非默认音色时立即销毁并通知音色改变
                toneTimeoutTimer.cancel();
                handleToneChanged();
            }
        }
    }

    /**
     * Called when new speech begins so the idle timeout cannot fire in the middle of an utterance.
     */
    private void cancelToneTimer() {
        if (!reportEnabled) {
            toneTimeoutTimer.cancel();
        }
    }

    /**
     * All three values must be non-empty; clearing any one of them discards the cached request.
     */
    private boolean hasCachedTts() {
        return !TextUtils.isEmpty(cachedText) && cachedIntent != null && !TextUtils
            .isEmpty(currentUtteranceId);
    }

    /**
     * The tick interval equals the whole duration, so onTick does nothing and only onFinish
     * matters.
     */
    private CountDownTimer initTimeoutTimer = new CountDownTimer(INIT_TIMEOUT, INIT_TIMEOUT) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Locks engineLock because the timer fires apart from the calls that cached the text,
            // and it re-checks the cache since onInit may already have consumed it.
            synchronized (engineLock) {
                if (hasCachedTts()) {
                    getCallback(currentUtteranceId).onTtsError(1, "init fail",
                        buildBundle(currentUtteranceId));
                    checkToneTimeout();
                    cachedText = "";
                    cachedIntent = null;
                }
            }
        }
    };

    private CountDownTimer toneTimeoutTimer = new CountDownTimer(TONE_TIMEOUT, TONE_TIMEOUT) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Tears the proxy down and reports the timeout under the lock, so no speak request can
            // slip in between.
            synchronized (engineLock) {
                destroy();
                if (multiInstanceListener != null) {
                    multiInstanceListener.onTimeout(taskName);
                }
            }
        }
    };

    /**
     * Precedence is clazzName, then the intent's utteranceId extra, then a fresh UUID. For
     * example, an empty clazzName and an intent without utteranceId give a new UUID.
     */
    private String resolveUtteranceId(String clazzName, Intent intent) {
        if (!TextUtils.isEmpty(clazzName)) {
            return clazzName;
        }
        if (intent == null) {
            return UuidUtils.getUuid();
        }
        String secureString = SecureIntentUtil.getSecureIntentString(intent, "utteranceId");
        if (!TextUtils.isEmpty(secureString)) {
            return secureString;
        }
        return UuidUtils.getUuid();
    }

    private void reportTtsRecordIfNeeded() {
        // A non-empty text hash means textToSpeak started a speak while reporting was on and that
        // record has not yet been sent.
        if (reportEnabled && !TextUtils
            .isEmpty(OperationReportUtils.getInstance().getTtsRecord().getSpeakTextHash())) {
            reportTtsRecord("1");
        }
    }

    @Override
    public void initConnector() {
        KitLog.debug(TAG, "initConnector start");
    }

    /**
     * Unlike reinitTtsEngine, this keeps an existing engine and calls initEngine on it only while
     * engineInitFinished is false. When no engine can be built, it reports error 1 with an empty
     * utterance id and returns with the flag still false.
     */
    private void initTtsEngineInternal(Intent intent) {
        KitLog.info(TAG, "initTtsEngine start");
        synchronized (engineLock) {
            if (ttsAbility == null) {
                createTtsAbility(intent);
                toneColor = SecureIntentUtil.getSecureIntentInt(intent, "toneColor",
                    Constants.Tts.DEFAULT_TONE_COLOR);
            } else {
                KitLog.info(TAG, "ttsAbility create already");
            }
            if (ttsAbility == null) {
                KitLog.error(TAG, "no tts sdk");
                TtsAbilityInterface.Callback cb = getActiveCallback();
                if (cb != null) {
                    // Runs before the error callback so that an instance with reporting off still
                    // starts its idle or tone teardown.
                    checkToneTimeout();
                    cb.onTtsError(1, "init fail:no tts sdk",
                        buildBundle(""));
                }
                return;
            } else if (!engineInitFinished) {
                ttsAbility.initEngine(intent, reportEnabled);
            } else {
                KitLog.info(TAG, "ttsAbility initTtsEngineFinished success");
            }
            // Set before the engine's own onInit arrives; text that comes in between is cached
            // because ttsAbility.isInitFinish() is still false.
            engineInitFinished = true;
            KitLog.info(TAG, "initTtsEngine isInitTtsEngineFinished " + engineInitFinished);
        }
    }

    @Override
    public void initTtsEngine(Intent intent) {
        // Runs on the TTS connector thread and always replaces the engine, while the two-argument
        // overload reuses an existing one.
        AbilityConnectorThread.Tts.THREAD.post(() -> reinitTtsEngine(intent));
    }

    @Override
    public void initTtsEngine(Intent intent, Object caller) {
        AbilityConnectorThread.Tts.THREAD.post(() -> initTtsEngineInternal(intent));
    }

    /**
     * Destroys the old engine and builds a new one with a new random id, so a late onInit from the
     * old engine is ignored. Unlike initTtsEngineInternal, it does not update toneColor or call
     * checkToneTimeout.
     */
    private void reinitTtsEngine(Intent intent) {
        KitLog.info(TAG, "initTtsEngine start");
        synchronized (engineLock) {
            if (ttsAbility != null) {
                ttsAbility.destroy();
            }
            createTtsAbility(intent);
            if (ttsAbility == null) {
                KitLog.error(TAG, "no tts sdk");
                TtsAbilityInterface.Callback cb = getActiveCallback();
                if (cb != null) {
                    cb.onTtsError(1,
                        "init fail:no tts sdk", buildBundle(""));
                }
                return;
            }
            // The init intent is stored in the SDK context under tts_init_params before initEngine
            // is called.
            VoiceKitSdkContext.getInstance().setTtsParam("tts_init_params", intent);
            ttsAbility.initEngine(intent, reportEnabled);
            engineInitFinished = true;
            KitLog.info(TAG, "initTtsEngine isInitTtsEngineFinished " + engineInitFinished);
        }
    }

    private boolean isCurrentRandomId(String preTtsRandomId) {
        KitLog.info(TAG,
            "preTtsRandomId hashCode is " + preTtsRandomId + " , curTtsRandomId hashCode is "
                + ttsRandomId);
        // An empty current id never matches, so no onInit is accepted before the first engine has
        // been created.
        return !TextUtils.isEmpty(ttsRandomId) && TextUtils.equals(ttsRandomId, preTtsRandomId);
    }

    @Override
    public void textToSpeak(String text, String clazzName, Intent intent) {
        synchronized (engineLock) {
            // Cancels the init timer so a timeout armed for an earlier cached request cannot fail
            // this one.
            initTimeoutTimer.cancel();
            cancelToneTimer();
            String realId = resolveUtteranceId(clazzName, intent);
            String clientId = resolveClientId(intent);
            // The utterance is mapped to its client before any outcome, so even the error paths
            // below reach the requester's callback.
            utteranceClientIds.put(realId, clientId);
            utteranceExtras.put(realId, SecureIntentUtil.getSecureIntentExtras(intent));
            KitLog.info(TAG, "tts for " + KitLog.getSecurityString(realId) + " is allowed");

            currentUtteranceId = realId;
            // This gate applies only while reporting is on; with reporting off the text falls
            // through and is cached until onInit.
            if (!engineInitFinished && reportEnabled) {
                KitLog.info(TAG, "tts is not init");
                getCallback(realId)
                    .onTtsError(2, "tts is not init",
                        buildBundle(realId));
                return;
            }
            if (TextUtils.isEmpty(text)) {
                KitLog.error(TAG, "text is empty");
                getCallback(realId)
                    .onTtsError(2, "text is null",
                        buildBundle(realId));
                checkToneTimeout();
                return;
            }
            if (ttsAbility != null && ttsAbility.isInitFinish()) {
                // The engine finished init but is unbound, so the text is cached and a rebind
                // requested. The cache is drained only by the next accepted onInit, and no init
                // timer is started on this path.
                if (!ttsAbility.isTtsBind()) {
                    cachedText = text;
                    cachedIntent = intent;
                    ttsAbility.reBindTtsService();
                    return;
                }
                if (reportEnabled) {
                    // Records timing and the SHA-256 of the text; the hash also tells
                    // reportTtsRecordIfNeeded that a record is pending.
                    OperationReportUtils.getInstance()
                        .getTtsRecord()
                        .setTtsCommandStartTime(System.currentTimeMillis())
                        .setTextLength(String.valueOf(text.length()))
                        .setInteraction(String.valueOf(BusinessFlowId.getInstance().getInteractionId()))
                        .setDialogId(String.valueOf(BusinessFlowId.getInstance().getDialogId()))
                        .setSpeakTextHash(StringUtils.getStringSha256(text));
                }
                ttsAbility.textToSpeak(text, realId, intent);
                getCallback(realId).onTextToSpeak(buildBundle(realId));
                return;
            }
            KitLog.info(TAG, "textToSpeak init is not finish");
            // The engine is missing or still initializing. Only the latest text is kept, since a
            // second call overwrites the cache, and the 2000 ms timer is started to fail it if
            // onInit never arrives.
            cachedText = text;
            cachedIntent = intent;
            initTimeoutTimer.start();
        }
    }

    @Override
    public void registerCallback(TtsAbilityInterface.Callback callback, String clientId,
        Object caller) {
        if (callback == null) {
            KitLog.warn(TAG, "registerLister null");
            return;
        }
        // Any caller-aware registration switches the whole proxy to non-reporting mode, which
        // turns on the tone idle timer behavior.
        reportEnabled = false;
        if (caller instanceof DsEventCallerAppinfo) {
            taskName = ((DsEventCallerAppinfo) caller).getTaskName();
        }
        callbacks.put(clientId, callback);
    }

    @Override
    public void registerCallback(TtsAbilityInterface.Callback callback, String clientId) {
        if (callback == null) {
            KitLog.warn(TAG, "registerLister null");
            return;
        }
        // Leaves reportEnabled and taskName unchanged, unlike the overload that takes a caller.
        callbacks.put(clientId, callback);
    }

    @Override
    public void stopSpeak() {
        synchronized (engineLock) {
            // onTtsInterrupted is sent only while the engine reports speaking, but the tone check
            // and clearing of the current id happen either way.
            if (isSpeaking()) {
                if (ttsAbility != null) {
                    ttsAbility.cancel();
                }
                getCallback(currentUtteranceId).onTtsInterrupted(buildBundle(currentUtteranceId));
                if (reportEnabled) {
                    OperationReportUtils.getInstance()
                        .getDelayTimeRecord()
                        .setCancelTtsTime(System.currentTimeMillis());
                    reportTtsRecord("1");
                }
            }
            checkToneTimeout();
            currentUtteranceId = "";
        }
    }

    @Override
    public void destroyEngine(Intent intent) {
        // Unlike destroy, this keeps callbacks, client mappings, extras, cached text and timers,
        // and it leaves ttsAbility set. A later initTtsEngine(intent, caller) therefore reuses the
        // same engine and calls initEngine again, since the flag is now false.
        synchronized (engineLock) {
            reportTtsRecordIfNeeded();
            VoiceKitSdkContext.getInstance().clearTtsContexts();
            if (ttsAbility != null) {
                ttsAbility.destroy();
            }
            engineInitFinished = false;
            pseudoCallback = createPseudoCallback();
            KitLog.info(TAG, "destroyEngine isInitTtsEngineFinished " + engineInitFinished);
            currentUtteranceId = "";
        }
    }

    @Override
    public void destroy() {
        // Full reset: afterwards clients must register again before they receive events.
        // ttsRandomId is not changed here.
        synchronized (engineLock) {
            reportTtsRecordIfNeeded();
            if (ttsAbility != null) {
                ttsAbility.destroy();
            }
            engineInitFinished = false;
            pseudoCallback = createPseudoCallback();
            utteranceClientIds.clear();
            callbacks.clear();
            utteranceExtras.clear();
            initTimeoutTimer.cancel();
            toneTimeoutTimer.cancel();
            currentUtteranceId = "";
            cachedText = "";
            cachedIntent = null;
            KitLog.info(TAG, "destroy isInitTtsEngineFinished " + engineInitFinished);
        }
    }

    @Override
    public boolean isInitEngineFinished() {
        // Reflects only whether initEngine was called, not whether the engine has reported onInit.
        return engineInitFinished;
    }

    @Override
    public boolean isSpeaking() {
        if (ttsAbility != null) {
            return ttsAbility.isSpeaking();
        }
        return false;
    }

    /**
     * Returns an empty string whenever the engine is not speaking, even if currentUtteranceId is
     * still set.
     */
    String getSpeakingUtteranceId() {
        if (isSpeaking()) {
            return currentUtteranceId;
        }
        return "";
    }

    @Override
    public void downloadTtsToneEngine(int[] toneIds) {
        // With no engine the request is silently dropped and no callback is sent.
        if (ttsAbility != null) {
            ttsAbility.downloadTtsToneEngine(toneIds);
        }
    }

    @Override
    public boolean isTtsToneEngineExist(int toneId) {
        if (ttsAbility != null) {
            return ttsAbility.isTtsToneEngineExist(toneId);
        }
        return false;
    }

    @Override
    public void prepare() {
        synchronized (engineLock) {
            KitLog.debug(TAG, "prepare start");
            if (ttsAbility != null) {
                ttsAbility.prepare();
            }
        }
    }

    @Override
    public void cancelSpeak() {
        // Unlike stopSpeak, this sends onCanceled even when nothing is speaking, does not call
        // checkToneTimeout, and sends any pending operation record before cancelling.
        synchronized (engineLock) {
            reportTtsRecordIfNeeded();
            if (ttsAbility != null) {
                ttsAbility.cancel();
            }
            getCallback(currentUtteranceId).onCanceled(buildBundle(currentUtteranceId));
            if (reportEnabled) {
                OperationReportUtils.getInstance()
                    .getDelayTimeRecord()
                    .setCancelTtsTime(System.currentTimeMillis());
            }
            currentUtteranceId = "";
        }
    }

    @Override
    public void cancelDirectiveSpeak() {
        synchronized (engineLock) {
            // Only utterances from the default client id are cancelled. An empty current id maps
            // to null and is ignored as well.
            if (!"INTENTION_EXECUTOR"
                .equals(utteranceClientIds.get(currentUtteranceId))) {
                KitLog.info(TAG, "north speak,ignore this cancel");
                return;
            }
            cancelSpeak();
        }
    }

    /**
     * Leaves currentUtteranceId and the engine untouched, and maps the id first so the error
     * reaches the rejected requester's callback rather than the current speaker's.
     */
    void rejectAlreadySpeaking(String clazzName, Intent intent, String innerName) {
        // 先记录utteranceId对应的客户端,以便找到回调
        String realId = resolveUtteranceId(clazzName, intent);
        String clientId = resolveClientId(intent);
        utteranceClientIds.put(realId, clientId);
        utteranceExtras.put(realId, SecureIntentUtil.getSecureIntentExtras(intent));
        KitLog.warn(TAG, "is already speaking, ignore " + KitLog.getSecurityString(realId));
        getCallback(realId)
            .onTtsError(2,
                innerName + " is already speaking",
                buildBundle(realId));
    }

    /**
     * Callers pass "1" when speech is stopped, fails or is left pending, and "2" on normal
     * completion.
     */
    private void reportTtsRecord(String error) {
        OperationReportUtils.getInstance().getTtsRecord().setTtsBroadCastEndTime(System.currentTimeMillis());
        OperationReportUtils.getInstance().getTtsRecord().setIsTtsFinished(error);
        OperationReportUtils.getInstance().reportTtsRecord();
    }

    int getToneColor() {
        return toneColor;
    }

    /**
     * One listener is created per engine, holding the random id current when that engine was
     * built. Only onInit checks that id; the other events are routed by utterance id.
     */
    class TtsEventListener implements TtsListenerInterface {

        private String ttsRandomIdOnce = "";

        TtsEventListener(String ttsRandomId) {
            ttsRandomIdOnce = ttsRandomId;
        }

        @Override
        public void onInit(int errorCode) {
            KitLog.info("TtsListenerImpl", "TTS onInit finish ,result:" + errorCode);
            synchronized (engineLock) {
                // 忽略非当前引擎实例的回调
                if (!isCurrentRandomId(ttsRandomIdOnce)) {
                    KitLog.info("TtsListenerImpl", "invalid tts callback");
                    return;
                }
                initTimeoutTimer.cancel();
                // With a non-default tone and reporting off, this destroys the proxy, which clears
                // the cache, so the cached-speech branch below is then skipped.
                checkToneTimeout();
                TtsAbilityInterface.Callback callback = getActiveCallback();
                if (errorCode == 0) {
                    Optional.ofNullable(callback).ifPresent(TtsAbilityInterface.Callback::onInit);
                } else {
                    Optional.ofNullable(callback).ifPresent(this::notifyInitFailure);
                }
                // On success the tone timer is cancelled just before speaking, because
                // checkToneTimeout above may have started it. On failure the cached utterance gets
                // code 2. Either way the cache is cleared afterwards.
                if (hasCachedTts()) {
                    KitLog.debug("TtsListenerImpl", "hasCachedTts:{}", cachedText);
                    if (errorCode == 0) {
                        if (ttsAbility != null) {
                            cancelToneTimer();
                            ttsAbility.textToSpeak(cachedText, currentUtteranceId, cachedIntent);
                        }
                    } else {
                        getCallback(currentUtteranceId)
                            .onTtsError(2, "tts is not init",
                                buildBundle(currentUtteranceId));
                    }
                }
                cachedText = "";
                cachedIntent = null;
            }
        }

        private void notifyInitFailure(TtsAbilityInterface.Callback callback) {
            // Sent to the active callback with code 1 and an empty utterance id, since a failed
            // init belongs to no utterance.
            callback.onTtsError(1, "init fail",
                buildBundle(""));
        }

        @Override
        public void onTtsStart(String utteranceId, int toneColor) {
            KitLog.info("TtsListenerImpl", "TTS onTtsStart");
            // The tone reported by the engine is added to the bundle for this event only.
            getCallback(utteranceId).onTtsStart(buildBundleWithTone(utteranceId, toneColor));
            if (reportEnabled) {
                OperationReportUtils.getInstance()
                    .getTtsRecord()
                    .setTtsBroadCastStartTime(System.currentTimeMillis());
                OperationReportUtils.getInstance()
                    .getDelayTimeRecord()
                    .setTtsStartTime(System.currentTimeMillis());
            }
        }

        @Override
        public void onTtsComplete(String utteranceId) {
            KitLog.info("TtsListenerImpl", "TTS onTtsComplete");
            // Finishing clears the current id and feeds the tone idle timer, so later data or
            // phoneme events for this utterance are ignored.
            getCallback(utteranceId).onTtsFinish(buildBundle(utteranceId));
            if (reportEnabled) {
                reportTtsRecord("2");
                OperationReportUtils.getInstance()
                    .getDelayTimeRecord()
                    .setTtsEndTime(System.currentTimeMillis());
            }
            checkToneTimeout();
            currentUtteranceId = "";
        }

        @Override
        public void onTtsProgressChanged(String utteranceId, int progress) {
            KitLog.debug("TtsListenerImpl",
                String.format(Locale.ROOT, "onTtsProgressChanged::%s#%s", progress,
                    KitLog.getSecurityString(utteranceId)));
            // Routed by currentUtteranceId rather than the engine's id and with no empty check;
            // when nothing is current, getCallback falls back to pseudoCallback.
            getCallback(currentUtteranceId).onTtsProgressChanged(buildBundle(currentUtteranceId),
                progress);
        }

        @Override
        public void onTtsDataProgress(String utteranceId, byte[] data, int progress) {
            KitLog.debug("TtsListenerImpl",
                String.format(Locale.ROOT, "onTtsDataProgress::%s#%s", progress,
                    KitLog.getSecurityString(utteranceId)));
            if (TextUtils.isEmpty(currentUtteranceId)) {
                KitLog.error("TtsListenerImpl", "currentUtteranceId is empty ,ignore this callback");
                return;
            }
            // Prefix match: an engine id that extends the current id, such as "abc_1" when the
            // current id is "abc", is forwarded, and an empty engine id counts as current.
            if (TextUtils.isEmpty(utteranceId) || utteranceId.startsWith(currentUtteranceId)) {
                getCallback(currentUtteranceId)
                    .onTtsDataProgress(buildBundle(currentUtteranceId), data, progress);
            }
        }

        @Override
        public void onTtsDataFinish(String utteranceId) {
            KitLog.debug("TtsListenerImpl",
                String.format(Locale.ROOT, "onTtsDataFinish::%s",
                    KitLog.getSecurityString(utteranceId)));
            if (TextUtils.isEmpty(currentUtteranceId)) {
                KitLog.error("TtsListenerImpl", "currentUtteranceId is empty ,ignore this callback");
                return;
            }
            if (TextUtils.isEmpty(utteranceId) || utteranceId.startsWith(currentUtteranceId)) {
                getCallback(currentUtteranceId)
                    .onTtsDataFinish(buildBundle(currentUtteranceId));
            }
        }

        @Override
        public void onTtsError(int errorCode, String description, String utteranceId) {
            KitLog.warn("TtsListenerImpl",
                String.format(Locale.ROOT, "onTtsError::%s#%s", errorCode,
                    KitLog.getSecurityString(utteranceId)));
            if (reportEnabled) {
                TtsFaultReporter.getInstance().getFaultRecord()
                    .setErrorCode(errorCode).setDescription(description);
                TtsFaultReporter.getInstance().reportFault();
            }
            TtsAbilityInterface.Callback callback;
            // An error without an utterance id goes to the current utterance's callback, or to the
            // active one when nothing is current. It does not clear the current id or feed the
            // tone timer.
            if (TextUtils.isEmpty(utteranceId)) {
                KitLog.info("TtsListenerImpl", "utteranceId is empty");
                if (TextUtils.isEmpty(currentUtteranceId)) {
                    KitLog.info("TtsListenerImpl", "currentUtteranceId is empty");
                    callback = getActiveCallback();
                } else {
                    callback = getCallback(currentUtteranceId);
                }
                if (callback != null) {
                    callback.onTtsError(errorCode, description, buildBundle(utteranceId));
                }
                return;
            }
            // An error with an utterance id ends that utterance just as completion does: it sends
            // the record, checks the tone timer and clears the current id.
            callback = getCallback(utteranceId);
            callback.onTtsError(errorCode, description, buildBundle(utteranceId));
            if (reportEnabled) {
                OperationReportUtils.getInstance().getTtsRecord().setErrorCode(String.valueOf(errorCode));
                reportTtsRecord("1");
            }
            checkToneTimeout();
            currentUtteranceId = "";
        }

        @Override
        public void onPhonemeFinish(String utteranceId, String phoneId) {
            KitLog.debug("TtsListenerImpl",
                String.format(Locale.ROOT, "onPhonemeFinish::%s",
                    KitLog.getSecurityString(utteranceId)));
            if (TextUtils.isEmpty(currentUtteranceId)) {
                KitLog.error("TtsListenerImpl", "currentUtteranceId is empty ,ignore this callback");
                return;
            }
            if (TextUtils.isEmpty(utteranceId) || utteranceId.startsWith(currentUtteranceId)) {
                getCallback(currentUtteranceId)
                    .onPhonemeFinish(buildBundle(currentUtteranceId), phoneId);
            }
        }

        @Override
        public void onPhonemeProgress(String utteranceId, String phoneId, int progress,
            String reserve) {
            KitLog.debug("TtsListenerImpl",
                String.format(Locale.ROOT, "onPhonemeProgress::%s#%s", progress, KitLog.getSecurityString(utteranceId)));
            if (TextUtils.isEmpty(currentUtteranceId)) {
                KitLog.error("TtsListenerImpl", "currentUtteranceId is empty ,ignore this callback");
                return;
            }
            if (TextUtils.isEmpty(utteranceId) || utteranceId.startsWith(currentUtteranceId)) {
                getCallback(currentUtteranceId).onPhonemeProgress(buildBundle(
                    currentUtteranceId), phoneId, progress, reserve);
            }
        }

        @Override
        public void onDownloadTtsToneEngine(int failCode, String failMsg) {
            // The failure code and message reach the active callback as errorCode and errorMsg,
            // since downloads are not tied to an utterance.
            Bundle failBundle = new Bundle();
            failBundle.putInt("errorCode", failCode);
            failBundle.putString("errorMsg", failMsg);
            TtsAbilityInterface.Callback cb = getActiveCallback();
            if (cb != null) {
                cb.onDownloadTtsToneEngine(failBundle);
            }
        }

        @Override
        public void onFormatChange(String utteranceId, Bundle audioFormat) {
            // Builds a fresh bundle instead of using buildBundle, so the stored intent extras are
            // not included.
            Bundle format = new Bundle();
            format.putBundle("audioFormat", audioFormat);
            format.putString("utteranceId", utteranceId);
            getCallback(utteranceId).onFormatChange(utteranceId, format);
        }
    }

    /**
     * Both notifications are sent only after the proxy has already destroyed itself, each carrying
     * the taskName taken from the registering caller.
     */
    interface MultiInstanceTimeoutListener {
        /**
         * 音色改变.
         *
         * @param taskName 任务名
         */
        void ttsToneChanged(String taskName);

        /**
         * tts超时的回调方法.
         *
         * @param taskName 任务名
         */
        void onTimeout(String taskName);
    }
}
