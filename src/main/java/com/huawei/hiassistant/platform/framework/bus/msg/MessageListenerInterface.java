/*
 * Callback a bus listener implements; FrameworkBus.sendMsg calls onReceive with each message type.
 */
package com.huawei.hiassistant.platform.framework.bus.msg;
public interface MessageListenerInterface {
    void onReceive(int message);
}
