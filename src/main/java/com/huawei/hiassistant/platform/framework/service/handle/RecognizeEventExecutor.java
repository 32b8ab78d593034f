package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

/**
 * Base of the executors for recognize events: the event goes on to the app's call-service
 * listener, and the message is not kept.
 */
public abstract class RecognizeEventExecutor extends BaseEventExecutor {
    @Override
    boolean executeMsg(Intent intent) {
        sendServiceMsgToApp(intent);
        return true;
    }
}
