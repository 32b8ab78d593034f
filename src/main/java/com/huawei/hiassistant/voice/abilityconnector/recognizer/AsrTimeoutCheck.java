/*
 * Times one recognition round for a session's interaction with two timers: the asr listener fires
 * after waitTimeout and the hi listener after twice that. A heartbeat probe is scheduled hiTimeout
 * before the asr deadline. The probe GETs the hi URL on a pool thread, with its wait bounded by
 * hiTimeout. A successful probe calls onAvailable and cancels all timers. cancelCountDown resets
 * the round, and cancelForSession ignores sessions that do not match the current interaction.
 * setWaitTimeout, setHiTimeout and setHiAddress must be called before startAsrTimeoutCheck, since
 * their values are read when the timers are armed.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.IassistantThreadPool;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http.OkClientMgr;
import com.huawei.hiassistant.voice.common.util.CountDown;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * AsrTimeoutCheck
 *
 */
public class AsrTimeoutCheck {
    private static final String TAG = "AsrTimeoutCheck";

    // 超时时间
    private int waitTimeout;

    /**
     * Guards checking, interactionIdInfo and timer start and cancel, so that a start and a cancel
     * from different threads cannot interleave.
     */
    private final Object lock = new Object();
    // 标志位，用来判断是否在整个识别过程中
    private volatile boolean checking = false;
    private CountDown asrCountDown = new CountDown();
    private CountDown hiCountDown = new CountDown();
    private HeartBeatChecker heartBeat = new HeartBeatChecker();
    /**
     * Identifies the round currently being timed; it is null when no round is active.
     */
    private volatile InteractionIdInfo interactionIdInfo;
    private class HeartBeatChecker {
        private CountDown delayCountDown = new CountDown();
        private String hiAddress;
        private int hiTimeout;

        private void cancel() {
            delayCountDown.cancel();
        }

        private void scheduleCheck(HeartBeatCallBack hearBeatCallBack) {
            // The probe is skipped when hiTimeout is not positive or not smaller than waitTimeout.
            // With waitTimeout 8000 and hiTimeout 3000, the probe starts at 5000 ms and its wait
            // ends by 8000 ms, when the asr timer fires.
            if (hiTimeout <= 0 || waitTimeout <= hiTimeout) {
                return;
            }
            delayCountDown.start(() -> startCheck(hearBeatCallBack), waitTimeout - hiTimeout);
        }

        private void checkNetwork(final CountDownLatch countDownLatch, final HeartBeatCallBack hearBeatCallBack) {
            long startTime = System.currentTimeMillis();
            try {
                Optional<Response> response = OkClientMgr.getInstance().doGet(getHiUrl());
                long endTime = System.currentTimeMillis();
                KitLog.info(TAG, "hi cost time is " + (endTime - startTime));

                // Only a successful response counts the latch down. A failed response or an
                // exception leaves it at 1, so the waiting thread times out and cancels the
                // request.
                if (response.isPresent() && response.get().isSuccessful()) {
                    countDownLatch.countDown();
                    hearBeatCallBack.onAvailable();
                    // Both branches stop all timers and clear interactionIdInfo. If the round was
                    // still active, checking is then restored to true.
                    if (isChecking()) {
                        cancelCountDown();
                        setChecking(true);
                    } else {
                        cancelCountDown();
                    }
                }
            } catch (IOException e) {
                KitLog.error(TAG, "checkNetworkState IOException");
                BaseUtils.printExceptionInfo(e);
            } catch (IllegalArgumentException e) {
                KitLog.error(TAG, "checkNetworkState IllegalArgumentException");
            }
        }

        private String getHiUrl() {
            return hiAddress + "/hivoice/v3/hi";
        }

        private void postCheck(final HeartBeatCallBack hearBeatCallBack) {
            AbilityConnectorThread.WeakNetDetection.THREAD.post(() -> runCheckWithTimeout(hearBeatCallBack));
        }

