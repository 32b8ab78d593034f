/*
 * Connects to a DmService obtained from HiaiDmAbilityManager and sends it text for a dialog
 * result. The constructor acquires the service and builds the two callbacks. init registers
 * DmConnectionCallback, and a successful onConnect sets mIsRecognizeInit and notifies the
 * RecognizeListener; only after that does startDialogProcess pass text to doDialog. Responses
 * reach DmResultListener, which reposts them to the RecognizeCallback thread, parses them into a
 * VoiceKitMessage and delivers onResult or onError.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hiai.dm.service.DmConnectionListener;
import com.huawei.hiai.dm.service.DmService;
import com.huawei.hiai.dm.service.DmServiceListener;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm.HiaiDmAbilityManager;

import java.util.Locale;
import java.util.Optional;

public class HiaiDmFreeWakeupAbilityProxy implements DmFreeWakeupAbilityInterface {
    private static final int DM_SOURCE_TYPE_PRE = 1;
    /**
     * Volatile because the connection callbacks write it while startDialogProcess reads it;
     * onDisconnected sets it back to false.
     */
    private volatile boolean mIsRecognizeInit = false;
    private DmConnectionCallback mConnectCallback;
    private DmResultListener mResultCallback;
    private DmService mDmService;
    /**
     * Wraps a possibly null listener so that every notification path skips silently when none was
     * given.
     */
    private Optional<RecognizeListener> mRecognizeListener;

    public HiaiDmFreeWakeupAbilityProxy(RecognizeListener recognizeListener) {
        mRecognizeListener = Optional.ofNullable(recognizeListener);
        mConnectCallback = new DmConnectionCallback();
        mResultCallback = new DmResultListener();
        // Acquired once; a null service makes every startDialogProcess return early.
        mDmService = HiaiDmAbilityManager.getInstance().acquireDmService(DM_SOURCE_TYPE_PRE);
    }

    @Override
    public void destroy() {
        KitLog.info("HiaiDmFreeWakeupAbilityProxy", "destroy");
        // Only the source type is released; mIsRecognizeInit is not changed here.
        HiaiDmAbilityManager.getInstance().release(DM_SOURCE_TYPE_PRE);
    }

    @Override
    public void init() {
        KitLog.info("HiaiDmFreeWakeupAbilityProxy", "initDmEngine");
        HiaiDmAbilityManager.getInstance().registerListener(
                DM_SOURCE_TYPE_PRE, mConnectCallback);
    }

    @Override
    public boolean isInitEngineFinished() {
        return mIsRecognizeInit;
    }

    @Override
    public void startDialogProcess(Session session, String text, Intent intent) {
        KitLog.info("HiaiDmFreeWakeupAbilityProxy", "doDialog start");
        if (mDmService == null) {
            KitLog.error("HiaiDmFreeWakeupAbilityProxy", "dmService is null");
            return;
        }

        // Text is dropped, with only a warning, until onConnect has reported code 0.
        if (!mIsRecognizeInit) {
            KitLog.warn("HiaiDmFreeWakeupAbilityProxy", "dm not connect success");
            return;
        }

        // Empty text is still sent; only the log line differs.
        if (TextUtils.isEmpty(text)) {
            KitLog.info("HiaiDmFreeWakeupAbilityProxy", "doDialog request is empty");
        } else {
            KitLog.info("HiaiDmFreeWakeupAbilityProxy", "doDialog request.length" + text.length());
        }
        KitLog.debug("HiaiDmFreeWakeupAbilityProxy", "doDialog request={}", text);
        // The answer comes back asynchronously through mResultCallback.onResponse.
        mDmService.doDialog(text, mResultCallback);
        OperationReportUtils.getInstance().reportDataUpstream("1", "intention");
    }

    /**
     * 回调方法
     */
    private class DmConnectionCallback implements DmConnectionListener {
        private DmConnectionCallback() {
        }

        private void notifyInit() {
            mRecognizeListener.ifPresent(RecognizeListener::onInit);
        }

        @Override
        public void onConnect(int resultCode, String reason) {
            // A non-zero code leaves the flag false and sends no notification, so the listener
            // gets no failure callback.
            if (resultCode == 0) {
                mIsRecognizeInit = true;
                // The flag is set before the post, so startDialogProcess may proceed before the
                // listener hears onInit.
                AbilityConnectorThread.RecognizeCallback.THREAD.post(this::notifyInit);
            }
        }

        @Override
        public void onDisconnected() {
            mIsRecognizeInit = false;
            KitLog.info("HiaiDmFreeWakeupAbilityProxy", "dm is disConnected.");
        }
    }

    private class DmResultListener implements DmServiceListener {
        private DmResultListener() {
        }

        private void handleDmResult(String dmResult) {
            KitLog.info("HiaiDmFreeWakeupAbilityProxy", "onDmResult null? " + (dmResult == null));
            // A null response becomes error code 5; a response that does not parse becomes code 6
            // in dispatchDmResult.
            if (dmResult == null) {
                mRecognizeListener.ifPresent(DmResultListener::notifyError);
            } else {
                mRecognizeListener.ifPresent(
                        (recognizeListener) -> dispatchDmResult(dmResult, recognizeListener));
            }
        }

        private static void notifyError(RecognizeListener listener) {
            listener.onError(new ErrorInfo(5, ""));
        }

        private static void dispatchDmResult(String dmResult, RecognizeListener listener) {
            VoiceKitMessage msg = GsonUtils.toBean(dmResult, VoiceKitMessage.class);
            // -1 means no dialog id, and the shared BusinessFlowId keeps its previous id in that
            // case.
            long id = -1;
            if (msg != null && msg.getSession() != null) {
                id = msg.getSession().getDialogId();
            }

            if (id != -1) {
                BusinessFlowId.getInstance().updateDialogId(id);
            }
            if (msg == null) {
                KitLog.warn("HiaiDmFreeWakeupAbilityProxy", "dm result is invalid");
                listener.onError(new ErrorInfo(6, ""));
                return;
            }

            // Tags the message with result source type 1 before delivery.
            msg.setResultSourceType(1);
            // The full result is logged only when debug logging is on; otherwise the form from
            // getSecureDmResult is logged.
            KitLog.info("HiaiDmFreeWakeupAbilityProxy", String.format(Locale.ROOT, "onDmResult %s ",
                    IAssistantConfig.getInstance().isLogDebug() ? dmResult : msg.getSecureDmResult()));
            listener.onResult(msg);
        }

        @Override
        public void onResponse(String response) {
            // Reposting moves parsing and listener calls onto the RecognizeCallback thread, the
            // same thread that delivers onInit.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> this.handleDmResult(response));
        }
    }
}
