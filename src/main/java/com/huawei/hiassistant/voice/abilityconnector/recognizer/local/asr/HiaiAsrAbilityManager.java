/*
 * Shares one local speech recognizer among several callers, each identified by an integer flag.
 * Callers register through initAsr. It sets up or reconfigures the engine for that flag, or queues
 * the request while another real task is initializing or listening. startListening switches the
 * engine to a registered flag's stored parameters before recording. Engine callbacks arrive at a
 * single dispatcher, which forwards most of them to the current task's listener and moves that
 * task's state. Any move to IDLE or UN_INIT starts the next queued request. Callers and callbacks
 * share currentTask, pendingTasks, tasksByFlag, engineReady and updateLatch.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hiai.asr.AsrListener;
import com.huawei.hiai.asr.AsrRecognizer;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HiaiAsrAbilityManager {
    private static final String TAG = "HiaiAsrAbilityManager";

    /**
     * Static monitor held while creating the recognizer and for the whole bodies of startListening
     * and initAsr; destroy and cancel run without it.
     */
    private static final Object LOCK = new Object();

    /**
     * Fallback with flag 0 and no listener; currentTask reverts to it when its task is destroyed.
     * Flag 0 makes initAsr treat the engine as free, and onInit ignores results while it is
     * current.
     */
    private final AsrTask defaultTask = new AsrTask(0, new Intent(), null, AsrState.UN_INIT);

    /**
     * Task whose listener receives every forwarded engine callback and whose intent was the last
     * one sent to the engine.
     */
    private volatile AsrTask currentTask = defaultTask;

    /**
     * FIFO of init requests deferred while another task was busy; these are not in tasksByFlag
     * until they are taken off the queue and run through initAsr.
     */
    private volatile Queue<AsrTask> pendingTasks = new ConcurrentLinkedQueue<>();

    /**
     * Set only by onInit (true only on error code 0) and cleared by destroy or a service
     * disconnect; startListening refuses to run while it is false, and initAsr uses updateParams
     * rather than a full init while it is true.
     */
    private volatile boolean engineReady = false;

    private volatile AsrRecognizer recognizer;

    private AsrListener asrListener = new AsrListenerDispatcher();

    /**
     * Registered tasks keyed by flag. startListening accepts only flags present here, and destroy
     * tears the engine down only once this map is empty.
     */
    private Map<Integer, AsrTask> tasksByFlag = new ConcurrentHashMap<>();

    /**
     * Counted down by onUpdateParams so that startListening can wait for a parameter switch to
     * finish.
     */
    private CountDownLatch updateLatch = new CountDownLatch(1);

    private HiaiAsrAbilityManager() {
    }

    public static HiaiAsrAbilityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Double-checked lazy creation: the volatile field lets the fast path return an existing
     * instance without locking. The flag is only logged.
     */
    public AsrRecognizer getAsrRecognizer(int flag) {
        KitLog.debug(TAG, "getAsrRecognizer state = {}", flag);
        if (recognizer != null) { // Asr未销毁，直接拿已有实例
            return recognizer;
        }
        synchronized (LOCK) {
            if (recognizer == null) {
                recognizer = AsrRecognizer.createAsrRecognizer(IAssistantConfig.getInstance().getAppContext());
            }
            return recognizer;
        }
    }

    /**
     * Before recording for a flag other than the current one, this makes that flag's task current,
     * cancels the engine, pushes the task's stored intent through updateParams, and waits up to
     * 5000 ms while still holding LOCK. The intent argument goes only to startListening, never to
     * updateParams.
     */
    public void startListening(int asrFlag, Intent intent) {
        KitLog.info(TAG, "startListening : " + asrFlag);
        synchronized (LOCK) {
            // 不可用则忽略
            if (!engineReady) {
                KitLog.warn(TAG, "asr not init");
                return;
            }

            if (!tasksByFlag.containsKey(asrFlag)) {
                KitLog.info(TAG, "not init " + asrFlag);
                return;
            }
            AsrTask dstTask = tasksByFlag.get(asrFlag);
            if (currentTask.flag != asrFlag && dstTask != null) {
                try {
                    // A latch already at zero from an earlier callback would let await return at
                    // once, so a fresh one is made.
                    if (updateLatch.getCount() == 0) {
                        updateLatch = new CountDownLatch(1);
                    }
                    long start = System.currentTimeMillis();
                    currentTask = dstTask;
                    // Cancelling first stops any session of the previous task before its
                    // parameters are replaced.
                    this.recognizer.cancel();

                    // INIT_ING marks the engine busy, so initAsr calls made meanwhile are queued;
                    // this state does not drain the queue.
                    currentTask.updateAsrState(AsrState.INIT_ING);
                    this.recognizer.updateParams(dstTask.intent);
                    // The boolean result is not checked, so after 5000 ms the code carries on as
                    // if the update had finished.
                    updateLatch.await(5000L, TimeUnit.MILLISECONDS);
                    KitLog.info(TAG, "updateParams cost is " + (System.currentTimeMillis() - start));
                } catch (InterruptedException e) {
                    KitLog.error(TAG, "InterruptedException");
                }
            }
            // destroy does not take LOCK and may have reset currentTask during the wait, so the
            // flag is checked again before recording.
            if (currentTask.flag != asrFlag) {
                KitLog.info(TAG,"current asrFlag has change to : " + currentTask.flag);
                return;
            }
            // LISTENING is set before the engine starts, so concurrent initAsr calls are deferred.
            currentTask.updateAsrState(AsrState.LISTENING);
            this.recognizer.startListening(intent);
        }
    }

    /**
     * If a real task (flag not 0) is INIT_ING or LISTENING, the request is deferred. Flag 2 is
     * registered at once as IDLE and told "error_code" 0 through its own listener without touching
     * the engine; any other flag is queued as UN_INIT. Otherwise the request becomes current. A
     * ready engine gets cancel plus updateParams, with the outcome arriving through
     * onUpdateParams; otherwise it gets destroy plus init, with the outcome arriving through
     * onInit.
     */
    public void initAsr(int asrFlag, Intent intent, AsrListener listener) {
        Intent mIntent = intent;
        KitLog.info(TAG, "initHiAiAsrAbility : " + asrFlag);
        synchronized (LOCK) {
            // 如果当前正在init或listening, 缓存后续处理的init请求
            if (currentTask.flag != 0 && (currentTask.state == AsrState.INIT_ING || currentTask.state == AsrState.LISTENING)) {
                KitLog.info(TAG, "curAsrTask state : " + String.valueOf(currentTask.state));
                if (asrFlag == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", 0);
                    tasksByFlag.put(2, new AsrTask(asrFlag, mIntent, listener, AsrState.IDLE));
                    listener.onInit(bundle);
                } else {
                    pendingTasks.offer(new AsrTask(asrFlag, mIntent, listener, AsrState.UN_INIT));
                }
                return;
            }
            // Registration happens before the recognizer null check, so with no recognizer the
            // task still stays current and registered, in UN_INIT; re-registering a flag replaces
            // its earlier entry.
            currentTask = new AsrTask(asrFlag, mIntent, listener, AsrState.UN_INIT);
            tasksByFlag.put(asrFlag, currentTask);

            KitLog.debug(TAG, "initHiAiAsrAbility state = {}", currentTask.flag);
            if (recognizer == null) {
                KitLog.warn(TAG, "asrRecognizer null");
                return;
            }
            currentTask.updateAsrState(AsrState.INIT_ING);
            if (engineReady) {
                KitLog.debug(TAG, "Asr has init");
                this.recognizer.cancel();
                this.recognizer.updateParams(mIntent);
            } else {
                KitLog.debug(TAG, "Asr is not init");
                // 可能先初始化以后置位的引擎, 需要先destroy
                this.recognizer.destroy();
                // 切换线程
                AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> initRecognizer(mIntent));
            }
        }
    }

    /**
     * Every init passes the single dispatcher, so engine callbacks always go through
     * AsrListenerDispatcher, whichever task asked.
     */
    private void initRecognizer(Intent intent) {
        this.recognizer.init(intent, asrListener);
    }

    /**
     * Unregisters the flag, drops its queued requests and resets currentTask if the flag was
     * current. With flags {1, 2}, current 2, destroy(2) leaves {1}; currentTask becomes the
     * default, and because flag 1 is not current, initAsr(1, ...) re-initializes with its stored
     * intent and listener.
     */
    public void destroy(int flag, boolean isDestroy) {
        KitLog.debug(TAG, "destroy state = {}", flag);
        this.tasksByFlag.remove(flag);
        if (!pendingTasks.isEmpty()) {
            KitLog.info(TAG, "has initAsrTasks");
            // ConcurrentLinkedQueue iterators support remove, so entries can be dropped while
            // callers add to the queue.
            Iterator<AsrTask> iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().flag == flag) {
                    iterator.remove();
                }
            }
        }
        if (currentTask.flag == flag) {
            KitLog.debug(TAG, "current asrState = {}", flag);
            currentTask = defaultTask;
        }
        if (this.tasksByFlag.size() == 0) {
            try {
                // With isDestroy false the engine and engineReady are kept, so a queued request is
                // served by updateParams instead of a full init.
                if (this.recognizer != null && isDestroy) {
                    KitLog.info(TAG, "destroy asr");
                    this.recognizer.destroy();
                    engineReady = false;
                }
                initNextCachedTask();
            } catch (SecurityException e) {
                KitLog.warn(TAG, "destroy SecurityException");
            }
        } else {
            Map<Integer, AsrTask> map = this.tasksByFlag;
            // Picks flag 1 if it is registered, otherwise looks up key 0, which is present only if
            // initAsr was called with flag 0; otherwise the result is null and the method returns.
            AsrTask dstAsrTask = map.get(map.keySet().stream().filter(p -> isLongListeningFlag(p)).findAny().orElse(0));
            if (dstAsrTask == null) {
                KitLog.debug(TAG, " dstAsrTask null");
                return;
            }
            KitLog.debug(TAG, "curAsrTask.asrState = {}, dstAsrTask.asrState = {}", currentTask.flag, dstAsrTask.flag);
            if (dstAsrTask.flag == 1 && currentTask.flag != dstAsrTask.flag) {
                initAsr(dstAsrTask.flag, dstAsrTask.intent, dstAsrTask.listener);
            }
        }
    }

    private static boolean isLongListeningFlag(Integer p) {
        return p == 1;
    }

    /**
     * Acts only when flag is the current one, and does not take LOCK. A LISTENING task drops to
     * IDLE, which also starts the next queued request; other states are left as they are.
     */
    public void cancel(int flag) {
            KitLog.debug(TAG, "cancel state = {}", currentTask.flag);
            if (currentTask.flag == flag) {
            try {
                if (this.recognizer != null) {
                    KitLog.debug(TAG, "cancel asr");
                    this.recognizer.cancel();
                    if (currentTask.state == AsrState.LISTENING) {
                        currentTask.updateAsrState(AsrState.IDLE);
                    }
                }
            } catch (SecurityException e) {
                KitLog.warn(TAG, "cancel SecurityException");
            }
        }
    }

    /**
     * Runs one queued request. Because initAsr can drive a state to IDLE or UN_INIT later, the
     * queue drains one entry at a time as each init finishes.
     */
    private void initNextCachedTask() {
        KitLog.debug(TAG, "handleCacheInitAsrTask");
        if (!pendingTasks.isEmpty()) {
            AsrTask dstAsrTask = pendingTasks.poll();
            // Another thread can empty the queue between the isEmpty check and poll.
            if (dstAsrTask == null) {
                KitLog.warn(TAG, "dstAsrTask null");
                return;
            }
            KitLog.info(TAG, "init cache initAsrTask");
            initAsr(dstAsrTask.flag, dstAsrTask.intent, dstAsrTask.listener);
        }
    }

    /**
     * initAsr treats INIT_ING and LISTENING as busy and queues other requests meanwhile.
     */
    enum AsrState {
        // 未初始化
        UN_INIT,
        // 初始化中
        INIT_ING,
        // 就绪，未录音
        IDLE,
        // 录音中
        LISTENING
    }

    /**
     * One caller's registration: flag, the intent sent to the engine as parameters, and the
     * listener for forwarded callbacks. As an inner class it can reach the manager's queue.
     */
    private class AsrTask {

        // 用户Asr请求标志
        private int flag;

        private Intent intent;

        private AsrListener listener;

        private AsrState state;

        AsrTask(int flag, Intent intent, AsrListener listener, AsrState state) {
            this.flag = flag;
            this.intent = intent;
            this.listener = listener;
            this.state = state;
        }

        /**
         * A move to IDLE or UN_INIT starts the next queued request on whichever thread made the
         * move, whether a caller or an engine callback.
         */
        void updateAsrState(AsrState state) {
            this.state = state;
            KitLog.info(TAG, "asrFlag : " + flag + ", updateAsrState to : " + state);
            // 空闲或未初始化，初始化缓存的初始化请求
            if (state == AsrState.IDLE || state == AsrState.UN_INIT) {
                initNextCachedTask();
            }
        }
    }

    /**
     * Holder idiom: the instance is built on first getInstance call, and the JVM's class
     * initialization makes this thread-safe.
     */
    private static class InstanceHolder {
        private static final HiaiAsrAbilityManager INSTANCE = new HiaiAsrAbilityManager();
    }

    /**
     * Reads currentTask at the moment each callback fires, so after a switch the events go to the
     * new task. The default task has no listener, so its events are dropped.
     */
    private class AsrListenerDispatcher implements AsrListener {
        @Override
        public void onBeginningOfSpeech() {
            KitLog.debug(TAG, "[mAsrListener.onBeginningOfSpeech]");
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onBeginningOfSpeech);
        }

        @Override
        public void onBufferReceived(byte[] buf) {
            KitLog.debug(TAG, "[mAsrListener.onBufferReceived]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyBufferReceived(buf, listener));
        }

        @Override
        public void onEnd() {
            KitLog.debug(TAG, "[mAsrListener.onEnd]");
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onEnd);
            currentTask.updateAsrState(AsrState.IDLE);
        }

        @Override
        public void onEndOfSpeech() {
            KitLog.debug(TAG, "[mAsrListener.onEndOfSpeech]");
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onEndOfSpeech);
        }

        @Override
        public void onError(int error) {
            KitLog.debug(TAG, "[mAsrListener.onError]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyError(error, listener));
        }

        /**
         * The two-argument error callback is not forwarded to any listener.
         */
        @Override
        public void onError(int error, Bundle params) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            KitLog.debug(TAG, "[mAsrListener.onEvent]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyEvent(eventType, params, listener));
        }

        @Override
        public void onInit(Bundle params) {
            KitLog.debug(TAG, "[mAsrListener.onInit]");
            // 11 is used when params is null, and is also passed as the fallback for the bundle
            // read.
            int errorCode = 11;
            if (params != null) {
                errorCode = SecureIntentUtil.getSecureBundleInt(
                        params, "error_code", 11);
                KitLog.debug(TAG, "[mAsrListener.onInit] errorCode= {}", errorCode);
            }
            // A result that arrives after the task was destroyed is ignored, leaving engineReady
            // unchanged.
            if (currentTask != defaultTask) {
                engineReady = errorCode == 0;
                Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyInit(params, listener));
                // Both outcomes drain the queue, so a deferred request runs after init whether or
                // not it succeeded.
                currentTask.updateAsrState(engineReady ? AsrState.IDLE : AsrState.UN_INIT);
            }
        }

        @Override
        public void onLexiconUpdated(String filename, int errorCode) {
            KitLog.debug(TAG, "[mAsrListener.onLexiconUpdated]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyLexiconUpdated(filename, errorCode, listener));
        }

        @Override
        public void onPartialResults(Bundle bundle) {
            KitLog.debug(TAG, "[mAsrListener.onPartialResults]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyPartialResults(bundle, listener));
        }

        @Override
        public void onRecordEnd() {
            KitLog.debug(TAG, "[mAsrListener.onRecordEnd]");
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onRecordEnd);
        }

        @Override
        public void onRecordStart() {
            KitLog.debug(TAG, "[mAsrListener.onRecordStart]");
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onRecordStart);
        }

        @Override
        public void onResults(Bundle results) {
            KitLog.debug(TAG, "[mAsrListener.onResults]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyResults(results, listener));
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            KitLog.debug(TAG, "[mAsrListener.onRmsChanged]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyRmsChanged(rmsdB, listener));
        }

        @Override
        public void onServiceDisconnected() {
            KitLog.debug(TAG, "[mAsrListener.onServiceDisconnected] ");
            // Clearing the flag makes the next initAsr do a full destroy and init.
            engineReady = false;
            Optional.ofNullable(currentTask.listener).ifPresent(AsrListener::onServiceDisconnected);
        }

        @Override
        public void onSubText(Bundle subTextReult) {
            KitLog.debug(TAG, "[mAsrListener.onSubText]");
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifySubText(subTextReult, listener));
        }

        @Override
        public void onUpdateParams(Bundle bundle) {
            KitLog.debug(TAG, "[mAsrListener.onUpdateParams]");
            int errorCode = 11;
            if (bundle != null) {
                errorCode = SecureIntentUtil.getSecureBundleInt(bundle, "error_code", 11);
                KitLog.debug(TAG, "[mAsrListener.onUpdateParams] errorCode= {}", errorCode);
            }
            // Released before the state change, so startListening's wait ends whether or not the
            // update succeeded.
            Optional.ofNullable(updateLatch).ifPresent(CountDownLatch::countDown);
            Optional.ofNullable(currentTask.listener).ifPresent(listener -> notifyUpdateParams(bundle, listener));
            // Error codes 0 and 33 count as success: for example, 33 gives IDLE, while 11 (missing
            // bundle) gives UN_INIT.
            currentTask.updateAsrState(errorCode == 0 || errorCode == 33 ? AsrState.IDLE : AsrState.UN_INIT);
        }

        /**
         * Small wrappers used as lambda targets once Optional has confirmed the listener is not
         * null.
         */
        private void notifyBufferReceived(byte[] buf, AsrListener listener) {
            listener.onBufferReceived(buf);
        }

        private void notifyError(int error, AsrListener listener) {
            listener.onError(error);
        }

        private void notifyEvent(int eventType, Bundle params, AsrListener listener) {
            listener.onEvent(eventType, params);
        }

        private void notifyInit(Bundle params, AsrListener listener) {
            listener.onInit(params);
        }

        private void notifyLexiconUpdated(String filename, int errorCode, AsrListener listener) {
            listener.onLexiconUpdated(filename, errorCode);
        }

        private void notifyPartialResults(Bundle bundle, AsrListener listener) {
            listener.onPartialResults(bundle);
        }

        private void notifyResults(Bundle results, AsrListener listener) {
            listener.onResults(results);
        }

        private void notifyRmsChanged(float rmsdB, AsrListener listener) {
            listener.onRmsChanged(rmsdB);
        }

        private void notifySubText(Bundle subTextReult, AsrListener listener) {
            listener.onSubText(subTextReult);
        }

        private void notifyUpdateParams(Bundle bundle, AsrListener listener) {
            listener.onUpdateParams(bundle);
        }
    }
}
