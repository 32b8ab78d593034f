/*
 * Holds back WebView-related work while delayed WebView startup is enabled. executeOrDelay queues
 * an action and posts it to the main thread after a fixed delay. executeAllImmediately runs the
 * whole queue at once, and after that every later action runs directly. The pending list is
 * guarded by the instance monitor, so each queued action runs once, whichever path reaches it
 * first. chooseExecute uses the same state to pick between two suppliers.
 */
package com.huawei.browser.tab;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 延迟业务逻辑
 */
public class DelayWebViewFunctionManager {
    private static final String logTag = "DelayWebViewInvolveFunctionManager";

    /**
     * Seven seconds, the longest a queued action waits if nothing flushes the queue first.
     */
    private static final long delayMillis = 7 * 1000L;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private final ArrayList<Action0> pendingActions = new ArrayList<>();
    @NonNull
    private final AtomicBoolean executedImmediately = new AtomicBoolean(false);

    // 定义单例持有者内部类
    private static class SingletonHolder {
        static final DelayWebViewFunctionManager INSTANCE = new DelayWebViewFunctionManager();
    }

    // 公开的获取实例方法
    public static DelayWebViewFunctionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 延迟时间到达后执行任务
    private void runPendingAction(Action0 action) {
        executeAndRemove(action);
    }

    private void executeAndRemove(@NonNull Action0 action) {
        // Removal under the lock decides which path owns the action: if the flush already ran and
        // cleared it, remove returns false and the delayed post does nothing.
        synchronized (this) {
            // 已被立即执行的任务不再重复执行
            if (!pendingActions.remove(action)) {
                return;
            }
        }
        action.call();
    }

    private DelayWebViewFunctionManager() {
    }

    /**
     * 延迟执行或立即执行
     *
     * @param action 延执行任务
     */
    public void executeOrDelay(@NonNull Action0 action) {
        if (!DelayWebViewHelper.isDelayWebViewEnabled()) {
            action.call();
            return;
        }
        // Fast path once the queue has been flushed; the flag is only ever set from false to true
        // and never reset.
        if (executedImmediately.get()) {
            action.call();
            return;
        }
        boolean queued;
        synchronized (this) {
            // Re-checked under the lock so that an action is not added to a list that a flush has
            // already claimed; in that case it runs directly instead.
            queued = !executedImmediately.get();
            if (queued) {
                pendingActions.add(action);
            }
        }
        if (!queued) {
            action.call();
            return;
        }
        mainHandler.postDelayed(() -> {
            runPendingAction(action);
        }, delayMillis);
    }

    /**
     * 立即执行所有任务
     */
    public void executeAllImmediately() {
        // Only the first call flushes; every later call returns at once.
        if (!executedImmediately.compareAndSet(false, true)) {
            return;
        }
        Logger.i(logTag, "executeFunctionImmediate");
        synchronized (this) {
            // Actions run on the calling thread while the monitor is held, so a concurrent
            // executeOrDelay waits until the whole queue has run.
            pendingActions.forEach(Action0::call);
            pendingActions.clear();
        }
    }

    /**
     * 根据是否处于延迟状态选择执行的函数
     *
     * @param <T> 返回类型
     * @param normalExecuteSupplier 普通函数
     * @param delayExecuteSupplier 延迟函数
     * @return 返回结果
     */
    public <T> T chooseExecute(
            @NonNull Supplier<T> normalExecuteSupplier, @NonNull Supplier<T> delayExecuteSupplier) {
        if (!DelayWebViewHelper.isDelayWebViewEnabled()) {
            return normalExecuteSupplier.get();
        }
        if (executedImmediately.get()) {
            return normalExecuteSupplier.get();
        }
        return delayExecuteSupplier.get();
    }
}
