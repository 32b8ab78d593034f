/*
 * Runs one speech-recognition session at a time. It checks the device language and the
 * record-audio permission, starts the configured recognition engine, relays engine callbacks to a
 * UI listener, and ends the session on a result, an error or a timeout. tryStartRecognizing checks
 * support and permission, going through RecordAudioPermissionManager when the permission is
 * missing. startRecognizing then recreates the engine if needed and registers one shared listener.
 * That listener records timestamps and starts a periodic check that posts a final result on the UI
 * thread once speech stops or never begins. onResults and onError call destroy, which cancels the
 * check and clears session state.
 */
package com.huawei.browser.speechrecognize;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.search.report.SpeechReportUtils;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.ClientDiversionUICommonConfigBody;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.UICommonConfig;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 语音搜索管理类，统一管理类。
 */
public class SpeechRecognizeManager {
    /**
     * 识别模式默认值
     */
    public static final int RECOGNIZE_MODE_DEFAULT = 1;

    /**
     * 引擎类型
     */
    public static final int ENGINE_TYPE_DEFAULT = 1;

    /**
     * 聚焦情况下的录音权限拒绝默认值
     */
    public static final int PERMISSION_STATUS_DEFAULT = 1;

    /**
     * Tag used for every log line from this manager.
     */
    private static final String LOG_TAG = "SpeechRecognizeManager";

    /**
     * 超时检测执行器
     */
    private final ScheduledExecutorService timeCheckExecutor;

    /**
     * 用户从权限弹窗跳转到设置页的标志，用于录音开始时的权限上报，上报或销毁时清空。
     */
    private final AtomicBoolean permissionSettingPending = new AtomicBoolean(false);

    /**
     * 单例对象，volatile 保证可见性，避免对象未初始化完成被使用
     */
    @Nullable
    private static volatile SpeechRecognizeManager instance;

    /**
     * Created lazily on the first start and then reused, so unregistering in destroy and
     * resetVoice removes the same object that was registered.
     */
    private SpeechRecognizeListener recognizeListener;

    /**
     * Replaced only by resetVoice; destroy stops the engine but keeps this reference.
     */
    private VoiceAsrInterface asrInterface;

    /**
     * Taken from the current engine in resetVoice. It decides the recognition language, error-code
     * mapping and whether the engine times the end of input itself.
     */
    private VoiceParamsInterface paramsHelper;

    /**
     * True from onStartListening or a partial result until onResults, onError or destroy.
     */
    private boolean isListening;

    @Nullable
    private SpeechRecognize2UiListener uiListener;

    @Nullable
    private String systemLanguage;

    /**
     * 保存语音识别引擎的类型，1表示kit，否则为0
     */
    private String recognizeEngineType;

    /**
     * Set by the first partial result and cleared by destroy, so it only reflects the current
     * session.
     */
    private boolean hasRecognizedResults;

    /**
     * Milliseconds allowed with no recognized speech after listening starts; defaults to 5000
     * until updateTimeConfig copies the configured value.
     */
    private AtomicLong noVoiceInputWaitTime = new AtomicLong(5000);

    /**
     * Milliseconds of silence after the last partial result before the session is closed; defaults
     * to 1000, and is also passed to the engine when recognition starts.
     */
    private AtomicLong endVoiceInputWaitTime = new AtomicLong(1000);

    /**
     * 语音开始识别的时间戳
     */
    private AtomicLong listenStartTime = new AtomicLong(0L);

    /**
     * 识别到语音的时间戳
     */
    private AtomicLong voiceInputTime = new AtomicLong(0L);

    /**
     * 开始说话的时间，在 onStartingOfSpeech 中设置
     */
    private AtomicLong startSpeechingTime = new AtomicLong(0L);

    /**
     * 最近一次收到语音数据的时间，在 onVoiceDataReceived 中刷新，用于计算语音时长
     */
    private AtomicLong lastDataReceivedTime = new AtomicLong(0L);

    /**
     * 超时检测的延时任务ScheduledFuture
     */
    @Nullable
    private ScheduledFuture<?> timeCheckFuture = null;

    /**
     * Latest partial or final text. The end-of-input timeout delivers it as the final result.
     */
    @Nullable
    private String recognizedText;

    /**
     * Must be set through setActivity before tryStartRecognizing or reportRecognizeStart; both
     * return early while it is null.
     */
    @Nullable
    private BaseActivity activity;

