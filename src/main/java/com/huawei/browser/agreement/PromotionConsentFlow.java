/*
 * Handles dispatcher events 0 and 1: both retry promotion consent signing through
 * PromotionConsentHelper, and event 0 first reports the promotion switch state as event 552.
 * Nothing is reported in the push region. When a consent check is still needed, a forbidden reason
 * code is computed and reported asynchronously. Otherwise the switch state is reported as "2" when
 * enabled and "1" when disabled.
 */
package com.huawei.browser.agreement;

import android.content.Context;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

import consent.model.ConsentSignResult;
import consent.model.ConsentSignStatus;

/**
 * 个性化推广同意相关处理流程
 */
public class PromotionConsentFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "PromotionConsentFlow";

    /**
     * Checks run in order, and the first match decides. Child mode gives "2", a missing context
     * gives "0", a sign result that says it cannot sign gives "1", a visitor query with code 1
     * gives "0", and anything else gives "3".
     */
    private Promise<String> checkForbiddenReason() {
        if (ChildModeManager.getInstance().isChildMode()) {
            return Promise.success("2");
        }

        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return Promise.success("0");
        }

        Promise.Result<ConsentSignResult> consentSignResult = ConsentClientManager.getInstance()
                .canSignAsync(context)
                .result();
        // A null result or null payload does not count as a refusal, so the next check runs.
        if (consentSignResult != null
                && consentSignResult.getResult() != null
                && !consentSignResult.getResult().getCanSign()) {
            return Promise.success("1");
        }

        Promise.Result<ConsentSignStatus> result = ConsentClientManager.getInstance()
            .visitorQueryAsync(context)
            .result();
        // The code must be 1 and the payload non-null. Any other outcome falls through to "3".
        if (result != null
                && result.getResult() != null
                && result.getCode() == 1) {
            return Promise.success("0");
        }

        return Promise.success("3");
    }

    private static void reportForbiddenReason(Promise.Result<String> result) {
        final String unknown = "0";
        // A null result is reported with the same code as an unknown reason, "0".
        String reason = result == null ? unknown : result.getResult();
        Logger.infoLog(TAG, "forbidden reason: " + reason);
        EventReporter.getInstance().reportEvent(552, new MetricsDataModel.EventNotificationData(
                "3", reason));
    }

    private void reportPromotionSwitch() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }

        if (BrowserPreferenceManager.getInstance().isPromotionConsentCheckNeeded()) {
            // The reason is reported in the async continuation, after checkForbiddenReason
            // completes.
            checkForbiddenReason().thenAcceptAsync(PromotionConsentFlow::reportForbiddenReason);
        } else {
            boolean enable = BrowserPreferenceManager.getInstance().isPromotionSwitchEnable();
            Logger.infoLog(TAG, "promotion switch enable: " + enable);
            EventReporter.getInstance().reportEvent(552, new MetricsDataModel.EventNotificationData(
                    enable ? "2" : "1"));
        }
    }

    @Override
    public void handleEvent(int eventid, Object message) {
        switch (eventid) {
            case 0:
                reportPromotionSwitch();
                PromotionConsentHelper.retrySignIfNeeded();
                break;
            case 1:
                PromotionConsentHelper.retrySignIfNeeded();
                break;
            default:
                break;
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // Registers for ids 1 and 0, the two cases handled in handleEvent.
        dispatcher.register(this, 1, 0);
    }
}
