/*
 * Adapts a local ASR service, reached through HiaiAsrAbilityManager, to HiaiAsrAbilityInterface
 * for the keywordFreeWakeup sub-scenario. initAsrEngine registers an AsrResultListener, whose
 * callbacks that do work are reposted to the WakeupCallback thread. There, a successful init or
 * parameter update sets isInit and notifies the PreWakeupListener, and a final result is reduced
 * to its first word and passed to onAsrResult. Audio enters through writeAudio, which joins
 * consecutive buffers in pairs before handing them to the recognizer. Several interface methods do
 * nothing.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.asr.AsrRecognizer;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.hiaiplugin.asr.HiaiAsrAbilityInterface;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.AsrResult;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.HiaiAsrAbilityManager;
import com.huawei.hiassistant.voice.wakeup.listener.PreWakeupListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class HiaiAsrFreeWakeupAbilityProxy implements HiaiAsrAbilityInterface {
    /**
     * The same value goes to every HiaiAsrAbilityManager call here, so init, listening, cancel and
     * destroy all address one source type.
     */
    private static final int RECORDER_SOURCE_TYPE_PRE = 1;

    /**
     * Guards mByteList across writeAudio calls.
     */
    private final Object mLock = new Object();
    /**
     * Holds at most one pending buffer between calls, because the second arrival triggers a write
     * and a clear.
     */
    private final List<byte[]> mByteList = new ArrayList<>(1);

    private PreWakeupListener mListener;
    private AsrRecognizer mAsrRecognizer;
    /**
     * Written by the callback handlers and destroy, and read by isInitEngineFinished without a
     * lock, so it is volatile.
     */
    private volatile boolean isInit = false;

    /**
     * 构造函数
     *
     * @param listener 回调
     */
    public HiaiAsrFreeWakeupAbilityProxy(PreWakeupListener listener) {
        mListener = listener;
        // Fetched once; if it is null, startRecognize returns early and writeAudio discards the
        // joined audio.
        mAsrRecognizer = HiaiAsrAbilityManager.getInstance()
                .getAsrRecognizer(RECORDER_SOURCE_TYPE_PRE);
    }

    /**
     * Copies the arrays back to back into one new array; for example, lengths 640 and 640 give a
     * 1280-byte array with the second array starting at offset 640.
     */
    private byte[] concatBytes(byte[]... bytes) {
        int sumLength = 0;
        for (byte[] byteList : bytes) {
            sumLength += byteList.length;
        }
        byte[] outData = new byte[sumLength];
        int next = 0;
        for (byte[] byteList : bytes) {
            System.arraycopy(byteList, 0, outData, next, byteList.length);
            next += byteList.length;
        }
        return outData;
    }

    @Override
    public void initAsrEngine() {
        KitLog.info("HiaiAsrFreeWakeUpAbilityProxy", "initEngine");
        // Readiness is not signalled here; isInit turns true only when onInit or onUpdateParams
        // later reports success.
        Intent intent = new Intent();
        intent.putExtra("scenario_type", 1);
        intent.putExtra("audio_src_type", 0);
        intent.putExtra("sub_scenario", "keywordFreeWakeup");
        HiaiAsrAbilityManager.getInstance().initAsr(
                RECORDER_SOURCE_TYPE_PRE, intent, new AsrResultListener());
    }

    @Override
    public void updateLexicon(List<String> list) {
        // do nothing
    }

    @Override
    public boolean isInitEngineFinished() {
        return isInit;
    }

    @Override
    public void startRecognize(Session session, Intent intent) {
        KitLog.debug("HiaiAsrFreeWakeUpAbilityProxy", "startListening");
        if (mAsrRecognizer == null) {
            return;
        }
        HiaiAsrAbilityManager.getInstance().startListening(RECORDER_SOURCE_TYPE_PRE, intent);
        // Reports one upstream voice event for each recognition started with a non-null
        // recognizer.
        OperationReportUtils.getInstance().reportDataUpstream("1", "voice");
    }

    @Override
    public void stopRecognize() {
        // do nothing
    }

    @Override
    public void cancelRecognize() {
        KitLog.info("HiaiAsrFreeWakeUpAbilityProxy", "cancelRecognize");
        HiaiAsrAbilityManager.getInstance().cancel(RECORDER_SOURCE_TYPE_PRE);
    }

    @Override
    public void destroy() {
        KitLog.info("HiaiAsrFreeWakeUpAbilityProxy", "destroy");
        // Cleared first so isInitEngineFinished reports false as soon as teardown starts.
        isInit = false;
        // The receiver is unregistered only when the FreeWakeupSwitch user data is false or
        // absent; with the switch on, it stays registered through this destroy.
        boolean isNeedUnRegisterReceiver = !(boolean) VoiceKitSdkContext.getInstance()
                .get("Constants.UserData.FreeWakeupSwitch", Boolean.class)
                .orElse(Boolean.FALSE);
        HiaiAsrAbilityManager.getInstance()
                .destroy(RECORDER_SOURCE_TYPE_PRE, isNeedUnRegisterReceiver);
    }

    @Override
    public void writeAudio(byte[] data) {
        synchronized (mLock) {
            // The first call only stores its buffer; the second joins both buffers, writes them as
            // one PCM chunk and empties the list. Audio is therefore written in pairs in arrival
            // order, and an odd last buffer waits for the next call.
            mByteList.add(data);
            if (mByteList.size() >= 2) {
                data = concatBytes(mByteList.get(0), mByteList.get(1));
                if (mAsrRecognizer != null) {
                    mAsrRecognizer.writePcm(data, data.length);
                }
                mByteList.clear();
            }
        }
    }

    @Override
    public void vadAdapt(VadAdapt vadAdapt, int vadType) {
        // do nothing
    }

    @Override
    public Optional<Bundle> checkFeatures(Bundle bundle) {
        return Optional.empty();
    }

    /**
     * 回调方法
     */
    private class AsrResultListener implements AsrListener {
        private static final String HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY = "HiaiAsrFreeWakeUpAbilityProxy";

        @Override
        public void onAuthenticate(Bundle bundle) { }

        @Override
        public void onSubText(Bundle bundle) {
        }

        @Override
        public void onRecordStart() {
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[mAsrListener.onRecordStart]");
        }

        @Override
        public void onRecordEnd() {
        }

        @Override
        public void onBeginningOfSpeech() {
            // Each callback that does work is reposted to the WakeupCallback thread, so listener
            // calls and isInit updates happen there, not on the thread that delivered the
            // callback.
            AbilityConnectorThread.WakeupCallback.THREAD.post(this::handleBeginningOfSpeech);
        }

        @Override
        public void onRmsChanged(float rms) {
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[mAsrListener.onRmsChanged]");
        }

        @Override
        public void onBufferReceived(byte[] buf) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            AbilityConnectorThread.WakeupCallback.THREAD.post(() -> handlePartialResults(bundle));
        }

        @Override
        public void onResults(Bundle results) {
            AbilityConnectorThread.WakeupCallback.THREAD.post(() -> handleResults(results));
        }

        @Override
        public void onError(int error) {
        }

        @Override
        public void onError(int error, Bundle bundle) {
        }

        @Override
        public void onServiceConnected() {
        }

        /**
         * 当服务断开时回调
         */
        @Override
        public void onServiceDisconnected() {
            AbilityConnectorThread.WakeupCallback.THREAD.post(this::handleServiceDisconnected);
        }

        @Override
        public void onEnd() {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onInit(Bundle result) {
            AbilityConnectorThread.WakeupCallback.THREAD.post(() -> handleInit(result));
        }

        @Override
        public void onLexiconUpdated(String name, int state) {
        }

        @Override
        public void onDeleteUserData(Bundle results) {
        }

        @Override
        public void onUpdateParams(Bundle results) {
            AbilityConnectorThread.WakeupCallback.THREAD.post(() -> handleUpdateParams(results));
        }

        /**
         * 从服务返回的asr结果中取出首个识别文本
         *
         * @param bundle 服务返回asr结果
         * @param dataKey 结果所在的键
         * @return 识别文本
         */
        private Optional<String> getTextFromBundle(Bundle bundle, String dataKey) {
            // A missing bundle or key gives an empty result, which handleResults turns into an
            // empty string.
            if (bundle == null || !bundle.containsKey(dataKey)) {
                KitLog.warn(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "data is null");
                return Optional.empty();
            }
            String result = bundle.getString(dataKey);
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY,
                    "[transferBundleToText] result = [" + result + "]");
            // Only the word of the first entry is used; a null parse, a null list or an empty list
            // leaves text null, and the method returns empty.
            AsrResult asrResult = GsonUtils.toBean(result, AsrResult.class);
            String text = null;
            if (asrResult != null) {
                List<AsrResult.Result> resultList = asrResult.getResults();
                if (resultList != null && resultList.size() > 0) {
                    text = resultList.get(0).getWord();
                }
            }
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY,
                    "[transferBundleToText] text = {}", text);
            return Optional.ofNullable(text);
        }

        private void handleBeginningOfSpeech() {
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[onBeginningOfSpeech]");
            mListener.onBeginningCacheSpeech();
        }

        private void handlePartialResults(Bundle bundle) {
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[onPartialResults]");
            // Partial text is parsed and logged but never forwarded; only final results reach the
            // listener.
            getTextFromBundle(bundle, "results_partial");
        }

        private void handleResults(Bundle results) {
            KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[onResults]");
            Optional<String> text = getTextFromBundle(results, "results_recognition");
            // Always notifies, with an empty string when no word was recognized.
            mListener.onAsrResult(text.orElse(""));
        }

        private void handleServiceDisconnected() {
            KitLog.info(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[mAsrListener.onServiceDisconnected]");
            isInit = false;
            // Clearing isInit makes callers wait for a new successful init before they treat the
            // engine as ready again.
            Optional.ofNullable(mListener).ifPresent(PreWakeupListener::onServiceDisconnected);
        }

        private void handleInit(Bundle result) {
            KitLog.info(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[mAsrListener.onInit]");
            // Defaults to 11 when the bundle is null or lacks error_code, so a missing code counts
            // as failure.
            int errorCode = 11;
            if (result != null) {
                errorCode = SecureIntentUtil.getSecureBundleInt(
                        result, "error_code",
                        11);
                KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY,
                        "[mAsrListener.onInit] errorCode= {}", errorCode);
            }
            boolean isInitSuccess = errorCode == 0;
            // Failures are not reported: the listener hears onInit(0) only on success, and
            // otherwise isInit is left as it was.
            if (isInitSuccess) {
                isInit = true;
                mListener.onInit(0);
            }
        }

        private void handleUpdateParams(Bundle results) {
            KitLog.info(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY, "[mAsrListener.onUpdateParams]");
            int errorCode = 11;
            if (results != null) {
                errorCode = SecureIntentUtil.getSecureBundleInt(
                        results, "error_code",
                        11);
                KitLog.debug(HIAI_ASR_FREE_WAKE_UP_ABILITY_PROXY,
                        "[mAsrListener.onUpdateParams] errorCode= {}", errorCode);
            }
            // Unlike handleInit, this also accepts code 33 as success.
            boolean isInitSuccess = errorCode == 0
                    || errorCode == 33;
            if (isInitSuccess) {
                isInit = true;
                mListener.onInit(0);
            }
        }
    }
}
