/*
 * Base type for message executors. executeMsg reports whether the message was handled, and
 * sendServiceMsgToApp forwards an intent to the app's CallServiceListener, doing nothing when
 * either the intent or the listener is null.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;

import com.huawei.hiassistant.platform.base.util.IAssistantConfig;

import java.util.Optional;

public abstract class BaseEventExecutor {
    private static final String TAG = "BaseMsgExecutor";

    /**
     * 执行逻辑
     *
     * @param intent 需要处理的消息
     * @return true 不存储消息，否则存储，等待执行
     */
    abstract boolean executeMsg(Intent intent);

    abstract boolean isConflict();

    void sendServiceMsgToApp(Intent intent) {
        Optional.ofNullable(intent).ifPresent(intent1 -> Optional.ofNullable(IAssistantConfig.getInstance().getCallServiceListener())
                .ifPresent(callServiceListener -> callServiceListener.onCallService(intent)));
    }
}
