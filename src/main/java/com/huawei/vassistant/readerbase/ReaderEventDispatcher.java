/*
 * Relays the reader's internal reports to one external ReaderEventListener. Each dispatch method
 * forwards its event to the matching listener callback. Events sent while no listener is set are
 * dropped, not queued. setEventListener replaces any earlier listener, and passing null turns
 * forwarding off.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.api.ReaderEventListener;
import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;
import com.huawei.vassistant.readersdk.bean.event.FloatBallEvent;
import com.huawei.vassistant.readersdk.bean.event.NotificationEvent;
import com.huawei.vassistant.readersdk.bean.event.PanelEvent;
import com.huawei.vassistant.readersdk.bean.event.ReadListEvent;

import java.util.List;

/**
 * 事件前端转发
 */
public class ReaderEventDispatcher {
    /**
     * Shared by every dispatch method and read on whatever thread dispatches. For example,
     * periodic progress arrives from ReadViewReport's background handler thread.
     */
    private static ReaderEventListener listener;

    /**
     * 设置事件监听
     *
     * @param listener 事件监听
     */
    public static void setEventListener(ReaderEventListener listener) {
        ReaderEventDispatcher.listener = listener;
    }

    /**
     * 分发阅读进度
     *
     * @param progress 阅读进度
     */
    public static void dispatchProgress(ReadProgress progress) {
        if (listener != null) {
            listener.onEventProgress(progress);
        }
    }

    /**
     * 分发浮球事件
     *
     * @param event 浮球事件
     */
    public static void dispatchFloatBall(FloatBallEvent event) {
        if (listener != null) {
            listener.onEventFloatBall(event);
        }
    }

    /**
     * 分发通知事件
     *
     * @param event 通知事件
     */
    public static void dispatchNotification(NotificationEvent event) {
        if (listener != null) {
            listener.onEventNotification(event);
        }
    }

    /**
     * 分发面板事件
     *
     * @param event 面板事件
     */
    public static void dispatchPanel(PanelEvent event) {
        if (listener != null) {
            listener.onEventPanel(event);
        }
    }

    /**
     * 分发读书列表事件
     *
     * @param events 读书列表事件
     */
    public static void dispatchReadList(List<ReadListEvent> events) {
        if (listener != null) {
            listener.onEventReadList(events);
        }
    }
}
