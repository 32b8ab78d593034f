/*
 * Decides when a card has been fully visible long enough to report an exposure, using a timer on
 * the AppExecutors scheduler. Callers feed it through handleExpose whenever visibility may have
 * changed and through reset; subclasses supply the visible percentage, the report action and the
 * repeat policy. Reporting stays off until initValidExposeTime sets a delay other than -1.
 */
package com.huawei.browser.widget.shortcut;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.concurrent.AppExecutors;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 快捷方式中的卡片及图文items用于计算曝光和上报的处理类。
 *
 */
public abstract class ShortcutExposeHandler {

    private static final int COMPLETELY_HIDDEN_PERCENT = 0;

    private static final int VALID_VISIBLE_PERCENT = 100;

    private static final long DEFAULT_EXPOSE_TIME = -1L;

    /**
     * True while a report is scheduled and has not yet run or been cancelled.
     */
    private boolean isExposing;

    @Nullable
    private ScheduledFuture<?> scheduledFuture;

    @Nullable
    private Runnable taskForExpose;

    private long validExposeTime = DEFAULT_EXPOSE_TIME;

    /**
     * Cleared after a report so a card reports once per showing; set again by reset, or by full
     * hiding when repeats are allowed.
     */
    private boolean shouldExpose = true;

    /**
     * 是否可以重复上报。子类应根据业务自行决定。
     * 可以根据具体的上报情况，判断是否可以重复上报，如判断某个成员变量是否为空。
     *
     * @return true：可再次上报, false:不可再次上报
     */
    protected abstract boolean canRepeatExpose();

    /**
     * 执行曝光上报。子类需根据具体业务实现曝光上报骨架方法。
     */
    protected abstract void doExposeReport();

    /**
     * 可见百分比，其中范围为 0~100。
     *
     * @return 可见百分比
     */
    protected abstract int getVisiblePercent();

    /**
     * 设置有效曝光时长，单位毫秒，默认 {@link #DEFAULT_EXPOSE_TIME}，即不曝光。
     *
     * @param validExposeTime 有效曝光时长
     */
    @UiThread
    protected synchronized void initValidExposeTime(long validExposeTime) {
        this.validExposeTime = validExposeTime;
    }

    /**
     * 处理曝光。
     */
    @UiThread
    protected synchronized void handleExpose() {
        // 需判断是否开始曝光/曝光结束
        int visiblePercent = getVisiblePercent();
        // 0-100为正常范围。
        if (visiblePercent >= VALID_VISIBLE_PERCENT) {
            // Only 100 percent counts: at 99 percent the call goes to endExpose and cancels any
            // pending timer, so the card must stay fully visible for the whole delay, such as 1000
            // ms.
            beginExpose();
        } else {
            endExpose();
        }

        // 有效可见面积小于等于0,代表快捷方式被隐藏，可再次曝光。
        if (visiblePercent <= COMPLETELY_HIDDEN_PERCENT && canRepeatExpose()) {
            shouldExpose = true;
        }
    }

    /**
     * 开始曝光。
     */
    @UiThread
    private void beginExpose() {
        // 未设有效曝光就退出曝光
        if (validExposeTime == DEFAULT_EXPOSE_TIME) {
            return;
        }

        // The isExposing check keeps repeated scroll callbacks from stacking timers while one is
        // pending.
        if (shouldExpose && !isExposing) {
            isExposing = true;
            taskForExpose = this::handleReport;
            scheduledFuture = AppExecutors.getInstance().getScheduler().schedule(taskForExpose, validExposeTime,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 结束曝光。
     */
    @UiThread
    private void endExpose() {
        isExposing = false;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
        taskForExpose = null;
    }

    /**
     * 处理上报。
     */
    @UiThread
    private synchronized void handleReport() {
        // The timer can fire just as endExpose runs; the lock makes one of them wait, and an
        // exposure that was cancelled first finds isExposing false here and sends nothing.
        if (!isExposing) {
            return;
        }
        doExposeReport();
        endExpose();
        // Set after endExpose, so later fully visible callbacks do not schedule another report
        // until reporting is allowed again.
        shouldExpose = false;
    }

    /**
     * 重置曝光状态，清空所有回调。
     */
    @UiThread
    protected synchronized void reset() {
        endExpose();
        shouldExpose = true;
    }
}
