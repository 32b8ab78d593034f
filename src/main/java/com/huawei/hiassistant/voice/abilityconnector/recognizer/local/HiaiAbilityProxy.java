/*
 * Connects the SDK's recognition-ability calls to three on-device engines (ASR, NLU and DM). The
 * constructor builds each engine with one of this class's inner listeners, and the public methods
 * pass work on to those engines. Audio goes in through writeAudio. ASR partial and final results
 * go up to the RecognizeListener. ASR sub-texts are also sent to NLU, and the answer decides
 * whether ASR endpointing stops or is delayed. NLU analysis and DM dialogs are started through
 * startNluAnalyze, startDialogProcess and the update methods, and their replies come back through
 * the inner callbacks, mostly reposted onto AbilityConnectorThread.RecognizeCallback. The volatile
 * flags engineReady, dmConnected and asrInitDone are set from those callbacks; startRecognize and
 * sendFullDuplexAudioEvent do nothing until ASR has reported success, and initRecognizeEngine
 * creates the full-duplex helper the NLU paths use.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiai.pdk.interfaces.nlu.INLUPluginCallback;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceEvent;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.commonrejection.CommonRejection;
import com.huawei.hiassistant.platform.base.fullduplex.FullDuplex;
import com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface;
import com.huawei.hiassistant.platform.base.hiaiplugin.dm.HiaiDmAbilityInterface;
import com.huawei.hiassistant.platform.base.hiaiplugin.nlu.HiaiNluAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.module.ability.AbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.report.fault.AsrFaultReporter;
import com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.IassistantThreadPool;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.platform.base.util.PluginUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.report.NetworkErrorReportUtil;
import com.huawei.hiassistant.platform.base.util.report.UploadHotwordReportUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.ErrorCodeMapper;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.AsrResult;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.PseudoHiaiAsrAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.HiaiAsrAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm.DmAbilityProxyFactory;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm.PseudoHiaiDmAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.HiaiNluModalParamsHelper;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;

import hiainlu.DefaultHiaiNluAbility;
import hiainlu.HiaiNluAbility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 端侧辨识本地介质
 *
 */
public class HiaiAbilityProxy implements RecognizeAbilityInterface {

    private static final String TAG = "HiaiAbilityProxy";

    /**
     * the number of byte received
     */
    private long uploadedBytes = 0;

    /**
     * Created only in initRecognizeEngine and cleared in destroy, so every full-duplex path
     * reaches it through Optional.ofNullable and falls back to the unchanged ASR text when it is
     * null.
     */
    private HiaiFullDuplexHelper fullDuplexHandler;

    /**
     * 当前会话
     */
    private Session currentSession;

    /**
     * 回调
     */
    private Optional<RecognizeListener> listener;

    /**
     * Placeholder until the constructor installs the real proxy. destroy puts a fresh placeholder
     * back, so writeAudio and startRecognize, which do not null-check this field, still have a
     * target after destroy.
     */
    private HiaiAsrAbilityInterface asrAbility = new PseudoHiaiAsrAbilityProxy();

    /**
     * Same pattern for NLU: isInitEngineFinished, destroy, checkNluFeature and the sub-text
     * queries call this field without a null check, so the constructor and destroy always leave it
     * non-null.
     */
    private HiaiNluAbilityInterface nluAbility = new DefaultHiaiNluAbility();

    /**
     * Placeholder DM engine; the constructor replaces it with whatever DmAbilityProxyFactory
     * builds from the connection and service listeners.
     */
    private HiaiDmAbilityInterface dmAbility = new PseudoHiaiDmAbilityProxy();

    /**
     * 标识ability触发的初始化是否完毕
     */
    private volatile boolean engineReady = false;

    /**
     * Hiai-ASR监听器
     */
    private HiaiAsrListener asrListener;

    /**
     * Hiai-NLU监听器
     */
    private HiaiNluCallback nluCallback;

    /**
     * Hiai-DM监听器
     */
    private HiaiDmServiceListener dmListener;

    /**
     * Receives DM connect and disconnect notices. Only a connect with code 0 sets dmConnected, and
     * that flag decides whether initRecognizeEngine calls initDmEngine again.
     */
    private HiaiDmConnectionListener dmConnectionListener;

    /**
     * dm 是否已与 hiai 连接成功
     */
    private volatile boolean dmConnected = false;

    /**
     * 是否进行了asr初始化
     */
    private volatile boolean asrInitDone;

    /**
     * 构造
     *
     * @param listener 回调
     */
    public HiaiAbilityProxy(RecognizeListener listener) {
        KitLog.debug(TAG, "HiaiAbilityProxy");
        // A null listener becomes an empty Optional, so every later notification is skipped
        // quietly instead of failing.
        this.listener = Optional.ofNullable(listener);
        // The four listener objects are created before the engine proxies because each proxy is
        // handed its listener at construction and keeps that reference.
        asrListener = new HiaiAsrListener();
        nluCallback = new HiaiNluCallback();
        dmListener = new HiaiDmServiceListener();
        dmConnectionListener = new HiaiDmConnectionListener();
        asrAbility = new HiaiAsrAbilityProxy(asrListener);
        nluAbility = new HiaiNluAbility(nluCallback);
        dmAbility = DmAbilityProxyFactory.createAbility(dmConnectionListener, dmListener);
        // Marks the NLU intention report with a fixed local source string in place of a server
        // URL.
        OperationReportUtils.getInstance().getOperationNluIntentionCollect().setAsServerUrl("Local Service");
    }

    @Override
    public void clearRecognizeState() {
        // The local engines keep no recognition state here to reset, so this only logs.
        KitLog.info(TAG, "clearRecognizeState");
    }

    @Override
    public void resendNlu(Session session, String nluData) {
        KitLog.debug(TAG, "resendNlu");
        // Wraps the session in a DM request, merges any multimodal context stored in the SDK
        // context, then addresses the request to DM as "resendNlu" with the given NLU data as its
        // ASR recognition entry.
        DialogRequestParam dialogRequest = new DialogRequestParam(session);
        // 获取客户端传入的多模上下文
        Optional<String> clientContext = VoiceKitSdkContext.getInstance().get("client_context", String.class);
        String clientContextString = clientContext.orElse("");
        // An absent or empty "client_context" is skipped, and so is one whose parse gives null, so
        // the request is still sent, just without extra contexts or events.
        if (!TextUtils.isEmpty(clientContextString)) {
            RecognizeContext contextRequestParam = GsonUtils.toBean(clientContextString, RecognizeContext.class);
            if (contextRequestParam != null) {
                dialogRequest.addContexts(contextRequestParam.getContexts());
                dialogRequest.addEvents(contextRequestParam.getEvents());
            }
        }
        dialogRequest.getSession().setReceiver("DM").setMessageName("resendNlu");
        dialogRequest.addAsrRecognize(nluData);
        if (dmAbility != null) {
            dmAbility.doDialog(GsonUtils.toJson(dialogRequest));
        }
    }

    @Override
    public void startDialogProcess(Session session, String diaLogRequest, Intent intent) {
        KitLog.info(TAG, "startDialogProcess");
        // The caller's dialog JSON is passed through unchanged; the session and intent arguments
        // are not used by the local path.
        if (dmAbility != null) {
            dmAbility.doDialog(diaLogRequest);
        }
    }

    @Override
    public void uploadWakeupWords(String stream, String extraInfo) {
        KitLog.warn(TAG, "uploadWakeupWords");
        // Nothing is uploaded locally; the listener is told result 1 straight away through
        // notifyWakeupUpload.
        listener.ifPresent(HiaiAbilityProxy::notifyWakeupUpload);
    }

    @Override
    public void onEnergyDetected(Session session) {
        // Energy detection needs no local handling beyond the log.
        KitLog.warn(TAG, "onEnergyDetected");
    }

