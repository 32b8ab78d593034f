/*
 * Arbitrates between two recognizers, type 1 (hiai) and the other type (cloud), and forwards one
 * chosen stream of callbacks to a RecognizeListener. Each processOn method wraps its input in a
 * RecognizeResultInfo, caches results in CallbackResultMemoryCache and asks DecisionStatusManager
 * to decide. A settled decision dispatches the chosen side's cached result. A waiting decision
 * posts a delayed message to a private HandlerThread, which later forces a timeout decision.
 * Per-side initialization flags feed every decision, and release resets them, optionally clears
 * the shared static caches and stops the thread.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.common.DisplayAsr;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.DefaultRecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.DecisionListenerInterface;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.strategy.DecisionConfigParser;

import decision.report.DecisionReporter;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecognizeDecisionEngine {
    /**
     * There is one lock per callback kind, so decide calls for results, event results, final ASR
     * and speech end are serialized within their kind. The timeout handler takes the same result
     * and event locks as the matching processOn methods, so a timeout cannot interleave with an
     * arriving result.
     */
    private static final Object EVENT_RESULT_LOCK = new Object();
    private static final Object FINAL_ASR_LOCK = new Object();
    private static final Object RESULT_LOCK = new Object();
    private static final Object SPEECH_END_LOCK = new Object();
    private AtomicBoolean cloudInit;
    private DecisionListenerInterface decisionListeners;
    private AtomicBoolean hiaiInit;
    private AtomicBoolean init;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * A value of 1 forwards non-final partial results only from the hiai side, and 2 only from the
     * cloud side; updateStrategy sets it.
     */
    private int partialResultMode;
    private RecognizeListener recognizeListener;

    /**
     * The default listener and the logging decision listener stay in place until setListeners
     * replaces them. The handler thread starts here, so every instance owns a running thread until
     * release.
     */
    public RecognizeDecisionEngine() {
        this.recognizeListener = new DefaultRecognizeListener();
        this.decisionListeners = new DecisionListenerInterface() {
            @Override
            public void onError(int type, ErrorInfo errorInfo) {
                KitLog.error("RecognizeDecisionEngine", "onError.");
            }

            @Override
            public void onInit(int type) {
                KitLog.error("RecognizeDecisionEngine", "onInit.");
            }
        };
        this.init = new AtomicBoolean(false);
        this.hiaiInit = new AtomicBoolean(false);
        this.cloudInit = new AtomicBoolean(false);
        this.partialResultMode = 1;
        this.mHandlerThread = new HandlerThread("RecognizeDecisionEngine");
        this.mHandlerThread.start();
        this.mHandler = new RecognizeHandler(this.mHandlerThread.getLooper());
        updateStrategy(true);
    }

    class RecognizeHandler extends Handler {
        RecognizeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }
            // Message objects are the RecognizeResultInfo instances posted by decideOrWait;
            // anything else is ignored.
            Object obj = message.obj;
            RecognizeResultInfo recognizeResultInfo = obj instanceof RecognizeResultInfo ? (RecognizeResultInfo) obj : null;
            if (recognizeResultInfo == null) {
                KitLog.warn("RecognizeDecisionEngine", "recognizeResultInfo is null.");
                return;
            }
            int what = message.what;
            boolean modified = false;
            // A what of 0 covers onResult and onUpdateVoiceContext, and 1 covers onEventResult,
            // matching toResultType. The response forwarded is the one whose arrival produced the
            // waiting decision, and the listener is called outside the lock.
            if (what == 0) {
                synchronized (RecognizeDecisionEngine.RESULT_LOCK) {
                    modified = DecisionStatusManager.notifyWaitingTimeout(recognizeResultInfo);
                }
                if (modified) {
                    RecognizeDecisionEngine.this.recognizeListener.onResult(recognizeResultInfo.getResponse());
                }
            } else if (what == 1) {
                synchronized (RecognizeDecisionEngine.EVENT_RESULT_LOCK) {
                    modified = DecisionStatusManager.notifyWaitingTimeout(recognizeResultInfo);
                }
                if (modified) {
                    RecognizeDecisionEngine.this.recognizeListener.onEventResult(recognizeResultInfo.getResponse());
                }
            }
        }
    }

    /**
     * Responses to a resent NLU request are recognized by message id, and getCallbackName treats
     * them as context updates.
     */
    private boolean isResendNluRsp(VoiceKitMessage voiceKitMessage) {
        if (voiceKitMessage == null) {
            KitLog.debug("RecognizeDecisionEngine", "isResendNluRsp null");
            return false;
        }
        String messageId = voiceKitMessage.getSession().getMessageId();
        boolean equals = TextUtils.equals(BusinessFlowId.getInstance().getResendNluMessageId(), messageId);
        KitLog.info("RecognizeDecisionEngine", "isResendNluRsp " + equals);
        return equals;
    }

    /**
     * True only when the message carries a UserInteraction/DisplayASR payload whose JSON parses to
     * a DisplayAsr marked finished. A missing header, payload or JSON gives false.
     */
    private boolean isAsrFinish(VoiceKitMessage voiceKitMessage) {
        HeaderPayload voicePayload = voiceKitMessage.getVoicePayload("UserInteraction", "DisplayASR");
        Payload payload;
        DisplayAsr displayAsr;
        if (voicePayload != null && (payload = voicePayload.getPayload()) != null && payload.getJsonObject() != null) {
            displayAsr = GsonUtils.toBean(payload.getJsonObject(), DisplayAsr.class);
        } else {
            displayAsr = null;
        }
        return Optional.ofNullable(displayAsr).map(DisplayAsr::isFinish).orElse(Boolean.FALSE);
    }

    private void processFinalAsr(int type, VoiceKitMessage voiceKitMessage) {
        Session session = voiceKitMessage.getSession();
        // A missing message id is filled from the current business flow before the session goes
        // into the decision.
        if (session != null && TextUtils.isEmpty(session.getMessageId())) {
            KitLog.error("RecognizeDecisionEngine", "messageId is empty.");
            session.setMessageId(BusinessFlowId.getInstance().getMessageId());
        }
        // Final ASR goes through the decision like a result but carries no response. If accepted,
        // the original message is forwarded as a partial result.
        RecognizeResultInfo recognizeResultInfo = new RecognizeResultInfo(type, "onFinalAsr", session, null).setHiaiInitSuccess(this.hiaiInit.get()).setCloudInitSuccess(this.cloudInit.get());
        synchronized (FINAL_ASR_LOCK) {
            DecisionStatusManager.decide(recognizeResultInfo).ifPresent(status -> notifyPartialResult(voiceKitMessage, status));
        }
    }

    // Message "what" used for the waiting timeout: 1 for event results, 0 for all other results.
    private int toResultType(String callbackName) {
        return TextUtils.equals(callbackName, "onEventResult") ? 1 : 0;
    }

    private String getCallbackName(VoiceKitMessage voiceKitMessage) {
        // Example: an event type "updateVoiceContext", a session message name
        // "updateVoiceContextRsp", or a message id equal to the resend-NLU id each give
        // "onUpdateVoiceContext"; everything else gives "onResult".
        if ("updateVoiceContext".equals(voiceKitMessage.getEventType()) || "updateVoiceContextRsp".equals(voiceKitMessage.getSession().getMessageName()) || isResendNluRsp(voiceKitMessage)) {
            return "onUpdateVoiceContext";
        }
        return "onResult";
    }

    private void notifySpeechEnd(Session session, AbstractDecisionStatus abstractDecisionStatus) {
        this.recognizeListener.onSpeechEnd(session);
    }

    public void processOnSpeechEnd(int type, Session session) {
        if (session == null) {
            KitLog.warn("RecognizeDecisionEngine", "processOnSpeechEnd session is null");
            return;
        }
        if (TextUtils.isEmpty(session.getMessageId())) {
            KitLog.error("RecognizeDecisionEngine", "messageId is empty.");
            session.setMessageId(BusinessFlowId.getInstance().getMessageId());
        }
        // Speech end reaches the listener only when decide accepts it for this coordination id.
        RecognizeResultInfo recognizeResultInfo = new RecognizeResultInfo(type, "onSpeechEnd", session, null).setHiaiInitSuccess(this.hiaiInit.get()).setCloudInitSuccess(this.cloudInit.get());
        synchronized (SPEECH_END_LOCK) {
            DecisionStatusManager.decide(recognizeResultInfo).ifPresent(status -> notifySpeechEnd(session, status));
        }
    }

    public void processOnSpeechStart(int type, Session session) {
        // Speech start is forwarded only from type 1, and other sources are ignored.
        if (type == 1) {
            this.recognizeListener.onSpeechStart(session);
        }
    }

    public void processOnRecognizeStart(int type, Session session) {
    }

    public void processOnRecognizeEnd(int type, Session session) {
    }

    public void processOnSessionEnd(int type, Session session) {
    }

    private void notifyPartialResult(VoiceKitMessage voiceKitMessage, AbstractDecisionStatus abstractDecisionStatus) {
        this.recognizeListener.onPartialResult(voiceKitMessage);
    }

    private void handleEventResult(RecognizeResultInfo recognizeResultInfo, AbstractDecisionStatus abstractDecisionStatus) {
        decideOrWait(abstractDecisionStatus, "onEventResult", recognizeResultInfo);
    }

    // While waiting, schedule a timeout; otherwise dispatch the cached result of the decided side.
    private void decideOrWait(AbstractDecisionStatus abstractDecisionStatus, String callbackName, RecognizeResultInfo recognizeResultInfo) {
        int resultType;
        // Example: hiai answers first and the status waits for cloud, so a message with what 0 is
        // posted after getWaitingTime milliseconds. If the cloud result arrives in time, decide
        // settles on "cloud", its cached result is dispatched and the pending message is removed.
        // Otherwise the handler forces the timeout decision.
        if ("waiting".equals(abstractDecisionStatus.getDecision())) {
            Handler handler = this.mHandler;
            if (handler != null) {
                KitLog.info("RecognizeDecisionEngine", "waiting for obj: " + abstractDecisionStatus.getWaitingObj());
                this.mHandler.sendMessageDelayed(handler.obtainMessage(toResultType(callbackName), recognizeResultInfo), abstractDecisionStatus.getWaitingTime());
                return;
            }
            return;
        }
        String decision = abstractDecisionStatus.getDecision();
        // Any decision other than "hiai" reads the cloud cache (type 2). If the chosen side has
        // nothing cached under this callback name yet, nothing is dispatched.
        if (TextUtils.equals(decision, "hiai")) {
            resultType = 1;
        } else {
            resultType = 2;
        }
        KitLog.info("RecognizeDecisionEngine", "decision resultType: " + resultType);
        Optional<Object> optional = CallbackResultMemoryCache.get(callbackName, recognizeResultInfo.getCoordinationId(), resultType);
        optional.ifPresent(result -> dispatchCallback(callbackName, abstractDecisionStatus, result));
        Handler handler = this.mHandler;
        if (handler != null) {
            // removeMessages drops every pending timeout with this what value, not only the one
            // for this coordination id.
            handler.removeMessages(toResultType(callbackName));
        }
    }

    private void decideOrWaitWithName(String callbackName, RecognizeResultInfo recognizeResultInfo, AbstractDecisionStatus abstractDecisionStatus) {
        decideOrWait(abstractDecisionStatus, callbackName, recognizeResultInfo);
    }

    private void dispatchCallback(String callbackName, AbstractDecisionStatus abstractDecisionStatus, Object result) {
        // Only VoiceKitMessage results are dispatched. onResult and onUpdateVoiceContext both
        // reach the listener's onResult and update the final-result report, while event results
        // skip the report.
        if (result instanceof VoiceKitMessage) {
            VoiceKitMessage voiceKitMessage = (VoiceKitMessage) result;
            if (TextUtils.equals(callbackName, "onUpdateVoiceContext") || TextUtils.equals(callbackName, "onResult")) {
                this.recognizeListener.onResult(voiceKitMessage);
                abstractDecisionStatus.updateFinalResReportDetail(voiceKitMessage);
            } else if (TextUtils.equals(callbackName, "onEventResult")) {
                this.recognizeListener.onEventResult(voiceKitMessage);
            } else {
                KitLog.warn("RecognizeDecisionEngine", "unexpected callbackName");
            }
        }
    }

    public void release(boolean clearCache) {
        this.init.set(false);
        this.hiaiInit.set(false);
        this.cloudInit.set(false);
        // The caches and decision statuses are static and shared by all instances, so clearing
        // them here empties them for every engine.
        if (clearCache) {
            DecisionStatusManager.clear();
            DecisionReporter.clear();
            CallbackResultMemoryCache.clear();
        }
        HandlerThread handlerThread = this.mHandlerThread;
        if (handlerThread != null) {
            // quitSafely lets messages that are already due run but drops delayed timeouts, so the
            // timer resolves no pending wait after this. Nothing in this class starts a new thread
            // afterwards.
            handlerThread.quitSafely();
            this.mHandlerThread = null;
        }
    }

    public void processOnInit(int type) {
        this.decisionListeners.onInit(type);
        // The decision listener sees every init, but recognizeListener.onInit fires only for the
        // first init after construction or release, whichever side sends it. The per-side flag is
        // set either way.
        if (!this.init.compareAndSet(false, true)) {
            KitLog.info("RecognizeDecisionEngine", "repeat onInit.");
        } else {
            this.recognizeListener.onInit();
        }
        if (type == 1) {
            this.hiaiInit.set(true);
        } else {
            this.cloudInit.set(true);
        }
    }

    public void processOnError(int type, ErrorInfo errorInfo) {
        KitLog.info("RecognizeDecisionEngine", "processOnError");
        String callbackName = TextUtils.equals(errorInfo.getSession().getMessageName(), "updateVoiceContext") ? "onUpdateVoiceContext" : "onResult";
        // The RecognizeResultInfo is built with the error's own source type to get the
        // coordination id under which the error is cached. No decision runs here, but
        // correctResult later finds the cached "onError" and can stop waiting for this side.
        RecognizeResultInfo recognizeResultInfo = new RecognizeResultInfo(errorInfo.getErrorSourceType(), callbackName, errorInfo.getSession(), null);
        KitLog.info("RecognizeDecisionEngine", "errorInfo: oriCallbackName: " + callbackName + ", cached with coordinationId: " + recognizeResultInfo.getCoordinationId());
        CallbackResultMemoryCache.cacheCallback("onError", type, recognizeResultInfo.getCoordinationId(), errorInfo);
        // Error code 16 clears the hiai init flag whatever type reported it, so correctResult then
        // treats hiai as failed.
        if (errorInfo.getErrorCode() == 16) {
            this.hiaiInit.set(false);
        }
        this.decisionListeners.onError(type, errorInfo);
    }

    public void processOnResult(int type, VoiceKitMessage voiceKitMessage) {
        if (voiceKitMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(voiceKitMessage.getSession().getMessageId())) {
            KitLog.error("RecognizeDecisionEngine", "messageId is empty.");
            voiceKitMessage.getSession().setMessageId(BusinessFlowId.getInstance().getMessageId());
        }
        String callbackName = getCallbackName(voiceKitMessage);
        RecognizeResultInfo recognizeResultInfo = new RecognizeResultInfo(type, callbackName, voiceKitMessage.getSession(), voiceKitMessage).setHiaiInitSuccess(this.hiaiInit.get()).setCloudInitSuccess(this.cloudInit.get());
        // The message is cached before deciding so that decideOrWait can find this very message if
        // its side is chosen.
        CallbackResultMemoryCache.cacheCallback(callbackName, type, recognizeResultInfo.getCoordinationId(), voiceKitMessage);
        synchronized (RESULT_LOCK) {
            DecisionStatusManager.decide(recognizeResultInfo).ifPresent(status -> decideOrWaitWithName(callbackName, recognizeResultInfo, status));
        }
    }

    public void processOnEventResult(int type, VoiceKitMessage voiceKitMessage) {
        KitLog.debug("RecognizeDecisionEngine", "processOnEventResult");
        // The message must be non-null, because its session is read immediately.
        Session session = voiceKitMessage.getSession();
        if (TextUtils.isEmpty(session.getMessageId())) {
            KitLog.error("RecognizeDecisionEngine", "messageId is empty.");
            session.setMessageId(BusinessFlowId.getInstance().getMessageId());
        }
        RecognizeResultInfo recognizeResultInfo = new RecognizeResultInfo(type, "onEventResult", session, voiceKitMessage).setHiaiInitSuccess(this.hiaiInit.get()).setCloudInitSuccess(this.cloudInit.get());
        // As in processOnResult, the message is cached before the decision so that a settled
        // decision can dispatch it.
        CallbackResultMemoryCache.cacheCallback("onEventResult", type, recognizeResultInfo.getCoordinationId(), voiceKitMessage);
        synchronized (EVENT_RESULT_LOCK) {
            DecisionStatusManager.decide(recognizeResultInfo).ifPresent(status -> handleEventResult(recognizeResultInfo, status));
        }
    }

    public void processOnHiaiAsrResult(int type, Session session, String asrResult) {
        this.recognizeListener.onHiaiAsrResult(session, asrResult);
    }

    public void processOnPartialResult(int type, VoiceKitMessage voiceKitMessage) {
        // Example: with partialResultMode 2, a finished DisplayASR from either side goes to the
        // decision, but an unfinished partial from type 1 is dropped.
        if (isAsrFinish(voiceKitMessage)) {
            processFinalAsr(type, voiceKitMessage);
        } else if (type == this.partialResultMode) {
            this.recognizeListener.onPartialResult(voiceKitMessage);
        }
    }

    public void processOnHiaiStatus(int type, String status) {
    }

    public void processOnResultCode(int type, int resultCode) {
    }

    public void processOnHiaiNluResult(int type, String nluResult) {
        this.recognizeListener.onHiaiNluResult(nluResult);
    }

    public void setListeners(RecognizeListener recognizeListener, DecisionListenerInterface decisionListenerInterface) {
        this.recognizeListener = recognizeListener;
        this.decisionListeners = decisionListenerInterface;
    }

    public void updateStrategy(boolean refresh) {
        // The accent comes from the SDK context, with "mandarin" when unset. The recognize
        // strategy's onPartialResult value "hiai" selects mode 1, and any other value selects mode
        // 2.
        DecisionConfigParser.loadStrategy((String) VoiceKitSdkContext.getInstance().get("speechAccent", String.class).orElse("mandarin"), refresh);
        this.partialResultMode = TextUtils.equals(DecisionConfigParser.getStrategy("recognize").getOnPartialResult(), "hiai") ? 1 : 2;
        KitLog.info("RecognizeDecisionEngine", "partialResult use: " + this.partialResultMode);
    }

    public void processOnUploadWakeupResult(int type, int wakeupResult) {
        // Wakeup results are forwarded only from type 2.
        if (type == 2) {
            this.recognizeListener.onUploadWakeupResult(wakeupResult);
        }
    }
}
