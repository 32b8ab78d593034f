/*
 * Holds a fixed list of event flows and registers each of them with the NewsDispatcher singleton
 * on the first registerDispatcher call. Later calls return immediately, so this class registers
 * each flow only once.
 */
package com.huawei.feedskit.data.event;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.event.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 注册所有功能 flow
 *
 */
public class FlowInitializeManager {
    private static final FlowInitializeManager INSTANCE = new FlowInitializeManager();

    private static final List<Flow> FLOW_DISPATCHER_LIST;

    private static final String TAG = "FlowInitializeManager";

    /**
     * Switched once from false to true by compareAndSet, so even with concurrent first calls
     * exactly one caller performs the registration.
     */
    private AtomicBoolean isInitialized = new AtomicBoolean(false);

    static {
        // Built once when the class loads; three flows are fresh instances, while PushSwitchFlow
        // contributes its shared singleton.
        List<Flow> list = new ArrayList<>();
        list.add(new FetchServerDataFlow());
        list.add(PushSwitchFlow.getInstance());
        list.add(new ChannelManage.SdkInitHandler());
        list.add(new H5TabStayStaticsFlow());
        FLOW_DISPATCHER_LIST = Collections.unmodifiableList(list);
    }

    private FlowInitializeManager() {
    }

    public static FlowInitializeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 执行需要的 flow 功能。
     *
     */
    public void registerDispatcher() {
        // The flag is set before any flow registers, so if a register call throws partway, later
        // calls will not try again.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }
        List<Flow> flows = FLOW_DISPATCHER_LIST;
        Logger.d(TAG, "registerDispatcher " + flows.size());
        for (Flow flow : flows) {
            flow.register(NewsDispatcher.instance());
        }
    }
}
