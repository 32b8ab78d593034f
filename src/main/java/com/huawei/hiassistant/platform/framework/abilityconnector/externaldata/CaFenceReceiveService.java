/*
 * Receives the intent fired by the time fence that
 * ExternalDataServiceAbilityProxy.registerTimeFence registers, and dispatches on its identifier
 * extra on IntentService's worker thread. For the offline-report fence it removes the fence,
 * switches offline-report mode off, uploads to the cloud and sends a UI message to the north
 * interface. Any other identifier is only logged.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.ui.UiMessageType;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.policy.OfflineReportManager;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;

/**
 * CaFenceReceiveService类，接收时间围栏触发并执行离线上报
 *
 */
public class CaFenceReceiveService extends IntentService {
    public CaFenceReceiveService() {
        super("CaFenceReceiveService");
    }

    /**
     * The fence is unregistered first so it does not stay registered after firing, and the mode is
     * cleared before reportToCloud runs.
     */
    private void handleOfflineReportFence() {
        ModuleInstanceFactory.Ability.externalDataService().unRegisterFence("offlineReportTimeFence");

        if (OfflineReportManager.getInstance().isOfflineReportMode()) {
            OfflineReportManager.getInstance().setOfflineReportMode(false);
        }
        OfflineReportManager.getInstance().reportToCloud();
        // Carries an empty payload and is sent under message 107019 from the ability connector to
        // the north interface.
        VoiceKitMessage voiceKitMessage = VoiceKitMessage.buildUiMessage(UiMessageType.OFFLINE_REPORT_CA_RECEIVE, new UiPayload());
        FrameworkBus.msg().sendMsg(PlatformModule.ABILITY_CONNECTOR, PlatformModule.NORTH_INTERFACE,
            107019, voiceKitMessage);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            KitLog.warn(CaFenceReceiveService.class.getSimpleName(), "onHandleIntent intent is null");
            return;
        }
        // A missing extra yields an empty string, which falls to the default branch.
        String identifier = SecureIntentUtil.getSecureIntentString(intent, "identifier", "");
        switch (identifier) {
            case "offlineReportTimeFence":
                handleOfflineReportFence();
                break;
            default:
                KitLog.info(CaFenceReceiveService.class.getSimpleName(), "onHandleIntent others");
                break;
        }
    }
}