        private void runCheckWithTimeout(HeartBeatCallBack hearBeatCallBack) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // The blocking GET runs on the pool thread, so this thread can bound it with the
            // latch.
            IassistantThreadPool.getInstance().execute(() -> checkNetwork(countDownLatch, hearBeatCallBack));
            try {
                countDownLatch.await(hiTimeout, TimeUnit.MILLISECONDS);
                // A non-zero count means no successful response arrived within hiTimeout. The
                // in-flight request, tagged by its URL, is then cancelled.
                if (countDownLatch.getCount() != 0) {
                    KitLog.warn(TAG, "checkNetworkState heartbeat timeout");
                    OkClientMgr.getInstance().cancelWithTag(heartBeat.getHiUrl());
                }
            } catch (InterruptedException e) {
                KitLog.error(TAG, "checkNetworkState countDownLatch InterruptedException");
            }
        }

        private void startCheck(final HeartBeatCallBack hearBeatCallBack) {
            postCheck(hearBeatCallBack);
        }
    }

    /**
     * A call back interface for health check
     *
     */
    public interface HeartBeatCallBack {
        /**
         * This callback function will be invoked if server is available
         */
        void onAvailable();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        KitLog.info(TAG, "cancelCountDown");
        synchronized (lock) {
            checking = false;
            interactionIdInfo = null;
            asrCountDown.cancel();
            hiCountDown.cancel();
            heartBeat.cancel();
            // Also cancels any heartbeat request still in flight, which is tagged by the hi URL.
            OkClientMgr.getInstance().cancelWithTag(heartBeat.getHiUrl());
        }
    }

    /**
     * 设置配置中超时时间
     *
     * @param waitTimeout 配置中的超时时间
     */
    public void setWaitTimeout(int waitTimeout) {
        this.waitTimeout = waitTimeout;
        KitLog.info(TAG, "waitTimeout is " + this.waitTimeout);
    }

    /**
     * cancelForSession
     *
     * @param session session
     */
    public void cancelForSession(Session session) {
        // A cancel for a different interaction is ignored. A null session, or no active round,
        // cancels unconditionally.
        if (session != null && interactionIdInfo != null &&
            !interactionIdInfo.equals(InteractionIdInfo.build(session.getSessionId(), session.getInteractionId()))) {
            KitLog.debug(TAG, "cancelCountDown ignore, id not equal");
            return;
        }
        cancelCountDown();
    }

    /**
     * 开始检测
     *
     * @param session session
     * @param asrListener 超时回调
     * @param hiTimeOutListener hi超时回调
     * @param heartBeatCallBack 心跳成功回调
     */
    public void startAsrTimeoutCheck(Session session, CountDown.CountDownFinishListener asrListener,
        CountDown.CountDownFinishListener hiTimeOutListener, HeartBeatCallBack heartBeatCallBack) {
        synchronized (lock) {
            checking = true;
            // The session must not be null.
            interactionIdInfo = InteractionIdInfo.build(session.getSessionId(), session.getInteractionId());
            KitLog.info(TAG, "startAsrTimeoutCheck, id = " +
                KitLog.getSecurityString(interactionIdInfo.getSessionId() + "_"
                    + (int) interactionIdInfo.getInteractionId()));
            // For example, with waitTimeout 8000 the asr listener fires at 8000 ms and the hi
            // listener at 16000 ms unless cancelled first.
            asrCountDown.start(asrListener, waitTimeout);
            hiCountDown.start(hiTimeOutListener, waitTimeout * 2);
            heartBeat.scheduleCheck(heartBeatCallBack);
        }
    }

    /**
     * 设置每次开始识别的HI地址
     *
     * @param hiAddress hi地址
     */
    public void setHiAddress(String hiAddress) {
        // Not locked; the address is read when a probe builds its URL.
        heartBeat.hiAddress = hiAddress;
    }

    /**
     * 设置这一轮的检测是否完毕
     *
     * @param checking 是否正在检测
     */
    public void setChecking(boolean checking) {
        synchronized (lock) {
            this.checking = checking;
        }
    }

    /**
     * 设置hi的超时时间
     *
     * @param hiTimeout hi的超时时间，毫秒
     */
    public void setHiTimeout(int hiTimeout) {
        heartBeat.hiTimeout = hiTimeout;
        KitLog.info(TAG, "hiTimeout is " + this.heartBeat.hiTimeout);
    }

    /**
     * 这一轮的检测是否还在进行
     *
     * @return 是否还在检测
     */
    public boolean isChecking() {
        return checking;
    }
}
