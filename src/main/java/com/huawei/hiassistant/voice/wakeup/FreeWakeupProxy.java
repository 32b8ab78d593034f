/*
 * Implements the wakeup ability as a pipeline: local ASR turns streamed audio into text, local NLU
 * classifies it, and a DM engine confirms the wakeup through a dialog request. initWakeupEngine
 * builds the three proxies and starts ASR and NLU; once both report init, recognition starts and
 * the registered callback gets onInit. writeAudio feeds ASR and FreeWakeupInformationManager,
 * which captures audio for saving. Exact wake-word text becomes a normal wakeup, other text goes
 * to NLU, and accepted intent results run a DM dialog whose result is reported as a free wakeup.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.WakeupAbilityInterface;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.UuidUtils;
import com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache;
import com.huawei.hiassistant.platform.base.util.VoiceContextManager;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.DefaultRecognizeListener;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;
import com.huawei.hiassistant.voice.wakeup.bean.PreWakeupInfoBean;
import com.huawei.hiassistant.voice.wakeup.listener.PreWakeupListener;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeWakeupProxy implements WakeupAbilityInterface {

    private static final String TAG = "FreeWakeupProxy";

    private static final String NAMESPACE_SYSTEM = "System";

    private static final String NAME_CLIENT_CONTEXT = "ClientContext";

    private static final String UPLOAD_WAKEUP_TYPE = "Celitalk";

    private static final String FREE_WAKEUP_INIT_ENGINE_SUCCESS = "freeWakeupInitEngineSuccess";

    /**
     * 自由唤醒唤醒词
     */
    private static final String WAKE_UP_WORD = "小艺小艺";

    /**
     * Upper bound in milliseconds that doDialog waits for the client-context refresh before
     * calling DM.
     */
    private static final long WAIT_CLIENT_CONTE_TIME_OUT = 1500L;

    /**
     * asr本地识别引擎
     */
    HiaiAsrFreeWakeupAbilityProxy asrProxy;

    /**
     * nlu识别语义引擎
     */
    HiaiNluFreeWakeUpAbilityProxy nluProxy;

    /**
     * 自由唤醒确认引擎
     */
    DmFreeWakeupAbilityInterface dmProxy;

    /**
     * 自由唤醒尝试 回调给调用方
     */
    WakeupAbilityInterface.Callback wakeupCallback;

    /**
     * Set when onInit reports code 0; together with isInitNluSuccess it decides when
     * isInitEngineFinished becomes true, which gates writeAudio.
     */
    private boolean isInitAsrSuccess = false;

    private boolean isInitNluSuccess = false;

    /**
     * Set by DmListener.onInit; while false, onNluResult stores the result in cacheNluRes and
     * starts DM init instead of a dialog.
     */
    private boolean isInitDmSuccess = false;

    private boolean isInitEngineFinished = false;

    /**
     * Taken from the wakeup_self_record intent extra and echoed back in the onInit JSON.
     */
    private boolean isAppRecord;

    private PreWakeupListenerImpl preWakeupListener;

    private RecognizeListener confirmWakeupListener;

    /**
     * Latest intent NLU result that arrived before DM finished init; DmListener.onInit replays it
     * and recycleWakeupEngine nulls it.
     */
    private String cacheNluRes;

    private String packageName;

    /**
     * Gate between refreshClientContext and doDialog: the refresh counts it down and the dialog
     * waits on it. onNluResult replaces it only once it has reached zero.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(1);

    /**
     * Both listeners are created once here and handed to the fresh engine proxies on every
     * initWakeupEngine call, so they survive recycle and re-init cycles.
     */
    public FreeWakeupProxy() {
        packageName = IAssistantConfig.getInstance().getAppContext().getPackageName();
        preWakeupListener = new PreWakeupListenerImpl();
        confirmWakeupListener = new DmListener();
    }

    @Override
    public void initConnector() {

    }

    @Override
    public void destroy() {
        KitLog.debug(TAG, "destroy");
        recycleWakeupEngine();
    }

    @Override
    public void initWakeupEngine(Intent intent) {
        KitLog.debug(TAG, "initWakeupEngine");
        isAppRecord = SecureIntentUtil.getSecureIntentBoolean(intent, "wakeup_self_record", false);
        String deviceId3rd = SecureIntentUtil.getSecureIntentString(intent, "deviceId3rd", "");
        if (!TextUtils.isEmpty(deviceId3rd)) {
            VoiceKitSdkContext.getInstance().setRecognizeParam("deviceId3rd", deviceId3rd);
        }
        asrProxy = new HiaiAsrFreeWakeupAbilityProxy(preWakeupListener);
        nluProxy = new HiaiNluFreeWakeUpAbilityProxy(preWakeupListener);
        // Only ASR and NLU are initialised here; the DM proxy is created now but initialised on
        // the first intent result.
        dmProxy = new CoordinationFreeWakeupAbilityProxy(confirmWakeupListener);
        asrProxy.initAsrEngine();
        nluProxy.initNluEngine();

    }

    @Override
    public boolean isInitEngineFinished() {
        return isInitEngineFinished;
    }

    @Override
    public void recycleWakeupEngine() {
        KitLog.debug(TAG, "recycleWakeupEngine");
        // wakeupCallback is dereferenced without a check, so registerCallback must have been
        // called before recycling.
        wakeupCallback.onRecycleWakeupEngine();
        FreeWakeupTextCache.getInstance().clearCachedText();
        // resetCache and endCache are posted in that order; with the list already emptied,
        // endCache keeps the earlier snapshot and turns caching off.
        FreeWakeupInformationManager.getInstance().resetCache();
        FreeWakeupInformationManager.getInstance().endCache();
        cacheNluRes = null;
        asrProxy.cancelRecognize();
        asrProxy.destroy();
        nluProxy.destroy();
        dmProxy.destroy();
        // Clearing the flags makes writeAudio drop audio until a new init completes.
        isInitAsrSuccess = false;
        isInitNluSuccess = false;
        isInitDmSuccess = false;
        isInitEngineFinished = false;
    }

    @Override
    public void registerCallback(WakeupAbilityInterface.Callback callback) {
        wakeupCallback = callback;
    }

    @Override
    public void writeAudio(byte[] content) {
        KitLog.debug(TAG, "writeAudio");
        // Audio arriving before both ASR and NLU report init is discarded, not buffered.
        if (!isInitEngineFinished) {
            return;
        }
        Optional.ofNullable(asrProxy).ifPresent(engineProxy -> engineProxy.writeAudio(content));
        FreeWakeupInformationManager.getInstance().onFreeWakeupBuffer(content);
    }

    /**
     * Listener for the DM proxy: init completion replays a cached NLU result, and each dialog
     * result becomes a free-wakeup notification.
     */
    private class DmListener extends DefaultRecognizeListener {
        private void processCacheTask() {
            KitLog.info(TAG, "process cache task");
            doDialog(cacheNluRes);
        }

        private static void notifyWakeup(JSONObject params, Callback wakeup) {
            wakeup.onWakeup(true, params.toString());
        }

        @Override
        public void onInit() {
            isInitDmSuccess = true;
            // An intent result that arrived during DM init is processed now, on the Recognize
            // thread like ordinary dialogs.
            if (!TextUtils.isEmpty(cacheNluRes)) {
                AbilityConnectorThread.Recognize.THREAD.post(this::processCacheTask);
            }
        }

        @Override
        public void onResult(VoiceKitMessage vkMessage) {
            KitLog.info(TAG, "onResult");
            // The message is cached before notifying; the callback gets the same message
            // serialised under data, together with its session id.
            VoiceBusinessFlowCache.getInstance().cache(vkMessage);
            try {
                JSONObject result = new JSONObject();
                result.put("package_name", packageName);
                result.put("wakeup_mode", "free_wakeup_mode");
                result.put("freeWakeupSessionId", vkMessage.getSession().getSessionId());
                result.put("dataType", "directiveData");
                result.put("data", GsonUtils.toJson(vkMessage));
                Optional.ofNullable(wakeupCallback).ifPresent(wakeup -> notifyWakeup(result, wakeup));
            } catch (JSONException e) {
                KitLog.error(TAG, "onNluResult error");
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
        }
    }

    /**
     * Receives both ASR and NLU engine events; lastAsrResult keeps the text that the later NLU
     * result refers to, so it can be saved with the audio.
     */
    private class PreWakeupListenerImpl implements PreWakeupListener {
        String lastAsrResult = null;

        private void initDmProxy() {
            dmProxy.init();
        }

        private void notifyPreWakeup(PreWakeupInfoBean wakeupInfoBean, Callback wakeup) {
            wakeup.onPreWakeup(true, assembleLastFreeWakeupResult(wakeupInfoBean));
        }

        private void startDialog(String nlu) {
            doDialog(nlu);
        }

        private static void analyzeAsrText(String asrRes, HiaiNluFreeWakeUpAbilityProxy nluProxy) {
            nluProxy.analyzeAssistant(asrRes);
        }

        private static void notifyWakeupResult(JSONObject params, Callback wakeup) {
            wakeup.onWakeup(true, params.toString());
        }

        private void refreshClientContext() {
            VoiceContextManager.getInstance().updateClientContext();
            // Counting down once the update returns lets a waiting doDialog proceed without
            // waiting out the full 1500 ms.
            countDownLatch.countDown();
        }

        @Override
        public void onAsrResult(String asrRes) {
            KitLog.debug(TAG,"onAsrResult:" + asrRes);
            lastAsrResult = asrRes;
            // Any ASR result, even an empty one, ends the audio capture so the snapshot covers the
            // utterance just recognised.
            FreeWakeupInformationManager.getInstance().endCache();
            if (TextUtils.isEmpty(asrRes)) {
                KitLog.debug(TAG, "asr : empty");
                return;
            }
            try {
                // Exact match only: text equal to WAKE_UP_WORD is a normal wakeup and skips NLU
                // and DM; any other text is sent to NLU.
                if (TextUtils.equals(WAKE_UP_WORD,asrRes)){
                    JSONObject result = new JSONObject();
                    result.put("package_name", packageName);
                    result.put("wakeup_mode", "normal_mode");
                    Optional.ofNullable(wakeupCallback).ifPresent(wakeup -> notifyWakeupResult(result, wakeup));
                } else {
                    Optional.ofNullable(nluProxy).ifPresent(nlu -> analyzeAsrText(asrRes, nlu));
                }
            } catch (JSONException e) {
                KitLog.error(TAG, "onAsrResult error");
                // The captured audio is dropped because no wakeup is reported for this result.
                FreeWakeupInformationManager.getInstance().resetCache();
            }
        }

        @Override
        public void onBeginningCacheSpeech() {
            KitLog.debug(TAG, "onBeginningCacheSpeech");
            // ASR signals that speech caching has begun; startCache stamps a new wakeupId for this
            // capture.
            FreeWakeupInformationManager.getInstance().startCache();
        }

        @Override
        public void onInit(int code) {
            KitLog.debug(TAG, "initWakeupEngine " + code);
            // Code 0 marks ASR ready and code 1 marks NLU ready; other codes change nothing. Once
            // both flags are set, each further code 0 or 1 would rerun processInit.
            if (code == 0) {
                isInitAsrSuccess = true;
            }
            if (code == 1) {
                isInitNluSuccess = true;
            }
            if (isInitAsrSuccess && isInitNluSuccess) {
                isInitEngineFinished = true;
                processInit();
            }
        }

        @Override
        public void onNluResult(String nluRes) {
            KitLog.debug(TAG,"onNluResult");
            // A null bean means NLU did not accept the text, and nothing further happens.
            PreWakeupInfoBean wakeupInfoBean = FreeWakeupUtil.analyzeAssistantResult(nluRes);
            if (wakeupInfoBean != null) {
                FreeWakeupTextCache.getInstance().clearCachedText();
                Optional.ofNullable(wakeupCallback).ifPresent(wakeup -> notifyPreWakeup(wakeupInfoBean, wakeup));
                // Every accepted result saves the audio with the ASR text, before the intent-data
                // check below.
                FreeWakeupInformationManager.getInstance().saveWakeupAsync(lastAsrResult, UPLOAD_WAKEUP_TYPE);
                // Only intentData results go on to DM; other data types stop at the pre-wakeup.
                if (!TextUtils.equals(wakeupInfoBean.getDateType(), "intentData")) {
                    return;
                }
                // A spent latch is replaced so the next doDialog waits for this refresh; a latch
                // still at one is reused as is.
                if (countDownLatch.getCount() == 0) {
                    countDownLatch = new CountDownLatch(1);
                }
                ModuleInstanceFactory.Tools.THREAD_POOL.execute(this::refreshClientContext);

                // Before DM is ready the result is stored and DM init is posted, and
                // DmListener.onInit then runs the dialog; only the latest stored result is kept.
                if (!isInitDmSuccess) {
                    KitLog.info(TAG, "isInitDmSuccess false, cache nlu result");
                    cacheNluRes = nluRes;
                    AbilityConnectorThread.Recognize.THREAD.post(this::initDmProxy);
                } else {
                    AbilityConnectorThread.Recognize.THREAD.post(() -> startDialog(nluRes));
                }
            }
        }

        @Override
        public void onServiceDisconnected() {
            KitLog.debug(TAG, "onServiceDisconnected");
            Optional.ofNullable(wakeupCallback).ifPresent(Callback::onServiceDisconnected);
        }
    }

    /**
     * Called from onInit once ASR and NLU are both ready; the callback payload carries the fixed
     * success marker and the self-record flag from the start intent.
     */
    private void processInit() {
        KitLog.debug(TAG, "processInit");
        Optional.ofNullable(asrProxy).ifPresent(asr -> asr.startRecognize(null, new Intent()));
        // 唤醒引擎启动结束后再进行回调，以保证调用方使用时对应引擎已经启动
        try {
            JSONObject engineInitResult = new JSONObject();
            engineInitResult.put("initResult",FREE_WAKEUP_INIT_ENGINE_SUCCESS);
            engineInitResult.put("wakeup_self_record", isAppRecord);
            wakeupCallback.onInit(engineInitResult.toString());
        } catch (JSONException e) {
            KitLog.error(TAG, "init exception");
        }
    }

    /**
     * Each dialog gets a fresh UUID used as session id, message id and the process-wide
     * free-wakeup session id. DM receives this session directly, while the request body is built
     * from the prepared copy.
     */
    private void doDialog(String nluRes) {
        // The wait ends when the latch reaches zero or after 1500 ms, and the dialog starts either
        // way.
        try {
            // 等待本地更新完成后再调用云侧
            countDownLatch.await(WAIT_CLIENT_CONTE_TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            KitLog.warn(TAG, "wait client context update time out.");
        }

        String freeWakeupSessionId = UuidUtils.getUuid();
        BusinessFlowId.getInstance().setFreeWakeupSessionId(freeWakeupSessionId);
        Session session = new Session();
        session.setSessionId(freeWakeupSessionId);
        session.setMessageId(freeWakeupSessionId);
        session.setFullDuplexMode(true);
        Session requestSession = AuthRequestHelper.prepareSession(session);
        dmProxy.startDialogProcess(session, constructDmServiceParam(requestSession, nluRes), null);
    }

    /**
     * Pre-wakeup payload for the callback; on a JSON error the audio cache is reset and an empty
     * string is returned.
     */
    private String assembleLastFreeWakeupResult(PreWakeupInfoBean freeWakeupBean) {
        try {
            JSONObject result = new JSONObject();
            result.put("package_name", packageName);
            result.put("wakeup_mode", "free_wakeup_mode");
            result.put("dataType", freeWakeupBean.getDateType());
            result.put("data", freeWakeupBean.getData());
            return result.toString();
        } catch (JSONException e) {
            KitLog.error(TAG, "FreeWakeupResult error");
            FreeWakeupInformationManager.getInstance().resetCache();
            return "";
        }
    }

    private String constructDmServiceParam(Session session, String nluRes) {
        // A null or empty NLU string yields an empty Optional, so the request then carries neither
        // ASR text nor an NLU response.
        Optional<NluResult> nlu = Optional.ofNullable(nluRes).filter(res -> !TextUtils.isEmpty(nluRes)).map(res -> GsonUtils.toBean(res, NluResult.class));
        DialogRequestParam curDialogRequestParam =
                new DialogRequestParam(session, false);
        curDialogRequestParam = getCurrentContext(curDialogRequestParam);
        // map is used only for its side effect of adding the NLU body text as the ASR recognition;
        // its result is discarded.
        nlu.map(NluResult::getBody)
                .map(NluResult.NluResponseBody::getText).filter(Objects::nonNull).map(curDialogRequestParam::addAsrRecognize);
        nlu.ifPresent((Consumer<NluResult>) curDialogRequestParam::addNluResponse);
        // The message name follows the full-duplex flag of the prepared session passed in, not of
        // the session doDialog built.
        if (session != null && session.isFullDuplexMode()) {
            curDialogRequestParam.getSession().setMessageName("startRecognizeByFullDuplex").setReceiver("DM");
        } else {
            curDialogRequestParam.getSession().setMessageName("startRecognize").setReceiver("DM");
        }

        String dmServiceParam = GsonUtils.toJson(curDialogRequestParam);

        KitLog.debug(TAG, "constructDmServiceParam dmServiceParam ={}", dmServiceParam);
        return dmServiceParam;
    }

    /**
     * Copies contexts and events from the client_context JSON stored in the SDK context into the
     * request; with no stored context the request is returned unchanged.
     */
    private DialogRequestParam getCurrentContext(DialogRequestParam dialogRequestParam) {
        if (dialogRequestParam == null) {
            KitLog.error(TAG, "getCurrentContext dialogRequestParam is null");
            return dialogRequestParam;
        }
        VoiceKitSdkContext sdkContext = VoiceKitSdkContext.getInstance();
        String clientContext = sdkContext.get("client_context", String.class).orElse("");
        KitLog.debug(TAG, "constructDmServiceParam clientContext: {}", clientContext);
        // for dm request
        if (!TextUtils.isEmpty(clientContext)) {
            RecognizeContext recognizeContext = GsonUtils.toBean(clientContext, RecognizeContext.class);
            if (recognizeContext != null) {
                HeaderPayload clientHeaderPayload = recognizeContext
                        .getContextsPayload(NAME_CLIENT_CONTEXT, NAMESPACE_SYSTEM);
                if (clientHeaderPayload != null) {
                    JsonObject clientPayload = clientHeaderPayload.getPayload().getJsonObject();
                    if (clientPayload != null) {
                        // The System/ClientContext payload is marked as a celiaTalk start and a
                        // first dialog before the contexts are added to the request.
                        clientPayload.add("startMode", new JsonPrimitive("celiaTalk"));
                        clientPayload.addProperty("firstDialog", true);
                    }
                }
                dialogRequestParam.addContexts(recognizeContext.getContexts());
                dialogRequestParam.addEvents(recognizeContext.getEvents());
            }
        }
        return dialogRequestParam;
    }
}
