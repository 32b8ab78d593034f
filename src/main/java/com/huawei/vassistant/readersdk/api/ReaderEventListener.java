package com.huawei.vassistant.readersdk.api;

import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;
import com.huawei.vassistant.readersdk.bean.event.FloatBallEvent;
import com.huawei.vassistant.readersdk.bean.event.NotificationEvent;
import com.huawei.vassistant.readersdk.bean.event.PanelEvent;
import com.huawei.vassistant.readersdk.bean.event.ReadListEvent;

import java.util.List;

/**
 * 阅读SDK运行过程中，发现事件的回调接口
 */
public interface ReaderEventListener {
    /**
     * 面板事件
     *
     * @param event 面板事件
     */
    void onEventPanel(PanelEvent event);

    /**
     * 阅读进度事件回调
     *
     * @param progress 阅读进度
     */
    void onEventProgress(ReadProgress progress);

    /**
     * 待阅数量变更通知监听
     *
     * @param readList 待阅对象列表
     */
    void onEventReadList(List<ReadListEvent> readList);

    /**
     * 消息通知事件
     *
     * @param event 消息通知事件
     */
    void onEventNotification(NotificationEvent event);

    /**
     * 声球事件
     *
     * @param floatBallEvent 声球事件
     */
    void onEventFloatBall(FloatBallEvent floatBallEvent);
}
