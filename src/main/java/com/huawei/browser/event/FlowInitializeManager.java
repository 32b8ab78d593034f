/*
 * Registers a fixed list of eleven flows with the shared BrowserDispatcher at most once. FLOWS is
 * built when the class loads, which creates the new flow instances and fetches the singletons at
 * that moment. registerFlows then gives each flow the dispatcher in list order. The flows shown
 * here check their own conditions, such as agreement or data-clean state, before they subscribe.
 */
package com.huawei.browser.event;

import com.huawei.browser.agreement.AgreementFlow;
import com.huawei.browser.agreement.PromotionConsentFlow;
import com.huawei.browser.agreement.newsfeed.impl.NewsFeedTmsReporter;
import com.huawei.browser.bookmarks.backup.ZennoNorFlow;
import com.huawei.browser.grs.UserDataCleaner;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.event.Flow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 *  to register dispatched flows(task) at the browser started phase
 *
 */
public class FlowInitializeManager {
    private static final String TAG = "FlowInitializeManager";
    private static final FlowInitializeManager INSTANCE = new FlowInitializeManager();
    /**
     * Fetching PushSwitchFlow here runs its constructor on first use, which adds a child-mode
     * listener during class loading.
     */
    private static final List<Flow> FLOWS =
            Collections.unmodifiableList(Arrays.asList(new FetchServerDataFlow(),
                    new GuestIdChangeFlow(), new HotWordUpdateFlow(),
                    PushSwitchFlow.getInstance(), UserDataCleaner.getInstance(),
                    CloudSyncNetworkChangeFlow.getInstance(), NewsFeedTmsReporter.getInstance(),
                    AgreementFlow.getInstance(), new PromotionConsentFlow(), new PushTokenReportFlow(),
                    new ZennoNorFlow()));

    private AtomicBoolean mRegistered = new AtomicBoolean(false);

    private FlowInitializeManager() {
    }

    public static FlowInitializeManager getInstance() {
        return INSTANCE;
    }

    public void registerFlows() {
        // With compareAndSet, exactly one caller wins even if calls overlap. Every later call
        // returns at once, so a flow whose gate failed the first time is never registered again by
        // this manager.
        if (!mRegistered.compareAndSet(false, true)) {
            return;
        }
        List<Flow> flows = FLOWS;
        Logger.debugLog(TAG, "registerDispatcher " + flows.size());
        for (Flow f : flows) {
            f.register(BrowserDispatcher.getInstance());
        }
    }
}
