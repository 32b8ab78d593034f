/*
 * Requests the push token asynchronously when EVENT_406 arrives and the client diversion UI config
 * has the push-token report switch open. Registration needs the signed local agreement and no
 * required data clean. The switch is read again on each event, so it can change between events
 * without registering again.
 */
package com.huawei.browser.event;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.external.push.PushClient;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * 上报pushToken
 *
 */
public class PushTokenReportFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "PushTokenReportFlow";

    @Override
    public void handleEvent(int eventId, Object eventContent) {
        Logger.infoLog(TAG, "handleEvent for: " + eventId);
        if (!ClientDiversionUiConfigCache.getInstance().isPushTokenReportSwitchOpen()) {
            return;
        }
        PushClient.requestTokenAsync();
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
        dispatcher.register(this, EventCodes.EVENT_406);
    }
}
