/*
 * Runs a one-shot callback when the dispatcher delivers message 3376, then unregisters itself from
 * NewsDispatcher for that message.
 */
package com.huawei.feedskit.account.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;

/**
 * 退出个人中心消息、广播处理类
 */
public class ExitPersonalInfoHandler implements Dispatcher.Handler {
    private static final String TAG = "ExitPersonalInfoHandler";

    @Nullable
    private Action0 callback;

    @Override
    public void handleEvent(int dispatchMsg, Object args) {
        Logger.i(TAG, "handleEvent: event=" + dispatchMsg);

        // 3376: 退出个人中心的消息
        if (callback != null && dispatchMsg == 3376) {
            // The callback is cleared and the handler unregistered after one call, so later events
            // do nothing. Events that arrive while no callback is set are ignored, and the handler
            // stays registered.
            callback.call();
            callback = null;
            NewsDispatcher.instance().unregister(3376, this);
        }
    }

    /**
     * Replaces any pending callback; this class never registers itself with the dispatcher, it
     * only unregisters.
     */
    public void setCallback(@NonNull Action0 callback) {
        this.callback = callback;
    }
}