    /**
     * A single thread runs every timeout check, so checks never overlap. The engine is built
     * immediately from the cached configuration, which may be null.
     */
    private SpeechRecognizeManager() {
        timeCheckExecutor = new ScheduledThreadExecutor(1, "speech");
        ClientDiversionUiConfigCache uiConfigCache =
            ClientDiversionUiConfigCache.getInstance();
        resetVoice(uiConfigCache.getVoiceSearchConfig());
    }

    @NonNull
    private SpeechRecognizeListener createRecognizeListener() {
        Logger.infoLog(LOG_TAG, "createSpeechRecognizeListener");
        // Each callback updates the shared session fields before forwarding to uiListener.
        // onResults and onError always end with destroy, which also cancels the timeout check.
        return new SpeechRecognizeListener() {
            @Override
            public void onError(int errorCode, int errorCodeType) {
                isListening = false;
                if (uiListener != null && paramsHelper != null) {
                    // The engine's main and sub codes are mapped to one common code, and the raw
                    // values are kept as strings alongside it.
                    int voiceCode = paramsHelper.toMapErrorCode(errorCode, errorCodeType);
                    RecognizeError recognizeError = new RecognizeError(voiceCode,
                        String.valueOf(errorCode), String.valueOf(errorCodeType));
                    uiListener.onError(recognizeError);
                }

                Logger.infoLog(LOG_TAG, "errorCode: " + errorCode
                    + " errorCodeType: " + errorCodeType + " systemLanguage: " + systemLanguage);
                destroy();
            }

            @Override
            public void onRecognizingResults(String partialResults) {
                recognizedText = partialResults;
                isListening = true;
                hasRecognizedResults = true;

                // 获取到有效语音后，更新语音输入时间
                voiceInputTime.set(System.currentTimeMillis());

                if (uiListener != null) {
                    uiListener.onRecognizingResults(partialResults);
                }
            }

            @Override
            public void onResults(@Nullable String results) {
                isListening = false;
                recognizedText = results;

                if (uiListener != null) {
                    uiListener.onResults(BrowserTextUtils.nullToEmpty(results));
                }
                destroy();
            }

            @Override
            public void onStartListening() {
                // 开始监测语音输入结束时间
                scheduleTimeCheck(this);

                listenStartTime.set(System.currentTimeMillis());
                Logger.infoLog(LOG_TAG, "onStartListening time: " + listenStartTime);
                isListening = true;

                if (uiListener != null) {
                    uiListener.onStartListening();
                }
            }

            @Override
            public void onStartingOfSpeech() {
                startSpeechingTime.set(System.currentTimeMillis());
                Logger.infoLog(LOG_TAG, "onStartingOfSpeech time: " + startSpeechingTime.get());
            }

            @WorkerThread
            @Override
            public void onVoiceDataReceived(double energy) {
                // Runs on a worker thread, hence the atomic field. getVoiceDuration measures up to
                // this time.
                lastDataReceivedTime.set(System.currentTimeMillis());

                if (uiListener != null) {
                    uiListener.onVoiceDataReceived(energy);
                }
            }

            @Override
            public void onState(int state) {
                // 状态回调不做处理
            }
        };
    }

    /**
     * Not-granted takes precedence over forbade. The result is "1", "2", or an empty string when
     * neither list has entries.
     */
    private String getPermissionFailType(
        @NonNull BaseActivity.PermissionCheckResult permissionCheckResult) {
        if (!permissionCheckResult.getNotGrantedPermissions().isEmpty()) {
            return "1";
        }
        if (!permissionCheckResult.getForbadePermissions().isEmpty()) {
            return "2";
        }
        return "";
    }

