/*
 * Keeps the changed-config-list and changed-ad-config-list caches current by refreshing both
 * whenever the dispatcher delivers one of its six subscribed events. handleEvent first picks one
 * of three refresh strengths by event id. It then, as a separate step, schedules the app monitor
 * retry report for init, EVENT_287, and network events that find a live connection. register
 * subscribes only when the local agreement is signed and no data clean is required; otherwise this
 * flow receives nothing.
 */
package com.huawei.browser.event;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.cache.ChangedAdCfgListCache;
import com.huawei.browser.cache.ChangedCfgListCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * listen to the network changed and cache invalid event to init fetching needed cache data
 *
 */
public class FetchServerDataFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "FetchServerDataFlow";

    public FetchServerDataFlow() { }

    /**
     * Static, so it works without a flow instance. It uses the one-argument setLastUpdated with
     * -1, unlike the two-argument call with 0 in handleEvent.
     */
    public static void resetLastUpdateTime() {
        Logger.infoLog(TAG, "reset last update time");
        // reset last update time for ChangedCfgListCache and ChangedAdCfgListCache
        ChangedCfgListCache.getInstance().setLastUpdated(-1L);
        ChangedAdCfgListCache.getInstance().setLastUpdated(-1L);
    }

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        Logger.infoLog(TAG, "handleEvent for: " + eventId);
        // Strongest path: both caches are invalidated before forceUpdate runs on either.
        // EVENT_INIT, network, EVENT_287 and EVENT_296 all take the plain update branch below.
        if (eventId == EventCodes.EVENT_FORCE_UPDATE_ALL) {
            Logger.infoLog(TAG, "force update all Cache");
            ChangedCfgListCache.getInstance().invalidate();
            ChangedAdCfgListCache.getInstance().invalidate();
            ChangedCfgListCache.getInstance().forceUpdate();
            ChangedAdCfgListCache.getInstance().forceUpdate();
        } else if (eventId == EventCodes.EVENT_CHANGED_CFG_LIST) {
            Logger.infoLog(TAG, "force changedCfgList Cache");
            ChangedCfgListCache.getInstance().setLastUpdated(0L, false);
            ChangedAdCfgListCache.getInstance().setLastUpdated(0L, false);
            ChangedCfgListCache.getInstance().update();
            ChangedAdCfgListCache.getInstance().update();
        } else {
            Logger.infoLog(TAG, "update all Cache");
            ChangedCfgListCache.getInstance().update();
            ChangedAdCfgListCache.getInstance().update();
        }

        // INIT and EVENT_287 always schedule the report, while the network event also needs
        // isNetWorkConnected to be true. EVENT_296, EVENT_FORCE_UPDATE_ALL and
        // EVENT_CHANGED_CFG_LIST never schedule it.
        if (eventId == EventCodes.EVENT_INIT
                || (eventId == EventCodes.EVENT_NETWORK_CONNECTED && NetworkUtils.isNetWorkConnected(
                AppContextHolder.getAppContext()))
                || eventId == EventCodes.EVENT_287) {
            AppMonitorReporter.scheduleRetryReport();
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // Both gates are checked only at registration. FlowInitializeManager calls register at
        // most once, so agreeing later does not subscribe this flow in the same process.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "user policy not agreed");
            return;
        }

        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "is server less mode");
            return;
        }
        dispatcher.register(this, EventCodes.EVENT_INIT, EventCodes.EVENT_NETWORK_CONNECTED,
                EventCodes.EVENT_287, EventCodes.EVENT_296, EventCodes.EVENT_FORCE_UPDATE_ALL,
                EventCodes.EVENT_CHANGED_CFG_LIST);
    }
}
