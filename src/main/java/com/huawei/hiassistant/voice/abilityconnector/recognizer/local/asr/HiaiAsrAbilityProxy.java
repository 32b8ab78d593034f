/*
 * Adapts a local speech recognizer to the assistant's ASR interface by routing engine calls
 * through a shared manager, always with the id 2. startRecognize reads the client context JSON
 * from the caller's intent and turns its ASR settings and scene hot words into extras on a fresh
 * intent. It then starts listening and pushes page-visible hot words through setParameter.
 * stopRecognize and a STOP vadAdapt arm a one-shot latch that the next startRecognize waits on for
 * up to 100 ms, and the wrapped listener releases it when results or errors 6 or 7 arrive.
 * writeAudio batches PCM chunks in pairs under a lock before writing them to the recognizer.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.asr.AsrRecognizer;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.AsrCommonHeader;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.KvData;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.VisibleInfoCacheManager;
import com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.MultiAdaptiveVadCache;
import com.huawei.hiassistant.voice.abilityconnector.visible.VisibleHotWordParser;
import com.huawei.hiassistant.voice.common.hotword.VisibleHotWord;
import com.huawei.hiassistant.voice.common.util.SessionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiaiAsrAbilityProxy implements HiaiAsrAbilityInterface {
    private static final String TAG = "HiaiAsrAbilityProxy";

    private static final String HOTWORDS_NAME = "hotwords";

    private static final String HOTWORDS_NAMES = "names";

    private static final String HOTWORDS_SCENES = "scenes";

    private static final String HOTWORDS_SYNONYMS = "synonyms";

    /**
     * Set by cancelRecognize and cleared at the start of startRecognize, so repeated cancels
     * between two starts reach the manager only once; volatile so a write on one thread is seen by
     * others.
     */
    private volatile boolean cancelled;

    /**
     * Request id paired with the hot words plus context text last sent; buildHotWordsIntent skips
     * an update when the new pair equals it. It is assigned only there and never reset, so it
     * carries across sessions.
     */
    private Pair<String, String> lastHotWordsPair;
    /**
     * Guards pendingAudio inside writeAudio.
     */
    private final Object lock = new Object();
    /**
     * Empty when no final result is awaited; holds a fresh one-count latch after stopListening
     * (stopRecognize or a STOP vadAdapt), and releasePendingLatch counts it down and empties it.
     * It is written both by the proxy's methods and by listener callbacks, without the lock.
     */
    private Optional<CountDownLatch> lastResultLatch;
    /**
     * Holds at most one chunk between writeAudio calls, because the second chunk triggers a
     * combined write and a clear.
     */
    private List<byte[]> pendingAudio = new ArrayList<>(1);

    private AsrRecognizer recognizer;
    private AsrListener listener;

    /**
     * The caller's listener may be null; OptionalAsrListener absorbs that, so the engine always
     * gets a non-null listener. The recognizer fetched here can be null, and several methods then
     * return without effect.
     */
    public HiaiAsrAbilityProxy(AsrListener asrListener) {
        this.lastResultLatch = Optional.empty();
        this.listener = new OptionalAsrListener(asrListener);
        // Assigned only here, so it is not refreshed after initAsrEngine or destroy.
        this.recognizer = HiaiAsrAbilityManager.getInstance().getAsrRecognizer(2);
    }

    /**
     * Parses the millisecond string as an integer extra; a non-numeric value such as "abc" is
     * logged and the extra is left unset.
     */
    private static void putSubVadEndWait(Intent newIntent, String subVadendtime) {
        try {
            KitLog.info(TAG, "set sub end vad:" + subVadendtime);
            newIntent.putExtra("asr_segment_vad_end_wait_ms", Integer.valueOf(subVadendtime));
        } catch (NumberFormatException exception) {
            KitLog.warn(TAG, "NumberFormatException occurred");
        }
    }

    private static void putEndVadWait(Intent newIntent, String vadEndTime) {
        try {
            KitLog.info(TAG, "set end vad:" + vadEndTime);
            newIntent.putExtra("vad_end_wait_ms", Integer.valueOf(vadEndTime));
        } catch (NumberFormatException exception) {
            KitLog.warn(TAG, "NumberFormatException occurred");
        }
    }

    private static void putFrontVadWait(Intent newIntent, String vadFontTime) {
        try {
            KitLog.info(TAG, "set front vad:" + vadFontTime);
            newIntent.putExtra("vad_front_wait_ms", Integer.valueOf(vadFontTime));
        } catch (NumberFormatException exception) {
            KitLog.warn(TAG, "NumberFormatException occurred");
        }
    }

    /**
     * Each of the four settings is optional and applied on its own; an absent key gives a null
     * element and is skipped. Timing values go through getAsString before integer parsing, so both
     * "800" and 800 in the JSON end up as the int 800.
     */
    private static void applyVadParams(Intent newIntent, JsonObject asrSettings) {
        Optional.ofNullable(asrSettings.get("vadfonttimems"))
                .map(JsonElement::getAsString)
                .ifPresent(vadFontTime -> putFrontVadWait(newIntent, vadFontTime));

        Optional.ofNullable(asrSettings.get("vadendtimems"))
                .map(JsonElement::getAsString)
                .ifPresent(vadEndTime -> putEndVadWait(newIntent, vadEndTime));

        Optional.ofNullable(asrSettings.get("subVadEndTimems"))
                .map(JsonElement::getAsString)
                .ifPresent(subVadendtime -> putSubVadEndWait(newIntent, subVadendtime));

        Optional.ofNullable(asrSettings.get("svad"))
                .map(JsonElement::getAsBoolean)
                .ifPresent(svadSwitch -> putSvadEnabled(newIntent, svadSwitch));
    }

    /**
     * The multi adaptive VAD cache flag is set whenever the SDK context reports support, whatever
     * svadSwitch is; releasePendingLatch clears it again.
     */
    private static void putSvadEnabled(Intent newIntent, Boolean svadSwitch) {
        KitLog.info(TAG, "set svad:" + svadSwitch);
        newIntent.putExtra("asr_svad_enabled", svadSwitch);
        Optional<Boolean> supportMultiAdaptiveVad = VoiceKitSdkContext.getInstance()
                .get("IS_HIAI_SUPPORT_MULTI_ADAPTIVE_VAD", Boolean.class);
        if (supportMultiAdaptiveVad.orElse(Boolean.FALSE)) {
            MultiAdaptiveVadCache.setMultiAdaptiveVad(true);
        }
    }

    /**
     * Runs at the start of a new recognition so the previous stop's final result has a short
     * chance to arrive; it does nothing when no stop is outstanding.
     */
    private void awaitPendingLastResult() {
        lastResultLatch.ifPresent(HiaiAsrAbilityProxy::awaitLastResult);
    }

    private static void awaitLastResult(CountDownLatch latch) {
        KitLog.error(TAG, "wait for lastResult start");
        try {
            // Bounded wait: returns after 100 ms even if the latch never reaches zero. The latch
            // stays set until releasePendingLatch runs, which resetEngine does right after.
            latch.await(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException exception) {
            KitLog.error(TAG, "error interrupted");
        }
        KitLog.error(TAG, "wait for lastResult end");
    }

    /**
     * Counts down any latch, so an await in progress returns early, then forgets it and clears the
     * multi adaptive VAD cache. Called with no latch, it only clears the cache.
     */
    private void releasePendingLatch() {
        lastResultLatch.ifPresent(HiaiAsrAbilityProxy::releaseLatch);
        lastResultLatch = Optional.empty();
        MultiAdaptiveVadCache.clearMultiAdaptiveVad();
    }

    private static void releaseLatch(CountDownLatch latch) {
        latch.countDown();
    }

    /**
     * Wraps the scene hot words array under the single key "<Session>", so ["a","b"] becomes
     * {"<Session>":["a","b"]}. If the string is not a JSON array, the JSONException is caught and
     * the extra is omitted.
     */
    private static void putHotWordsSession(Intent newIntent, String sessionHotWords) {
        try {
            String hotWords = "<Session>";
            KitLog.debug(TAG,"set hotWords:{}",sessionHotWords);
        newIntent.putExtra("asr_hot_words_session",
                new JSONObject()
                        .put(hotWords, new JSONArray(sessionHotWords))
                        .toString());
        } catch (NumberFormatException | JSONException exception) {
            KitLog.warn(TAG, "NumberFormatException occurred");
        }
    }

    private static JsonObject getAsrSettingsObject(HeaderPayload asrSettingsPayload) {
        return asrSettingsPayload.getPayload().getJsonObject();
    }

    /**
     * Looks up the ASRSettingsParameter payload in the System namespace; a null return empties the
     * Optional chain in putAsrSettings.
     */
    private static HeaderPayload getAsrSettingsPayload(RecognizeContext clientContext) {
        return clientContext.getContextsPayload("ASRSettingsParameter",
                "System");
    }

    private static HeaderPayload getSceneInfoPayload(RecognizeContext clientContext) {
        return clientContext.getContextsPayload("SceneInfo",
                "System");
    }

    /**
     * Returns null when the scene payload has no "hotwords" key, and that null empties the
     * Optional chain in putHotWords.
     */
    private static JsonElement getHotWordsElement(HeaderPayload clientContext) {
        return clientContext.getPayload().getJsonObject().get("hotwords");
    }

    /**
     * A missing client_context extra yields null, which leaves recognizeContext empty in
     * buildNewIntent.
     */
    private static String getClientContext(Intent intent) {
        return SecureIntentUtil.getSecureIntentString(intent, "client_context");
    }

    /**
     * If the parse yields null, the Optional stays empty, so no settings or hot words are added.
     */
    private static RecognizeContext parseRecognizeContext(String clientContext) {
        RecognizeContext context = GsonUtils.toBean(
                clientContext,
                RecognizeContext.class);
        return context;
    }

    public AsrRecognizer getRecognizer() {
        return recognizer;
    }

    /**
     * Chains scene info, then its hotwords element, then its JSON text; any null step skips the
     * extra.
     */
    private void putHotWords(Optional<RecognizeContext> recognizeContext, Intent newIntent) {
        recognizeContext.map(HiaiAsrAbilityProxy::getSceneInfoPayload)
                .map(HiaiAsrAbilityProxy::getHotWordsElement)
                .map(HiaiAsrAbilityProxy::toJsonString)
                .ifPresent(hotWordsElement -> putHotWordsSession(newIntent, hotWordsElement));
    }

    private static String toJsonString(JsonElement hotWordsElement) {
        return hotWordsElement.toString();
    }

    /**
     * Only the System ASRSettingsParameter payload feeds the VAD extras; without it, none are set.
     */
    private void putAsrSettings(Optional<RecognizeContext> recognizeContext, Intent newIntent) {
        recognizeContext.map(HiaiAsrAbilityProxy::getAsrSettingsPayload)
                .map(HiaiAsrAbilityProxy::getAsrSettingsObject)
                .ifPresent(asrSettings -> applyVadParams(newIntent, asrSettings));
    }

    /**
     * Starts from an empty intent instead of the caller's, so only the common header, the VAD
     * settings and the scene hot words reach the engine. The header is always added, while the
     * other extras depend on the client context being present and parsable.
     */
    private Intent buildNewIntent(Session session, Intent intent) {
        KitLog.debug(TAG, "buildNewIntent");
        Intent newIntent = new Intent();
        Optional<RecognizeContext> recognizeContext = Optional.ofNullable(intent)
                .map(HiaiAsrAbilityProxy::getClientContext)
                .map(HiaiAsrAbilityProxy::parseRecognizeContext);
        String asrCommonHead = GsonUtils.toJson(buildCommonHeader(session));
        KitLog.debug(TAG, "asrCommonHead:{}", asrCommonHead);
        newIntent.putExtra("asr_common_head", asrCommonHead);
        putAsrSettings(recognizeContext, newIntent);
        putHotWords(recognizeContext, newIntent);
        return newIntent;
    }

    /**
     * Used both for starting recognition and for hot word updates, so both carry the message name
     * startRecognize and the receiver ASR. The context list comes from the ASR kv values of the
     * latest cached IDS data; if any link in that chain is null, setContext is not called.
     */
    private AsrCommonHeader buildCommonHeader(Session session) {
        Session newSession = SessionUtil.copySession(session);
        newSession.setMessageName("startRecognize").setReceiver("ASR");
        AsrCommonHeader commonHeader = new AsrCommonHeader(newSession);
        Optional.ofNullable(VoiceBusinessFlowCache.getInstance().getLatestIdsData())
                .map(IdsContext::getKvData)
                .map(KvData::getAsrContext)
                .map(KvData.KvDataBean::getValues)
                .ifPresent(commonHeader::setContext);
        return commonHeader;
    }

    /**
     * Null-tolerant wrapper that forwards callbacks to the caller's listener when present. Before
     * forwarding, it releases the last-result latch on final results and on errors 6 and 7, so a
     * pending wait in startRecognize can end early.
     */
    private class OptionalAsrListener implements AsrListener {
        private Optional<AsrListener> delegate;

        private OptionalAsrListener(AsrListener asrListener) {
            this.delegate = Optional.ofNullable(asrListener);
        }

        @Override
        public void onBeginningOfSpeech() {
            delegate.ifPresent(AsrListener::onBeginningOfSpeech);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            delegate.ifPresent(asrListener -> asrListener.onBufferReceived(buffer));
        }

        @Override
        public void onEnd() {
            delegate.ifPresent(AsrListener::onEnd);
        }

        @Override
        public void onEndOfSpeech() {
            delegate.ifPresent(AsrListener::onEndOfSpeech);
        }

        @Override
        public void onError(int errorCode) {
            // Release the last-result latch on these engine errors
            if (errorCode == 6 || errorCode == 7) {
                releasePendingLatch();
            }
            delegate.ifPresent(asrListener -> asrListener.onError(errorCode));
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            delegate.ifPresent(asrListener -> asrListener.onEvent(eventType, params));
        }

        @Override
        public void onInit(Bundle params) {
            delegate.ifPresent(asrListener -> asrListener.onInit(params));
        }

        @Override
        public void onLexiconUpdated(String name, int code) {
            delegate.ifPresent(asrListener -> asrListener.onLexiconUpdated(name, code));
        }

        @Override
        public void onPartialResults(Bundle results) {
            delegate.ifPresent(asrListener -> asrListener.onPartialResults(results));
        }

        @Override
        public void onRecordEnd() {
            delegate.ifPresent(AsrListener::onRecordEnd);
        }

        @Override
        public void onRecordStart() {
            delegate.ifPresent(AsrListener::onRecordStart);
        }

        @Override
        public void onResults(Bundle results) {
            // Released before forwarding, so a startRecognize waiting in awaitLastResult can
            // continue once the final result is in.
            releasePendingLatch();
            delegate.ifPresent(asrListener -> asrListener.onResults(results));
        }

        @Override
        public void onRmsChanged(float rmsDb) {
            delegate.ifPresent(asrListener -> asrListener.onRmsChanged(rmsDb));
        }

        @Override
        public void onServiceConnected() {
            delegate.ifPresent(AsrListener::onServiceConnected);
        }

        @Override
        public void onServiceDisconnected() {
            delegate.ifPresent(AsrListener::onServiceDisconnected);
        }

        @Override
        public void onSubText(Bundle params) {
            delegate.ifPresent(asrListener -> asrListener.onSubText(params));
        }

        @Override
        public void onUpdateParams(Bundle extraInfo) {
            delegate.ifPresent(asrListener -> asrListener.onUpdateParams(extraInfo));
        }

        @Override
        public void onError(int i, Bundle bundle) {

        }
    }

    /**
     * Allocates one array of the summed lengths and copies each input in order. For example,
     * chunks of 640 and 320 bytes give 960 bytes, with the second starting at offset 640.
     */
    private byte[] concatBytes(byte[]... bytes) {
        int bytesSize = 0;
        for (byte[] b : bytes) {
            bytesSize += b.length;
        }

        byte[] res = new byte[bytesSize];

        int destPos = 0;
        for (byte[] b : bytes) {
            System.arraycopy(b, 0, res, destPos, b.length);
            destPos += b.length;
        }
        return res;
    }

    /**
     * The latch is released even on a repeated cancel; only the manager cancel is guarded by
     * cancelled.
     */
    @Override
    public void cancelRecognize() {
        KitLog.info(TAG, "cancelRecognize");
        releasePendingLatch();
        if (cancelled) {
            return;
        }
        cancelled = true;
        HiaiAsrAbilityManager.getInstance().cancel(2);
    }

    /**
     * Returns empty when there is no recognizer or when the engine returns no bundle.
     */
    @Override
    public Optional<Bundle> checkFeatures(Bundle bundle) {
        KitLog.info(TAG, "checkFeatures");
        if (recognizer == null) {
            KitLog.error(TAG, "checkFeatures asrRecognizer is null");
            return Optional.empty();
        }
        return Optional.ofNullable(recognizer.isFeatureSupport(bundle));
    }

    /**
     * A set free-wakeup switch gives destroy(2, false); a missing or false value counts as off and
     * gives destroy(2, true).
     */
    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        Optional<Boolean> freeWakeupSwitch =
                VoiceKitSdkContext.getInstance().get("Constants.UserData.FreeWakeupSwitch", Boolean.class);
        boolean isDestroy = !(freeWakeupSwitch.orElse(Boolean.FALSE));
        HiaiAsrAbilityManager.getInstance().destroy(2, isDestroy);
    }

    /**
     * Both engine_mode and audio_src_type are 0, and with free wakeup on, an empty sub_scenario
     * extra is added. The wrapped listener is registered here, so the latch releases apply to
     * callbacks from this engine.
     */
    @Override
    public void initAsrEngine() {
        KitLog.info(TAG, "initEngine");
        Intent newIntent = new Intent();
        newIntent.putExtra("engine_mode", 0);
        newIntent.putExtra("audio_src_type", 0);
        Optional<Boolean> freeWakeupSwitch =
                VoiceKitSdkContext.getInstance().get("Constants.UserData.FreeWakeupSwitch", Boolean.class);
        if (freeWakeupSwitch.orElse(Boolean.FALSE)) {
            newIntent.putExtra("sub_scenario", "");
        }
        HiaiAsrAbilityManager.getInstance().initAsr(2, newIntent, listener);
    }

    @Override
    public boolean isInitEngineFinished() {
        return false;
    }

    /**
     * Releases any latch left from the previous stop, then cancels through the manager. It does
     * not touch cancelled, so a later cancelRecognize still reaches the manager.
     */
    private void resetEngine() {
        KitLog.debug(TAG, "resetAsrEngine");
        releasePendingLatch();
        if (recognizer == null) { return; }
        HiaiAsrAbilityManager.getInstance().cancel(2);
    }

    /**
     * Order matters here. cancelled is cleared first so cancelRecognize works for this round, and
     * text input skips audio recognition. The previous final result is awaited before resetEngine
     * cancels the engine, and only then does listening start with the rebuilt intent, followed by
     * the hot word update.
     */
    @Override
    public void startRecognize(Session session, Intent intent) {
        cancelled = false;
        if (intent == null) {
            KitLog.error(TAG, "start Recognize error!!! intent is null");
            return;
        }
        Optional<String> optionalText =
                Optional.ofNullable(SecureIntentUtil.getSecureIntentString(intent, "text"));
        if (!TextUtils.isEmpty(optionalText.orElse(null))) {
            KitLog.error(TAG, "text recognize not start");
            return;
        }
        awaitPendingLastResult();
        resetEngine();
        if (recognizer == null) { return; }
        Intent newIntent = buildNewIntent(session, intent);
        HiaiAsrAbilityManager.getInstance().startListening(2, newIntent);
        // The cache key is the session id followed by the interaction id cast to int, the same
        // form buildHotWordsIntent uses as reqId; for example, "s1" and 3 give "s13".
        String appName =
                VisibleInfoCacheManager.getInstance().getAppVisibles(session.getSessionId() + (int) session.getInteractionId());
        updateHotWords(session, appName);
        OperationReportUtils.getInstance().reportDataUpstream("1", "voice");
    }

    /**
     * Arms a new latch after stopListening, so the next startRecognize waits up to 100 ms for
     * onResults or error 6 or 7 to release it. Any previous latch is replaced without being
     * counted down.
     */
    @Override
    public void stopRecognize() {
        KitLog.info(TAG, "endRecognize");
        if (recognizer == null) { return; }
        recognizer.stopListening();
        lastResultLatch = Optional.of(new CountDownLatch(1));
    }

    /**
     * Skips the engine call when buildHotWordsIntent finds nothing changed for this request id.
     */
    @Override
    public void updateHotWords(Session session, String appVisibles) {
        KitLog.debug(TAG, "updateHotWords");
        final Optional<Intent> hotWordsIntentOptional = buildHotWordsIntent(appVisibles, session);
        if (!hotWordsIntentOptional.isPresent()) {
            KitLog.warn(TAG, "no need to updateHotWords");
            return;
        }
        if (recognizer == null) {
            return;
        }
        recognizer.setParameter(hotWordsIntentOptional.get());
    }

    /**
     * Deduplicates per request: the key pairs the request id with the hot words followed by the
     * context list text, such as ("s13", "{...}[a, b]"), and a pair equal to the last one returns
     * empty. A null context list is written as "[]", the same text an empty list gives.
     */
    private Optional<Intent> buildHotWordsIntent(String appVisibles, Session session) {
        AsrCommonHeader commonHeader = buildCommonHeader(session);
        List<String> context = commonHeader.getContext();
        String contextStr = "[]";
        if (context != null) {
            contextStr = context.toString();
        }
        String hotWords = buildHotWords(appVisibles);
        String reqId = session == null ? "" : session.getSessionId() + (int) session.getInteractionId();
        Pair<String, String> reqIdAndHotWords = new Pair<>(reqId, hotWords + contextStr);
        if (reqIdAndHotWords.equals(lastHotWordsPair)) {
            return Optional.empty();
        }
        Intent newIntent = new Intent();
        newIntent.putExtra("sessionHotWordsExt", hotWords);
        String asrCommonHead = GsonUtils.toJson(commonHeader);
        KitLog.debug(TAG, "asrCommonHead:{}", asrCommonHead);
        newIntent.putExtra("asr_common_head", asrCommonHead);
        // Recorded only once a new intent is built, so an identical follow-up request is
        // suppressed.
        lastHotWordsPair = reqIdAndHotWords;
        return Optional.of(newIntent);
    }

    /**
     * Chooses the format by asking the engine about feature_session_hot_words_v3. When supported,
     * VisibleHotWordParser parses the visible info for "zh" into a versioned list; otherwise a
     * scene-to-words map is built from the appVisibles array. The result is an empty string when
     * the recognizer is null, when the v3 list is empty, or when the visible info fails to parse
     * as JSON.
     */
    private String buildHotWords(String appVisibles) {
        String hotWords = "";
        if (recognizer == null) {
            return hotWords;
        }

        Intent checkIntent = new Intent();
        checkIntent.putExtra("featureNames", new String[] {"feature_session_hot_words_v3"});
        Bundle bundle = recognizer.isFeatureSupport(checkIntent.getExtras());
        boolean hotwordsSessionV3;
        // Defaults to false when the key is absent, which selects the scene-map format.
        hotwordsSessionV3 = SecureIntentUtil.getSecureBundleBoolean(bundle, "feature_session_hot_words_v3", false);

        if (hotwordsSessionV3) {
            List<VisibleHotWord> asrHotWords = new LinkedList<>();
            VisibleHotWordParser visibleBuilder = new VisibleHotWordParser();
            visibleBuilder.parseHotWords("zh", appVisibles, asrHotWords);
            hotWords = buildHotWordsJson(asrHotWords);
        } else {
            JSONObject appVisiblesObject = null;
            JSONObject asrHotWords = null;
            try {
                asrHotWords = new JSONObject();
                appVisiblesObject = new JSONObject(appVisibles);
                // Visible info without an appVisibles array yields "{}".
                if (appVisiblesObject.has("appVisibles")) {
                    JSONArray appArray = appVisiblesObject.getJSONArray("appVisibles");
                    int appLength = appArray.length();
                    for (int i = 0; i < appLength; i++) {
                        collectHotWords(appArray.getJSONObject(i), asrHotWords);
                    }
                }
                KitLog.debug(TAG, "asrHotWords is {}", asrHotWords.toString());
                hotWords = asrHotWords.toString();
            } catch (JSONException jsonException) {
                KitLog.error(TAG, "JSONException");
            }
        }
        return hotWords;
    }

    /**
     * Produces {"version":"3","data":[{"scene":...,"name":...,"isFullMatch":...}]}; isFullMatch is
     * the negation of isPartMatch, and null entries are skipped.
     */
    private String buildHotWordsJson(List<VisibleHotWord> asrHotWords) {
        JSONObject asrHotWordsObject = new JSONObject();
        JSONArray datas = new JSONArray();
        if (asrHotWords == null || asrHotWords.isEmpty()) {
            return "";
        }
        try {
            asrHotWordsObject.put("version", "3");
            String scene;
            String name;
            for (VisibleHotWord info : asrHotWords) {
                if (info == null) { continue; }
                scene = info.getScene();
                name = info.getName();
                datas.put(buildHotWordEntry(scene, name, !info.isPartMatch()));
            }
            asrHotWordsObject.put("data", datas);
            KitLog.debug(TAG, "asrHotWords is {}", asrHotWordsObject.toString());
            return asrHotWordsObject.toString();
        } catch (JSONException jsonException) {
            KitLog.error(TAG, "JSONException");
            return "";
        }
    }

    /**
     * A put failure is logged, and the partly filled object is still returned.
     */
    private JSONObject buildHotWordEntry(String scene, String name, boolean isFullMatch) {
        JSONObject hotWordObject = new JSONObject();
        try {
            hotWordObject.put("scene", scene);
            hotWordObject.put("name", name);
            hotWordObject.put("isFullMatch", isFullMatch);
        } catch (JSONException jsonException) {
            KitLog.error(TAG, "JSONException");
        }
        return hotWordObject;
    }

    /**
     * Walks one app's hotwords array. A malformed entry ends that app's loop through the caught
     * JSONException, but what was already merged stays in asrHotWords.
     */
    private void collectHotWords(JSONObject appVisibles, JSONObject asrHotWords) {
        try {
            if (appVisibles != null && appVisibles.has(HOTWORDS_NAME)) {
                JSONArray hotWords = appVisibles.getJSONArray(HOTWORDS_NAME);
                if (hotWords == null) {
                    return;
                }
                int hotWordsLength = hotWords.length();
                KitLog.info(TAG, "hotWords length is " + hotWordsLength);
                for (int i = 0; i < hotWordsLength; i++) {
                    addHotWordScene(asrHotWords, hotWords.getJSONObject(i));
                }
            }
        } catch (JSONException jsonException) {
            KitLog.error(TAG, "JSONException");
        }
    }

    /**
     * Merges by scene: words for a scene already present are appended to its existing array. For
     * example, entries with scene "music" and names a, b and then c give {"music":["a","b","c"]}.
     * A scene with no names still gets an entry, which is an empty array if the scene is new.
     */
    private void addHotWordScene(JSONObject asrHotWords, JSONObject hotWord) {
        if (hotWord == null) {
            return;
        }
        try {
            if (!hotWord.has(HOTWORDS_SCENES)) {
                return;
            }
            String hotWordsScenes = hotWord.getString(HOTWORDS_SCENES);
            JSONArray hotWords;
            if (asrHotWords.has(hotWordsScenes)) {
                hotWords = asrHotWords.getJSONArray(hotWordsScenes);
            } else {
                hotWords = new JSONArray();
            }
            if (hotWord.has(HOTWORDS_NAMES)) {
                JSONArray names = hotWord.getJSONArray(HOTWORDS_NAMES);
                if (names == null) {
                    return;
                }
                int namesLength = names.length();
                for (int i = 0; i < namesLength; i++) {
                    JSONObject namei = names.getJSONObject(i);
                    if (namei != null && namei.has("name")) {
                        // Added with get rather than getString, so a non-string name is stored as
                        // its JSON value.
                        hotWords.put(namei.get("name"));
                    }
                    // Synonyms are appended after their name, and also when the entry has no name
                    // key.
                    appendSynonyms(hotWords, namei);
                }
            }
            asrHotWords.put(hotWordsScenes, hotWords);
        } catch (JSONException jsonException) {
            KitLog.error(TAG, "JSONException");
        }
    }

    /**
     * A JSONException here propagates to addHotWordScene, whose catch skips the final put. A newly
     * created scene array is then dropped, while an existing one keeps the words already appended.
     */
    private void appendSynonyms(JSONArray hotWords, JSONObject namei) throws JSONException {
        if (namei == null) {
            return;
        }
        if (!namei.has(HOTWORDS_SYNONYMS)) {
            return;
        }
        JSONArray synonyms = namei.getJSONArray(HOTWORDS_SYNONYMS);
        if (synonyms == null) {
            return;
        }
        int synonymsLength = synonyms.length();
        for (int j = 0; j < synonymsLength; j++) {
            hotWords.put(synonyms.getString(j));
        }
    }

    /**
     * Sends the contacts as one lexicon named "<Contact>": lexicon_name is a one-item list and
     * lexicon_items is {"<Contact>":[contacts...]}. A null or empty list sends nothing.
     */
    @Override
    public void updateLexicon(List<String> contactList) {
        KitLog.info(TAG, "updateLexicon");
        if (contactList == null || contactList.size() == 0) {
            KitLog.error(TAG, "updateLexicon error contactList is null");
            return;
        }
        JSONArray contactArray = new JSONArray();
        for (String contact : contactList) {
            contactArray.put(contact);
        }
        final String contactHotWord = "<Contact>";
        // 设置热词名字列表
        ArrayList<String> hotWord = new ArrayList<>(1);
        // 设置热词项列表
        JSONObject hotWordItem = new JSONObject();
        try {
            hotWordItem.put(contactHotWord, contactArray);
        } catch (JSONException jsonException) {
            KitLog.warn(TAG, "JSONException");
            return;
        }
        hotWord.add(contactHotWord);
        // 构建更新关键字列表的意图
        Intent newIntent = new Intent();
        newIntent.putExtra("lexicon_name", hotWord);
        newIntent.putExtra("lexicon_items", hotWordItem.toString());
        if (recognizer == null) {
            return;
        }
        recognizer.updateLexicon(newIntent);
    }

    /**
     * STOP ends listening early with the stop_by_sub_text flag and arms the last-result latch like
     * stopRecognize. Any other value sends time as the dynamicEos parameter instead.
     */
    @Override
    public void vadAdapt(VadAdapt vadAdapt, int time) {
        KitLog.debug(TAG, "vadAdapt type: " + vadAdapt + " ,time:"+time);
        if (recognizer == null) {
            return;
        }
        Intent vadAdaptIntent = new Intent();
        if (vadAdapt == VadAdapt.STOP) {
            vadAdaptIntent.putExtra("stop_by_sub_text", true);
            recognizer.stopListening(vadAdaptIntent);
            lastResultLatch = Optional.of(new CountDownLatch(1));
        } else {
            vadAdaptIntent.putExtra("dynamicEos", time);
            recognizer.setParameter(vadAdaptIntent);
        }
    }

    /**
     * Sends audio in pairs: the first call only buffers, and the second concatenates both and
     * writes them, so two 640-byte chunks become one 1280-byte write. The multi adaptive VAD cache
     * receives each chunk on its own as it arrives.
     */
    @Override
    public void writeAudio(byte[] pcm) {
        KitLog.debug(TAG, "writeAudio");
        synchronized (lock) {
            if (MultiAdaptiveVadCache.isMultiAdaptiveVad()) {
                MultiAdaptiveVadCache.cacheAudioData(pcm);
            }
            pendingAudio.add(pcm);
            if (pendingAudio.size() >= 2) {
                byte[] cacheToRmsAudios = concatBytes(pendingAudio.get(0), pendingAudio.get(1));
                if (recognizer != null) {
                    recognizer.writePcm(cacheToRmsAudios, cacheToRmsAudios.length);
                }
                // Cleared even when the recognizer is null, so that pair of chunks is dropped
                // rather than kept.
                pendingAudio.clear();
            }
        }
    }
}
