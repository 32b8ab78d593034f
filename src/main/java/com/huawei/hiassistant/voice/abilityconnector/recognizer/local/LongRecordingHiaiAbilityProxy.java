/*
 * Specializes the HiAI proxy for long listening by installing its own ASR and NLU callbacks, a
 * long-listening ASR ability and an NLU ability. It stores the intent's wakeUpType as a recognize
 * parameter on init and removes it on destroy. Both callbacks post their work to the
 * recognize-callback thread and then forward results to the optional recognize listener; with no
 * listener, results are dropped. NLU results are sorted into error, no-intent and intent cases
 * before they are passed on.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.HiaiAsrLongListeningAbilityProxy;

import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hiainlu.HiaiNluAbility;

public class LongRecordingHiaiAbilityProxy extends HiaiAbilityProxy {

    private final HiaiAsrListener asrListener;

    /**
     * Empty when the constructor got a null listener; each callback checks it before notifying.
     */
    private final Optional<RecognizeListener> recognizeListener;

    private final HiaiNluCallback nluListener;


    /**
     * Two NLU callback objects are created: nluListener drives the HiaiNluAbility, while a
     * separate instance goes to setNluCallback.
     */
    public LongRecordingHiaiAbilityProxy(RecognizeListener listener) {
        super(listener);
        this.recognizeListener = Optional.ofNullable(listener);
        this.asrListener = new LongRecordingAsrCallback();
        this.nluListener = new LongRecordingNluCallback();
        setAsrListener(this.asrListener);
        setNluCallback(new LongRecordingNluCallback());
        setAsrAbility(new HiaiAsrLongListeningAbilityProxy(asrListener));
        setNluAbility(new HiaiNluAbility(nluListener));
    }

    @Override
    public void destroy() {
        // Runs the base teardown, then drops the wakeUpType stored by initRecognizeEngine.
        super.destroy();
        VoiceKitSdkContext.getInstance().removeRecognizeContext("wakeUpType");
    }

    @Override
    public void initRecognizeEngine(Intent intent) {
        super.initRecognizeEngine(intent);
        String wakeupType = SecureIntentUtil.getSecureIntentString(intent, "wakeUpType");
        KitLog.debug("LongRecordingHiaiAbilityProxy", "wakeupType is {}", wakeupType);
        VoiceKitSdkContext.getInstance().setRecognizeParam("wakeUpType", wakeupType);
    }

    class LongRecordingAsrCallback extends HiaiAsrListener {

        @Override
        public void onResults(Bundle asrBundle) {
            // Posting moves result handling off the delivering thread and onto the
            // recognize-callback thread.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleResults(asrBundle));
        }

        private void handleResults(Bundle asrBundle) {
            KitLog.info("LongRecordingHiaiAbilityProxy", "HiaiAsrLongListenerImpl [onResults]");
            // Missing recognition text becomes an empty string. The message from
            // buildPartialMessage, carrying the session built from the bundle, goes to
            // onPartialResult, and the text goes to onHiaiAsrResult.
            Optional<String> asrResult = transferBundleToText(asrBundle, "results_recognition");
            VoiceKitMessage voiceKitMessage = buildPartialMessage(asrResult.orElse(""), false);
            voiceKitMessage.setSession(buildSession(asrBundle));
            recognizeListener.ifPresent(listener -> notifyFinal(voiceKitMessage, asrResult, listener));
        }

        private static void notifyFinal(VoiceKitMessage voiceKitMessage,
            Optional<String> asrResult, RecognizeListener listener) {
            listener.onPartialResult(voiceKitMessage);
            listener.onHiaiAsrResult(voiceKitMessage.getSession(), asrResult.orElse(""));
        }
    }

    public class LongRecordingNluCallback extends HiaiNluCallback {
        @Override
        public void onNluResult(String nluResult) throws RemoteException {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleNluResult(nluResult));
        }

        private void handleNluResult(String nluResult) {
            KitLog.info("LongRecordingHiaiAbilityProxy", "onNluResult");
            // A null result or an empty JSON object counts as an error. A result without an
            // intentions array goes to the no-intent path, and anything else goes to
            // onHiaiNluResult.
            if (nluResult == null || "{}".equals(nluResult)) {
                recognizeListener.ifPresent(listener -> notifyNluError(listener));
            } else if (!hasNluIntents(nluResult)) {
                KitLog.debug("LongRecordingHiaiAbilityProxy", "nlu result no intent");
                recognizeListener.ifPresent(listener -> notifyNoIntentsResult(nluResult, listener));
            } else {
                KitLog.debug("LongRecordingHiaiAbilityProxy", "onNluResult, nlu result is {}",
                    nluResult);
                recognizeListener.ifPresent(listener -> notifyNluResult(nluResult, listener));
            }
        }

        private static void notifyNluError(RecognizeListener listener) {
            listener.onError(new ErrorInfo(
                5, ""));
            // Fills the shared fault record before reportFault, so the report carries code 5 and
            // this description.
            DefaultFaultReporter.getInstance().getFaultRecord()
                .setErrorCode(5)
                .setDescription("local nlu error");
            DefaultFaultReporter.getInstance().reportFault(941002003);
        }

        private static void notifyNluResult(String nluResult, RecognizeListener listener) {
            listener.onHiaiNluResult(nluResult);
        }

        /**
         * True when body.intentions is a JSON array, even an empty one, so
         * {"body":{"intentions":[]}} gives true. Malformed JSON, a missing body, or a missing or
         * non-array intentions key throws JSONException, which is logged and yields false.
         */
        private boolean hasNluIntents(String nluResult) {
            try {
                JSONObject nluObject = new JSONObject(nluResult);
                JSONObject bodyObject = nluObject.getJSONObject("body");
                JSONArray intentsArray = bodyObject.getJSONArray("intentions");
                if (intentsArray != null) {
                    return true;
                }
            } catch (JSONException ignore) {
                KitLog.error("LongRecordingHiaiAbilityProxy", "handle nlu result error");
            }
            return false;
        }

        private static void notifyNoIntentsResult(String nluResult, RecognizeListener listener) {
            listener.onHiaiNluNoIntentsResult(nluResult);
        }
    }

    @Override
    public int getAbilityType() {
        return 4;
    }
}
