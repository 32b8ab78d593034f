/*
 * Refreshes the hot word cache from the server at most once per configured interval. On INIT,
 * EVENT_406 or EVENT_6013, handleEvent compares the current time with the stamp stored under
 * hotword_last_update_time. Only when the interval has passed does it fetch without the cache and
 * save the new stamp asynchronously. register subscribes only when the agreement is signed and no
 * data clean is required.
 */
package com.huawei.browser.event;

import android.content.SharedPreferences;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * 热词更新
 *
 */
public class HotWordUpdateFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "HotWordUpdateFlow";
    private static final String LAST_UPDATE_TIME_KEY = "hotword_last_update_time";

    public HotWordUpdateFlow() {
    }

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        Logger.infoLog(TAG, "handleEvent for: " + eventId);

        // 获取上次更新时间和配置的刷新周期
        SharedPreferences sp = BrowserPreferenceManager.getInstance().getSharedPreferences();
        long lastUpdateTime = sp.getLong(LAST_UPDATE_TIME_KEY, 0L);
        long period = BrowserSelfCfgCache.getInstance().getHotWordReqInterval();
        long now = System.currentTimeMillis();
        // The period is in seconds. For 3600 the threshold is 3,600,000 ms, so an update 30
        // minutes ago is skipped, and a missing stamp (0) always refreshes.
        if (now - lastUpdateTime < period * 1000L) {
            Logger.infoLog(TAG, "No need to refresh");
            return;
        }

        HotWordCache.getInstance().getWithoutCache();

        // 刷新之后需要更新上次更新时间
        BrowserPreferenceManager.getInstance().putLongAsync(LAST_UPDATE_TIME_KEY, now);
    }

    @Override
    public void register(Dispatcher dispatcher) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "user policy not agreed");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "is server less mode");
            return;
        }
        dispatcher.register(this, EventCodes.EVENT_INIT, EventCodes.EVENT_406,
                EventCodes.EVENT_6013);
    }
}
