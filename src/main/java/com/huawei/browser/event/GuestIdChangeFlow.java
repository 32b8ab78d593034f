/*
 * Rotates the guest user id when personalized content is off and the configured interval has
 * passed since the last rotation. On INIT or EVENT_22, refreshGuestId reads the interval in hours
 * from BrowserSelfCfgCache, with 24 as the fallback, and compares it with the stored last-update
 * time. When the interval is due, it generates a new uuid and passes it to the report manager and
 * to both news feed SDKs. register does nothing until the local agreement is signed.
 */
package com.huawei.browser.event;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;
import com.huawei.litefeedskit.NewsFeedLiteSdk;

/**
 * 游客uuid周期性重置
 *
 */
public class GuestIdChangeFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "GuestIdChangeFlow";
    /**
     * Config key whose value is a whole number of hours, parsed with parseLong.
     */
    private static final String GUEST_ID_RESET_HOURS_KEY = "GuestIDResetHours4RecommClose";

    // 默认时间24小时
    private static final long DEFAULT_RESET_HOURS = 24;

    // 一小时的毫秒数
    private static final long MILLIS_PER_HOUR = 60 * 60 * 1000;

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        // Event id and content do not change the behaviour; both subscribed ids run the same
        // check.
        Logger.infoLog(TAG, "handler for: " + eventId);
        refreshGuestId();
    }

    private void refreshGuestId() {
        // While personalized content is on, the guest id is never rotated.
        if (BrowserPreferenceManager.getInstance().isPersonalizedContentEnabled()) {
            Logger.debugLog(TAG, "personalizedContentEnabled: true");
            return;
        }
        String value =
                BrowserSelfCfgCache.getInstance().getValue(GUEST_ID_RESET_HOURS_KEY);
        // The second argument is the fallback. It gives a threshold of 24 * 3,600,000 = 86,400,000
        // ms.
        long hours = StringUtils.parseLong(value, DEFAULT_RESET_HOURS);
        Logger.infoLog(TAG, "value:" + hours);
        // With 24 hours, a last update 23 hours ago (82,800,000 ms) returns early, while one 25
        // hours ago rotates. A stored time of 0 rotates at once, and an interval of 0 or less
        // rotates on every event.
        if (System.currentTimeMillis() - BrowserPreferenceManager.getInstance().getGuestIdLastUpdateTime()
                < hours * MILLIS_PER_HOUR) {
            Logger.infoLog(TAG, "less than update time");
            return;
        }

        // generate and store new uuid, then update all report uuid
        String uuid = AccountUtil.generateAndSaveUuid();
        ReportManager.instance().setGuestUserName(uuid);
        String newUuid = uuid;
        NewsFeedUiSDK.getNewsFeedUiSDK().setGuestUserId(newUuid);
        NewsFeedLiteSdk.getInstance().setGuestUserId(newUuid);
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // Unlike FetchServerDataFlow and HotWordUpdateFlow, there is no data-clean check here.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "user policy not agreed");
            return;
        }
        dispatcher.register(this, EventCodes.EVENT_22, EventCodes.EVENT_INIT);
    }
}