    /**
     * 获取单例对象
     *
     * @return SpeechRecognizeManager实例
     */
    public static SpeechRecognizeManager getInstance() {
        // Double-checked locking. The volatile field means a thread that sees a non-null instance
        // also sees it fully constructed, and the lock makes only one thread create it.
        if (instance == null) {
            synchronized (SpeechRecognizeManager.class) {
                if (instance == null) {
                    instance = new SpeechRecognizeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The check runs on the executor thread, so delivery is posted to the UI thread. onResults
     * then destroys the session and cancels the task.
     */
    private void notifyVoiceInputTimeout(@NonNull SpeechRecognizeListener listener) {
        ThreadUtils.runOnUiThread(() -> notifyResultsWithLastText(listener));
    }

    private void notifyNoVoiceInputTimeout(@NonNull SpeechRecognizeListener listener) {
        ThreadUtils.runOnUiThread(() -> notifyEmptyResults(listener));
    }

    /**
     * Runs at a fixed rate with no initial delay, using the shorter of the two waits so neither
     * deadline is overshot by more than one interval. With defaults of 5000 and 1000 it checks
     * every 1000 ms.
     */
    private void scheduleTimeCheck(@NonNull SpeechRecognizeListener listener) {
        Runnable timeCheckTask = () -> checkTimeout(listener);
        long checkInterval = Math.min(noVoiceInputWaitTime.get(), endVoiceInputWaitTime.get());
        // Kept so clearTimeCheckTask can cancel it. Until then the task keeps running, and once a
        // deadline has passed it posts a notification on every run.
        timeCheckFuture = timeCheckExecutor.scheduleAtFixedRate(timeCheckTask,
                0, checkInterval, TimeUnit.MILLISECONDS);
    }

    private boolean hasGrantedPermission(@NonNull BaseActivity.PermissionCheckResult permissionCheckResult) {
        return !permissionCheckResult.getGrantedPermissions().isEmpty();
    }

    private void notifyResultsWithLastText(SpeechRecognizeListener listener) {
        listener.onResults(recognizedText);
    }

    private static void notifyEmptyResults(SpeechRecognizeListener listener) {
        listener.onResults("");
    }

    /**
     * Example: voice input at 20000 and a check at 21000 give a difference of 1000, which is at
     * least the 1000 ms end wait, so the last text is delivered. With no voice input, listening
     * from 10000 and a check at 15000 reach the 5000 ms limit and an empty result is delivered.
     */
    private void checkTimeout(SpeechRecognizeListener listener) {
        long currentTime = System.currentTimeMillis();
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(LOG_TAG, "timeCheckTask: check begin " + currentTime);
        }
        // 是否存在语音输入, 并且判断语音输入时间与当前时间的差值是否大于录音结束时间
        if (voiceInputTime.get() != 0) {
            // When the engine times the end of input itself, the end-of-input timeout is skipped
            // and the engine's own result ends the session.
            if (paramsHelper != null) {
                if (paramsHelper.isEndVoiceInputWaitTimeByKit()) {
                    Logger.infoLog(LOG_TAG, "end voice input wait time out by kit self!");
                    return;
                }
            }
            if (Math.abs(currentTime - voiceInputTime.get()) >= endVoiceInputWaitTime.get()) {
                Logger.infoLog(LOG_TAG, "timeCheckTask: voice input time out, destroy time: " + currentTime);
                notifyVoiceInputTimeout(listener);
            }
        } else if (voiceInputTime.get() == 0) {
            // 如果无语音输入，需要判断开始录音时间与当前时间的差值是否大于无输入超时时间
            if (Math.abs(currentTime - listenStartTime.get()) >= noVoiceInputWaitTime.get()) {
                Logger.infoLog(LOG_TAG, "timeCheckTask: no voice input time out, destroy time: " + currentTime);
                notifyNoVoiceInputTimeout(listener);
            }
        }
    }

    /**
     * Reached from the permission flow once it completes. A grant starts recognition treating the
     * keyboard as not shown; anything else drops the UI listener.
     */
    private void onPermissionResult(Action0 startKeyboard, Boolean result) {
        Logger.infoLog(LOG_TAG, " requestPermissionResult  result " + result);
        if (result) {
            startRecognizing(startKeyboard, false);
        } else {
            clearUiListener();
        }
    }

    /**
     * Used as the unsupported-language callback from isSpeechRecognitionSupported. It builds a
     * RecognizeError from code 5, a null raw code and PERMISSION_STATUS_DEFAULT as text.
     */
    private void notifyPermissionDenied() {
        if (uiListener != null) {
            uiListener.onError(new RecognizeError(5,
                    null, String.valueOf(PERMISSION_STATUS_DEFAULT)));
        }
    }

    private Action1<Boolean> createPermissionCallback(Action0 startKeyboard) {
        return result -> onPermissionResult(startKeyboard, result);
    }

    /**
     * Returns without starting when no voice search configuration is cached or no engine exists.
     */
    private void startRecognizing(Action0 startKeyboard, final boolean isKeyboardShown) {
        Logger.infoLog(LOG_TAG, "startRecognizing");
        VoiceSearchConfig voiceSearchConfig = ClientDiversionUiConfigCache
            .getInstance().getVoiceSearchConfig();
        if (voiceSearchConfig == null) {
            Logger.warnLog(LOG_TAG, "voiceSearchConfig is null");
            return;
        }

        String currentEngineType;
        // Derives "1" for the kit engine and "0" otherwise from the current configuration, to
        // compare with the type cached at the last resetVoice.
        if (VoiceAsrFactory.isVoiceKitEngine(voiceSearchConfig.getVoiceRecognizeEngine())) {
            currentEngineType = String.valueOf(1);
        } else {
            currentEngineType = String.valueOf(0);
        }

        // The engine is rebuilt when it has never produced parameters or the configured type
        // changed. For example, a cached "0" against a configured kit engine ("1") forces
        // resetVoice.
        if (paramsHelper == null || !StringUtils.equals(currentEngineType, recognizeEngineType)) {
            resetVoice(voiceSearchConfig);
        }

        if (asrInterface == null) {
            Logger.warnLog(LOG_TAG, "voiceAsrInterface is null");
            return;
        }

        if (recognizeListener == null) {
            recognizeListener = createRecognizeListener();
        }
        // Registered on every start because destroy and resetVoice unregister it.
        asrInterface.registerSpeechRecognizeListener(recognizeListener);

        String language = Optional.ofNullable(paramsHelper)
                .map(VoiceParamsInterface::getLanguage)
                .orElse("");

        // An empty language is passed when no parameters helper exists. The wait passed here is
        // the value held before this call's updateTimeConfig, which defaults to 1000.
        asrInterface.startRecognizing(language, endVoiceInputWaitTime.get(),
            isKeyboardShown, startKeyboard);

        // New wait times apply to timeout checks scheduled afterwards and to later starts.
        updateTimeConfig(voiceSearchConfig);
    }

    private void updateTimeConfig(@NonNull VoiceSearchConfig voiceSearchConfig) {
        endVoiceInputWaitTime.set(voiceSearchConfig.getEndVoiceInputWaitTime());
        noVoiceInputWaitTime.set(voiceSearchConfig.getNoVoiceInputWaitTime());
        Logger.infoLog(LOG_TAG, "update time config: "
            + "endVoiceInputWaitTime is " + endVoiceInputWaitTime.get()
            + ", noVoiceInputWaitTime is " + noVoiceInputWaitTime.get());
    }

    private void clearTimeCheckTask() {
        if (timeCheckFuture != null) {
            Logger.infoLog(LOG_TAG, "clearTimeCheckTask");
            // true interrupts a check that is running at that moment, not only future runs.
            timeCheckFuture.cancel(true);
            timeCheckFuture = null;
        }
    }

    /**
     * 停止录音并销毁语音识别引擎服务。
     */
    public void destroy() {
        // Safe to call repeatedly. The engine reference, listener and UI listener are kept, so a
        // later start can register again.
        Logger.infoLog(LOG_TAG, "destroy");
        // 停止录音，并销毁语音识别引擎
        if (asrInterface != null) {
            asrInterface.unRegisterSpeechRecognizeListener(recognizeListener);
            asrInterface.destroy();
        }

        // 清除超时监测任务
        clearTimeCheckTask();

        listenStartTime.set(0L);
        voiceInputTime.set(0L);
        startSpeechingTime.set(0L);
        voiceInputTime.set(0L);
        // Cleared so a settings visit is only reported if reportRecognizeStart runs before the
        // session ends.
        permissionSettingPending.set(false);
        recognizedText = null;
        isListening = false;
        hasRecognizedResults = false;
    }

    /**
     * 获取语音识别的语种
     *
     * @return language
     */
    @Nullable
    public String getLanguage() {
        if (paramsHelper == null) {
            Logger.infoLog(LOG_TAG, "paramsHelper is null");
            return null;
        }
        return paramsHelper.getLanguage();
    }

    /**
     * 获取语音引擎类型
     *
     * @return recognizeEngineType
     */
    public String getRecognizeEngineType() {
        // Without a parameters helper, falls back to whether the kit engine is configured, giving
        // "1" or "0".
        String recognizeEngineType;
        if (paramsHelper != null) {
            recognizeEngineType = paramsHelper.getRecognizeEngineType();
        } else {
            Logger.infoLog(LOG_TAG, "paramsHelper is null ");
            if (VoiceAsrFactory.isVoiceKitEngineConfigured()) {
                recognizeEngineType = String.valueOf(1);
            } else {
                recognizeEngineType = String.valueOf(0);
            }
        }

        Logger.infoLog(LOG_TAG, "getRecognizeEngineType " + recognizeEngineType);
        return recognizeEngineType;
    }

    /**
     * 获取国家+语言
     *
     * @return systemLanguage
     */
    @Nullable
    public String getSystemLanguage() {
        return systemLanguage;
    }

    /**
     * 获取开始说话到最后一次收到语音数据的时长
     *
     * @return voiceDuration
     */
    public long getVoiceDuration() {
        // Example: speech starting at 2000 with the last data at 5500 gives 3500 ms. A zero in
        // either field, or a last time at or before the start, gives 0.
        Logger.infoLog(LOG_TAG, "getVoiceDuration, " + "lastDataReceivedTime=" + lastDataReceivedTime.get()
            + ", startSpeechingTime=" + startSpeechingTime.get());

        // 使用最后一次数据事件时间减去开始说话时间计算时长
        if (startSpeechingTime.get() > 0 && lastDataReceivedTime.get() > 0) {
            if (lastDataReceivedTime.get() - startSpeechingTime.get() <= 0) {
                return 0;
            }
            return (lastDataReceivedTime.get() - startSpeechingTime.get());
        } else {
            return 0;
        }
    }

    /**
     * Obtain voice search configuration
     *
     * @param ui ClientDiversionUIConfigResponse
     * @return voice Search configuration information
     */
    @NonNull
    public Optional<VoiceSearchConfig> getVoiceSearchConfig(@NonNull ClientDiversionUIConfigResponse ui) {
        // Empty when the body, its UI common config or its voice search config is null.
        return Optional.ofNullable(ui.getBody())
                .map(ClientDiversionUICommonConfigBody::getUiCommonConfig)
                .map(UICommonConfig::getVoiceSearchConfig);
    }

    /**
     * 语音开始识别的事件上报。录音权限的授权情况，麦克的状态。
     *
     * @param fromType 来源类型
     * @param traceId  追踪标识
     */
    public void reportRecognizeStart(@Nullable String fromType, @Nullable String traceId) {
        // 仅在用户去过设置页后上报麦克风权限开启状况
        if (!permissionSettingPending.compareAndSet(true, false)) {
            // compareAndSet consumes the flag, so each settings visit is reported at most once and
            // later starts return here.
            return;
        }

        if (activity == null) {
            Logger.infoLog(LOG_TAG, "baseActivity is null");
            return;
        }

        // Reads the permission state right now, after the user may have changed it in settings:
        // "1" if granted, otherwise "0".
        String recordAudioGranted = BrowserPermissionUtils.hasPermissionGranted(activity,
            Manifest.permission.RECORD_AUDIO) ? "1" : "0";
        // Always reports the same fixed microphone condition.
        String microphoneCondition = "2";

        SpeechReportUtils.reportRecognizeOutcome(fromType, recordAudioGranted,
                microphoneCondition, traceId);
    }

    /**
     * 是否有识别结果。
     *
     * @return true:有识别结果。
     */
    public boolean hasRecognizedResult() {
        return hasRecognizedResults;
    }

    /**
     * Determine whether the recognition process continues.
     *
     * @return true: The recognition process is continuing.
     */
    public boolean isListening() {
        return isListening;
    }

    /**
     * 语音切换引擎逻辑。
     *
     * @param voiceSearchConfig voiceSearchConfig
     */
    public final void resetVoice(@Nullable VoiceSearchConfig voiceSearchConfig) {
        Logger.infoLog(LOG_TAG, "resetVoice");
        // Unregisters and destroys the previous engine before it is replaced, so two engines never
        // hold the same listener.
        if (asrInterface != null) {
            asrInterface.unRegisterSpeechRecognizeListener(recognizeListener);
            asrInterface.destroy();
        }
        // The configuration may be null; whatever the factory returns must supply non-null
        // parameters, since they are read on the next line.
        asrInterface = VoiceAsrFactory.createVoiceAsr(AppContextHolder.getAppContext(), voiceSearchConfig);
        paramsHelper = asrInterface.getVoiceParams();
        recognizeEngineType = paramsHelper.getRecognizeEngineType();
        // Runs without a callback, only to push the device locale into the new parameters helper
        // and refresh systemLanguage.
        checkLanguageSupport(voiceSearchConfig, null);
    }

    public void setUiListener(SpeechRecognize2UiListener speechRecognizeUiListener) {
        this.uiListener = speechRecognizeUiListener;
    }

    /**
     * tryStartRecognizing.
     *
     * @param startKeyboard          startKeyboard
     * @param reportListener         reportListener
     * @param isKeyboardShown        isKeyboardShown
     */
    public void tryStartRecognizing(Action0 startKeyboard,
            RequestAudioPermissionReportListener reportListener, final boolean isKeyboardShown) {
        Logger.infoLog(LOG_TAG, "tryStartRecognizing");

        // An unsupported language also notifies uiListener through notifyPermissionDenied before
        // the listener is cleared.
        if (!isSpeechRecognitionSupported()) {
            Logger.infoLog(LOG_TAG, "no support speech recognition!");
            clearUiListener();
            return;
        }

        if (activity == null) {
            Logger.infoLog(LOG_TAG, "baseActivity is null");
            clearUiListener();
            return;
        }

        // 先判断一次
        BaseActivity.PermissionCheckResult permissionResult = activity
            .checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        if (hasGrantedPermission(permissionResult)) {
            startRecognizing(startKeyboard, isKeyboardShown);
        } else {
            // 未授权时申请权限
            if (reportListener != null) {
                Logger.infoLog(LOG_TAG, " tryStartRecognizing  system " + systemLanguage);
                // The report gets "1", "2" or an empty value from getPermissionFailType.
                reportListener.requestPermissionDialogShow(getPermissionFailType(permissionResult));
            }
            // A new manager is created for each request. Its result reaches onPermissionResult,
            // and the shared permissionSettingPending flag records a trip to settings.
            RecordAudioPermissionManager permissionManager = new RecordAudioPermissionManager(this.activity);
            permissionManager.requestPermission(createPermissionCallback(startKeyboard),
                    reportListener, permissionSettingPending);
        }
    }

    /**
     * 软键盘隐藏后，再尝试进行语音识别
     */
    public void tryStartRecognizingOnKeyboardHidden() {
        if (asrInterface == null) {
            Logger.warnLog(LOG_TAG, "voiceAsrInterface is null");
            return;
        }
        // Ignored when no engine exists.
        asrInterface.tryStartRecognizingOnKeyboardHidden();
    }

    /**
     * clearUiListener.
     */
    public void clearUiListener() {
        uiListener = null;
    }

    /**
     * clearActivity.
     */
    public void clearActivity() {
        activity = null;
    }

    /**
     * setActivity.
     *
     * @param activity activity
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /***
     * 是否支持语音识别
     * @return true:支持语音识别
     */
    public boolean isSpeechRecognitionSupported() {
        // Unlike isDefaultLanguageSupported, this variant notifies uiListener when the language is
        // unsupported.
        return checkLanguageSupport(ClientDiversionUiConfigCache.getInstance()
                        .getVoiceSearchConfig(), this::notifyPermissionDenied);
    }

    /***
     * 设备默认的语言是否支持语音识别
     * true:支持语音识别
     */
    public boolean isDefaultLanguageSupported() {
        return checkLanguageSupport(ClientDiversionUiConfigCache.getInstance()
            .getVoiceSearchConfig(), null);
    }

    /***
     * 判断指定的语音配置,是否支持语音识别
     * @param voiceSearchConfig 语音识别配置类
     * @return true:支持语音识别
     */
    public boolean isLanguageSupported(@Nullable VoiceSearchConfig voiceSearchConfig) {
        return checkLanguageSupport(voiceSearchConfig, null);
    }
    
    /***
     * 检查语言是否支持语音识别
     * @param voiceSearchConfig 语音识别配置类
     * @param unsupportCallback 不支持时的回调操作
     * @return true:支持语音识别
     */
    public boolean checkLanguageSupport(@Nullable VoiceSearchConfig voiceSearchConfig, 
                                        @Nullable Action0 unsupportCallback) {
        
        // 配置类非空，检查
        if (voiceSearchConfig == null) {
            Logger.infoLog(LOG_TAG, "voiceSearchConfig is null");
            return false;
        }

        // Example: a default locale en_US gives language "en", country "US" and systemLanguage
        // "en_US".
        String language = BrowserTextUtils.toLowerCase(Locale.getDefault().getLanguage());
        String country = Locale.getDefault().getCountry();
        systemLanguage = language + "_" + country;
        
        Logger.infoLog(LOG_TAG, "system language is " + language + ", country is " + country);
        String defaultLanguage = null;
        
        if (paramsHelper != null) {//更新期望语言，返回实际支持的语音
            // Updating has a side effect on the engine parameters. Support is then judged by
            // whether getLanguage returns a non-empty value.
            paramsHelper.updateLanguage(language, country);
            defaultLanguage = paramsHelper.getLanguage();
        }
        
        // Also fails when no parameters helper exists, because defaultLanguage stays null.
        if (StringUtils.isEmpty(defaultLanguage)) {
            Logger.infoLog(LOG_TAG, "not support language");
            if (unsupportCallback != null) {
                unsupportCallback.call();
            }
            return false;
        }

        return true;
    }
    /**
     * 首页疑问信息流聚合页面开关状态是否开启
     *
     * @return 聚合页面开关状态，true：开关开启，false：开关关闭
     */
    public boolean isHomepageComplexSwitchOn() {
        return isHomepageComplexSwitchOn(ClientDiversionUiConfigCache.getInstance()
            .getVoiceSearchConfig());
    }

    /***
     * 首页疑问信息流聚合页开关状态
     * @return 聚合页面开关状态
     */
    public boolean isHomepageComplexSwitchOn(@Nullable VoiceSearchConfig voiceSearchConfig) {
        if (voiceSearchConfig == null) {
            Logger.infoLog(LOG_TAG, "voiceSearchConfig is null");
            return false;
        }
        Integer homepageComplexSwitch = voiceSearchConfig.getHomepageComplexSwitch();
        // An unset switch falls back to whether notification push is allowed. A set value counts
        // as on only when it equals 1.
        if (homepageComplexSwitch == null) {
            Logger.infoLog(LOG_TAG, "homepageComplexSwitch is null, return default value");
            return ServiceLocationManager.getInstance().isNotificationPushAllowed();
        } else {
            Logger.infoLog(LOG_TAG, "homepageComplexSwitch is " + homepageComplexSwitch);
            return homepageComplexSwitch == 1;
        }
    }

    /**
     * 用户输入问题信息留存页开关状态
     *
     * @return 用户输入问题信息留存页开关状态，true:开关开启，false:开关关闭
     */
    public boolean isSearchPageSwitchOn() {
        VoiceSearchConfig voiceSearchConfig = ClientDiversionUiConfigCache.getInstance()
            .getVoiceSearchConfig();
        if (voiceSearchConfig == null) {
            Logger.infoLog(LOG_TAG, "voiceSearchConfig is null");
            return false;
        }
        // A primitive int with no fallback: only 1 counts as on.
        int searchPageSwitch = voiceSearchConfig.getSearchPageSwitch();
        Logger.infoLog(LOG_TAG, "searchPageSwitch is " + searchPageSwitch);
        return searchPageSwitch == 1;
    }

    /**
     * 用户输入问题首页信息流聚合页，筛选列表页开关状态
     *
     * @return 筛选列表页开关状态，true：开关开启，false：开关关闭
     */
    public boolean isSearchResultPageSwitchOn() {
        VoiceSearchConfig voiceSearchConfig = ClientDiversionUiConfigCache.getInstance()
            .getVoiceSearchConfig();
        if (voiceSearchConfig == null) {
            Logger.infoLog(LOG_TAG, "voiceSearchConfig is null");
            return false;
        }

        Integer searchResultPageSwitch = voiceSearchConfig.getSearchResultPageSwitch();
        // Same rule as the homepage switch: unset falls back to the notification-push setting,
        // otherwise only 1 is on.
        if (searchResultPageSwitch == null) {
            Logger.infoLog(LOG_TAG, "searchResultPageSwitch is null, return default");
            return ServiceLocationManager.getInstance().isNotificationPushAllowed();
        } else {
            Logger.infoLog(LOG_TAG, "searchResultPageSwitch is " + searchResultPageSwitch);
            return searchResultPageSwitch == 1;
        }
    }


    /**
     * 语音搜索回调ui层接口接口类
     */
    public interface SpeechRecognize2UiListener {
        void onStartListening();

        void onRecognizingResults(String partialResults);

        void onResults(String results);

        /**
         * Forwarded directly from the engine's worker-thread callback, so implementations must not
         * touch views without switching threads.
         */
        @WorkerThread
        void onVoiceDataReceived(double energy);

        void onError(RecognizeError error);
    }
}
