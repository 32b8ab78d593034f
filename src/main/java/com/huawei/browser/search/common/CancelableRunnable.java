/*
 * Base for search tasks that can be called off before they start. cancel sets an atomic flag, so a
 * call from any thread is seen by run on the executor thread. run skips doSearchWork once the flag
 * is set. Cancelling after doSearchWork has begun does not stop it unless the subclass checks
 * isCancel.
 */
package com.huawei.browser.search.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可取消线程
 */

public abstract class CancelableRunnable implements Runnable {
    protected String mUserQuery;
    @Nullable protected String mReqId;

    private AtomicBoolean mIsCancel;

    /**
     * CancelableRunnable
     *
     * @param query 搜索关键词
     * @param reqId 需要搜索的id
     */
    public CancelableRunnable(@NonNull String query, @Nullable String reqId) {
        this.mIsCancel = new AtomicBoolean(false);
        this.mUserQuery = query;
        this.mReqId = reqId;
    }

    /** 取消线程 */
    public void cancel() {
        this.mIsCancel.set(true);
    }

    /**
     * 线程状态
     *
     * @return 线程状态
     */
    public boolean isCancel() {
        return this.mIsCancel.get();
    }

    @Override
    public void run() {
        if (isCancel()) {
            return;
        }

        doSearchWork();
    }

    protected abstract void doSearchWork();
}