    @Override
    public void sendFullDuplexAudioEvent(Session session) {
        KitLog.info(TAG, "sendFullDuplexAudioEvent");
        // Until ASR init or onUpdateParams has reported success, full-duplex audio start is
        // dropped, and currentSession keeps whatever it held before.
        if (!engineReady) {
            KitLog.error(TAG, "sendFullDuplexAudioEvent stop: isInitRecognizeEngineFinished is false.");
            return;
        }
        Intent intent = new Intent();
        // Reads "app_context" from the SDK context and passes it to ASR under the "client_context"
        // extra; startRecognize instead reads the "client_context" key itself.
        Optional<String> appContext = VoiceKitSdkContext.getInstance().get("app_context", String.class);
        String appContextString = appContext.orElse("");
        if (!TextUtils.isEmpty(appContextString)) {
            intent.putExtra("client_context", appContextString);
        }
        // Resets the byte counter so the voice size recorded with the next DM result covers only
        // the stream started here.
        uploadedBytes = 0;
        asrAbility.startRecognize(session, intent);
        // currentSession is the session that speech start and end, sub-text NLU queries and ASR
        // error handling report against.
        currentSession = session;
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session session) {
        KitLog.info(TAG, "sendFullDuplexRecognizeEvent");
        // First pushes the visible-window context for this audio stream to ASR as hot words,
        // before any parked text is sent to NLU.
        String context = getDialogContext(session);
        if (asrAbility != null) {
            asrAbility.updateHotWords(session, context);
        }
        // The session's stream id wins; with no session the state manager's current stream is
        // used. getDialogContext resolves it the same way.
        final String audioStreamId =
                Optional.ofNullable(session).map(Session::getAudioStreamId).orElse(FullDuplex.stateManager().getCurrentAudioStreamId());
        String asrResult = FullDuplex.stateManager().getAsrResultByAudioStreamId(audioStreamId);
        // A stored result here is what analyzeFullDuplexNlu saved when the NLU request found no
        // context. Now that the context event has come, the pending timeout is cancelled and the
        // saved text goes to NLU.
        if (!TextUtils.isEmpty(asrResult)) {
            Optional.ofNullable(fullDuplexHandler).ifPresent(HiaiAbilityProxy::clearFullDuplexState);
            KitLog.debug(TAG, "audioStreamId={}, asrResult exists.", audioStreamId);
            // With no helper the saved ASR text is sent to NLU unchanged; otherwise the helper
            // builds the request from the session and text.
            String realUsedText = Optional.ofNullable(fullDuplexHandler).map(handler -> resolveAsrText(session, asrResult, handler)).orElse(asrResult);
            if (nluAbility != null) {
                nluAbility.analyzeAssistant(HiaiNluModalParamsHelper.injectClientContext(realUsedText));
            }
        }
    }

    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent) {
        // Request-body streaming is a cloud step; the local engines need nothing here.
        KitLog.debug(TAG, "sendFullDuplexStreamRequestBodyEvent");
    }

    @Override
    public void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack) {
        // 端侧目前不需要处理
    }

    @Override
    public boolean isInitEngineFinished() {
        // All three engines must be ready. For example, if ASR init succeeded and NLU finished but
        // DM has not connected, this returns false.
        return engineReady && nluAbility.isInitEngineFinished() && dmConnected;
    }

    @Override
    public String getHiVoiceAddress() {
        // The local ability has no remote address, so an empty string is returned.
        return "";
    }

    @Override
    public int getAbilityType() {
        // Type 1 is also what parseDmResult stamps on each DM message as its result source type.
        return 1;
    }

    @Override
    public boolean checkSupportFeature(String type) {
        if (TextUtils.isEmpty(type)) {
            KitLog.error(TAG, "checkSupportFeature featureName is empty");
            return false;
        }
        // Answers are cached in the SDK context per feature, so the engines are asked only when no
        // stored Boolean is found for the type.
        Optional<Boolean> cache = getCachedFeature(type);
        if (cache.isPresent()) {
            KitLog.debug(TAG, "checkSupportFeature " + type + " find cache, value = " + cache.get());
            return cache.get();
        }
        // Both engines are asked and the feature counts as supported only when both agree. If ASR
        // says true and NLU says false, the result is false, and that false is cached too.
        boolean isAsrSupport = checkAsrFeature(type);
        boolean isNluSupport = checkNluFeature(type);
        KitLog.info(TAG, "checkSupportFeature " + type + " isAsrSupport = " + isAsrSupport
                + " , isNluSupport = " + isNluSupport);
        boolean isHiaiSupportFeature = isAsrSupport && isNluSupport;
        setFeatureParam(type, isHiaiSupportFeature);
        return isHiaiSupportFeature;
    }

    /**
     * Only "multi_adaptive_vad" and "semantical_vad" have a cache key; the mapping must match
     * setFeatureParam so reads and writes use the same key.
     */
    private Optional<Boolean> getCachedFeature(String type) {
        String featureName = "";
        switch (type) {
            case "multi_adaptive_vad":
                featureName = "IS_HIAI_SUPPORT_MULTI_ADAPTIVE_VAD";
                break;
            case "semantical_vad":
                featureName = "IS_HIAI_SUPPORT_SEMANTICAL_VAD";
                break;
            default:
                break;
        }
        return VoiceKitSdkContext.getInstance().get(featureName, Boolean.class);
    }

    /**
     * Writes the combined result under the same key getCachedFeature reads; the two switches have
     * to stay in step.
     */
    private void setFeatureParam(String type, boolean isHiaiSupportFeature) {
        String featureName = "";
        switch (type) {
            case "multi_adaptive_vad":
                featureName = "IS_HIAI_SUPPORT_MULTI_ADAPTIVE_VAD";
                break;
            case "semantical_vad":
                featureName = "IS_HIAI_SUPPORT_SEMANTICAL_VAD";
                break;
            default:
                break;
        }
        VoiceKitSdkContext.getInstance().setCommonParam(featureName, isHiaiSupportFeature);
    }

    /**
     * Translates the SDK feature type into the ASR engine's feature name, asks the engine with a
     * one-element "featureNames" array in a Bundle, and reads back the boolean stored under that
     * same name.
     */
    private boolean checkAsrFeature(String featureName) {
        String dataType = "";
        switch (featureName) {
            case "multi_adaptive_vad":
                dataType = "feature_dynamic_vad";
                break;
            case "semantical_vad":
                dataType = "feature_segment_vad";
                break;
            default:
                break;
        }
        final String featureKey = dataType;
        Intent intent = new Intent();
        intent.putExtra("featureNames", new String[] {featureKey});
        // An empty Optional from checkFeatures counts as unsupported, and a returned bundle
        // without the key reads as false through Bundle.getBoolean.
        return asrAbility.checkFeatures(intent.getExtras()).map(bundle -> readBooleanFlag(featureKey, bundle)).orElse(false);
    }

    /**
     * NLU uses its own names. multi_adaptive_vad maps to FEATURE_TTP, which matches the TTP query
     * handleSubText sends in that mode, and semantical_vad maps to FEATURE_SEGMENT_VAD.
     */
    private boolean checkNluFeature(String featureName) {
        String dataType = "";
        switch (featureName) {
            case "multi_adaptive_vad":
                dataType = "FEATURE_TTP";
                break;
            case "semantical_vad":
                dataType = "FEATURE_SEGMENT_VAD";
                break;
            default:
                break;
        }
        final String featureKey = dataType;
        Intent intent = new Intent();
        intent.putExtra("featureNames", new String[] {featureKey});
        return nluAbility.checkFeatures(intent.getExtras()).map(bundle -> getBooleanFeature(featureKey, bundle)).orElse(false);
    }

    @Override
    public void cancelRecognize() {
        // 取消语音ASR和DM
        Optional.ofNullable(asrAbility).ifPresent(HiaiAsrAbilityInterface::cancelRecognize);
        // No NLU call is made here; only the ASR recognition and the DM dialog are cancelled.
        Optional.ofNullable(dmAbility).ifPresent(HiaiDmAbilityInterface::cancelDialog);
    }

    @Override
    public void updateVoiceContext(Session session, String voiceContext) {
        KitLog.info(TAG, "updateVoiceContext!!");
        /* 非空检查 */
        if (TextUtils.isEmpty(voiceContext)) {
            KitLog.warn(TAG, "updateVoiceContext input is empty");
            return;
        }
        /* 格式转化 */
        VoiceContext updateContexts = GsonUtils.toBean(voiceContext, VoiceContext.class);

        // Input that does not parse, or that parses to an empty context list, is dropped without
        // calling DM.
        if (updateContexts == null || updateContexts.getVoiceContexts().isEmpty()) {
            KitLog.warn(TAG, "updateVoiceContext invalid input.");
            return;
        }
        DialogRequestParam requestParam = new DialogRequestParam(session);
        // Addressed to "NativeDM", while resendNlu addresses "DM".
        requestParam.getSession().setReceiver("NativeDM").setMessageName("updateVoiceContext");
        requestParam.addContexts(updateContexts.getVoiceContexts());
        if (dmAbility != null) {
            dmAbility.doDialog(GsonUtils.toJson(requestParam));
        }

    }

    @Override
    public void destroy() {
        // Order: engines are destroyed first, then the ready flags and listener are cleared so
        // late callbacks notify nobody, and finally placeholders are installed so calls after
        // destroy reach a placeholder instead of null.
        KitLog.debug(TAG, "destroy");
        // 销毁Asr引擎
        Optional.ofNullable(asrAbility).ifPresent(AbilityInterface::destroy);
        engineReady = false;
        // 销毁Nlu引擎
        nluAbility.destroy();
        dmAbility.destroy();
        dmConnected = false;
        // Callbacks already posted to the RecognizeCallback thread run after this and find an
        // empty listener, so they report nothing.
        listener = Optional.empty();
        asrListener = null;
        nluCallback = null;
        dmListener = null;
        dmConnectionListener = null;
        currentSession = null;

        // The placeholders make the proxy usable again without a null check, but engineReady stays
        // false until a new ASR init succeeds.
        asrAbility = new PseudoHiaiAsrAbilityProxy();
        nluAbility = new DefaultHiaiNluAbility();
        dmAbility = new PseudoHiaiDmAbilityProxy();
        fullDuplexHandler = null;
    }

    @Override
    public void initRecognizeEngine(Intent intent) {
        KitLog.info(TAG, "initEngine start");
        // 初始化Asr引擎
        if (engineReady) {
            // If ASR already reported ready, the listener gets onInit at once. Otherwise
            // initAsrEngine runs and its outcome arrives later through HiaiAsrListener.onInit.
            listener.ifPresent(HiaiAbilityProxy::notifyInit);
        } else {
            Optional.ofNullable(asrAbility).ifPresent(HiaiAsrAbilityInterface::initAsrEngine);
        }
        // 初始化Nlu引擎
        if (nluAbility != null && !nluAbility.isInitEngineFinished()) {
            // NLU init is skipped once the engine says it has finished, so repeated
            // initRecognizeEngine calls do not restart it.
            nluAbility.initNluEngine();
        }
        // 初始化Dm引擎
        // DM的初始化需要等到DM连接成功后才算成功
        if (!dmConnected && dmAbility != null) {
            // DM counts as initialised only after the connection listener sees code 0, so this
            // call repeats on each init until that happens.
            dmAbility.initDmEngine();
        }
        if (fullDuplexHandler == null) {
            // The helper is created once and kept across later init calls until destroy clears it.
            fullDuplexHandler = new HiaiFullDuplexHelper(this);
        }
        KitLog.debug(TAG, "initEngine end");
    }

    @Override
    public void startRecognize(Session session, Intent intent) {
        // Recognition before ASR reports ready is refused with only a log; the listener gets no
        // error.
        if (!engineReady) {
            KitLog.error(TAG, "startRecognize stop: isInitRecognizeEngineFinished is false.");
            return;
        }
        uploadedBytes = 0;
        // Copies the caller's intent so adding "client_context" leaves the caller's Intent object
        // unchanged.
        Intent newIntent = new Intent(intent);
        // 获取客户端传入的多模上下文
        Optional<String> clientContext = VoiceKitSdkContext.getInstance().get("client_context", String.class);
        String clientContextString = clientContext.orElse("");
        if (!TextUtils.isEmpty(clientContextString)) {
            newIntent.putExtra("client_context", clientContextString);
        }
        // The byte counter is reset above before audio starts, so writeAudio counts only this
        // stream.
        asrAbility.startRecognize(session, newIntent);
        currentSession = session;
    }

    @Override
    public void stopRecognize(Session session) {
        // Only ASR is stopped; the session argument is not used.
        Optional.ofNullable(asrAbility).ifPresent(HiaiAsrAbilityInterface::stopRecognize);
    }

    @Override
    public void startNluAnalyze(Session session, Bundle bundle) {
        KitLog.debug(TAG, "startNluAnalyze");
        // 获取ASR的结果
        String requestStr = Optional.ofNullable(bundle).map(value -> getRequestStr(bundle, value)).orElse("");
        KitLog.debug(TAG, "startNluAnalyze requestStr ={}", requestStr);
        // 非文字识别，且当前为全双工模式
        boolean isTextRecognize = Optional.ofNullable(bundle).map(HiaiAbilityProxy::isTextRecognize).orElse(false);
        // Text requests skip the full-duplex context wait even in full-duplex mode. For voice
        // requests session must be non-null here, since isFullDuplexMode is called on it directly.
        if (!isTextRecognize && session.isFullDuplexMode()) {
            requestStr = analyzeFullDuplexNlu(session, requestStr);
            if (requestStr == null) {
                return; // 走到null时，需要先保留asrResult，wait context 后，在sendFullDuplexRecognizeEvent中使用
            }
        }
        // 调用Hiai-Nlu引擎发送数据
        if (nluAbility != null) {
            // The request string, or the helper-built request in full-duplex mode, gets the client
            // context injected before NLU sees it.
            nluAbility.analyzeAssistant(HiaiNluModalParamsHelper.injectClientContext(requestStr));
        }
    }

    @Override
    public void updateVoiceEvent(Session session, String voiceEvent) {
        KitLog.info(TAG, "updateVoiceEvent");
        /* 非空检查 */
        if (TextUtils.isEmpty(voiceEvent)) {
            KitLog.warn(TAG, "updateVoiceEvent input is empty");
            return;
        }
        /* 格式转化 */
        VoiceEvent voiceEvents = GsonUtils.toBean(voiceEvent, VoiceEvent.class);
        // Input that does not parse, or that has no events, is dropped without calling DM.
        if (voiceEvents == null || voiceEvents.getEvents().isEmpty()) {
            KitLog.warn(TAG, "updateVoiceEvent invalid input.");
            return;
        }

        DialogRequestParam requestParam = new DialogRequestParam(session);
        requestParam.getSession().setReceiver("NativeDM").setMessageName("updateVoiceEvent");
        // Events are appended to the request's own event list, after any the DialogRequestParam
        // already holds.
        requestParam.getEvents().addAll(voiceEvents.getEvents());
        if (dmAbility != null) {
            // The DM plugin's version code decides which DM entry point is used below.
            int version = PluginUtil.getHiAiPluginVersionCode(IAssistantConfig.getInstance().getAppContext(), "dm");
            KitLog.debug(TAG, "dmVersion:{}", version);
            // Substring check on the raw JSON. If any of the four names appears and the DM plugin
            // version is at least 1000032300, the events go as a dialog; otherwise they go through
            // doEvent. For example, "TriggerRule" with version 1000032299 still goes through
            // doEvent.
            if (!TextUtils.isEmpty(voiceEvent) && (voiceEvent.contains("VoiceReadOnly")
                    || voiceEvent.contains("VoiceNoticeOnly")
                    || voiceEvent.contains("ActiveVoiceInteraction")
                    || voiceEvent.contains("TriggerRule"))
                    && version >= 1000032300) {
                dmAbility.doDialog(GsonUtils.toJson(requestParam));
            } else {
                dmAbility.doEvent(GsonUtils.toJson(requestParam));
            }

        }
    }

    @Override
    public void updateSwitch(Intent intent) {

    }

    /**
     * 设置Asr监听对象
     *
     * @param asrListener ASR监听对象
     */
    public void setAsrListener(HiaiAsrListener asrListener) {
        // Only the field changes; the ASR proxy built in the constructor keeps the listener it was
        // given.
        this.asrListener = asrListener;
    }

    /**
     * 设置Nlu监听对象
     *
     * @param nluCallback Nlu监听对象
     */
    public void setNluCallback(HiaiNluCallback nluCallback) {
        // As with setAsrListener, the NLU engine built in the constructor keeps its original
        // callback.
        this.nluCallback = nluCallback;
    }

    /**
     * 设置Asr引擎对象
     *
     * @param asrAbility Asr引擎对象
     */
    public void setAsrAbility(HiaiAsrAbilityProxy asrAbility) {
        // engineReady is not touched, so an engine swapped in here is treated as ready if the
        // previous one had reported ready.
        this.asrAbility = asrAbility;
    }

    /**
     * 设置Nlu引擎对象
     *
     * @param nluAbility Nlu引擎对象
     */
    public void setNluAbility(HiaiNluAbility nluAbility) {
        // The new engine's own isInitEngineFinished is what isInitEngineFinished and
        // initRecognizeEngine consult from now on.
        this.nluAbility = nluAbility;
    }

    @Override
    public void switchRealMachineTestMode(boolean isStart, Bundle commandBundle, RealMachineTestListener callback) {
        // Real-machine test mode is not available locally; the callback gets -1 whether starting
        // or stopping.
        KitLog.info(TAG, "called in HiaiAbilityProxy, switchRealMachineTestMode failed");
        if (callback != null) {
            callback.onSwitchResult(-1);
        }
    }

    @Override
    public void writeAudio(byte[] buffer) {
        // buffer must be non-null. Its length is added to uploadedBytes, which parseDmResult
        // records with the next DM result, and the audio is forwarded even if ASR has not reported
        // ready.
        uploadedBytes += buffer.length;
        asrAbility.writeAudio(buffer);
    }

    /**
     * 通知端侧，唤醒词上传成功
     *
     * @param listener 能力回调
     */
    private static void notifyWakeupUpload(RecognizeListener listener) {
        listener.onUploadWakeupResult(1);
    }

    /**
     * 引擎已初始化完成时直接通知回调
     *
     * @param listener 能力回调
     */
    private static void notifyInit(RecognizeListener listener) {
        listener.onInit();
    }

    /**
     * handle dialog context, if empty, return null, and cache session and asr result.
     *
     * @param session session
     * @param requestStr asr result
     * @return nlu input
     */
    private String analyzeFullDuplexNlu(Session session, String requestStr) {
        KitLog.info(TAG, "handleFullDuplexStartNluAnalyze");
        // Without a helper the context counts as present, so the text passes straight through.
        Boolean isContextEmpty = Optional.ofNullable(fullDuplexHandler).map(handler -> isContextEmpty(session, handler)).orElse(false);
        String realUsedText;
        // Context still missing: the text is saved under the stream id and the helper starts a
        // timeout for the session. Returning null tells startNluAnalyze to stop;
        // sendFullDuplexRecognizeEvent later sends the saved text.
        if (isContextEmpty) {
            KitLog.debug(TAG, "audioStreamId={}," + "context is empty,save AsrResult.", session.getAudioStreamId());
            FullDuplex.stateManager().saveAudioAsrResultMap(session.getAudioStreamId(), requestStr);
            Optional.ofNullable(fullDuplexHandler).ifPresent(handler -> cacheSession(session, handler));
            realUsedText = null;
        } else {
            // Context present: any pending wait timeout is cancelled before the helper builds the
            // NLU request from the text.
            Optional.ofNullable(fullDuplexHandler).ifPresent(HiaiAbilityProxy::resetFullDuplexState);
            realUsedText = Optional.ofNullable(fullDuplexHandler).map(handler -> resolveFullDuplexText(session, requestStr, handler)).orElse(requestStr);
        }
        return realUsedText;
    }

    /**
     * Build the session from the asr result, filling in defaults when it has no interaction id
     *
     * @param asrResult asr result data
     * @return Response object {@link Session}
     */
    protected Session buildSession(Bundle asrResult) {
        // The session comes from the JSON in "asr_common_head"; a missing key yields the empty
        // default.
        String header = SecureIntentUtil.getSecureBundleString(asrResult, "asr_common_head", "");
        KitLog.debug(TAG, "getHiAiSession={}", header);
        Session asrSession = GsonUtils.toBean(header, Session.class);
        // A header that does not parse yields a blank Session, which the check below then fills.
        if (asrSession == null) {
            asrSession = new Session();
        }
        if (asrSession.getInteractionId() == 0) {
            KitLog.info(TAG, "build default hiai session");
            // Ids are taken from BusinessFlowId, and the stream id and full-duplex flag from the
            // FullDuplex state manager, at the moment the result is handled.
            asrSession.setDialogId(BusinessFlowId.getInstance().getDialogId()).setSessionId(BusinessFlowId.getInstance().getSessionId())
                    .setMessageId(BusinessFlowId.getInstance().getMessageId()).setInteractionId(BusinessFlowId.getInstance().getInteractionId())
                    .setAudioStreamId(FullDuplex.stateManager().getCurrentAudioStreamId()).setFullDuplexMode(FullDuplex.stateManager().isFullDuplexMode());
        }
        return asrSession;
    }

    /**
     * 上报本地asr故障
     *
     * @param errorCode errorCode
     */
    private void reportAsrFault(int errorCode) {
        // Fills the shared ASR fault record with the code and the ASR plugin version code, then
        // reports it. Used for init codes 23, 35 and 36 and for every code handleError receives,
        // including those it then ignores.
        AsrFaultReporter.getInstance().getFaultRecord().setAbilityRetCode(errorCode).setAbilityName("asr")
                .setAbilityVersion(String.valueOf(
                        PluginUtil.getHiAiPluginVersionCode(IAssistantConfig.getInstance().getAppContext(), "asr")))
                .setErrorCode(errorCode).setDescription("local asr error");
        AsrFaultReporter.getInstance().reportFault();
    }

    private class HiaiDmConnectionListener implements DmConnectionListener {
        @Override
        public void onConnect(int code, String msg) {
            KitLog.info(TAG, "dm onConnect code=" + code + ", msg=" + msg);
            // A non-zero code leaves dmConnected false, so isInitEngineFinished stays false and
            // the next initRecognizeEngine calls initDmEngine again.
            if (code == 0) {
                dmConnected = true;
            }
        }

        @Override
        public void onDisconnected() {
            KitLog.info(TAG, "dm onDisconnected");
            // A disconnect reaches the listener as ErrorInfo code 16 through reportDisconnect.
            listener.ifPresent(HiaiDmConnectionListener::reportDisconnect);
        }

        private static void reportDisconnect(RecognizeListener instance) {
            ErrorInfo error = new ErrorInfo(16, "hiai disconnected");
            instance.onError(error);
        }
    }

    /**
     * Hiai-DM监听器内部类
     */
    private class HiaiDmServiceListener implements DmServiceListener {

        @Override
        public void onResponse(String dmResult) {
            // Reposted so DM results are handled on the same RecognizeCallback thread that ASR and
            // NLU results use.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> onDmResponse(dmResult));
        }

        private void onDmResponse(String dmResult) {
            KitLog.info(TAG, "onDmResult null? " + (dmResult == null));

            // A null DM response becomes ErrorInfo code 5, the same code NLU failures use.
            if (dmResult == null) {
                listener.ifPresent(HiaiDmServiceListener::notifyDmError);
            } else {
                listener.ifPresent(instance -> parseDmResult(dmResult, instance));
            }
        }

        private void parseDmResult(String dmResult, RecognizeListener instance) {
            VoiceKitMessage message = GsonUtils.toBean(dmResult, VoiceKitMessage.class);
            // The dialog id is read before the null check; -1 marks a missing message or session
            // and leaves BusinessFlowId unchanged.
            long dialogId = message != null && message.getSession() != null ? message.getSession().getDialogId() : -1L;
            if (dialogId != -1L) {
                BusinessFlowId.getInstance().updateDialogId(dialogId);
            }
            // A response that does not parse becomes error code 6 and nothing is dispatched.
            if (message == null) {
                KitLog.warn(TAG, "dm result is invalid");
                ErrorInfo error = new ErrorInfo(6, "");
                instance.onError(error);
                return;
            }
            message.setResultSourceType(getAbilityType());
            // Records the bytes writeAudio counted since the last recognition start as the
            // uploaded voice size.
            OperationReportUtils.getInstance().getOperationNluIntentionCollect().setUploadVoiceSize(uploadedBytes);
            boolean isDebug = IAssistantConfig.getInstance().isLogDebug();
            // The full DM text is logged only with debug logging on; otherwise the message's
            // secure form is logged.
            KitLog.info(TAG, String.format(Locale.ROOT, "onDmResult %s ", isDebug ? dmResult : message.getSecureDmResult()));
            // Code 10005 with network: auto-retry is tried and a switch event is reported. Without
            // network, a network-error report is queued on the thread pool. In both cases the
            // message is still dispatched below.
            if (message.getErrorCode() == 10005) {
                boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(IAssistantConfig.getInstance().getAppContext());
                if (isNetworkAvailable) {
                    handleAutoRetry(message);
                    OperationReportUtils.getInstance().getSwitchToHiaiCollection90007().setErrorCode(10005);
                    OperationReportUtils.getInstance().getSwitchToHiaiCollection90007().setRecognizeType(String.valueOf(1));
                    OperationReportUtils.getInstance().reportSwitchToHiaiEvent();
                } else {
                    IassistantThreadPool.getInstance().execute(NetworkErrorReportUtil::reportNetworkError90008);
                }
            }
            dispatchResult(message, instance);
        }

        private void handleAutoRetry(VoiceKitMessage message) {
            // A missing "recognize_mode" counts as not auto mode, so no retry directive is built.
            boolean isHwAutoRecognizer = Optional.of(VoiceKitSdkContext.getInstance()).flatMap(
                    sdkContext -> sdkContext.getRecognizeContext("recognize_mode", String.class))
                                                 .map(recognizerMode -> recognizerMode.equals("hw_auto_recognizer"))
                                                 .orElse(false);
            boolean isDialogResult = Optional.ofNullable(message.getSession()).map(Session::getMessageName)
                                             .map(HiaiDmServiceListener::isDialogResult).orElse(false);
            // All three must hold: the SDK config allows auto-retry, the mode is
            // "hw_auto_recognizer", and the message is a "dialogResult".
            if (IAssistantConfig.getInstance().sdkConfig().isNeedAutoRetry() && isHwAutoRecognizer && isDialogResult) {
                KitLog.info(TAG, "hiai unsupport and network available, construct dm result to send cloud.");
                // The message is rewritten in place before dispatchResult hands it to the
                // listener.
                buildRetryDirective(message);
                OperationReportUtils.getInstance().getSwitchToHiaiCollection90007().setRetry(true);
            }
        }

        /**
         * Replaces all directives with one AutoModeRetry/System directive carrying the ASR text,
         * and empties the remote directives, so the listener sees only the retry request.
         */
        private void buildRetryDirective(VoiceKitMessage message) {
            List<HeaderPayload> directives = new ArrayList<>();
            Header header = new Header("AutoModeRetry", "System");
            Payload payload = new Payload();
            payload.getJsonObject().addProperty("text", message.getAsrInfo());
            HeaderPayload headerPayload = new HeaderPayload();
            headerPayload.setHeader(header);
            headerPayload.setPayload(payload);
            directives.add(headerPayload);
            message.setDirectives(directives);
            message.setRemoteDirectives(new ArrayList<>());
        }

        private void dispatchResult(VoiceKitMessage message, RecognizeListener instance) {
            OperationReportUtils.getInstance().getBusinessFlowRecognizeRecord().setOda("1");
            // Only "updateVoiceEventRsp" messages go to onEventResult; everything else, including
            // a message with no session, goes to onResult.
            if (message.getSession() != null && "updateVoiceEventRsp".equals(message.getSession().getMessageName())) {
                instance.onEventResult(message);
            } else {
                instance.onResult(message);
            }
        }

        private static Boolean isDialogResult(String messageName) {
            // Returns a boxed Boolean so it can sit inside the Optional map chain in
            // handleAutoRetry.
            return TextUtils.equals(messageName, "dialogResult");
        }

        private static void notifyDmError(RecognizeListener instance) {
            ErrorInfo error = new ErrorInfo(5, "");
            instance.onError(error);
        }
    }

    /**
     * Hiai-Nlu监听器内部类
     */
    protected class HiaiNluCallback extends INLUPluginCallback.Stub {

        @Override
        public void onNluResult(String response) throws RemoteException {
            // Reposted so NLU results reach the listener on the RecognizeCallback thread rather
            // than the caller's binder thread.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleNluResult(response));
        }

        private void handleNluResult(String response) {
            KitLog.info(TAG, "onNluResult");
            // A null response and the literal "{}" are both treated as NLU failure.
            if (response == null || "{}".equals(response)) {
                listener.ifPresent(HiaiNluCallback::notifyNluError);
            } else {
                KitLog.info(TAG, "onNluResult, nlu result is " + (IAssistantConfig.getInstance().isLogDebug() ? response : ""));
                listener.ifPresent(instance -> notifyNluResult(response, instance));
            }
        }

        /**
         * Reports error code 5 to the listener and records a local NLU fault under report id
         * 941002003.
         */
        private static void notifyNluError(RecognizeListener instance) {
            ErrorInfo error = new ErrorInfo(5, "");
            instance.onError(error);
            DefaultFaultReporter.getInstance().getFaultRecord().setErrorCode(5)
                    .setDescription("local nlu error");
            DefaultFaultReporter.getInstance().reportFault(941002003);
        }

        private static void notifyNluResult(String response, RecognizeListener instance) {
            instance.onHiaiNluResult(response);
        }

    }

    /**
     * Hiai-Asr回调监听器内部类
     */
    protected class HiaiAsrListener implements AsrListener {
        /**
         * Codes 29 and 30 are fault-reported in handleError but never passed to the listener.
         */
        private static final int EXCEPTION_ON_ERROR = 29;

        private static final int ERROR_RETRY_OFFLINE_RECOGNIZE = 30;

        /**
         * Codes 6 and 7 are turned into an empty ASR result in handleAsrError, not into an error.
         */
        private static final int UNSUPPORT_LANGUAGE = 6;

        /**
         * session未响应
         */
        private static final int NO_SESSION = 7;

        /**
         * need waiting to initial again.
         */
        private static final int ERROR_CLIENT = 5;

        /**
         * asr初始化错误
         */
        private static final int ERROR_INIT = 11;

        /**
         * param not exist
         */
        private static final int PARAM_NOT_EXIST = 33;

        /**
         * Codes 23, 35 and 36 get an extra fault report in handleInitResult; the listener still
         * receives onError for them through handleInit.
         */
        private static final int INIT_ERROR_23 = 23;

        private static final int INIT_ERROR_35 = 35;

        private static final int INIT_ERROR_36 = 36;

        @Override
        public void onInit(final Bundle params) {
            // Reposted so the init outcome updates the shared flags on the RecognizeCallback
            // thread.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleInitResult(params));
        }

        private void handleInitResult(final Bundle params) {
            KitLog.info(TAG, "[mAsrListener.onInit]");
            // 未返回错误码时按初始化失败处理
            int errorCode = SecureIntentUtil.getSecureBundleInt(params, "error_code", ERROR_INIT);
            // Flags and listener are handled first; the fault report for the listed codes follows.
            handleInit(errorCode);
            if (isRecoverableCode(errorCode)) {
                reportAsrFault(errorCode);
            }
        }

        private boolean isRecoverableCode(int errorCode) {
            // True only for 23, 35 and 36; any other non-zero code still reaches the listener as
            // an error, but without the fault report.
            return errorCode == INIT_ERROR_23 || errorCode == INIT_ERROR_35 || errorCode == INIT_ERROR_36;
        }

        private void handleInit(int errorCode) {
            // Set on both success and failure, so later ASR errors use normal mapping instead of
            // the init-failure path in handleAsrError.
            asrInitDone = true;
            if (errorCode == 0) {
                KitLog.debug(TAG, "[mAsrListener.onInit] init success");
                // This is what lets startRecognize and sendFullDuplexAudioEvent go ahead.
                engineReady = true;
                listener.ifPresent(HiaiAsrListener::notifyEngineInit);
            } else {
                KitLog.warn(TAG, "[mAsrListener.onInit] init error");
                listener.ifPresent(instance -> notifyErrorCode(errorCode, instance));
            }
        }

        private static void notifyEngineInit(RecognizeListener instance) {
            instance.onInit();
        }

        private static void notifyErrorCode(int errorCode, RecognizeListener instance) {
            instance.onError(new ErrorInfo(errorCode, ""));
        }

        @Override
        public void onBeginningOfSpeech() {
            KitLog.info(TAG, "[onBeginningOfSpeech]");
            // Not reposted: runs on the engine's callback thread and reports currentSession as it
            // stands at that moment.
            listener.ifPresent(this::notifySpeechStart);
        }

        private void notifySpeechStart(RecognizeListener instance) {
            instance.onSpeechStart(currentSession);
        }

        @Override
        public void onEndOfSpeech() {
            // Reposted so the speech-end notice stays on the RecognizeCallback thread with the
            // result callbacks.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(this::handleEndOfSpeech);
        }

        private void handleEndOfSpeech() {
            KitLog.debug(TAG, "[onEndOfSpeech]");
            listener.ifPresent(instance -> this.notifySpeechEnd(instance));
        }

        private void notifySpeechEnd(RecognizeListener instance) {
            instance.onSpeechEnd(currentSession);
        }

        @Override
        public void onUpdateParams(final Bundle params) {
            // Defaults to ERROR_INIT so a null bundle or a missing code counts as failure.
            int errorCode = ERROR_INIT;
            if (params != null) {
                errorCode = SecureIntentUtil.getSecureBundleInt(params, "error_code", ERROR_INIT);
                KitLog.debug(TAG, "[mAsrListener.onInit] errorCode= {}", errorCode);
            }
            // 未返回错误码时按初始化失败处理
            asrInitDone = true;
            // Code 33 counts as success along with 0: either sets engineReady and sends onInit,
            // while any other code goes to the listener as an error.
            boolean isInitSuccess = errorCode == 0 || errorCode == PARAM_NOT_EXIST;
            if (isInitSuccess) {
                KitLog.debug(TAG, "[mAsrListener.onUpdateParams] onUpdateParams success");
                engineReady = true;
                listener.ifPresent(HiaiAsrListener::notifyReady);
            } else {
                KitLog.warn(TAG, "[mAsrListener.onUpdateParams] onUpdateParams error");
                final int finalErrorCode = errorCode;
                listener.ifPresent(instance -> notifyError(finalErrorCode, instance));
            }
        }

        private static void notifyReady(RecognizeListener instance) {
            instance.onInit();
        }

        private static void notifyError(final int errorCode, RecognizeListener instance) {
            ErrorInfo error = new ErrorInfo(errorCode, "");
            instance.onError(error);
        }

        @Override
        public void onRecordStart() {
            KitLog.debug(TAG, "[mAsrListener.onRecordStart]");
        }

        @Override
        public void onRecordEnd() {
            KitLog.debug(TAG, "[mAsrListener.onRecordEnd]");
        }

        @Override
        public void onResults(final Bundle results) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleResults(results));
        }

        private void handleResults(Bundle results) {
            KitLog.info(TAG, "HiaiAsrListenerImpl [onResults]");

            // 获取asr的识别最终结果
            Optional<String> transferBundleToText = transferBundleToText(results, "results_recognition");

            // Missing settings default to "mandarin" and "hw_auto_recognizer", which never meet
            // the ignore condition below.
            final String languageMode = VoiceKitSdkContext.getInstance().get("speechAccent", String.class)
                                                          .orElse("mandarin");
            final String recognizeMode = VoiceKitSdkContext.getInstance().get("recognize_mode", String.class)
                                                           .orElse("hw_auto_recognizer");
            // 非普通话且为协同识别模式时，忽略最终结果
            final String asrResult;
            // Only the DisplayASR text is blanked; notifyFinal still passes the real text to
            // onHiaiAsrResult.
            if (!TextUtils.equals(languageMode, "mandarin") && TextUtils.equals(recognizeMode, "hw_coordination_recognizer")) {
                KitLog.debug(TAG, "ignore finalAsr.");
                asrResult = "";
            } else {
                asrResult = transferBundleToText.orElse("");
            }
            // Marked final (isFinish true), so the listener treats it as the end of the display
            // stream.
            VoiceKitMessage message = buildPartialMessage(asrResult, true);

            // The session comes from the result's own header, not from currentSession.
            Session session = buildSession(results);
            message.setSession(session);
            listener.ifPresent(instance -> notifyFinal(message, transferBundleToText, instance));
        }

        /**
         * The final display update is sent before the local ASR result so the listener sees the
         * text first.
         */
        private static void notifyFinal(VoiceKitMessage message, Optional<String> transferBundleToText, RecognizeListener instance) {
            // 向上层回复asr的分段结果
            instance.onPartialResult(message);
            // 上报端侧结果
            instance.onHiaiAsrResult(message.getSession(), transferBundleToText.orElse(""));
        }

        @Override
        public void onPartialResults(final Bundle partialResults) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handlePartialResults(partialResults));
        }

        private void handlePartialResults(Bundle partialResults) {
            KitLog.debug(TAG, "HiaiAsrListenerImpl [onPartialResults]");
            // 获取结果信息
            Optional<String> partialResult = transferBundleToText(partialResults, "results_partial");
            // A bundle with no text sends nothing; partial messages carry isFinish false.
            if (partialResult.isPresent()) {
                VoiceKitMessage message = buildPartialMessage(partialResult.get(), false);

                Session session = buildSession(partialResults);
                message.setSession(session);

                listener.ifPresent(instance -> notifyPartial(message, instance));
            }
        }

        private static void notifyPartial(VoiceKitMessage message, RecognizeListener instance) {
            instance.onPartialResult(message);
        }

        @Override
        public void onEvent(final int eventType, final Bundle params) {
            KitLog.debug(TAG, String.format(Locale.ROOT, "[onEvent] type= %s, bundle= %s", eventType, params));
            // Only event type 6 is handled: a non-empty hot-word report string is parsed and
            // reported on the module thread pool.
            if (eventType == 6) {
                if (params == null) {
                    KitLog.warn(TAG, "bundle is null");
                    return;
                }
                String hotWords = SecureIntentUtil.getSecureBundleString(params, "key_report_session_hotWords", "");
                KitLog.debug(TAG, "result:{}", hotWords);
                if (TextUtils.isEmpty(hotWords)) {
                    KitLog.warn(TAG, "result is empty");
                    return;
                }
                ModuleInstanceFactory.Tools.THREAD_POOL.execute(new Runnable() {
                    @Override
                    public void run() {
                        UploadHotwordReportUtil.getInstance().parseAndReportEventResult(hotWords, 1);
                    }
                });
            }
        }

        @Override
        public void onSubText(final Bundle subtextResults) {
            // Reposted; handleSubText then blocks the RecognizeCallback thread for a short wait.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleSubText(subtextResults));
        }

        private void handleSubText(Bundle subtextResults) {
            KitLog.debug(TAG, "HiaiAsrListenerImpl [onSubText]");
            // 获取asr的vad结果
            Optional<String> asrSubText = transferBundleToText(subtextResults, "results_subtext");
            if (!asrSubText.isPresent()) {
                KitLog.error(TAG, "onSubText subtextResults transferBundleToText is empty.");
                return;
            }
            KitLog.debug(TAG, "onSubText text = {}", asrSubText.get());
            // Waits up to 100 ms in multi-adaptive VAD mode, or 50 ms otherwise, while the NLU
            // query runs on the SemanticalVad thread.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            long timeout = SemanticalVadHelper.isMultiAdaptiveVad() ? 100 : 50;

            AtomicReference<String> vadResult = new AtomicReference<>();
            AbilityConnectorThread.SemanticalVad.THREAD.post(() -> queryNluAsync(vadResult, asrSubText, countDownLatch));
            try {
                // The return value of await is ignored, and an interrupt is only logged. A late
                // query leaves vadResult unset, and a null parsed result leads both branches below
                // to stop VAD.
                countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                KitLog.error(TAG, "wait subText nlu result InterruptedException.");
            }
            KitLog.info(TAG, "onSubText, nlu result is "
                    + (IAssistantConfig.getInstance().isLogDebug() ? vadResult.get() : ""));
            NluResult nluVadResult = GsonUtils.toBean(vadResult.get(), NluResult.class);
            boolean needStopVad;
            // Multi-adaptive mode: a TTP of "HOLD" with a non-zero delay extends VAD, for example
            // HOLD with delay 300 sends DELAY 300 and returns. Any other TTP, a zero delay or no
            // result stops VAD.
            if (SemanticalVadHelper.isMultiAdaptiveVad()) {
                int delay = Optional.ofNullable(nluVadResult).map(NluResult::getBody)
                        .map(NluResult.NluResponseBody::getTtp)
                        .filter(HiaiAsrListener::isTtpHold).map(NluResult.Ttp::getDelay).orElse(0);
                if (delay != 0) {
                    KitLog.info(TAG, "ttp delayTime, delay=" + delay);
                    AbilityConnectorThread.Recognize.THREAD.post(() -> delayVad(delay));
                    return;
                } else {
                    needStopVad = true;
                }
            } else {
                // Segment mode: VAD stops when isWvadEnd is true or missing anywhere in the chain;
                // only an explicit false keeps listening.
                needStopVad = Optional.ofNullable(nluVadResult).map(NluResult::getBody)
                        .map(NluResult.NluResponseBody::getVad)
                        .map(NluResult.Vad::isWvadEnd).orElse(true);
            }
            if (needStopVad) {
                KitLog.info(TAG, "ttp is shift or isWvadEnd, stop.");
                // VAD commands go to the Recognize thread, not the callback thread this runs on.
                AbilityConnectorThread.Recognize.THREAD.post(this::stopVad);
            }
        }

        private static boolean isTtpHold(NluResult.Ttp ttp) {
            // Compares the TTP's vad field with "HOLD"; any other value, including null, is not a
            // hold.
            return TextUtils.equals("HOLD", ttp.getVad());
        }

        private void queryNluAsync(AtomicReference<String> vadResult, Optional<String> asrSubText, CountDownLatch countDownLatch) {
            // Reads currentSession on the SemanticalVad thread at query time. Multi-adaptive mode
            // sends a TTP request with the cached audio; otherwise a plain VAD request is sent.
            if (SemanticalVadHelper.isMultiAdaptiveVad()) {
                String ttp = nluAbility.ttp(buildNluParams(currentSession, asrSubText.get(), "TTP"),
                        SemanticalVadHelper.getCachedAudioData());
                vadResult.set(ttp);
            } else {
                String vad = nluAbility.vad(buildNluParams(currentSession, asrSubText.get(), "VAD"));
                vadResult.set(vad);
            }
            // Counts down only after the result is stored, so a waiter released in time sees the
            // value.
            countDownLatch.countDown();
        }

        private String buildNluParams(Session session, String text, String type) {
            // The request JSON is built by SemanticalVadHelper with the type "TTP" or "VAD" passed
            // by queryNluAsync.
            String nluParams = GsonUtils.toJson(SemanticalVadHelper.buildNluRequest(session, text, type));
            KitLog.debug(TAG, "onSubText, nlu params is : {}", nluParams);
            return nluParams;
        }

        private void stopVad() {
            // STOP ignores the delay, so 0 is passed.
            asrAbility.vadAdapt(HiaiAsrAbilityInterface.VadAdapt.STOP, 0);
        }

        private void delayVad(int delayTime) {
            // Passes the NLU's TTP delay value through unchanged as the DELAY amount.
            asrAbility.vadAdapt(HiaiAsrAbilityInterface.VadAdapt.DELAY, delayTime);
        }

        @Override
        public void onRmsChanged(final float rmsDB) {
            KitLog.debug(TAG, "[mAsrListener.onRmsChanged]");
        }

        /**
         * The bundle variant does nothing; only onError(int) reaches the listener.
         */
        @Override
        public void onError(final int error, final Bundle params) {
        }

        @Override
        public void onError(final int error) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleError(error));
        }

        private void handleError(int error) {
            // skip EXCEPTION_ON_ERROR and ERROR_RETRY_OFFLINE_RECOGNIZE
            KitLog.error(TAG, String.format(Locale.ROOT, "[asrListener.onError] errCode= %s", error));
            // Every code is fault-reported before filtering, so 29 and 30 appear in fault reports
            // but not in listener errors.
            reportAsrFault(error);
            if (error == EXCEPTION_ON_ERROR || error == ERROR_RETRY_OFFLINE_RECOGNIZE) {
                KitLog.info(TAG, "ignore error");
                return;
            }
            listener.ifPresent(instance -> handleAsrError(error, instance));
        }

        private void handleAsrError(int error, RecognizeListener instance) {
            // An error before any init or onUpdateParams callback is treated as init failure: the
            // listener gets code 7 whatever the engine code was. The flag is then set, so only the
            // first such error takes this path.
            if (!asrInitDone) {
                KitLog.warn(TAG, "[onError] init error");
                asrInitDone = true;
                ErrorInfo errorInfo = new ErrorInfo(7, "initRecognitionEngine failed");
                instance.onError(errorInfo);
                return;
            }
            // Code 5 clears engineReady so startRecognize refuses until init succeeds again, then
            // falls through to the mapping below.
            if (error == ERROR_CLIENT) {
                KitLog.warn(TAG, "client error, need initial again.");
                engineReady = false;
            }
            // Codes 6 and 7 become an empty result. In full-duplex or common-rejection mode the
            // listener also gets speech end and an empty final DisplayASR. Every case ends with
            // onHiaiAsrResult and "", and with no session only that call is made.
            if (error == UNSUPPORT_LANGUAGE || error == NO_SESSION) {
                final boolean isFullDuplexOrRejection = Optional.ofNullable(currentSession)
                        .map(HiaiAbilityProxy::isFullDuplexOrRejection).orElse(false);
                if (isFullDuplexOrRejection) {
                    VoiceKitMessage msg = buildPartialMessage("", true);
                    msg.setSession(currentSession);
                    instance.onSpeechEnd(currentSession);
                    instance.onPartialResult(msg);
                }
                instance.onHiaiAsrResult(currentSession, "");
            } else {
                // 区分ASR 错误
                int errorCode = ErrorCodeMapper.mapErrorCode(error);
                // The ErrorInfo carries both the mapped code and the raw engine code.
                notifyAsrError(errorCode, error, instance);
            }
        }

        private static void notifyAsrError(int errorCode, int error, RecognizeListener instance) {
            instance.onError(new ErrorInfo(errorCode, error, "asr error"));
        }

        @Override
        public void onBufferReceived(final byte[] buffer) {
            KitLog.debug(TAG, "[onBufferReceived]");
        }

        @Override
        public void onServiceConnected() {
            KitLog.info(TAG, "[mAsrListener.onServiceConnected]");
        }

        @Override
        public void onServiceDisconnected() {
            KitLog.warn(TAG, "[mAsrListener.onServiceDisconnected]");
            // Only ASR readiness is cleared; dmConnected and the NLU state are untouched, so the
            // next init re-runs initAsrEngine.
            engineReady = false;
        }

        @Override
        public void onEnd() {
            KitLog.debug(TAG, "[onEnd]");
        }

        @Override
        public void onLexiconUpdated(String name, int result) {
            KitLog.debug(TAG, String.format(Locale.ROOT, "[mAsrListener.onLexiconUpdated] errCode= %s, isSuccess= %s", result, name));
        }

        /**
         * 从bundle转化成text
         *
         * @param transferText bundle
         * @param key 结果字段名
         * @return String
         */
        protected Optional<String> transferBundleToText(Bundle transferText, String key) {
            // A null bundle or a missing key gives an empty Optional rather than an empty string.
            if (transferText == null || !transferText.containsKey(key)) {
                KitLog.warn(TAG, "data is null");
                return Optional.empty();
            }
            String data = SecureIntentUtil.getSecureBundleString(transferText, key, "");
            KitLog.debug(TAG, "[transferBundleToText] result = [" + data + "]");

            // The value is JSON parsed into AsrResult; the text is the word of the first result. A
            // failed parse or a null or empty result list gives an empty Optional.
            AsrResult asrResult = GsonUtils.toBean(data, AsrResult.class);
            String text;
            if (asrResult == null) {
                text = null;
            } else {
                List<AsrResult.Result> results = asrResult.getResults();
                text = results == null || results.size() <= 0 ? null : results.get(0).getWord();
            }
            KitLog.debug(TAG, "[transferBundleToText] text = {}", text);
            return Optional.ofNullable(text);
        }

    }

    /**
     * 是否为全双工或通用拒识模式
     *
     * @param session session
     * @return boolean
     */
    private static Boolean isFullDuplexOrRejection(Session session) {
        // session must be non-null; callers reach this only through Optional.map. Common rejection
        // is looked up by the session's session id and interaction id.
        return session.isFullDuplexMode() ||
                CommonRejection.Helper.stateManager().isCommonRejectionMode(InteractionIdInfo.build(session.getSessionId(), session.getInteractionId()));
    }

    /**
     * 获取对话上下文，从全双工sdk
     *
     * @param session session
     * @return context string
     */
    private String getDialogContext(Session session) {
        // Uses the context saved per audio stream in the FullDuplex state manager, resolving the
        // stream id the same way sendFullDuplexRecognizeEvent does.
        String audioStreamId =
                Optional.ofNullable(session).map(Session::getAudioStreamId).orElse(FullDuplex.stateManager().getCurrentAudioStreamId());
        // Gives the JSON payload of the first "UserWindow.VisibleInfo" context, or "" when the
        // stream has no context, it does not parse, or no such entry exists.
        return Optional.ofNullable(GsonUtils.toBean(FullDuplex.stateManager().getContextByAudioStreamId(audioStreamId), DialogRequestParam.class))
                       .map(HiaiAbilityProxy::extractContexts)
                       .map(HiaiAbilityProxy::findVisibleInfo)
                       .orElse("");
    }

    private static List<HeaderPayload> extractContexts(DialogRequestParam param) {
        return param.getContexts();
    }

    private static String findVisibleInfo(List<HeaderPayload> contexts) {
        return contexts.stream()
                       .filter(HiaiAbilityProxy::isVisibleInfoPayload)
                       .findFirst()
                       .map(HiaiAbilityProxy::getPayloadJson)
                       .orElse("");
    }

    private static String getPayloadJson(HeaderPayload ctxPayload) {
        // Serialises the payload's JSON object; this string is what updateHotWords receives.
        return ctxPayload.getPayload().getJsonObject().toString();
    }

    private static boolean isVisibleInfoPayload(HeaderPayload ctxPayload) {
        // Matched on the exact header key; the first match wins in findVisibleInfo.
        return TextUtils.equals(ctxPayload.getHeaderKey(), "UserWindow.VisibleInfo");
    }

    /**
     * 对asr结果使用多模上下文，封装nlu传参
     *
     * @param session session
     * @param inputText asr最终结果
     * @param fullDuplex 全双工处理对象
     * @return String
     */
    private static String resolveAsrText(Session session, String inputText, HiaiFullDuplexHelper fullDuplex) {
        // Same helper call as resolveFullDuplexText; used for text saved while waiting for
        // context.
        return fullDuplex.updateNluRequest(session, inputText);
    }

    /**
     * 使用全双工处理对象封装nlu参数
     *
     * @param session session
     * @param realUsedText asr最终结果
     * @param fullDuplex 全双工处理对象
     * @return nlu参数string
     */
    private static String resolveFullDuplexText(Session session, String realUsedText, HiaiFullDuplexHelper fullDuplex) {
        // Builds the NLU request from the session and ASR text when the context is already
        // present.
        return fullDuplex.updateNluRequest(session, realUsedText);
    }

    private static void resetFullDuplexState(HiaiFullDuplexHelper handler) {
        // Cancels the helper's context-wait timeout before the text is sent on.
        handler.cancelTimeout();
    }

    /**
     * context is waiting. cache it.
     *
     * @param session session
     */
    private static void cacheSession(Session session, HiaiFullDuplexHelper handler) {
        // Starts the helper's timeout for this session while the ASR text waits in the state
        // manager.
        handler.startTimeout(session);
    }

    /**
     * 使用全双工处理对象判断是否需要等待多模上下文
     *
     * @param session session
     * @return check result
     */
    private static Boolean isContextEmpty(Session session, HiaiFullDuplexHelper handler) {
        // 是否正在等待context
        return handler.isNeedWaitContext(session);
    }

    private static void clearFullDuplexState(HiaiFullDuplexHelper handler) {
        // Same cancel as resetFullDuplexState, used when saved text is picked up in
        // sendFullDuplexRecognizeEvent.
        handler.cancelTimeout();
    }

    /**
     * build string result
     *
     * @param text text
     * @param isFinal isFinal
     * @return result string
     */
    protected VoiceKitMessage buildPartialMessage(String text, boolean isFinal) {
        // Builds one DisplayASR/UserInteraction directive holding the text and isFinish flag. It
        // serves partials, finals and the empty results made for errors; callers set the session
        // afterwards.
        JsonObject object = new JsonObject();
        object.addProperty("text", text);
        object.addProperty("isFinish", isFinal);
        Header header = new Header("DisplayASR", "UserInteraction");
        Payload payload = new Payload();
        payload.setJsonObject(object);
        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(header);
        headerPayload.setPayload(payload);
        VoiceKitMessage msg = new VoiceKitMessage();

        // Added to the message's own directive list, so the message starts with exactly this one
        // directive.
        msg.getDirectives().add(headerPayload);

        return msg;
    }

    /**
     * 获取isTextRecognize
     *
     * @param bundle bundle
     * @return Boolean
     */
    private static Boolean isTextRecognize(Bundle bundle) {
        // A missing key reads as false, which sends the request through the full-duplex check in
        // startNluAnalyze.
        return SecureIntentUtil.getSecureBundleBoolean(bundle, "isTextRecognize", false);
    }

    /**
     * 获取requestStr
     *
     * @param requestBundle requestBundle
     * @param bundle bundle
     * @return String
     */
    private static String getRequestStr(Bundle requestBundle, Bundle bundle) {
        // Reads "requestStr" from the first argument; at its only call site both arguments are the
        // same bundle, and a missing key gives "".
        return SecureIntentUtil.getSecureBundleString(requestBundle, "requestStr", "");
    }

    private static boolean readBooleanFlag(String dataType, Bundle bundle) {
        // A missing key reads as false, so the ASR engine leaving a feature out counts as
        // unsupported.
        return bundle.getBoolean(dataType);
    }

    private static boolean getBooleanFeature(String featureKey, Bundle bundle) {
        // Same rule for the NLU reply: a missing key counts as unsupported.
        return bundle.getBoolean(featureKey);
    }

}
