/*
 * Reacts to network-connected events by asking the sync retry cache to update. The eager singleton
 * subscribes to EVENT_NETWORK_CONNECTED only, and only when register is called with a dispatcher.
 * Each event it receives triggers the same update, whatever its content.
 */
package com.huawei.browser.event;

import com.huawei.browser.sync.BrowserSyncManager;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * 监听网络变化
 */
public class CloudSyncNetworkChangeFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "CloudSyncNetworkChangeFlow";
    /**
     * Eager singleton; FlowInitializeManager registers this same instance.
     */
    private static final CloudSyncNetworkChangeFlow INSTANCE = new CloudSyncNetworkChangeFlow();

    private CloudSyncNetworkChangeFlow() {
    }

    public static CloudSyncNetworkChangeFlow getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        // Neither eventId nor eventContent is read, so registering more ids here would run the
        // same update for them too.
        BrowserSyncManager.RetrySyncCache.getInstance().update();
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.register(this, EventCodes.EVENT_NETWORK_CONNECTED);
    }
}
