/*
 * Singleton handler subscribed to events 3001 and 3002; it only writes a log line for 3001 and
 * does nothing for any other id.
 */
package com.huawei.feedskit.data.event;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * 推送SWITCH事件处理
 *
 */

public class PushSwitchFlow extends Flow implements Dispatcher.Handler {

    /**
     * Created eagerly; FlowInitializeManager puts this same instance into its flow list.
     */
    private static final PushSwitchFlow INSTANCE = new PushSwitchFlow();

    private static final String TAG = "PushSwitchFlow";

    private PushSwitchFlow() {
    }

    public static PushSwitchFlow getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleEvent(int eventId, Object obj) {
        switch (eventId) {
            case 3001:
                Logger.i(TAG, "network connected.");
                break;
            default:
                break;
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // 3002 is subscribed here but falls through to the empty default branch of handleEvent.
        dispatcher.register(this, 3001, 3002);
    }
}
