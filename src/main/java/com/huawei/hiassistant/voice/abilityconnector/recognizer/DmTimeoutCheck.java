/*
 * Keeps one dialog-manager timeout per interaction, keyed by session id and interaction id in a
 * FixedLinkedHashMap created with size 5. startCheck cancels any earlier timer for the same
 * interaction, then arms a new one for twice the configured timeout. cancelCheck stops one timer
 * and cancelAll stops them all. Only cancelAll empties the map.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.util.FixedLinkedHashMap;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.common.util.CountDown;

import java.util.Optional;

/**
 * DmTimeoutCheck
 *
 */
public class DmTimeoutCheck {
    private static final String TAG = "DmTimeoutCheck";
    private FixedLinkedHashMap<InteractionIdInfo, CountDown> countDowns = new FixedLinkedHashMap<>(5);
    private int timeout;

    /**
     * Cancels the timer only; the entry stays in the map until it is overwritten or cleared.
     */
    private static void cancelCountDown(Session session, CountDown countDown) {
        KitLog.debug(TAG, "cancelCountDown, session={}", session.getSecureInfo());
        countDown.cancel();
    }

    private static InteractionIdInfo toInteractionId(Session session) {
        return InteractionIdInfo.build(session.getSessionId(), session.getInteractionId());
    }

    /**
     * 取消倒计时
     */
    public void cancelAll() {
        KitLog.info(TAG, "cancelCountDown");
        for (CountDown countDown : countDowns.values()) {
            countDown.cancel();
        }
        countDowns.clear();
    }

    /**
     * setTimeout
     *
     * @param timeout timeout
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 取消该会话的倒计时
     *
     * @param session session
     */
    public void cancelCheck(Session session) {
        // A null session or an unknown interaction does nothing.
        Optional.ofNullable(session).map(DmTimeoutCheck::toInteractionId)
            .filter(countDowns::containsKey)
            .map(countDowns::get)
            .ifPresent(countDown -> cancelCountDown(session, countDown));
    }

    /**
     * 开始检测
     *
     * @param session session
     * @param listener 结束回调
     */
    public void startCheck(Session session, CountDown.CountDownFinishListener listener) {
        InteractionIdInfo interactionIdInfo = InteractionIdInfo.build(session.getSessionId(), session.getInteractionId());
            KitLog.info(TAG, "startDmTimeoutCheck, id = " + KitLog.getSecurityString(
                interactionIdInfo.getSessionId() + "_" + (int) interactionIdInfo.getInteractionId()));
            // Restarting the same interaction cancels the old timer, so only the newest listener
            // can fire.
            CountDown previous = countDowns.get(interactionIdInfo);
            if (previous != null) {
                cancelCountDown(session, previous);
            }
            CountDown countDown = new CountDown();
            countDowns.put(interactionIdInfo, countDown);
            // timeout is read at call time, so setTimeout must come first; for example, a timeout
            // of 4000 gives an 8000 ms countdown.
            countDown.start(listener, timeout * 2);
    }
}
