/*
 * Supports full-duplex dialog for the HiAI proxy by checking the full-duplex state manager for a
 * context stored under the session's audio stream id. It copies that context's IDS data into
 * outgoing NLU requests. It also keeps a 500 ms fallback: startTimeout cancels any pending one and
 * posts a new runnable on the full-duplex thread. When the runnable fires, it builds a dialog
 * request from the stored context, or from the session plus the client context. It then appends an
 * empty ASR result and an NLU error response and passes the request to the proxy's dialog process.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.fullduplex.FullDuplex;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;

import java.util.Optional;

/**
 * 全双工工具类
 *
 */
public class HiaiFullDuplexHelper {
    /**
     * Holds the fallback most recently posted by startTimeout. cancelTimeout removes only this
     * one, so replacing it without cancelling first would leave the older runnable scheduled.
     */
    private Runnable timeoutRunnable;
    /**
     * When null, the fallback still builds its request but sends nothing.
     */
    private HiaiAbilityProxy abilityProxy;
    public HiaiFullDuplexHelper(HiaiAbilityProxy abilityProxy) {
        this.abilityProxy = abilityProxy;
    }

    /**
     * Merges the contexts and events from the SDK-wide client_context JSON into the given request
     * and returns that same object. A null request is returned as is. An empty client context, or
     * one that parses to null, adds nothing.
     */
    private DialogRequestParam fillClientContext(DialogRequestParam dialogRequestParam) {
        if (dialogRequestParam == null) {
            KitLog.error("HiaiAbilityProxyFullDuplexHelper", "getCurrentContext dialogRequestParam is null");
            return dialogRequestParam;
        }
        String clientContext = (String) VoiceKitSdkContext.getInstance().get("client_context", String.class).orElse("");
        KitLog.debug("HiaiAbilityProxyFullDuplexHelper", "constructDmServiceParam clientContext: {}", clientContext);
        if (!TextUtils.isEmpty(clientContext)) {
            RecognizeContext recognizeContext = GsonUtils.toBean(clientContext, RecognizeContext.class);
            if (recognizeContext != null) {
                dialogRequestParam.addContexts(recognizeContext.getContexts());
                dialogRequestParam.addEvents(recognizeContext.getEvents());
            }
        }
        return dialogRequestParam;
    }

    /**
     * The stream id used for the lookup comes from the session, and is empty when the session is
     * null.
     */
    public Runnable createTimeoutRunnable(Session session) {
        return new Runnable() {
            @Override
            public void run() {
                KitLog.info("HiaiAbilityProxyFullDuplexHelper", "fullDuplexWaitTimeoutRunnable");
                String needWaitingAudioStreamId = Optional.ofNullable(session)
                        .map(Session::getAudioStreamId)
                        .orElse("");
                KitLog.debug("HiaiAbilityProxyFullDuplexHelper", "createTimeoutRunnable session={}", session);
                String context = FullDuplex.stateManager().getContextByAudioStreamId(needWaitingAudioStreamId);
                // Prefers the context stored for this stream. If that parses to null, a fresh
                // request built from the session is filled with the client context instead.
                DialogRequestParam param = GsonUtils.toBean(context, DialogRequestParam.class);
                if (param == null) {
                    param = fillClientContext(new DialogRequestParam(session));
                }
                param.getSession().setMessageName("startRecognizeByFullDuplex")
                        .setReceiver("DM");

                // An empty ASR text with sequence 1 and, below, an NLU response with error code 2,
                // empty text and the last-response flag set are added in place of recognition
                // results that did not arrive.
                JsonObject asrText = new JsonObject();
                asrText.addProperty("asrText", "");
                asrText.addProperty("asrSequence", 1);
                HeaderPayload asrPayload = new HeaderPayload();
                asrPayload.setHeader(new Header("AsrRecognize", "TextRecognizer"));
                asrPayload.getPayload().setJsonObject(asrText);
                param.getContexts().add(asrPayload);

                JsonObject nluText = new JsonObject();
                nluText.addProperty("errorCode", 2);
                nluText.addProperty("errorMsg", "text is null.");
                nluText.addProperty("isLastResponse", Boolean.TRUE);
                nluText.addProperty("viaGreen", Boolean.FALSE);
                nluText.addProperty("responseIndex", 0);
                nluText.addProperty("text", "");
                HeaderPayload nluPayload = new HeaderPayload();
                nluPayload.setHeader(new Header("NLU", "Response"));
                nluPayload.getPayload().setJsonObject(nluText);
                param.getContexts().add(nluPayload);

                if (abilityProxy != null) {
                    abilityProxy.startDialogProcess(session, GsonUtils.toJson(param), null);
                }
            }
        };
    }

    /**
     * Returns the request unchanged unless the session is full-duplex, has an audio stream id and
     * has a stored context for that stream. If both JSON strings then parse and the context
     * carries IDS data, the body takes that IDS context, the message name becomes
     * startRecognizeByFullDuplex and the request is serialized again.
     */
    public String updateNluRequest(Session session, String nluRequest) {
        if (session == null || !session.isFullDuplexMode()
                || TextUtils.isEmpty(session.getAudioStreamId())) {
            KitLog.debug("HiaiAbilityProxyFullDuplexHelper", "updateNluRequest parameter invaild");
            return nluRequest;
        }
        KitLog.info("HiaiAbilityProxyFullDuplexHelper", "fullDuplex updateNluRequest");
        String audioStreamId = session.getAudioStreamId();
        String context = FullDuplex.stateManager().getContextByAudioStreamId(audioStreamId);
        if (!TextUtils.isEmpty(context)) {
            KitLog.debug("HiaiAbilityProxyFullDuplexHelper", "audioStreamId={},context exists.", audioStreamId);
            NluRecognizeParam nluRequestParam = GsonUtils.toBean(nluRequest, NluRecognizeParam.class);
            DialogRequestParam dialogRequestParam = GsonUtils.toBean(context, DialogRequestParam.class);
            if (nluRequestParam != null && nluRequestParam.getBody() != null
                    && dialogRequestParam != null && dialogRequestParam.getIdsContext() != null) {
                nluRequestParam.getBody().setIdsContext(dialogRequestParam.getIdsContext());
                nluRequestParam.getSession().setMessageName("startRecognizeByFullDuplex");
                nluRequest = GsonUtils.toJson(nluRequestParam);
            }
        }
        return nluRequest;
    }

    public void cancelTimeout() {
        FullDuplex.Tools.THREAD.removeCallbacks(timeoutRunnable);
    }

    /**
     * Cancelling first keeps at most one fallback pending; the new one runs 500 ms later on the
     * full-duplex thread.
     */
    public void startTimeout(Session session) {
        cancelTimeout();
        timeoutRunnable = createTimeoutRunnable(session);
        FullDuplex.Tools.THREAD.postDelayed(timeoutRunnable, 500);
    }

    /**
     * True only for a full-duplex session with an audio stream id whose context is not yet stored.
     * Any other session needs no wait.
     */
    public boolean isNeedWaitContext(Session session) {
        if (session == null || !session.isFullDuplexMode()
                || TextUtils.isEmpty(session.getAudioStreamId())) {
            KitLog.debug("HiaiAbilityProxyFullDuplexHelper", "isNeedWaitContext is false");
            return false;
        }
        String context = FullDuplex.stateManager().getContextByAudioStreamId(session.getAudioStreamId());
        return TextUtils.isEmpty(context);
    }
}
