/*
 * Drives a text-to-speech engine reached through TTSAPIMulService and reports its progress to the
 * TtsListenerInterface given at construction. initEngine creates and binds the service. The bind
 * result comes back through TtsEventCallback.onEvent, which moves it onto
 * AbilityConnectorThread.TtsCallback.THREAD, and a successful bind runs initTtsEngine, which sets
 * initFinish and initSuccess and calls listener.onInit. textToSpeak acts only once initSuccess is
 * true: when PropertyUtil.isGreaterThanEmuiEleven() holds, the whole text goes to one doSpeak
 * call; otherwise the text, or the text and audio parts of an SSML speak element, are queued in a
 * SpeakTask and played one at a time. Engine finish callbacks, a private HandlerThread and
 * MediaPlayer completion listeners advance that queue, while cancel and destroy stop playback and
 * drop audio focus.
 */
package com.huawei.hiassistant.voice.abilityconnector.tts;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiai.tts.sdk.TTSAPIMulService;
import com.huawei.hiai.tts.sdk.TtsCallback;
import com.huawei.hiai.tts.sdk.bean.VoiceResResult;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.northinterface.Constants;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.report.fault.TtsFaultReporter;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PluginUtil;
import com.huawei.hiassistant.platform.base.util.PropertyUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.WhiteboxCipher;
import com.huawei.hiassistant.platform.base.util.voice.CheckFeatureUtil;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CloudTtsAbility extends BaseTtsAbility {

    private static final String TAG = "LocalTtsAbility";
/**
 * Read from the init intent; together with taskName it builds taskIntent in multi-instance mode.
 */
private String packageName;

    /**
     * Set on each initEngine by checkMultiInstanceSupport; when true, stop, release and speaking
     * queries pass taskIntent to the service.
     */
    private boolean multiInstance = false;

    /**
     * Runs on handlerThread and only acts on message 17, which advances the SpeakTask queue.
     */
    private Handler handler;

    private AudioManager audioManager;

    /**
     * Created in initTtsEngine together with audioManager, passed to every focus request and
     * abandon, and set to null by destroy.
     */
    private AudioFocusChangeLogger audioFocusState;

    private Context context;

    /**
     * Kept so that buildEngineIntent can read ttsMode and language from it after the asynchronous
     * bind completes.
     */
    private Intent initIntent;

    /**
     * Holds only taskName and packageName, and stays null unless multi-instance is supported and
     * both names are non-empty; its extras are merged into both the init intent and every speak
     * intent.
     */
    private Intent taskIntent = null;
    /**
     * Tone reported in start callbacks and operation records; putToneColor overwrites it during
     * each engine init.
     */
    private int toneColor = AuthRequestHelper.getDefaultSpeaker();

    private TTSAPIMulService ttsService;

    /**
     * Used only on the older-system path of textToSpeak; it outlives a single utterance and is
     * emptied by clear rather than discarded.
     */
    private SpeakTask speakTask;

    /**
     * True only when the last doInit returned 100; textToSpeak and isSpeaking refuse to act while
     * it is false.
     */
    private AtomicBoolean initSuccess = new AtomicBoolean(false);

    /**
     * Reset to false before each bind and set true once doInit has returned, whatever its result.
     */
    private AtomicBoolean initFinish = new AtomicBoolean(false);
private HandlerThread handlerThread;
/**
 * When true, fault and operation records are filled in and reportSpeakError stays silent; when
 * false, STREAM_MUSIC is the default stream and, in multi-instance mode, the caller's toneColor
 * becomes the speaker.
 */
private boolean isNewFlow = true;
    /**
     * One callback instance is handed to every TTSAPIMulService this class creates.
     */
    private TtsEventCallback callback;

    private TtsListenerInterface listener;

    /**
     * Fault records are written only in the new flow.
     */
    private void recordFaultEngine(int localTtsMode, String metricLanguage) {
        if (isNewFlow) {
            TtsFaultReporter.getInstance().getFaultRecord().setEngineType(localTtsMode);
            TtsFaultReporter.getInstance().getFaultRecord().setInitLanguage(metricLanguage);
        }
    }

    /**
     * A null context leaves listener, callback and handler unset, so a later initEngine returns at
     * its listener check. The handler thread is started here, once per instance, and quit by
     * destroy.
     */
    CloudTtsAbility(Context context, TtsListenerInterface listener) {
        KitLog.debug(TAG, "Enter LocalTtsAbility");
        if (context == null) {
            KitLog.warn(TAG, "need context not null! ");
            return;
        }
        this.context = context;
        this.listener = listener;
        this.callback = new TtsEventCallback();
        initHandler();
    }

    /**
     * The flow flag is stored before delegating, so buildEngineIntent and every later speak call
     * see it.
     */
    @Override
    void initEngine(Intent intent, boolean isNewFlow) {
        this.isNewFlow = isNewFlow;
        initEngine(intent);
    }

    /**
     * Resource ids come from toneEngineResId: a single tone uses downloadTargetEngine, and several
     * tones, for example {105, 106}, use downloadTargetEngines with two ids. An empty array falls
     * into the multi branch with an empty list. Progress and results arrive later as methodId 1008
     * events handled by downloadEventHandle.
     */
    @Override
    void downloadTtsToneEngine(int[] toneType) {
        KitLog.info(TAG, "downloadTtsToneEngine");
        if (toneType == null) {
            KitLog.warn(TAG, "toneTypes null");
            return;
        }
        if (ttsService == null) {
            KitLog.warn(TAG, "ttsService is null");
            return;
        }

        //只有一个音色下载，直接引擎下载;有多个音色下载,使用多引擎下载接口
        if (toneType.length == 1) {
            KitLog.debug(TAG, "only download one Tts Tone Engine : " + toneType[0]);
            String resId = toneEngineResId(toneType[0]);
            this.ttsService.downloadTargetEngine(resId);
        } else {
            List<String> resIds = new ArrayList<>();
            for (int i = 0; i < toneType.length; i++) {
                KitLog.debug(TAG, "downloadTtsToneEngine : " + toneType[i]);
                String resId = toneEngineResId(toneType[i]);
                resIds.add(resId);
            }
            this.ttsService.downloadTargetEngines(resIds);
        }
    }

    /**
     * Replaces any bound service with a fresh one. The bind is asynchronous: initTtsEngine runs
     * later from initEventHandle when the bind succeeds, or at once if the new service already
     * reports itself bound. Callers learn the outcome from listener.onInit or by polling
     * isInitFinish and isInitSuccess.
     */
    @Override
    void initEngine(Intent intent) {
        super.initEngine(intent);
        KitLog.info(TAG, "enter initEngine");
        this.initIntent = intent;
        if (listener == null) {
            KitLog.error(TAG, "BaseTtsListener can't be null");
            return;
        }
        // The previous engine is released and its service destroyed before a new service object
        // replaces it.
        if (ttsService != null && ttsService.isBind()) {
            releaseEngine();
            ttsService.destroy();
        }
        multiInstance = checkMultiInstanceSupport();
        packageName = SecureIntentUtil.getSecureIntentString(initIntent, "packageName");
        String taskName = SecureIntentUtil.getSecureIntentString(initIntent, "taskName");
        if (!TextUtils.isEmpty(taskName) && !TextUtils.isEmpty(packageName) && multiInstance) {
            taskIntent = new Intent();
            taskIntent.putExtra("taskName", taskName);
            taskIntent.putExtra("packageName", packageName);
        }
        // Cleared before the new service exists, so isInitFinish reads false until doInit has
        // returned.
        initFinish.set(false);
        ttsService = new TTSAPIMulService(context, callback, -1);
        if (!this.ttsService.isBind()) {
            ttsService.bindTtsService();
        } else {
            initTtsEngine();
        }
    }

    @Override
    boolean isInitSuccess() {
        return initSuccess.get();
    }

    @Override
    boolean isInitFinish() {
        return initFinish.get();
    }

    /**
     * The default tone counts as present without asking the service. Any other tone is looked up
     * by its resource id, and reads as absent when no service exists.
     */
    @Override
    boolean isTtsToneEngineExist(int tone) {
        KitLog.info(TAG, "enter isTtsToneEngineExist");
        if (tone == Constants.Tts.DEFAULT_TONE_COLOR) {
            KitLog.info(TAG, "toneColor is preset no need check exist");
            return true;
        }
        boolean engineExist;
        if (ttsService != null) {
            String resId = toneEngineResId(tone);
            engineExist = ttsService.isEngineExist(resId);
        } else {
            engineExist = false;
        }
        KitLog.debug(TAG, "{} isTtsToneEngineExist : {}", tone, engineExist);
        return engineExist;
    }

    /**
     * Reports onTtsError code 2 to a non-null listener when the service is missing or init did not
     * succeed. Otherwise it builds the speak intent and either hands the whole text to the engine
     * or queues it in a SpeakTask.
     */
    @Override
    void textToSpeak(String textToSpeak, String utteranceId, Intent params) {
        KitLog.debug(TAG, "enter textToSpeak text :" + textToSpeak + " utteranceId " + utteranceId);
        if (isNewFlow) {
            OperationReportUtils.getInstance().getTtsRecord().setOda("1");
        }
        if (ttsService == null || !initSuccess.get()) {
            KitLog.warn(TAG, "ttsService is null");
            Optional.ofNullable(listener).ifPresent(baseTtsListener ->
                    notifyTtsUnavailable(utteranceId, baseTtsListener));
            return;
        }

        this.ttsService.setIsSaveTtsData(SecureIntentUtil.getSecureIntentBoolean(params, "isSaveTtsData", false));
        int streamType;
        // The default stream type depends on the flow: getStreamType() in the new flow,
        // STREAM_MUSIC in the old one. A streamType extra overrides both.
        if (isNewFlow) {
            streamType = SecureIntentUtil.getSecureIntentInt(params, "streamType", getStreamType());
        } else {
            streamType = SecureIntentUtil.getSecureIntentInt(params, "streamType", AudioManager.STREAM_MUSIC);
        }
        Intent speakIntent = buildSpeakIntent(params, utteranceId, streamType);
        if (isNewFlow) {
            OperationReportUtils.getInstance().getTtsRecord().setToneColor(toneColor).setTts("local");
        }
        // On this path the whole text, SSML included, goes to one doSpeak call with textType
        // carried in speakIntent, and audio focus is requested first. A failing result reaches the
        // listener only in the old flow.
        if (PropertyUtil.isGreaterThanEmuiEleven()) {
            requestAudioFocus(audioManager, audioFocusState, streamType);
            int result = ttsService.doSpeak(textToSpeak, speakIntent);
            KitLog.info(TAG, "doSpeak result :" + (result == 100));
            reportSpeakError(result, "speak fail", utteranceId);
            return;
        }

        // Older systems: the text is split into a queue of items spoken one by one
        if (speakTask == null || speakTask.isEmpty()) {
            // A task that still holds items from an earlier call is reused as it is, so the new
            // text is parsed only when the queue is empty. parseSpeakTask yields null when SSML
            // has no speak element or parsing fails before one.
            speakTask = parseSpeakTask(textToSpeak, params, utteranceId);
        }
        if (speakTask == null) {
            return;
        }
        // The current call's utterance id, stream type and engine parameters are applied to the
        // task before its first item is polled.
        speakTask.setUtteranceId(utteranceId);
        speakTask.setStreamType(SecureIntentUtil.getSecureIntentInt(params, "streamType", streamType));
        speakTask.setEngineParams(speakIntent);
        speakTask.speakNext();
    }


    /**
     * Stops only when something is speaking, and a SpeakTask stop also halts a playing
     * MediaPlayer. The queue is cleared in every case, so an engine finish that arrives afterwards
     * ends the utterance instead of playing more items.
     */
    @Override
    void cancel() {
        KitLog.info(TAG, "enter cancel");
        if (isSpeaking()) {
            if (speakTask != null) {
                speakTask.stop();
            } else {
                stopEngine();
                abandonAudioFocus(audioManager, audioFocusState);
            }
        }
        clearSpeakTask();
    }

    /**
     * Init is marked as failed first, so isSpeaking and textToSpeak stop acting at once. Then the
     * player, engine and service are released, audio focus is dropped and the handler thread is
     * quit, after which posted messages are not processed.
     */
    @Override
    void destroy() {
        KitLog.info(TAG, "enter destroy");
        initSuccess.set(false);
        if (speakTask != null) {
            speakTask.destroy();
        }
        if (ttsService != null) {
            if (!ttsService.isBind()) {
                KitLog.error(TAG, "tts service has destroyed");
            } else {
                releaseEngine();
                ttsService.destroy();
            }
        }
        abandonAudioFocus(audioManager, audioFocusState);
        audioFocusState = null;
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * With a SpeakTask, a MediaPlayer that is playing also counts as speaking; otherwise only the
     * engine is asked.
     */
    @Override
    boolean isSpeaking() {
        KitLog.info(TAG, "enter isSpeaking");
        if (!initSuccess.get()) {
            KitLog.warn(TAG, "not init");
            return false;
        }
        if (speakTask != null) {
            return speakTask.isSpeaking();
        } else {
            return isEngineSpeaking();
        }
    }

    /**
     * taskIntent is null here when multi-instance is off or the task names were empty.
     */
    @Override
    void prepare() {
        KitLog.info(TAG, "enter prepare");
        if (ttsService != null) {
            ttsService.prepare(taskIntent);
        }
    }

    /**
     * Rebinds the existing service object; a successful bind event runs initTtsEngine again, which
     * sets both flags and calls listener.onInit.
     */
    @Override
    void reBindTtsService() {
        if (ttsService != null) {
            KitLog.info(TAG, "ttsService, TTS_PLUGIN_ON_BIND_DISCONNECTED unBind");
            initFinish.set(false);
            initSuccess.set(false);
            ttsService.bindTtsService();
        }
    }

    @Override
    boolean isTtsBind() {
        if (ttsService == null) {
            KitLog.warn(TAG, "ttsService is null");
            return false;
        }
        return ttsService.isBind();
    }

    /**
     * Runs after a bind succeeds. If initOnAppStart fails it returns without setting initFinish,
     * so isInitFinish stays false and onInit is never called. Otherwise it releases any earlier
     * engine, creates the focus tracker and AudioManager that speaking relies on, and runs doInit;
     * a result of 100 leads to onInit(0), anything else to onInit(1).
     */
    private void initTtsEngine() {
        if (!ttsService.initOnAppStart()) {
            KitLog.info(TAG, "initOnAppStart failed");
            return;
        }
        releaseEngine();
        audioFocusState = new AudioFocusChangeLogger();
        audioManager = context.getSystemService(AudioManager.class);
        Intent intent = buildEngineIntent();
        int errorCode = this.ttsService.doInit(intent);
        initFinish.set(true);
        initSuccess.set(errorCode == 100);
        KitLog.debug(TAG, "initEngine result :{},errorCode {}", initSuccess.get(), errorCode);
        listener.onInit(initSuccess.get() ? 0 : 1);
    }

    /**
     * build init intent
     *
     * @return intent for engine init
     */
    private Intent buildEngineIntent() {
        // Collects credentials, mode, language, device details, tone and task extras into the
        // intent passed to doInit.
        Intent intent = new Intent();
        String staticAk = "";
        String staticSk = "";
        if (PropertyUtil.isGreaterThanEmuiEleven() && !DeviceUtil.isOversea()) {
            // Credentials from the sdk context take precedence over the built-in ones
            staticAk = WhiteboxCipher.decrypt4Aes(
                    "MVoRwwG8BDEzFdlatPp7Ow==gDxLTq3x1LpDF9t3BrVZCOoZgupVapVGQEjOKadTpfQ35-v5RB3o0CVopguQ7n-z");
            staticSk = WhiteboxCipher.decrypt4Aes(
                    "I7kTC399wkVtOGYT1T7_mA==BugPf_w-3QEbfInn1KC52a3ouICn4w7LeLbEyOt9UyXaUH0Fa7iSw0EkBJ9ctGlF");
            String dynamicAk = (String) VoiceKitSdkContext.getInstance().get("authAk", String.class).
                    orElse("");
            String dynamicSk = (String) VoiceKitSdkContext.getInstance().get("authSk", String.class).
                    orElse("");
            intent.putExtra("ak", TextUtils.isEmpty(dynamicAk) ? staticAk : dynamicAk);
            intent.putExtra("sk", TextUtils.isEmpty(dynamicSk) ? staticSk : dynamicSk);
        } else {
            // Built-in credentials take precedence, the sdk context ones are the fallback
            staticAk = WhiteboxCipher.decrypt4Aes(
                "0Q9NwvGPgSkj5ITd7qffuA==lYQwEWvdSYM8F_sd9Zl7Sfn7QgjPE15QZvpF-DhJ4Bj05FxDQUPi4UtsAOQX8ao-");
            staticSk = WhiteboxCipher.decrypt4Aes(
                "R210k-nREruLdeeSSJE25A==fCyrmN5_Gn0y3SzxTjuUhaD0sFoQEssbPaSZp8NlKFnSekChng5NGJr6sANQROif");
            intent.putExtra("ak", TextUtils.isEmpty(staticAk)
                    ? (String) VoiceKitSdkContext.getInstance().get("authAk", String.class).orElse("") : staticAk);
            intent.putExtra("sk", TextUtils.isEmpty(staticSk)
                    ? (String) VoiceKitSdkContext.getInstance().get("authSk", String.class).orElse("") : staticSk);
        }
        // resolveTtsMode and getLanguage read initIntent, the intent stored by the latest
        // initEngine.
        int localTtsMode = resolveTtsMode(initIntent);
        intent.putExtra("ttsMode", localTtsMode);
        String metricLanguage = getLanguage(initIntent);
        recordFaultEngine(localTtsMode, metricLanguage);
        if (!TextUtils.isEmpty(metricLanguage)) {
            KitLog.info(TAG, "language is " + metricLanguage);
            intent.putExtra("language", metricLanguage);
        } else {
            KitLog.warn(TAG, "language is empty");
        }
        intent.putExtra("deviceId", DeviceUtil.getCompatUdid());
        // putToneColor asks the service whether the configured tone's engine exists, so ttsService
        // must already be set.
        putToneColor(intent);
        intent.putExtra("osVersion", Build.VERSION.RELEASE);
        intent.putExtra("romVersion", Build.DISPLAY);
        intent.putExtra("deviceName", DeviceUtil.getDeviceModel());
        // Exactly one of deviceCategory and deviceType is sent; deviceType is used only when
        // getDeviceCategory() is empty.
        String model = getDeviceCategory();
        if (TextUtils.isEmpty(model)) {
            intent.putExtra("deviceType", getDeviceType());
        }
        else {
            intent.putExtra("deviceCategory", model);
        }
        // asUrl is added for every mode except 2, and skipped when getAsUrl returns an empty
        // value.
        if (localTtsMode != 2) {
            String asUrl = getAsUrl(context);
            if (TextUtils.isEmpty(asUrl)) {
                KitLog.warn(TAG, "asUrl is empty");
            } else {
                intent.putExtra("asUrl", asUrl);
            }
        }
        intent.putExtra("appName", context.getPackageName());
        // Task extras go in last and add taskName and packageName to the init parameters.
        if (taskIntent != null) {
            intent.putExtras(taskIntent);
        }
        return intent;
    }

    /**
     * Mode defaults to 0 on oversea devices and 1 elsewhere, and a ttsMode extra in the init
     * intent replaces that default. Example: no extra on a non-oversea device gives 1.
     */
    private int resolveTtsMode(Intent initIntent) {
        int ttsMode = DeviceUtil.isOversea() ? 0 : 1;
        if (initIntent != null && initIntent.getExtras() != null) {
            ttsMode = initIntent.getExtras().getInt("ttsMode", ttsMode);
        }
        KitLog.info(TAG, "localTtsMode is " + ttsMode);
        return ttsMode;
    }

    /**
     * Multi-instance needs both isSupportMultiInstance() from the base class and a tts plugin
     * version code of at least 1000032234; failing either check returns false.
     */
    private boolean checkMultiInstanceSupport() {
        if (!isSupportMultiInstance()) {
            KitLog.info(TAG, "app no support multi");
            return false;
        } else if (PluginUtil.getHiAiPluginVersionCode(context, "tts") < 1000032234) {
            KitLog.info(TAG, "tts no support multi");
            return false;
        } else {
            KitLog.info(TAG, "support multi");
            return true;
        }
    }

    /**
     * Puts the configured tone color, or the default one if its engine is missing
     *
     * @param intent intent for engine
     */
    private void putToneColor(Intent intent) {
        // Example: a toneColor of 105 in the sdk context for which isTtsToneEngineExist returns
        // false sends AuthRequestHelper.getDefaultSpeaker() instead, and that default also becomes
        // this.toneColor. A missing context value falls back to DEFAULT_TONE_COLOR, which always
        // counts as existing.
        int toneColor = VoiceKitSdkContext.getInstance().get("toneColor",
            Integer.class).orElse(Constants.Tts.DEFAULT_TONE_COLOR);
        boolean isExist = isTtsToneEngineExist(toneColor);
        if (isExist) {
            intent.putExtra("speaker", toneColor);
            this.toneColor = toneColor;
        } else {
            intent.putExtra("speaker", AuthRequestHelper.getDefaultSpeaker());
            this.toneColor = AuthRequestHelper.getDefaultSpeaker();
        }
    }

    /**
     * Download outcomes reach the listener with status 0 for result text, 1 for a start, and 2 for
     * a failure or a missing resource id.
     */
    private static void notifyNoResId(TtsListenerInterface listener) {
        listener.onDownloadTtsToneEngine(2, "no resId");
    }

    private static void notifyMultiDownloadResult(StringBuilder multiDownloadResult, TtsListenerInterface listener) {
        listener.onDownloadTtsToneEngine(0, multiDownloadResult.toString());
    }

    private static void notifyDownloadSuccess(String resId, TtsListenerInterface listener) {
        listener.onDownloadTtsToneEngine(0, resId);
    }

    private static void notifyDownloadFail(TtsListenerInterface listener) {
        listener.onDownloadTtsToneEngine(2, "fail");
    }

    private static void notifyDownloadStart(TtsListenerInterface listener) {
        listener.onDownloadTtsToneEngine(1, "start download");
    }

    private void notifyTtsError(String utteranceId, String message) {
        if (listener != null) {
            listener.onTtsError(2, message, utteranceId);
        }
    }

    /**
     * Only the exact value ssml selects SSML parsing; a missing textType means plain text.
     */
    private boolean isSsmlText(Intent params) {
        String textType = SecureIntentUtil.getSecureIntentString(params, "textType");
        return "ssml".equals(textType);
    }

    private static void notifyTtsUnavailable(String utteranceId, TtsListenerInterface listener) {
        listener.onTtsError(2, "tts is not available", utteranceId);
    }

    /**
     * Failures are reported here only in the old flow; any doSpeak result other than 100 becomes
     * onTtsError code 2.
     */
    private void reportSpeakError(int result, String errorMsg, String utteranceId) {
        if (!isNewFlow && listener != null && result != 100) {
            listener.onTtsError(2, errorMsg, utteranceId);
        }
    }

    /**
     * Builds the per-utterance engine parameters from the caller's params: session JSON, stream
     * type, text type, language, optional audio device, utterance id, task extras, speaker
     * overrides, prosody values and compress rate.
     */
    private Intent buildSpeakIntent(Intent intent, String utteranceId, int streamType) {
        Intent speakIntent = new Intent();
        speakIntent.putExtra("session", GsonUtils.toJson(AuthRequestHelper.getSession()));
        String textType = SecureIntentUtil.getSecureIntentString(intent, "textType");
        KitLog.info(TAG, "currentStreamType is " + streamType + "; and textType is " + textType);
        speakIntent.putExtra("streamType", streamType);
        if (!TextUtils.isEmpty(textType)) {
            speakIntent.putExtra("textType", textType);
        }
        String speakLanguage = getLanguage(intent);
        if (isNewFlow) {
            TtsFaultReporter.getInstance().getFaultRecord().setSpeakLanguage(speakLanguage);
        }
        if (!TextUtils.isEmpty(speakLanguage)) {
            KitLog.info(TAG, "language is " + speakLanguage);
            speakIntent.putExtra("language", speakLanguage);
        } else {
            KitLog.warn(TAG, "language is empty");
        }
        // An audioDeviceType of -1, the value used when the extra can't be read, is left out.
        if (intent.hasExtra("audioDeviceType")) {
            int audioDeviceType = SecureIntentUtil.getSecureIntentInt(intent, "audioDeviceType", -1);
            KitLog.info(TAG, "audioDeviceType:" + audioDeviceType);
            if (audioDeviceType != -1) {
                speakIntent.putExtra("audioDeviceType", audioDeviceType);
            }
        }
        speakIntent.putExtra("utteranceId", utteranceId);
        if (taskIntent != null) {
            speakIntent.putExtras(taskIntent);
        }
        // speaker is taken from the caller's toneColor
        if (multiInstance && !isNewFlow) {
            speakIntent.putExtra("speaker", SecureIntentUtil.getSecureIntentInt(intent, "toneColor", 0));
        }

        // speed, volume and pitch are copied across through SecureIntentUtil.transferIntExtra.
        SecureIntentUtil.transferIntExtra(intent, speakIntent, "speed");
        SecureIntentUtil.transferIntExtra(intent, speakIntent, "volume");
        SecureIntentUtil.transferIntExtra(intent, speakIntent, "pitch");
        // A value of -1 from getSecondSpeaker() means no second speaker, so the extra is omitted.
        if (getSecondSpeaker() != -1) {
            speakIntent.putExtra("secondSpeaker", getSecondSpeaker());
        }
        applyCompressRate(speakIntent, intent);
        return speakIntent;
    }

    /**
     * compressRate is copied only when the TTS feature check reports supportCompressRate and the
     * caller's params contain that key; null params skip it.
     */
    private void applyCompressRate(Intent speakIntent, Intent params) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("featureNames", new String[]{"supportCompressRate"});
        boolean checkResult = CheckFeatureUtil.checkFeatures("TTS", bundle).getBoolean(
                "supportCompressRate", false);
        KitLog.debug(TAG, "feature supportCompressRate: {}", checkResult);
        if (!checkResult) {
            return;
        }
        Optional.ofNullable(params).filter(CloudTtsAbility::hasCompressRate).ifPresent(intent ->
                copyCompressRate(speakIntent, intent));
    }

    private static boolean hasCompressRate(Intent intent) {
        return intent.hasExtra("compressRate");
    }

    /**
     * 24 is the default given to getSecureIntentInt for this key.
     */
    private static void copyCompressRate(Intent speakIntent, Intent params) {
        int compressRate = SecureIntentUtil.getSecureIntentInt(params, "compressRate", 24);
        KitLog.info(TAG, "compressRate: " + compressRate);
        speakIntent.putExtra("compressRate", compressRate);
    }

    private void clearSpeakTask() {
        if (speakTask != null) {
            speakTask.clear();
        }
    }

    /**
     * In multi-instance mode stop, release and the speaking query pass taskIntent so the call
     * names this task; otherwise the argument-free calls are used.
     */
    private void stopEngine() {
        if (ttsService == null) {
            KitLog.warn(TAG, "[stop]ttsService not exist!");
            return;
        }
        if (multiInstance) {
            ttsService.doSpeakStop(taskIntent);
        } else {
            ttsService.doSpeakStop();
        }
    }

    private void releaseEngine() {
        if (ttsService == null) {
            KitLog.warn(TAG, "[release]ttsService not exist!");
            return;
        }
        if (multiInstance) {
            ttsService.doRelease(taskIntent);
        } else {
            ttsService.doRelease();
        }
    }

    private boolean isEngineSpeaking() {
        if (ttsService == null) {
            KitLog.warn(TAG, "[isSpeaking]ttsService not exist!");
            return false;
        }
        return multiInstance ? ttsService.isSpeaking(taskIntent) : ttsService.isSpeaking();
    }

    /**
     * Plain text becomes a one-item task, while SSML is split by parseSsmlTask into text and audio
     * items.
     */
    private SpeakTask parseSpeakTask(String mixTag, Intent params, String utteranceId) {
        KitLog.debug(TAG, "parseSpeakTask");
        SpeakTask task;
        if (isSsmlText(params)) {
            task = parseSsmlTask(mixTag, utteranceId);
        } else {
            task = new SpeakTask();
            task.addItem(mixTag);
        }
        return task;
    }

    /**
     * Builds the task from a pull parse of the UTF-8 bytes. A speak start tag creates the task,
     * each non-empty text event adds a String item, and each audio tag with a non-blank src adds
     * an AudioSource. Example: <speak>Hi<audio src="a.mp3"/>bye</speak> yields Hi,
     * AudioSource(a.mp3), bye. Text before the speak tag is dropped because task is still null.
     */
    private SpeakTask parseSsmlTask(String mixTag, String utteranceId) {
        SpeakTask task = null;
        try (InputStream inputStream = new ByteArrayInputStream(mixTag.getBytes("UTF-8"))) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, "UTF-8");
            String tagName;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A second speak tag starts a new empty task, dropping the items gathered
                        // so far, and an audio tag without src sets the task back to null.
                        Optional<SpeakTask> optional = handleSsmlTag(tagName, parser, task);
                        task = optional.orElse(null);
                        break;
                    case XmlPullParser.TEXT:
                        // Whitespace-only text passes TextUtils.isEmpty and is queued too, as is
                        // text nested inside other tags.
                        String text = parser.getText();
                        if (task != null && !TextUtils.isEmpty(text)) {
                            task.addItem(text);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (UnsupportedEncodingException e) {
            KitLog.error(TAG, "[parseSsmlSpeakTask] UnsupportedEncodingException!");
            notifyTtsError(utteranceId, "UnsupportedEncodingException");
        } catch (XmlPullParserException e) {
            KitLog.error(TAG, "[parseSsmlSpeakTask] XmlPullParserException!");
            notifyTtsError(utteranceId, "XmlPullParserException");
        } catch (IOException e) {
            KitLog.error(TAG, "[parseSsmlSpeakTask] IOException!");
            notifyTtsError(utteranceId, "IOException");
        }
        return task;
    }

    /**
     * Returns the task to use after this tag: a new one for speak, empty for an audio tag with no
     * src or no task, and the unchanged task, possibly absent, for any other tag.
     */
    private Optional<SpeakTask> handleSsmlTag(String tagName, XmlPullParser parser, SpeakTask task) {
        if ("speak".equals(tagName)) {
            return Optional.of(new SpeakTask());
        }
        if ("audio".equals(tagName)) {
            String src = parser.getAttributeValue(null, "src");
            KitLog.debug(TAG, "[parseSsmlSpeakTask] src: {}", src);
            if (task == null || src == null) {
                KitLog.warn(TAG, "[parseSsmlSpeakTask] speakTask or src is null!");
                return Optional.empty();
            }
            // src is trimmed; a blank src adds nothing but keeps the task.
            String source = src.trim();
            if (!TextUtils.isEmpty(source)) {
                task.addItem(new AudioSource(source));
            }
        } else {
            KitLog.warn(TAG, "[parseSsmlSpeakTask] tagName is error!");
        }
        return Optional.ofNullable(task);
    }

    /**
     * A non-empty res_result list takes precedence and is flattened into one string reported with
     * status 0. Example: two entries give resultCode = 0,resId = a.resultCode = 1,resId = b.
     * Otherwise a present res_id is reported as success and its absence as no resId.
     */
    private void onDownloadResult(Bundle bundle) {
        String resId = SecureIntentUtil.getSecureBundleString(bundle, "res_id", "");
        ArrayList<VoiceResResult> result = bundle.getParcelableArrayList("res_result");
        //多引擎下载结果回调
        if (result != null && result.size() > 0) {
            StringBuilder multiDownloadResult = new StringBuilder();
            for (VoiceResResult voiceResResult : result) {
                multiDownloadResult.append("resultCode = ").append(voiceResResult.getResultCode()).append(",").append("resId = ")
                        .append(voiceResResult.getResId()).append(".");
            }
            KitLog.debug(TAG, "multi tts plugin download result : {}", multiDownloadResult.toString());
            Optional.ofNullable(listener).ifPresent(baseTtsListener -> notifyMultiDownloadResult(multiDownloadResult, baseTtsListener));
            return;
        }
        //单引擎下载结果回调
        if (!TextUtils.isEmpty(resId)) {
            KitLog.debug(TAG, "tts plugin download success, resId : {}", resId);
            Optional.ofNullable(listener).ifPresent(baseTtsListener -> notifyDownloadSuccess(resId, baseTtsListener));
        } else {
            KitLog.debug(TAG, "tts plugin download fail");
            Optional.ofNullable(listener).ifPresent(baseTtsListener -> notifyNoResId(baseTtsListener));
        }
    }

    /**
     * Each tone maps to one resource id by inserting the tone number into a fixed pattern;
     * existence checks and downloads both use it.
     */
    private String toneEngineResId(int tone) {
        //示例 resID: tts_china_105_resid_group
        return "tts_china_" + tone + "_resid_group";
    }


    /**
     * Routes events by the method_id read in dispatchEvent; other ids are ignored.
     */
    private void handleEngineEvent(int methodId, int eventType, Bundle bundle) {
        switch (methodId) {
            // service bind / init events
            case 1000:
                initEventHandle(eventType);
                break;
            // engine download events
            case 1008:
                downloadEventHandle(eventType, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * eventType values 1 and -2 both go to onDownloadResult, 100 announces a start, and any other
     * value reaches the listener as a failure.
     */
    private void downloadEventHandle(int eventType, Bundle bundle) {
        switch (eventType) {
            case 1:
            case -2:
                KitLog.info(TAG, "download success");
                onDownloadResult(bundle);
                break;
            case 100:
                KitLog.info(TAG, "start download");
                Optional.ofNullable(listener).ifPresent(baseTtsListener -> notifyDownloadStart(baseTtsListener));
                break;
            default:
                KitLog.error(TAG, "download error");
                Optional.ofNullable(listener).ifPresent(baseTtsListener -> notifyDownloadFail(baseTtsListener));
                break;
        }
    }

    /**
     * A successful bind (10) runs initTtsEngine; 13 and 12 are only logged, so a disconnect does
     * not clear initSuccess here; any other code reports onInit(1).
     */
    private void initEventHandle(int eventType) {
        switch (eventType) {
            case 10:
                KitLog.info(TAG, "doEventWithMethodId, bindTtsService success.");
                initTtsEngine();
                break;
            case 13:
                KitLog.info(TAG, "tts plugin download start");
                break;
            case 12:
                KitLog.info(TAG, "doEventWithMethodId, TTS_PLUGIN_ON_BIND_DISCONNECTED.");
                break;
            default:
                KitLog.info(TAG, "doEventWithMethodId, bindTtsService failed, error code = " + eventType);
                if (listener != null) {
                    listener.onInit(1);
                }
                break;
        }
    }

    /**
     * Creates the thread whose looper runs the queue-advance handler. If the looper is null,
     * handler stays null, and onSpeechFinish then clears the remaining items and finishes instead
     * of advancing.
     */
    private void initHandler() {
        KitLog.debug(TAG, "initHandler");
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            KitLog.warn(TAG, "handlerThread looper is null");
            return;
        }

        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                int flag = msg.what;
                KitLog.info(TAG, "handleMessage msg.what = " + flag);
                switch (flag) {
                    // continue with the next queued item of the speak task
                    case 17:
                        // The engine is stopped before the next queued item starts, on this thread
                        // rather than inside the engine callback.
                        stopEngine();
                        if (speakTask != null) {
                            speakTask.speakNext();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Engine callbacks mostly forward to the base class handlers with this instance's listener.
     * Events are moved to another thread, and finish callbacks may advance the SpeakTask instead
     * of ending the utterance.
     */
    private class TtsEventCallback extends TtsCallback {

        /**
         * Marking the task started stops a later audio item from sending its own onTtsStart; the
         * engine start itself is forwarded every time.
         */
        @Override
        public void onSpeechStart(String utteranceId) {
            if (speakTask != null && !speakTask.isStarted()) {
                speakTask.setStarted(true);
            }

            int currentToneColor = toneColor;
            KitLog.debug(TAG, "toneColor : " + currentToneColor + " utteranceId : " + utteranceId);
            CloudTtsAbility.this.onSpeechStart(utteranceId, currentToneColor, listener);
        }

        @Override
        public void onFormatChange(String utteranceId, Bundle params) {
            CloudTtsAbility.this.onFormatChange(utteranceId, params, listener);
        }

        @Override
        public void onSpeechProgressChanged(String mixTag, int progress) {
            CloudTtsAbility.this.onSpeechProgressChanged(mixTag, progress, listener);
        }

        /**
         * The PCM buffer is cloned so the listener gets its own copy; null stays null.
         */
        @Override
        public void onProgress(String mixTag, byte[] pcmData, int progress) {
            byte[] pcm = pcmData != null ? pcmData.clone() : null;
            CloudTtsAbility.this.onTtsDataProgress(mixTag, pcm, progress, listener);
        }

        /**
         * Posting message 17 keeps the utterance open across queued items; the base finish, which
         * receives the audio focus state, runs only once the queue is empty.
         */
        @Override
        public void onSpeechFinish(String utteranceId) {
            KitLog.info(TAG, "enter onSpeechFinish");
            if (speakTask != null) {
                // items left in the speak task: play the next one instead of finishing
                if (!speakTask.isEmpty() && handler != null) {
                    handler.obtainMessage(17).sendToTarget();
                    return;
                }
                speakTask.clear();
            }
            CloudTtsAbility.this.onSpeechFinish(utteranceId, listener, audioManager, audioFocusState);
        }

        @Override
        public void onFinish(String mixTag) {
            CloudTtsAbility.this.onTtsDataFinish(mixTag, listener);
        }

        @Override
        public void onError(String errMessage, String mixTag) {
            CloudTtsAbility.this.onError(listener, errMessage, mixTag, audioManager, audioFocusState);
        }

        /**
         * Events are handed to AbilityConnectorThread.TtsCallback.THREAD, so init and download
         * handling, initTtsEngine included, run there.
         */
        @Override
        public void onEvent(final int eventType, final Bundle bundle) {
            AbilityConnectorThread.TtsCallback.THREAD.post(() -> dispatchEvent(eventType, bundle));
        }

        /**
         * Events without a bundle are dropped. The class loader is set before reading so
         * parcelable extras such as the VoiceResResult list can be unmarshalled; a missing
         * method_id reads as -1 and is ignored.
         */
        private void dispatchEvent(int eventType, Bundle bundle) {
            KitLog.info(TAG, "eventType is " + eventType);
            if (bundle == null) {
                return;
            }
            bundle.setClassLoader(getClass().getClassLoader());
            int methodId = SecureIntentUtil.getSecureBundleInt(bundle, "method_id", -1);
            KitLog.info(TAG, "onEvent, methodId = " + methodId);
            handleEngineEvent(methodId, eventType, bundle);
        }
    }

    /**
     * A FIFO of String items for the engine and AudioSource items for MediaPlayer. Each item must
     * finish, through the engine finish callback or player completion, before speakNext polls the
     * next one.
     */
    private class SpeakTask {

        private final Queue<Object> pendingItems = new LinkedList<>();

        private int streamType;

        private String utteranceId;

        private Intent engineParams;

        /**
         * Set by stop and cleared when the next item starts; it keeps speakNext on an empty queue
         * from reporting a finish after a cancel.
         */
        private boolean stopped;

        /**
         * True once the first item of the current run has started; reset by clear.
         */
        private boolean started;

        /**
         * True only from MediaPlayer onPrepared until completion or clear.
         */
        private boolean playing;

        private MediaPlayer mediaPlayer;

        void addItem(Object item) {
            try {
                pendingItems.offer(item);
            } catch (IllegalArgumentException e) {
                KitLog.error(TAG, "IllegalArgumentException!");
            }
        }

        boolean isEmpty() {
            return pendingItems.isEmpty();
        }

        void setUtteranceId(String utteranceId) {
            this.utteranceId = utteranceId;
        }

        void setEngineParams(Intent engineParams) {
            this.engineParams = engineParams;
        }

        void setStreamType(int streamType) {
            this.streamType = streamType;
        }

        void setStarted(boolean started) {
            this.started = started;
        }

        boolean isStarted() {
            return started;
        }

        /**
         * Polls one item and starts it, requesting audio focus for each item. With the queue empty
         * it ends the utterance through the outer onSpeechFinish, unless stop was called, in which
         * case nothing is reported.
         */
        void speakNext() {
            Object poll = pendingItems.poll();
            if (poll != null) {
                stopped = false;
                requestAudioFocus(audioManager, audioFocusState, streamType);

                if (poll instanceof String) {
                    if (ttsService != null) {
                        // Text items are rewritten by preprocessText before doSpeak; a result
                        // other than 100 is reported only in the old flow.
                        int result = ttsService.doSpeak(preprocessText((String) poll), engineParams);
                        KitLog.debug(TAG, "doSpeak result :" + (result == 100));
                        reportSpeakError(result, "speak fail", utteranceId);
                    } else {
                        KitLog.warn(TAG, "[doSpeak] ttsService not exist!");
                        listener.onTtsError(1, "TTS service is null", utteranceId);
                    }
                } else if (poll instanceof AudioSource) {
                    KitLog.debug(TAG, "Speak audio");
                    playAudio((AudioSource) poll);
                } else {
                    KitLog.warn(TAG, "unsupported Tag!");
                }

            } else {
                if (stopped) {
                    KitLog.warn(TAG, "[doSpeak] speakTask is stopped!");
                    return;
                }
                KitLog.info(TAG, "[doSpeak] speakTask is empty!");
                clear();
                CloudTtsAbility.this.onSpeechFinish(utteranceId, listener, audioManager, audioFocusState);
            }
        }

        /**
         * Replaces WLAN and SIM with speakable forms and pause tags with commas
         *
         * @param text text
         * @return String
         */
        private String preprocessText(String text) {
            // Only the first matching rule runs: for example, WLAN and SIM becomes w lan and SIM.
            // Pause tags are replaced afterwards in every case.
            if (!TextUtils.isEmpty(text)) {
                if (text.contains("WLAN")) {
                    text = text.replace("WLAN", "w lan");
                } else if (text.contains("SIM")) {
                    text = text.replace("SIM", "sim");
                } else {
                    KitLog.debug(TAG, "text not contains special content,so no need process it.");
                }
            }
            String afterText = replacePauseTags(text);
            KitLog.debug(TAG, "after process,Text:{}", afterText);
            return afterText;
        }

        /**
         * replacePauseTags, 匹配格式是[p数字] 或者 [n数字]
         * 替换成逗号
         *
         * @param text text
         * @return String
         */
        private String replacePauseTags(String text) {
            // Example: Hi[p500] there[n1] becomes Hi, there, while [n12] is not matched because
            // the n form takes a single digit. Null or empty text is returned unchanged.
            String replaceText;
            if (!TextUtils.isEmpty(text)) {
                replaceText = text.replaceAll("(\\[p\\d+\\])|(\\[n\\d\\])", ",");
            } else {
                replaceText = text;
            }
            return replaceText;
        }

        /**
         * Empties the queue and resets playing and started, but leaves stopped, the engine and any
         * MediaPlayer as they are.
         */
        void clear() {
            pendingItems.clear();
            playing = false;
            started = false;
        }

        boolean isSpeaking() {
            boolean engineSpeaking = isEngineSpeaking();
            return playing || engineSpeaking;
        }

        /**
         * Lists only the items still pending; items already polled are not shown.
         */
        @Override
        public String toString() {
            StringBuilder speakDetail = new StringBuilder(0);
            for (Object item : pendingItems) {
                if (item instanceof String) {
                    speakDetail.append((String) item).append(" ");
                } else if (item instanceof AudioSource) {
                    speakDetail.append(((AudioSource) item).getSource()).append(" ");
                } else {
                    KitLog.warn(TAG, "other type");
                }
            }
            return "SpeakTask{" + "speakDetail=" + speakDetail.toString() + ", streamType=" + streamType + '}';
        }

        /**
         * Stops the player only while it is playing, then stops the engine and drops audio focus.
         * The queue is left for the caller to clear, as cancel does.
         */
        public void stop() {
            KitLog.debug(TAG, "SpeakTask stop");
            stopped = true;
            if (mediaPlayer != null && playing) {
                mediaPlayer.stop();
            }
            stopEngine();
            abandonAudioFocus(audioManager, audioFocusState);
        }

        /**
         * Unlike stop, this releases the MediaPlayer and neither stops the engine nor sets
         * stopped; the outer destroy handles the service.
         */
        public void destroy() {
            KitLog.debug(TAG, "SpeakTask destroy");
            if (mediaPlayer != null) {
                if (playing) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            abandonAudioFocus(audioManager, audioFocusState);
        }

        /**
         * Each audio item gets a new MediaPlayer on the task's stream type, prepared
         * asynchronously.
         */
        private void playAudio(AudioSource tag) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(streamType);
            try {
                mediaPlayer.setDataSource(tag.getSource());
                mediaPlayer.prepareAsync();
                // Start reaches the listener only if neither the engine nor an earlier audio item
                // has already started this run.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        KitLog.debug(TAG, "onPrepared");
                        mediaPlayer.start();
                        playing = true;
                        if (!started) {
                            started = true;
                            if (listener != null) {
                                listener.onTtsStart(utteranceId, toneColor);
                            }
                        }
                    }
                });

                // Completion releases the player and moves on to the next item, so mixed text and
                // audio items continue in order.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        KitLog.debug(TAG, "onCompletion");
                        playing = false;
                        mediaPlayer.release();
                        mediaPlayer = null;
                        speakNext();
                    }
                });

                // Any player error ends the whole utterance: the queue is cleared, focus is
                // dropped and code 2 is reported. Returning true marks the error as handled, so
                // MediaPlayer does not also call the completion listener.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        KitLog.debug(TAG, "onError what: " + what + ", extra: " + extra);
                        mp.release();
                        mediaPlayer = null;
                        clearSpeakTask();
                        abandonAudioFocus(audioManager, audioFocusState);
                        if (listener != null) {
                            listener.onTtsError(2,
                                    "MediaPlayer play error", utteranceId);
                        }
                        return true;
                    }
                });
            } catch (IllegalArgumentException e) {
                // A bad source or an I/O failure while setting the data source takes the same path
                // as a player error.
                KitLog.error(TAG, "[playAudio] IllegalArgumentException!");
                handlePlayError();
            } catch (IOException e) {
                KitLog.error(TAG, "[playAudio] IOException!");
                handlePlayError();
            }
        }

        /**
         * Same cleanup as the OnErrorListener: release the player, clear the queue, drop focus and
         * report code 2.
         */
        private void handlePlayError() {
            mediaPlayer.release();
            mediaPlayer = null;
            clearSpeakTask();
            abandonAudioFocus(audioManager, audioFocusState);
            if (listener != null) {
                listener.onTtsError(2, "MediaPlayer play error", utteranceId);
            }
        }
    }

    /**
     * SSML Audio tag source object
     */
    private static class AudioSource {
        /**
         * Trimmed, non-blank src of an SSML audio tag, passed to MediaPlayer.setDataSource
         * unchanged.
         */
        private String source;

        AudioSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }
    }

}
