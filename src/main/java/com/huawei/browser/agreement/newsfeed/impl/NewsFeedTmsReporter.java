/*
 * Singleton event handler that checks the news feed report preference on each dispatched event.
 * When that preference is set, it asks NewsFeedAgreementSignMgr to check whether a report is
 * needed.
 */
package com.huawei.browser.agreement.newsfeed.impl;

import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

public class NewsFeedTmsReporter extends Flow implements Dispatcher.Handler {
    private static final String TAG = "NewsFeedTMSReport";

    private static final NewsFeedTmsReporter INSTANCE = new NewsFeedTmsReporter();

    private NewsFeedTmsReporter() {
        super();
    }

    public static NewsFeedTmsReporter getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleEvent(int eventType, Object ext) {
        Logger.infoLog(TAG, "handleEvent: " + eventType);
        // When the preference says no report is needed, the event is only logged.
        if (!BrowserPreferenceManager.getInstance().shouldReportNewsFeed()) {
            Logger.infoLog(TAG, "no need to report");
            return;
        }
        NewsFeedAgreementSignMgr.getInstance().checkNeedToReport();
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // Registers the shared instance with the dispatcher, passing 0 and 1 after the handler.
        dispatcher.register(this, 0, 1);
    }
}
