/*
 * Holds one recognized text string for a limited time and empties it when a countdown ends. A
 * lazily created singleton owns a background HandlerThread. updateCachedText stores the text and
 * posts a start message, and clearCachedText empties it and posts a cancel message. The handler
 * then runs startInnerTimer or cancelInnerTimer on that thread, so timer creation and cancellation
 * happen there. Public accessors synchronize on the instance, and the timer's onFinish takes the
 * same lock before emptying the text.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

public class FreeWakeupTextCache {
    private static final String TAG = "FreeWakeupTextCacheManager";
    /**
     * Lifetime in milliseconds of a cached text before onFinish empties it; postStartInnerTimer
     * always passes this value as arg1.
     */
    private static final int DEFAULT_CACHE_TIME = 5000;
    private static final int MSG_START_TIMER = 1;
    private static final int MSG_CANCEL_TIMER = 2;
    /**
     * Created on the first getInstance call; the synchronized accessor keeps concurrent first
     * callers from building two handler threads.
     */
    private static FreeWakeupTextCache instance;

    private final Handler handler;
    /**
     * Only startInnerTimer and cancelInnerTimer touch this, both from handleMessage; each start
     * cancels the previous timer first, so at most one countdown runs.
     */
    private TextCacheTimer timer;
    /**
     * Null until the first update or clear; guarded by the instance lock, including inside
     * onFinish.
     */
    private String cachedText;

    private FreeWakeupTextCache() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new FreeWakeupTextCacheHandler(handlerThread.getLooper());
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static synchronized FreeWakeupTextCache getInstance() {
        if (instance == null) {
            instance = new FreeWakeupTextCache();
        }
        return instance;
    }

    /**
     * A new update restarts the full window because the running countdown is cancelled first; a
     * non-positive count only cancels.
     */
    private void startInnerTimer(int countTime) {
        KitLog.info(TAG, "startInnerTimer, countTime = " + countTime);
        if (timer != null) {
            timer.cancel();
        }
        if (countTime <= 0) {
            return;
        }

        // Ticks every 100 ms but ticks only log; the text is emptied at onFinish, 5000 ms after
        // the start by default.
        timer = new TextCacheTimer(countTime, 100L);
        timer.start();
    }

    private void postStartInnerTimer() {
        int countTime = DEFAULT_CACHE_TIME;
        // Dropping a queued cancel lets an update win over an earlier clear that is still waiting
        // in the queue.
        handler.removeMessages(MSG_CANCEL_TIMER);
        handler.obtainMessage(MSG_START_TIMER, countTime, 0).sendToTarget();
    }

    private void postCancelInnerTimer() {
        // Dropping a queued start means a clear issued right after an update keeps that update's
        // timer from starting.
        handler.removeMessages(MSG_START_TIMER);
        handler.obtainMessage(MSG_CANCEL_TIMER).sendToTarget();
    }

    private void cancelInnerTimer() {
        KitLog.info(TAG, "[cancelInnerTimer]");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 更新缓存文本
     *
     * @param text 待缓存文本
     */
    public synchronized void updateCachedText(String text) {
        if (!IAssistantConfig.getInstance().sdkConfig().isSupportMatchWakeupWord()) {
            KitLog.info(TAG, "not SupportMatchWakeupWord");
            return;
        }
        // The text is stored at once; only the timer restart is deferred to the handler thread.
        cachedText = text;
        postStartInnerTimer();
    }

    /**
     * 清空缓存文本
     */
    public synchronized void clearCachedText() {
        cachedText = "";
        postCancelInnerTimer();
    }

    /**
     * 获取缓存文本
     *
     * @return 缓存文本
     */
    public synchronized String getCachedText() {
        return cachedText;
    }

    /**
     * 在后台线程上启动或取消定时器
     */
    private class FreeWakeupTextCacheHandler extends Handler {
        FreeWakeupTextCacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // arg1 carries the countdown length set by postStartInnerTimer.
            if (message.what == MSG_START_TIMER) {
                startInnerTimer(message.arg1);
            } else if (message.what == MSG_CANCEL_TIMER) {
                cancelInnerTimer();
            }
        }
    }

    /**
     * 文本缓存定时器
     */
    private class TextCacheTimer extends CountDownTimer {
        TextCacheTimer(long millisToCoverage, long remindTime) {
            super(millisToCoverage, remindTime);
        }

        @Override
        public void onFinish() {
            KitLog.info(TAG, "[onFinish]");
            // Expiry leaves an empty string, the same value clearCachedText sets, unless a newer
            // update has already queued a restart.
            synchronized (FreeWakeupTextCache.this) {
                if (!handler.hasMessages(MSG_START_TIMER)) {
                    cachedText = "";
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            KitLog.debug(TAG, "[onTick] : {}", millisUntilFinished);
        }
    }
}
